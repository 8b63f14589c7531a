/*
 * Shows a result screen whose title and hint text arrive as the intent extras that start puts in.
 * The title bar's left button, the close button and the back key all leave the screen the same
 * way. Each asks AppManager to finish the three TPA payment activities and then finishes this
 * activity. The layout comes from getLayoutId, and no presenter is created.
 */
package my.com.dorrevia.ewallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.AppManager;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentActivity;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentDefaultedActivity;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentVerifyActivity;

public class ResultActivity extends BaseActivity {
    private CommonTitleView titleView;
    private CommentBottomButten closeButton;
    private FontTextView hintText;

    public static void start(Context context, String title, String hint) {
        Intent intent = new Intent(context, ResultActivity.class);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The keys title_text and title_hint must match the ones initView reads back with
        // getStringExtra.
        intent.putExtra("title_text", title);
        intent.putExtra("title_hint", hint);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        titleView = (CommonTitleView) findViewById(R.id.commontitleview);
        titleView.setTitleViesibledefault(getIntent().getStringExtra("title_text"));
        // The left title button runs the same exit path as the close button and the back key: the
        // three payment activities are finished first, then this one.
        titleView.setOnLeftClick(new CommonTitleView.OnleftClick() {
            @Override
            public void onLeftClick(View view) {
                AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
                AppManager.getInstance().finishActivity(TpaPaymentVerifyActivity.class);
                AppManager.getInstance().finishActivity(TpaPaymentDefaultedActivity.class);
                finish();
            }
        });
        closeButton = (CommentBottomButten) findView(R.id.close);
        hintText = (FontTextView) findView(R.id.hint_text);
        hintText.setText(getIntent().getStringExtra("title_hint"));
        closeButton.setCanClick(true);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        // The base class handling runs first. Only a view with the close id then takes the shared
        // exit path.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.close) {
            AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
            AppManager.getInstance().finishActivity(TpaPaymentVerifyActivity.class);
            AppManager.getInstance().finishActivity(TpaPaymentDefaultedActivity.class);
            finish();
        }
    }

    /**
     * 重写 onKeyDown， 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here rather than by the base class, so the payment activities finish
        // together with this screen. Every other key still goes to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishActivity(TpaPaymentActivity.class);
            AppManager.getInstance().finishActivity(TpaPaymentVerifyActivity.class);
            AppManager.getInstance().finishActivity(TpaPaymentDefaultedActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

}
