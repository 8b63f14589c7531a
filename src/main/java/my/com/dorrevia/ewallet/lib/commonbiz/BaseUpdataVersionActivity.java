/*
 * Base activity that compares stored remote version numbers with AppVersion.versionCode and shows
 * either a mandatory or an optional update dialog. It registers with the default EventBus while
 * resumed and unregisters on pause, when an open mandatory dialog is also cancelled. The static
 * AppVersion.updateDialogShowing flag is shared by all activities, so only one update dialog is up
 * at a time; each dialog button and dismissUpdateDialogs reset it. Both update buttons open the
 * store page, finish every tracked activity and kill the app's processes.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

import android.text.TextUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseUpdataVersionActivity extends BaseMvpActivity {

    private TNGDialog mandatoryUpdateDialog;
    private TNGDialog optionalUpdateDialog;

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only the mandatory dialog is cancelled here, and the shared flag is cleared with it so a
     * later activity can show the dialog again; an optional dialog is left open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterEventBus();
        if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isShowing()) {
            mandatoryUpdateDialog.cancel();
            mandatoryUpdateDialog = null;
            AppVersion.updateDialogShowing = false;
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both versions are read from secure storage as strings with an empty default and parsed as
     * integers; a non-numeric value throws and is swallowed, so no dialog appears. The optional
     * version is checked only when a mandatory one is stored and is not above versionCode. With
     * versionCode 61, mandatory "60" and optional "62" show the optional dialog, while mandatory
     * "62" shows the mandatory one.
     */
    public void checkVersion() {
        try {
            String remoteMandatoryVersion = (String) TngSecurityStorage.get(this, AppVersion.mandatoryVersionKey, "");
            String remoteOptionalVersion = (String) TngSecurityStorage.get(this, AppVersion.optionalVersionKey, "");
            if (!TextUtils.isEmpty(remoteMandatoryVersion)) {
                if (Integer.valueOf(remoteMandatoryVersion) > AppVersion.versionCode) {
                    showMandatoryUpdateDialog();
                } else {
                    if (!TextUtils.isEmpty(remoteOptionalVersion) && Integer.valueOf(remoteOptionalVersion) > Integer.valueOf(AppVersion.versionCode)) {
                        showOptionalUpdateDialog(remoteOptionalVersion);
                        return;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns early when the activity is finishing, when its own dialog is already up, or when
     * another activity's update dialog holds the shared flag; the flag is set before the dialog is
     * built.
     */
    protected void showMandatoryUpdateDialog() {
        if (isFinishing()) {
            return;
        }
        if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isShowing()) {
            return;
        }
        if (AppVersion.updateDialogShowing) {
            return;
        }
        AppVersion.updateDialogShowing = true;
        mandatoryUpdateDialog =
                DialogHelper.createDialogWithCallbacks(
                        this,
                        null,
                        getString(R.string.version_manager_new_message),
                        getString(R.string.version_manager_new_update),
                        getString(R.string.version_manager_new_quit),
                        new TNGDialog.SingleButtonCallback() {
                            // Clears the stored isoldSync flag and opens the store page, then
                            // closes every tracked activity and kills the app's processes, so the
                            // user leaves the app.
                            @Override
                            public void onClick(TNGDialog dialog, DialogAction which) {
                                AppVersion.updateDialogShowing = false;
                                TngSecurityStorage.putBoolean(BaseUpdataVersionActivity.this, "isoldSync", false);
                                finish();
                                AppManager.openInMarket(BaseUpdataVersionActivity.this, AppVersion.packageName, "com.android.vending");
                                AppManager.getInstance().finishAllActivities();
                                AppManager.killAppProcesses(BaseUpdataVersionActivity.this);
                            }
                        },
                        new TNGDialog.SingleButtonCallback() {
                            // Quitting closes the app's tracked activities without opening the
                            // store.
                            @Override
                            public void onClick(TNGDialog dialog, DialogAction which) {
                                AppVersion.updateDialogShowing = false;
                                finish();
                                AppManager.getInstance().finishAllActivities();
                            }
                        },
                        false
                );
    }

    protected void showOptionalUpdateDialog(String remoteOptionalVersion) {
        if (isFinishing()) {
            return;
        }
        if (AppVersion.updateDialogShowing) {
            return;
        }
        AppVersion.updateDialogShowing = true;
        if (optionalUpdateDialog != null && optionalUpdateDialog.isShowing()) {
            return;
        }
        optionalUpdateDialog = DialogHelper.createDialogWithCallbacks(
                this,
                null,
                getString(R.string.version_manager_update_message),
                getString(R.string.version_manager_update),
                getString(R.string.version_manager_update_next_time),
                new TNGDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        AppVersion.updateDialogShowing = false;
                        TngSecurityStorage.putBoolean(BaseUpdataVersionActivity.this, "isoldSync", false);
                        finish();
                        AppManager.openInMarket(BaseUpdataVersionActivity.this, AppVersion.packageName, "com.android.vending");
                        AppManager.getInstance().finishAllActivities();
                        AppManager.killAppProcesses(BaseUpdataVersionActivity.this);
                    }
                },
                new TNGDialog.SingleButtonCallback() {
                    // The later option only clears the shared flag and leaves the activity open,
                    // so the check can run again.
                    @Override
                    public void onClick(TNGDialog dialog, DialogAction which) {
                        AppVersion.updateDialogShowing = false;
                    }
                },
                false
        );
    }

    /**
     * Resets the shared flag even when neither dialog is showing, so a stale flag cannot block
     * later dialogs; each dialog is cancelled and dropped only if it is currently visible.
     */
    @Override
    protected void dismissUpdateDialogs() {
        super.dismissUpdateDialogs();
        AppVersion.updateDialogShowing = false;
        if (mandatoryUpdateDialog != null && mandatoryUpdateDialog.isShowing()) {
            mandatoryUpdateDialog.cancel();
            mandatoryUpdateDialog = null;
        }
        if (optionalUpdateDialog != null && optionalUpdateDialog.isShowing()) {
            optionalUpdateDialog.cancel();
            optionalUpdateDialog = null;
        }
    }

}
