package com.branorix.permissions;

import static android.Manifest.permission.RECORD_AUDIO;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.branorix.R;

/**
 * Headless fragment: it asks for RECORD_AUDIO as soon as it is added and removes itself once the
 * request or dialog is finished. A refusal for good leads to the settings dialog instead.
 */
public class RecordAudioPermissionFragment extends Fragment {

    /**
     * Lookups by tag must use this exact string, which differs from the class name.
     */
    public static final String TAG = "RequestAudioPermissionFragment";

    private final int PERMISSION_REQUEST_CODE = 200;
    private final String[] RECORD_AUDIO_PERMISSION_AS_ARRAY = {Manifest.permission.RECORD_AUDIO};

    public static void show(FragmentManager fragmentManager) {
        fragmentManager
                .beginTransaction()
                .add(new RecordAudioPermissionFragment(), TAG)
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested in onCreate, so adding the fragment is enough to trigger the prompt.
        requestPermissions(RECORD_AUDIO_PERMISSION_AS_ARRAY, PERMISSION_REQUEST_CODE);
    }

    private void handleRecordAudioPermissionResult() {
        boolean isRecordAudioPermissionGranted = getIsRecordAudioPermissionGranted();
        boolean isRequestPermissionRationaleNeeded = shouldShowRequestPermissionRationale(RECORD_AUDIO);
        // When the permission is still not granted after the system prompt and the system asks for
        // no rationale, it was refused for good and the settings dialog is shown. Otherwise the
        // fragment is done.
        boolean shouldShowPermissionDeniedScreen = !isRecordAudioPermissionGranted && !isRequestPermissionRationaleNeeded;

        if (shouldShowPermissionDeniedScreen) {
            showGrantAccessToMicrophoneDialog();
        } else {
            finish();
        }
    }

    private boolean getIsRecordAudioPermissionGranted() {
        int permissionState = ContextCompat.checkSelfPermission(getContext(), RECORD_AUDIO);
        return (permissionState == PackageManager.PERMISSION_GRANTED);
    }

    private void showGrantAccessToMicrophoneDialog() {
        new AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(R.string.grant_access_to_microphone)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    showApplicationDetailsSettings();
                    // The fragment is removed right after settings opens, so nothing here learns
                    // what the user chose there.
                    finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                .create()
                .show();
    }

    private void showApplicationDetailsSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result with this request code is answered from the permission state itself;
        // grantResults is not inspected.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            handleRecordAudioPermissionResult();
        }
    }

    private void finish() {
        getFragmentManager()
                .beginTransaction()
                .remove(this)
                .commit();
    }
}
