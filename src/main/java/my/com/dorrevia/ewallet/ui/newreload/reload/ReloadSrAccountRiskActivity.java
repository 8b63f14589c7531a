/*
 * Account risk notice shown during a reload. The body text comes from a string resource and the
 * title from an intent extra. Close restarts home in a cleared task, and the terms text opens the
 * terms screen. Destroying the page resets the shared auto-reload flag. The class also has a
 * helper that builds styled text with a fixed highlighted range, and a pair of methods that show
 * and dismiss a loading dialog without stacking it.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButten;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.LoadingDialog;

public class ReloadSrAccountRiskActivity extends BaseActivity {

    /**
     * Intent extra key that carries the page title from start to loadTitle.
     */
    public static String EXTRA_TITLE = "TITLESTRING";
    private LoadingDialog riskDialog;
    private String riskText;
    private FontTextView riskInfoText;
    private CommentBottomButten closeButton;
    private FontTextView titleText;
    private FontTextView tncText;

    @Override
    protected int getLayoutId() {
        return R.layout.autoreloadaccountriskactivity;
    }

    @Override
    protected void init() {
        riskText = getResources().getString(R.string.newriskstr);

        riskInfoText = (FontTextView) findViewById(R.id.tv_reload_risk_info);
        closeButton = (CommentBottomButten) findViewById(R.id.btn_close);
        titleText = (FontTextView) findViewById(R.id.tv_title);
        tncText = (FontTextView) findViewById(R.id.tv_tnc);

        if (riskText != null) {
            riskInfoText.setText(riskText);
        }

        // Must run after titleText is looked up.
        loadTitle();

        initDialog();

        tncText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * 加载页面title信息
     */
    private void loadTitle() {
        if (getIntent() == null)
            return;

        String titleString = getIntent().getStringExtra(EXTRA_TITLE);

        titleText.setText(titleString);
    }

    private void initDialog() {
        riskDialog = new LoadingDialog(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_close:
                // NEW_TASK plus CLEAR_TASK drops every activity in the current task, so this page
                // and the rest of the reload flow are gone once home opens.
                Intent intent = new Intent(this, HomeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tv_tnc:
                TcTermsActivity.a(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReloadConstants.isAutoReload = false;
    }

    @NonNull
    @Override
    protected BaseActivityPresenter createBasePresenter() {
        return null;
    }

    public static void start(Context context, String titleString) {
        // A null context returns silently and nothing is started.
        if (context == null)
            return;
        Intent it = new Intent(context, ReloadSrAccountRiskActivity.class);
        if (!(context instanceof Activity)) {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        it.putExtra(EXTRA_TITLE, titleString);
        context.startActivity(it);
    }


    /**
     * Colors and bolds characters 38 up to 46, end excluded, which is 8 characters. The color span
     * is EXCLUSIVE_INCLUSIVE, so text inserted at index 46 takes the color. The bold span is
     * INCLUSIVE_EXCLUSIVE, so text inserted at index 38 becomes bold. If the text is shorter than
     * 46 characters, for example 40, the first setSpan throws, the catch swallows it, and the
     * plain text is returned with no spans.
     */
    public SpannableStringBuilder buildHighlightedText(String tncTxt) {
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        try {

            textSpan.append(tncTxt);
            textSpan.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(this, R.color.color_2D8BDF)), 38, 46,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            textSpan.setSpan(
                    new StyleSpan(Typeface.BOLD), 38, 46,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }

        return textSpan;
    }

    /**
     * Does nothing once the activity is finishing or before initDialog has run. Otherwise it
     * dismisses any showing instance first, so show is never called on a dialog that is already
     * visible.
     */
    private void showRiskDialog() {
        if (isFinishing() || riskDialog == null)
            return;
        dismissRiskDialog();
        riskDialog.show();
    }

    private void dismissRiskDialog() {
        if (riskDialog != null && riskDialog.isShowing())
            riskDialog.dismiss();
    }
}
