// Stand-in for EasyPermissions 1.x AppSettingsDialog: tells the user a permission must be granted in the app's
// settings and opens that settings screen on the positive button.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Shows the settings prompt as a plain AlertDialog inside the host's own activity, unlike
 * EasyPermissions, which shows it from a separate holder activity that the host starts for a
 * result.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object mHost;
    private final String mTitle;
    private final String mRationale;
    private final String mPositiveButton;
    private final String mNegativeButton;

    private AppSettingsDialog(Object host, String title, String rationale, String positive, String negative) {
        mHost = host;
        mTitle = title;
        mRationale = rationale;
        mPositiveButton = positive;
        mNegativeButton = negative;
    }

    public void show() {
        final Activity activity = EasyPermissions.activity(mHost);
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        if (mHost instanceof Fragment) ((Fragment) mHost).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        else activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    public static class Builder {
        private final Object mHost;
        private String mTitle;
        private String mRationale;
        private String mPositiveButton;
        private String mNegativeButton;

        public Builder(Activity activity) {
            mHost = activity;
        }

        public Builder(Fragment fragment) {
            mHost = fragment;
        }

        private String text(int resId) {
            return EasyPermissions.activity(mHost).getString(resId);
        }

        public Builder setTitle(int title) {
            mTitle = text(title);
            return this;
        }

        public Builder setRationale(int rationale) {
            mRationale = text(rationale);
            return this;
        }

        public Builder setPositiveButton(int text) {
            mPositiveButton = text(text);
            return this;
        }

        public Builder setNegativeButton(int text) {
            mNegativeButton = text(text);
            return this;
        }

        public AppSettingsDialog build() {
            Activity activity = EasyPermissions.activity(mHost);
            return new AppSettingsDialog(mHost,
                    mTitle != null ? mTitle : "Permissions Required",
                    mRationale != null ? mRationale : "This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.",
                    mPositiveButton != null ? mPositiveButton : activity.getString(android.R.string.ok),
                    mNegativeButton != null ? mNegativeButton : activity.getString(android.R.string.cancel));
        }
    }
}
