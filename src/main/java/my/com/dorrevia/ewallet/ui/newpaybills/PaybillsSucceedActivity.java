/*
 * Shows the bill payment result screen; its only action, the OK button or the back key, closes it.
 * getLayoutId also sets the status bar colour, and on Android M and later initContent adds
 * light-status-bar and fullscreen-layout flags before finding the button and attaching the click
 * listener.
 */
package my.com.dorrevia.ewallet.ui.newpaybills;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

/**
 * Descrip: 交易结果页面
 */
public class PaybillsSucceedActivity extends BaseActivity {

    private FontTextView okButton;

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        return R.layout.transfersucceedactivity;
    }

    @Override
    protected void initContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        okButton = (FontTextView) findView(R.id.tv_tpa_succeed_ok);
        readIntent();
        setupListeners();

    }

    private void readIntent() {
        getIntent();
    }

    private void setupListeners() {
        // The activity is its own click listener, and onClick routes by view id.
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the OK button id then finishes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tpa_succeed_ok:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen without calling super; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
