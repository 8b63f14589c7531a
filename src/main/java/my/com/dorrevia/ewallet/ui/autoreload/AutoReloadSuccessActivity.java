/*
 * Shows the auto reload success page, whose text is a string resource followed by the message from
 * the intent and a period. The done button and the back key both open AutoReloadActivity and
 * finish this page. Lifecycle callbacks report page exposure and start on resume, page end on
 * pause and destroy on destroy to Analytics.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;

public class AutoReloadSuccessActivity extends BaseActivity {

    private FontTextView doneButton;
    private FontTextView successText;

    @Override
    protected void initView() {
        if (getIntent() == null) {
            return;
        }
        String message = getIntent().getStringExtra(AutoReloadConstants.EXTRA_MESSAGE);
        this.doneButton = (FontTextView) findViewById(R.id.tv_done);
        this.successText = (FontTextView) findViewById(R.id.autoreload_tv_success_text);
        // The intent message is appended directly after the resource text.
        this.successText.setText(getResources().getString(R.string.Youcanchecksetting) + message + ".");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoReloadActivity.start(AutoReloadSuccessActivity.this);
                AutoReloadSuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the base
        // status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN); // 设置状态栏字体为深色
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back opens AutoReloadActivity instead of only returning to the previous screen.
        AutoReloadActivity.start(this);
        this.finish();
    }


    protected void onResume() {
        super.onResume();
        Analytics.trackExposure(this,"a896.b8895.c21370", "exposure", Analytics.buildParams(Analytics.AUTO_RELOAD_PAGE));
        // Starts the page timing that onPause ends with its "pageEnd" event.
        Analytics.pageStart(this, "a896.b8895");
    }

    protected void onPause() {
        super.onPause();
        Analytics.trackEvent(this, "a896.b8895", "pageEnd", Analytics.buildParams(Analytics.AUTO_RELOAD_PAGE));
    }

    protected void onDestroy() {
        super.onDestroy();
        Analytics.pageDestroy(this);
    }

    /**
     * A null context is ignored, and a non-Activity context gets FLAG_ACTIVITY_NEW_TASK as Android
     * requires.
     */
    public static void start(Context fromContext, String message) {
        if (fromContext == null) {
            return;
        }
        Intent intent = new Intent(fromContext, AutoReloadSuccessActivity.class);
        if (!(fromContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(AutoReloadConstants.EXTRA_MESSAGE, message);
        fromContext.startActivity(intent);
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.autoreloadsuccessactivity;
    }
}
