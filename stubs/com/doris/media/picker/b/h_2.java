package com.doris.media.picker.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Stand-in for the media picker library's permission helper (the library is not served anywhere).
 */
public class h_2 {
    private static int requests;

    /**
     * Runs the callback once all the permissions are granted: at once when they are, else after
     * the user has read the reason and granted them.
     */
    public static void c(Activity activity, String reason, Runnable callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.run();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(reason).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
                    ActivityResultLauncher<String[]> request = ((ComponentActivity) activity).getActivityResultRegistry()
                            .register("h_2#" + requests++, new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                                launcher[0].unregister();
                                if (!result.isEmpty() && !result.containsValue(false)) {
                                    callback.run();
                                }
                            });
                    launcher[0] = request;
                    request.launch(permissions);
                }).show();
    }
}
