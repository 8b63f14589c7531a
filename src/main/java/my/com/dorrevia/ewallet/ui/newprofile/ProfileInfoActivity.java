/*
 * Shows a profile information screen with the app version and four rows: call, email, FAQ, and
 * terms and conditions. init runs three steps in order: it fills the view fields, creates the
 * loading dialog, then registers the activity as the click listener for each row. onClick routes
 * each tap by view id. A call always passes the CALL_PHONE permission check before the
 * confirmation dialog is built, and that dialog's confirm button dials the number. Email hands a
 * mailto intent to the system chooser.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.CommonDialog;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogFactory;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.units;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.PermissionHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.ui.info.WebFaqActivity;
import my.com.dorrevia.ewallet.view.LoadingDialog;

public class ProfileInfoActivity extends BaseActivity {
    private static final int REQUEST_CODE = 10010;
    private LinearLayout callUsLayout;
    private LinearLayout emailUsLayout;
    private LinearLayout faqLayout;
    private LinearLayout tcLayout;
    private CommonTitleView titleView;
    private LoadingDialog progressDialog;
    /**
     * Kept so showCallDialog can tell whether a dialog from an earlier tap is still on screen.
     */
    private CommonDialog callDialog;

    private FontTextView versionText;

    /**
     * Non-Activity contexts, such as an application context, can only start an activity with
     * FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, ProfileInfoActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

    /**
     * Must run before bindClickListeners, which dereferences the four layout fields set here. The
     * title's left button simply finishes this screen.
     */
    private void initViews() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getString(R.string.profile_info_title));
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClickListener() {
            @Override
            public void onleftclick(View view) {
                finish();
            }
        });
        callUsLayout = (LinearLayout) findViewById(R.id.view_profile_info_callus);
        emailUsLayout = (LinearLayout) findViewById(R.id.view_profile_info_EmailUs);
        faqLayout = (LinearLayout) findViewById(R.id.view_profile_info_FAQ);
        tcLayout = (LinearLayout) findViewById(R.id.view_profile_info_tc);

        versionText = (FontTextView) findViewById(R.id.view_profile_tv_version);
        String versionName = units.getVersionName(this);
        versionText.setText(versionName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_profile_info;
    }

    @Override
    protected void init() {
        // The order matters: bindClickListeners would hit null fields if it ran before initViews.
        initViews();
        initDialog();
        bindClickListeners();
    }

    private void initDialog() {
        progressDialog = new LoadingDialog(this);
    }


    /**
     * The activity itself is the listener for all four rows, so every tap arrives in onClick and
     * is told apart by view id.
     */
    private void bindClickListeners() {
        callUsLayout.setOnClickListener(this);
        emailUsLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        tcLayout.setOnClickListener(
                this);



    }

    private void callUs() {
        checkCallPermission();

    }

    /**
     * A new dialog is built only when none exists yet or the last one is no longer showing, so
     * repeated taps do not stack dialogs. The string resource shown as the dialog message is the
     * same one used as the number to dial.
     */
    private void showCallDialog() {
        if (callDialog == null || !callDialog.isShowing()) {
            callDialog = DialogFactory.create(this,
                    getString(R.string.call_careline),
                    getString(R.string.service_dialog_phone), getString(R.string.service_dialog_call),
                    getString(R.string.service_dialog_cancel_small),
                    new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, DialogAction id) {
                            Intent intent = new Intent();
                            // ACTION_CALL dials straight away, without the dialer confirming
                            // first, and it needs the CALL_PHONE permission. That is why this path
                            // is only reached through checkCallPermission.
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + getString(R.string.service_dialog_phone)));
                            startActivity(intent);
                        }
                    }, new CommonDialog.DialogButtonListener() {
                        @Override
                        public void onButtonClick(CommonDialog dialog, DialogAction id) {
                            dialog.dismiss();
                        }
                    }, true);
        }
    }

    /**
     * When requestPermission returns true, the dialog is shown at once. Otherwise the callback
     * shows it, but only if it reports back request code 111, the same code passed in here.
     */
    private void checkCallPermission() {
        if (PermissionHelper.requestPermission(this,
                Manifest.permission.CALL_PHONE, 111, new PermissionHelper.Callback() {
                    @Override
                    public void onPermissionResult(int requestCode) {
                        if (requestCode == 111)
                            showCallDialog();
                    }
                })) {
            showCallDialog();
        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first, then the row-specific action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_profile_info_callus:
                callUs();
                break;
            case R.id.view_profile_info_EmailUs:
                sendEmail();
                break;
            case R.id.view_profile_info_FAQ:
                WebFaqActivity.a(this);
                break;
            case R.id.view_profile_info_tc:
                TcTermsActivity.a(this);
                break;
        }
    }

    /**
     * 发送邮件
     */
    private void sendEmail() {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email. The CC
        // array, subject and body are all left empty, so the user fills them in.
        Uri uri = Uri.parse("mailto:support@company.example");
        String[] email = {};
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
        intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
        intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
        startActivity(Intent.createChooser(intent, ""));
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }
}
