/*
 * Reload failure page. It reads a serialized reload body from the intent, shows the error
 * description, and picks title and content strings for bank-card reloads ("BC") or other reloads.
 * Its behaviour is driven by the static ReloadConstants.isAutoReload flag, which it shares with
 * other reload screens. That flag selects the analytics page ids (b10018 for auto reload, b8996
 * otherwise) and decides what cancel and retry close. onDestroy resets that shared state. The back
 * button is ignored, so the user can only leave through the two buttons.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.common.ActivityStackManager;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.autoreload.NewAutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newreload.ReloadTrackingHelper;
import my.com.dorrevia.ewallet.ui.newreload.reload.bean.ReloadRequestBean;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.AddBankCardActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.AutoReloadAddBankCardActivity;
import my.com.dorrevia.ewallet.ui.newreload.reload.oldreloadgrayui.ReloadListActivity;

public class ReloadFailActivity extends BaseActivity {
    /**
     * Extra key shared by start and bindFailData. It is a public, non-final static, so callers
     * read it from here.
     */
    public static String EXTRA_RELOAD_FAIL_DATA = "RELOADFAILDATA";
    private FontTextView cancelButton;
    private FontTextView retryButton;
    private FontTextView errorMessageText;
    private FontTextView contentText;
    private FontTextView titleText;

    private ReloadRequestBean.BodyBean bodyBean;
    private ReloadRequestBean.BodyBean.ReloadInfoBean reloadInfo;
    /**
     * Compared with the reload type to choose the bank-card wording.
     */
    private String bankCardType = "BC";
    /**
     * Snapshot of the auto-reload flag taken in onResume, so that onPause ends the same analytics
     * page it started.
     */
    private boolean resumedAsAutoReload;

    @Override
    protected int getLayoutId() {
        return R.layout.reloadfailactivity;
    }

    @Override
    protected void init() {
        cancelButton = (FontTextView) findViewById(R.id.btn_cancel);
        retryButton = (FontTextView) findViewById(R.id.btn_retry);
        errorMessageText = (FontTextView) findViewById(R.id.tv_errmessage);
        contentText = (FontTextView) findViewById(R.id.tv_reloadsr_fail_content);
        titleText = (FontTextView) findViewById(R.id.tv_title);

        bindFailData();

        cancelButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Returns early at each missing level (intent, body, reload info). In that case the three
     * texts keep their layout defaults and bodyBean or reloadInfo may stay null.
     */
    private void bindFailData() {
        if (getIntent() == null)
            return;

        bodyBean = (ReloadRequestBean.BodyBean) getIntent().
                getSerializableExtra(EXTRA_RELOAD_FAIL_DATA);

        if (bodyBean == null)
            return;

        reloadInfo = bodyBean.getReloadInfo();
        if (reloadInfo == null)
            return;
        String reasonCode = reloadInfo.getErrorDesc();
        errorMessageText.setText(reasonCode);
        // TextUtils.equals treats null safely. A null reload type, like any value other than "BC",
        // falls through to the generic reload-failed wording.
        if (TextUtils.equals(reloadInfo.getReloadType(), bankCardType)) {
            contentText.setText(getResources().getString(R.string.cardfail_sr));
            titleText.setText(getResources().getString(R.string.addcard));
        } else {
            contentText.setText(getResources().getString(R.string.ReloadSr_Failed));
            titleText.setText(getResources().getString(R.string.ReloadeWallet));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag can change before onPause runs. For example, retry in auto mode sets it to
        // false and then finishes. onPause still ends page b10018 because it reads this copy
        // instead of the live flag.
        resumedAsAutoReload = ReloadConstants.isAutoReload;
        if (resumedAsAutoReload) {
            Analytics.trackExposure(this, "a896.b10018.c23971", "exposure",
                    ReloadTrackingHelper.buildTrackingParams(Analytics.trackingEvent
                            , ReloadConstants.reloadSource, ReloadConstants.reloadChannel));
            Analytics.trackPageStart(this, "a896.b10018");
        } else {
            Analytics.trackExposure(this, "a896.b8996.c21520", "exposure",
                    ReloadTrackingHelper.buildTrackingParams(Analytics.trackingEvent
                            , ReloadConstants.reloadSource, ReloadConstants.reloadChannel));
            Analytics.trackPageStart(this, "a896.b8996");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedAsAutoReload) {
            Analytics.trackPageEvent(this, "a896.b10018",
                    "pageEnd"
                    , ReloadTrackingHelper.buildTrackingParams(Analytics.trackingEvent
                            , ReloadConstants.reloadSource, ReloadConstants.reloadChannel));
        } else {
            Analytics.trackPageEvent(this, "a896.b8996",
                    "pageEnd"
                    , ReloadTrackingHelper.buildTrackingParams(Analytics.trackingEvent
                            , ReloadConstants.reloadSource, ReloadConstants.reloadChannel));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flow state shared with other reload screens, so the next reload does not
        // inherit auto mode or this reload's source.
        ReloadConstants.isAutoReload = false;
        ReloadConstants.reloadSource = "";
        Analytics.clearPage(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                // In auto mode, cancel closes both auto-reload add-card screens, old and new UI,
                // and then itself. Otherwise it restarts home with NEW_TASK plus CLEAR_TASK, which
                // removes every activity in the task, this one included.
                if (ReloadConstants.isAutoReload) {
                    Analytics.trackClick(this, "a896.b10018.c23971.d44668", "clicked",
                            Analytics.buildParams(Analytics.trackingEvent));
                    ActivityStackManager.getInstance().finishActivity(NewAutoReloadAddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(AutoReloadAddBankCardActivity.class);
                    finish();
                } else {
                    Intent intent = new Intent(this, HomeListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.btn_retry:
                // In auto mode, retry clears the flag and finishes, returning to whatever screen
                // is below. Otherwise it finishes the reload list and add-card screens of both the
                // old and new UIs, six classes in all, and then itself.
                if (ReloadConstants.isAutoReload) {
                    Analytics.trackClick(this, "a896.b10018.c23971.d44667", "clicked",
                            Analytics.buildParams(Analytics.trackingEvent));
                    ReloadConstants.isAutoReload = false;
                    finish();
                } else {
                    ActivityStackManager.getInstance().finishActivity(NewReloadListActivity.class);
                    ActivityStackManager.getInstance().finishActivity(NewAddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(NewAutoReloadAddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(ReloadListActivity.class);
                    ActivityStackManager.getInstance().finishActivity(AddBankCardActivity.class);
                    ActivityStackManager.getInstance().finishActivity(AutoReloadAddBankCardActivity.class);
                    finish();
                }

                break;
        }
    }

    /**
     * Left empty on purpose so that back does nothing and only the buttons can leave this page.
     */
    @Override
    public void onBackPressed() {

    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    /**
     * Passes the failure body as a Serializable extra. NEW_TASK is added only for contexts that
     * are not an Activity.
     */
    public static void start(Context context, ReloadRequestBean.BodyBean bodyBean) {
        Intent it = new Intent(context, ReloadFailActivity.class);
        it.putExtra(EXTRA_RELOAD_FAIL_DATA, bodyBean);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(it);
    }

}
