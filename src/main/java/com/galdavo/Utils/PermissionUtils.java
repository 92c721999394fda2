/*
 * Helpers for runtime permissions. hasSelfPermission checks a set of permissions before a feature
 * runs, and openSettingsDialog offers a way to the system settings once the user has refused,
 * since the request can no longer be shown there.
 */
package com.galdavo.Utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.galdavo.R;

public class PermissionUtils {

    /**
     * True when every permission is granted. Below Android 6 they were granted at install.
     */
    public static boolean hasSelfPermission(Activity activity, String[] permissions) {
        // Below Android 6 there is no runtime check, so the method reports granted without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Stops at the first permission not granted; an empty array skips the loop and returns
        // true.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * After a denial: offers to open this app's page in the system settings, where the user can
     * grant the permission.
     */
    public static void openSettingsDialog(final Activity activity) {
        // Built with the activity, so it shows over that screen; Cancel has no listener and only
        // closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.allow_permission_settings))
                .setPositiveButton(activity.getString(R.string.permission_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "package:" Uri holding this app's package name opens this app's own
                        // page in the system settings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), null)
                .show();
    }
}
