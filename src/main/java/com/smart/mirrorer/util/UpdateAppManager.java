package com.smart.mirrorer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.smart.mirrorer.R;

/**
 * Compares the installed version and offers the new one; accepting opens its download URL.
 */
public class UpdateAppManager {
    private final Activity activity;

    public UpdateAppManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The installed version code, or -1 when it can't be read.
     */
    public int getVersionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public void showUpdateDialog(String url, String fileVersion, String description) {
        showUpdateDialogWithForce(url, fileVersion, description, false);
    }

    /**
     * A forced update can't be dismissed and has no cancel button.
     */
    public void showUpdateDialogWithForce(final String url, String fileVersion, String description, boolean force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(fileVersion)
                .setMessage(description)
                .setCancelable(!force)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        if (!force) {
            builder.setNegativeButton(R.string.cancel, null);
        }
        builder.show();
    }
}
