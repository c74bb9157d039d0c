package com.doris.media.picker.b;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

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
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(reason)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> request((ComponentActivity) activity, missing, callback))
                .show();
    }

    private static void request(ComponentActivity activity, List<String> permissions, Runnable callback) {
        List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("h_2#" + requests++,
                new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                    launcher.get(0).unregister();
                    if (!granted.isEmpty() && !granted.containsValue(false)) {
                        callback.run();
                    }
                }));
        launcher.get(0).launch(permissions.toArray(new String[0]));
    }
}
