/*
 * Shows a version-update prompt over an otherwise empty activity, choosing the mandatory or
 * optional button layout from the purpose string that start puts in the intent. onCreate sets the
 * content view, logs the purpose and builds and shows the dialog. Both update buttons store false
 * under the isoldSync key and then call AppManager.openInMarket with the app's package. The later
 * button only finishes the activity. The dialog is kept in a field so onDestroy can cancel it.
 */
package my.com.dorrevia.ewallet.version;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class VersionDialigActivity extends Activity {

    /**
     * Kept so onDestroy can cancel the dialog; otherwise it would stay attached to a window that
     * is going away.
     */
    private TNGDialog dialog;
    /**
     * Purpose values compared in showDialog; any value other than MANDATORY_UPDATE, including
     * null, gets the optional layout.
     */
    public static final String OPTIONAL_UPDATE = "Optional_Update";
    public static final String MANDATORY_UPDATE = "Mandatory_Update";

    public static final String EXTRA_INTENT_PURPOSE = "INTENT_PURPOSE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_dialig);
        logPurpose();
    }

    private void logPurpose() {

        LogUtils.info("VersionManager  ---- 的到的数据 ："+getPurpose());
        showDialog();
    }

    /**
     * Returns null when there is no intent or the extra is missing; showDialog then falls to the
     * optional branch.
     */
    private String getPurpose() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra(EXTRA_INTENT_PURPOSE);
        }
        return null;
    }

    private void showDialog() {
        // Builds nothing once the activity is finishing, because a dialog shown then would attach
        // to a window that is being torn down.
        if (isFinishing()) {
            return;
        }

        // TextUtils.equals accepts a null purpose, so a missing extra gives the optional dialog
        // instead of throwing.
        if (TextUtils.equals(getPurpose(), MANDATORY_UPDATE)) {
            dialog = createDialog(true);
            dialog.show();
        } else {
            dialog = createDialog(false);
            dialog.show();

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }


    /**
     * purpose should be OPTIONAL_UPDATE or MANDATORY_UPDATE. FLAG_ACTIVITY_NEW_TASK is needed
     * because VersionManager passes an Application context, which cannot start an activity without
     * a new task.
     */
    public static void start(Context context, String purpose) {
        Intent intent = new Intent(context, VersionDialigActivity.class);
        intent.putExtra(EXTRA_INTENT_PURPOSE, purpose);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private TNGDialog createDialog(boolean isMandatory) {

        // cancelable(false) stops back presses and outside taps from dismissing the dialog, so it
        // closes through the later button or onDestroy.
        TNGDialog dialog = new TNGDialog.Builder(this)

                .customView(R.layout.dialog_version_update, false)
                .cancelable(false)
                .build();

        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        FontTextView update_version_title = dialog.findViewById(R.id.update_version_title);
        FontTextView update_version_content = dialog.findViewById(R.id.update_version_content);
        LinearLayout update_ll_option = dialog.findViewById(R.id.update_ll_option);
        FontTextView update_option_later = dialog.findViewById(R.id.update_option_later);
        CommentBottomButten update_option_now = dialog.findViewById(R.id.update_option_now);
        CommentBottomButten update_mandatory_now = dialog.findViewById(R.id.update_mandatory_now);

        // Mandatory mode hides the later/now pair and shows only the single update button, which
        // leaves no way to postpone.
        if (isMandatory) {
            update_ll_option.setVisibility(View.GONE);
            update_mandatory_now.setVisibility(View.VISIBLE);
        } else {
            update_ll_option.setVisibility(View.VISIBLE);
            update_mandatory_now.setVisibility(View.GONE);
        }

        update_option_later.setOnClickListener(clickListener);
        update_option_now.setOnClickListener(clickListener);
        update_mandatory_now.setOnClickListener(clickListener);

        return dialog;
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Both update ids fall through to the same branch; they differ only in which
                // layout shows them.
                case R.id.update_mandatory_now:
                case R.id.update_option_now:
                    //不在执行旧数据 同步
                    TngSecurityStorage.putBoolean(VersionDialigActivity.this, "isoldSync", false);
                    //跳转至marker
                    AppManager.openInMarket(VersionDialigActivity.this, "my.com.dorrevia.ewallet", "com.android.vending");
                    break;
                // Finishing the activity also cancels the dialog through onDestroy.
                case R.id.update_option_later:
                    //等完取消弹框
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

}
