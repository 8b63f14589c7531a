/*
 * Shows an app-update prompt as a dialog over its own activity, which startVersionDialogActivity
 * launches with a purpose extra. On create, the purpose is read back from the intent.
 * "Mandatory_Update" gets a dialog with only the mandatory update button, and any other value,
 * including a missing extra, gets the later and update-now row. All three buttons share one click
 * handler: later finishes the activity, and either update button records a click, stores false
 * under "isoldSync" and opens the store. The dialog handle is kept in a field so onDestroy can
 * cancel it.
 */
package my.com.dorrevia.common.version;

import my.com.dorrevia.common.aliservice.storage.KeyValueStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.dialog.DialogHandle;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.AndroidUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.version.updatereminder.StorePackageNameUtil;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;

public class VersionDialigActivity extends Activity implements View.OnClickListener {

    /**
     * Key of the purpose extra. Only MANDATORY_UPDATE is ever compared against it, so
     * OPTIONAL_UPDATE and any unknown value both produce the optional layout.
     */
    public static final String INTENT_PURPOSE = "INTENT_PURPOSE";
    public static final String MANDATORY_UPDATE = "Mandatory_Update";
    public static final String OPTIONAL_UPDATE = "Optional_Update";

    /**
     * Tracking ids passed to spmClick for the two kinds of button press.
     */
    public static final String TNGAPP_ALL_APP_UPDATE_LATER_CTA = "TNGAPP.ALL.APP_UPDATE.LaterCta";
    public static final String TNGAPP_ALL_APP_UPDATE_UPDATE_NOW_CTA = "TNGAPP.ALL.APP_UPDATE.UpdateNowCta";

    /**
     * Assigned on each show and cancelled and cleared in onDestroy.
     */
    private DialogHandle versionDialog;

    /**
     * Returns null when there is no intent or no such extra. TextUtils.equals then finds null
     * unequal to MANDATORY_UPDATE, so the optional dialog is shown.
     */
    private String getIntentPurpose() {
        Intent intent = this.getIntent();
        if (intent != null) {
            return intent.getStringExtra(INTENT_PURPOSE);
        }
        return null;
    }

    private void logPurposeAndShow() {
        LogUtils.Companion.i("VersionManager" + "  ---- 的到的数据 ："+ getIntentPurpose());
        showVersionDialog();
    }

    private void showVersionDialog() {
        // If the activity is already finishing, no dialog is built and no exposure event is sent.
        if (this.isFinishing()) {
            return;
        }
        if (TextUtils.equals(getIntentPurpose(), MANDATORY_UPDATE)) {
            versionDialog = createVersionDialog(true);
            versionDialog.show();
        } else {
            // 显示 2个选项
            versionDialog = createVersionDialog(false);
            versionDialog.show();
        }
        // One exposure event per show, whichever kind of dialog was built.
        EventTrack.INSTANCE.spmExpose(this, "TNGAPP.ALL.APP_UPDATE", "exposure");
    }

    private DialogHandle createVersionDialog(boolean mandatory) {
        // Built with cancelable(false) and a transparent window background, so the user leaves
        // through the buttons.
        DialogHandle dialogHandle = new DialogHandle.Builder(this).customView(R.layout.dialog_version_update, false).cancelable(false).build();
        dialogHandle.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        FontTextView updateTitle = (FontTextView) dialogHandle.findViewById(R.id.update_version_title);
        // Each text is set from a multilingual key, with the bundled string resource passed as its
        // default.
        TNGLanguageStoreManager.Companion.setStrInMultilingual("base.upgrade.prompt.title", getString(R.string.app_update_title), updateTitle);

        FontTextView updateContent = (FontTextView) dialogHandle.findViewById(R.id.update_version_content);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("base.upgrade.prompt.content", getString(R.string.app_update_content), updateContent);

        LinearLayout updateOption = (LinearLayout) dialogHandle.findViewById(R.id.update_ll_option);
        FontTextView updateOptionLatera = (FontTextView) dialogHandle.findViewById(R.id.update_option_later);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("base.upgrade.prompt.later", getString(R.string.update_later), updateOptionLatera);

        CommentBottomButton updateOptionNow = (CommentBottomButton) dialogHandle.findViewById(R.id.update_option_now);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("base.upgrade.prompt.now", getString(R.string.update_app), updateOptionNow);
        CommentBottomButton updateMandatotyNow = (CommentBottomButton) dialogHandle.findViewById(R.id.update_mandatory_now);
        // Mandatory mode hides the whole option row (later and now) and shows the separate
        // mandatory button; optional mode does the reverse. All three listeners are attached
        // either way.
        if (mandatory) {
            updateOption.setVisibility(View.GONE);
            updateMandatotyNow.setVisibility(View.VISIBLE);
        } else {
            updateOption.setVisibility(View.VISIBLE);
            updateMandatotyNow.setVisibility(View.GONE);
        }
        updateOptionLatera.setOnClickListener(this);
        updateOptionNow.setOnClickListener(this);
        updateMandatotyNow.setOnClickListener(this);
        return dialogHandle;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context such as the
     * application context.
     */
    public static void startVersionDialogActivity(Context context, String purpose) {
        Intent intent = new Intent(context, VersionDialigActivity.class);
        intent.putExtra(INTENT_PURPOSE, purpose);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        // Only "later" finishes the activity. The update buttons leave it open, so the prompt is
        // still there when the user comes back from the store.
        if (view.getId() == R.id.update_option_later) {
            EventTrack.INSTANCE.spmClick(this, TNGAPP_ALL_APP_UPDATE_LATER_CTA, "clicked");
            finish();
        } else if (view.getId() == R.id.update_option_now || view.getId() == R.id.update_mandatory_now) {
            EventTrack.INSTANCE.spmClick(this, TNGAPP_ALL_APP_UPDATE_UPDATE_NOW_CTA, "clicked");
            // The flag is written before navigating away to the store.
            KeyValueStore.putBoolean(this, "isoldSync", false);
            // Passes the app's package id and the store package chosen by StorePackageNameUtil.
            AndroidUtilsKt.navigateToLaunchAppStore(this, "my.com.dorrevia.ewallet", StorePackageNameUtil.INSTANCE.getStorePackageName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_dialig);
        // The dialog is shown straight from onCreate, with the activity layout as its backdrop.
        logPurposeAndShow();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (versionDialog != null) {
            versionDialog.cancel();
            versionDialog = null;
        }
    }
}
