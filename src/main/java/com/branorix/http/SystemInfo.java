/*
 * Singleton that reports device and app details as strings: an id, the OS name and version, the
 * app name and version, and the UI language, which toString joins into one line. Methods that read
 * the id, package info or locale need the Context stored by setContext first and throw
 * IllegalStateException otherwise, while the name and OS-version methods work without it.
 */
package com.branorix.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public enum SystemInfo {
    INSTANCE;

    /**
     * Tracks whether setContext has run; checkContext tests this flag, not mContext, so a null
     * context passed in still counts as set.
     */
    private boolean contextSet = false;
    private Context mContext;

    public void setContext(Context ctx) {
        mContext = ctx;
        contextSet = true;
    }

    private void checkContext() {
        if (!contextSet) {
            throw new IllegalStateException("System Info requires app context!");
        }
    }

    public String uid() {
        checkContext();
        String uid = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // A fixed fallback id is used when the secure setting returns null, so callers always get
        // a non-null string.
        if (uid == null)
            uid = "00000000DEADBEEF";
        return uid;
    }

    public String systemName() {
        return "Android";
    }

    public String systemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String applicationVersion() {
        checkContext();
        try {
            String packageName = mContext.getPackageName();
            PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, 0);
            // Example: versionName 1.4 and versionCode 14 give "1.4, version code 14".
            return String.format("%s, version code %s", info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "UNK, version code UNK (pkg not found)";
        }
    }

    public String applicationName() {
        return "Trainer";
    }

    public String locale() {
        checkContext();
        return mContext.getResources().getConfiguration().locale.getLanguage();
    }

    @Override
    public String toString() {
        // Calls every getter, so it throws IllegalStateException if setContext has not run.
        StringBuilder sb = new StringBuilder("SystemInfo: ");
        sb.append(String.format("uid: %s, ", uid()));
        sb.append(String.format("sys name: %s, ", systemName()));
        sb.append(String.format("sys ver: %s, ", systemVersion()));
        sb.append(String.format("app ver: %s, ", applicationVersion()));
        sb.append(String.format("locale: %s, ", locale()));
        sb.append(String.format("app name: %s, ", applicationName()));
        return sb.toString();
    }
}
