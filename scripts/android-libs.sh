#!/usr/bin/env bash
# Fetches the Android libraries (AARs) the app needs, unzips each under target/aar/<artifactId>/
# and writes target/aar/aapt.sh, which Maven runs to make R and the resource APK (see pom.xml).
# Maven puts no AAR on a class path; the pom names each classes.jar as a system dependency.
set -euo pipefail
cd "$(dirname "$0")/.."
AARS="
androidx.appcompat:appcompat:1.2.0
androidx.appcompat:appcompat-resources:1.2.0
androidx.core:core:1.3.1
androidx.fragment:fragment:1.2.5
androidx.activity:activity:1.1.0
androidx.lifecycle:lifecycle-runtime:2.2.0
androidx.lifecycle:lifecycle-viewmodel:2.2.0
androidx.lifecycle:lifecycle-livedata-core:2.2.0
androidx.lifecycle:lifecycle-process:2.2.0
androidx.savedstate:savedstate:1.0.0
androidx.loader:loader:1.0.0
androidx.viewpager:viewpager:1.0.0
androidx.drawerlayout:drawerlayout:1.1.1
androidx.customview:customview:1.1.0
androidx.recyclerview:recyclerview:1.1.0
com.google.android.material:material:1.2.1
androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.transition:transition:1.2.0
androidx.cardview:cardview:1.0.0
androidx.vectordrawable:vectordrawable:1.1.0
androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.cursoradapter:cursoradapter:1.0.0
androidx.interpolator:interpolator:1.0.0
androidx.versionedparcelable:versionedparcelable:1.1.0
androidx.viewpager2:viewpager2:1.0.0
androidx.arch.core:core-runtime:2.1.0
io.reactivex:rxandroid:1.2.1
com.jakewharton.rxbinding:rxbinding:0.4.0
com.jakewharton:butterknife-runtime:10.2.3
com.jakewharton:butterknife:10.2.3
androidx.test:monitor:1.8.0
"
REPO="${MAVEN_REPO:-$HOME/.m2/repository}"
mkdir -p target/aar
res_args="" packages=""
for gav in $AARS; do
  IFS=: read -r g a v <<<"$gav"
  file="$REPO/${g//.//}/$a/$v/$a-$v.aar"
  [ -f "$file" ] || mvn -q -B dependency:get -Dartifact="$g:$a:$v:aar" -Dtransitive=false
  dir="target/aar/$a"
  if [ ! -f "$dir/classes.jar" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    [ -f "$dir/classes.jar" ] || (cd "$dir" && mkdir -p empty && jar cf classes.jar -C empty .)
  fi
  [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="${packages:+$packages:}$pkg"
  fi
done
cat > target/aar/aapt.sh <<SCRIPT
#!/usr/bin/env bash
# Written by scripts/android-libs.sh: compiles the app's and the libraries' resources.
set -e
cd "\$(dirname "\$0")/../.."
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \\
  -S src/main/res$res_args \$( [ -d src/main/assets ] && echo -A src/main/assets ) \\
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \\
  --extra-packages $packages -F target/resources.ap_
SCRIPT
chmod +x target/aar/aapt.sh
