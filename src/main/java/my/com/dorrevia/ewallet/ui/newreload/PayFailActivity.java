package my.com.dorrevia.ewallet.ui.newreload;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.StatusBarCompat;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

/**
 * Shared screen for a failed payment; subclasses fill in the text and the actions of the buttons
 * through the abstract hooks.
 */
public abstract class PayFailActivity extends BaseActivity {

    protected FontTextView titleView;
    protected FontTextView messageView;
    protected FontTextView leftButton;
    protected FontTextView rightButton;
    protected FontTextView tncButton;
    protected LinearLayout extendLayout;

    @Override
    protected int getContentLayoutId() {
        // The status bar is set up here because this hook runs before the content view is
        // inflated.
        StatusBarCompat.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        // Light status bar icons require API 23 or higher; older devices keep the default icons on
        // the light grey bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void initViews() {

        titleView = (FontTextView) findViewById(R.id.ftv_fail_title);
        messageView = (FontTextView) findViewById(R.id.ftv_fail_message);
        leftButton = (FontTextView) findViewById(R.id.btn_left);
        rightButton = (FontTextView) findViewById(R.id.btn_right);
        tncButton = (FontTextView) findViewById(R.id.btn_tnc);
        extendLayout = (LinearLayout) findViewById(R.id.view_extend_fail);

        // initial OnClickListener
        leftButton.setOnClickListener(this);
        messageView.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        tncButton.setOnClickListener(this);


        // Runs after all views are bound, so subclasses can use the view fields safely here.
        setupContent();
    }

    /**
     * the content such title and messages should be set in this method
     */
    protected abstract void setupContent();

    /**
     * the function of the right button should be initial in this method
     */
    protected abstract void onRightButtonClicked();

    /**
     * the function of the left button should be initial in this method
     */
    protected abstract void onLeftButtonClicked();

    /**
     * the function of the message should be initial in this method
     */
    protected abstract void onMessageClicked();

    /**
     * the function of the tnc button should be initial in this method
     */
    protected abstract void onTncClicked();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_left:
                onLeftButtonClicked();
                break;

            case R.id.btn_right:
                onRightButtonClicked();
                break;

            case R.id.btn_tnc:
                onTncClicked();
                break;

            case R.id.ftv_fail_message:
                onMessageClicked();
                break;
        }
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        // This screen has no presenter and returns null despite the NonNull annotation.
        return null;
    }
}
