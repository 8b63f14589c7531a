/*
 * Shows the confirmation screen after a reload PIN succeeds. start() passes the amount as an
 * intent extra, initViews() reads it and shows it formatted, and the Done button closes the reload
 * screens. The activity adds itself to ReloadTaskStackHelper when its layout id is requested and
 * removes itself in onDestroy. Page resume, pause, destroy and Done clicks are reported to
 * SoftPinMonitorTracker and EventTracking.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.tracker.CleverTapTracker;
import my.com.dorrevia.ewallet.ui.newreload.monitor.SoftPinMonitorTracker;
import my.com.dorrevia.ewallet.utils.ReloadTaskStackHelper;

public class ReloadPaymentSucceedActivity extends BaseActivity {
    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Extra key for the amount string. SoftPinActivity also reads this same name as a JSON field
     * from the reload response before calling start().
     */
    public static final String RELOAD_AMOUNT_EXTRA = "reload_amount";
    public static final String PURPOSE_EXTRA_KEY = "INTENT_PURPOSE";//预留 key
    public static final String PURPOSE_SOFTPIN_EXTRA_KEY = "INTENT_PURPOSE_SOFTPIN"; //软 PIN 认证
    private FontTextView amountText;
    private FontTextView doneButton;
    private String reloadAmount;

    /**
     * On Android, starting an activity from a non-Activity context such as the application context
     * needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case. An Activity context
     * keeps the new screen in the caller's task.
     */
    public static void start(Context context, String reloadAmount) {
        Intent intent = new Intent(context, ReloadPaymentSucceedActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(RELOAD_AMOUNT_EXTRA, reloadAmount);
        context.startActivity(intent);
    }


    @Override
    protected void initStatusBar() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));

    }

    @Override
    protected int getLayoutId() {
        // This is a side effect of supplying the layout: the screen joins the reload task stack
        // and the page is tracked each time the id is requested. onDestroy removes it again, so
        // the two calls stay paired.
        ReloadTaskStackHelper.getInstance().addActivity(this);
        CleverTapTracker.trackReloadPaymentSucceed(getApplicationContext());

        return R.layout.activity_newreload_payment_succeed;
    }

    @Override
    protected void initView() {
        //全屏布局下状态栏字体变黑
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the light-status-bar flag draws dark icons over the light colour set in
            // initStatusBar. The fullscreen-layout flag lets the content extend under the status
            // bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        amountText = (FontTextView) findView(R.id.tv_tpa_succeed_num);
        doneButton = (FontTextView) findView(R.id.tv_tpa_succeed_done);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoftPinMonitorTracker.SoftPinResultPage.onPageResume(this);
        EventTracking.pageAppear((Object) this, "a896.b7981");
        EventTracking.trackExposure(this, "a896.b7981.c19183", "exposure", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
        EventTracking.trackExposure(this, "a896.b7981.c19183.d34797", "exposure", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoftPinMonitorTracker.SoftPinResultPage.onPagePause(this);
        EventTracking.pageDisappear(this, "a896.b7981", "exposure", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
    }

    @Override
    protected void onDestroy() {
        ReloadTaskStackHelper.getInstance().removeActivity(this);
        SoftPinMonitorTracker.SoftPinResultPage.onPageDestroy(this);
        EventTracking.pageDestroy(this);
        super.onDestroy();
    }

    /**
     * With no intent, the amount and the Done listener are never set, so Done does nothing. With
     * an empty or missing amount extra, the amount view keeps its layout text; only a non-empty
     * value is formatted.
     */
    private void initViews() {
        if (getIntent() == null) {
            return;
        }
        reloadAmount = getIntent().getStringExtra(RELOAD_AMOUNT_EXTRA);
        if (!TextUtils.isEmpty(reloadAmount)) {
            amountText.setText(TngMoneyUtils.formatAmount(reloadAmount));
        }
        // The activity handles the click itself, and onClick matches on the button id.
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_tpa_succeed_done) {
            SoftPinMonitorTracker.SoftPinResultPage.onDoneClick(this);
            EventTracking.trackClick(this, "a896.b7981.c19183.d34797", "clicked", EventTracking.buildParams(EventTracking.RELOAD_BIZ_TYPE, null, null, "SOFT_PIN"));
            // Done finishes the wallet reload screen, the PIN entry screen and this screen, in
            // that order, through AppManager. This closes the whole reload flow at once.
            AppManager.getInstance().finishActivity(NewReloadWalletActivity.class);
            AppManager.getInstance().finishActivity(SoftPinActivity.class);
            AppManager.getInstance().finishActivity(ReloadPaymentSucceedActivity.class);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键被按下
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes only this screen, so SoftPinActivity and the wallet screen stay open,
            // unlike with Done. Returning false after finish reports the key as not consumed.
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
