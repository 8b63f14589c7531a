/*
 * Screen shown after a reload payment fails. It displays the failure message passed in the
 * starting intent. Both bottom texts lead to the home activity, tagged with the
 * "INTENT_RELOAD_PAYRESULT" marker. The hardware back key finishes the screen directly instead of
 * using the default handling.
 */
package my.com.dorrevia.ewallet.ui.newreload;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.home.ui.HomeListActivityKt;

public class ReloadPaymentDefeatedActivity extends BaseActivity {
    private FontTextView typeText;
    private FontTextView infoText;
    private FontTextView leftText;
    private FontTextView rightText;
    private Context context;

    private static final String ACTION_RELOAD = "RELOAD";
    private static final String ACTION_CLOSE = "CLOSE";
    private static final String ACTION_CANCEL = "CANCEL";
    private String nationality;

    private static final int REQUEST_CODE = 10010;

    /**
     * Starts as an empty string, but loadIntentData overwrites it with whatever the intent holds,
     * including null.
     */
    private String failureMessage = "";
    private String bankName;
    private String reference;
    private String cardNumber;
    private String amount;

    @Override
    protected int getLayoutId() {
        // The status bar color is set as a side effect here, before the layout id is returned.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        return R.layout.activity_newreload_payment_defeated;
    }

    @Override
    protected void init() {
        //6.0以上状态栏黑色
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        context = this;
        typeText = (FontTextView) findView(R.id.tv_tpa_defeated_type);
        infoText = (FontTextView) findView(R.id.tv_tpa_defeated_info);
        leftText = (FontTextView) findView(R.id.tv_tpa_defeated_left);
        rightText = (FontTextView) findView(R.id.tv_tpa_defeated_right);

        // Must come after infoText is looked up, because it writes into that view.
        loadIntentData();
    }


    /**
     * 从Intent获取数据
     */
    private void loadIntentData() {
        // The sender must use this exact key spelling. When the extra is absent, infoText keeps
        // the text from the layout.
        failureMessage = getIntent().getStringExtra("PaymeatFailureIntent");
        if (failureMessage != null) {
            infoText.setText(failureMessage);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tpa_defeated_left:
                //点击回到首页
                nationality = TngSecurityStorage
                        .getStringOrDefault(ReloadPaymentDefeatedActivity.this, "nationality", "");

                // Both branches do the same thing: they open home with the reload payment result
                // marker.
                HomeListActivityKt.startHomeActivity(this,
                        "INTENT_RELOAD_PAYRESULT");
                break;
            case R.id.tv_tpa_defeated_right:
                nationality = TngSecurityStorage
                        .getStringOrDefault(ReloadPaymentDefeatedActivity.this, "nationality", "");

                HomeListActivityKt.startHomeActivity(this,
                        "INTENT_RELOAD_PAYRESULT");
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (grantResults.length > 0) {
                    int grantResultOne = grantResults[0];
                }
                break;


        }
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    /**
     * 重写物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls finish and returns without calling super.onKeyDown, so the default back
        // handling is skipped. All other keys still reach the base class.
        switch (keyCode) {
            /**处理返回键**/
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }


}
