/*
 * Shows the auto reload risk screen. The risk text comes from a string resource, and the title
 * comes from the intent extra that start() stores under TITLE_EXTRA. Clicks on the close button
 * and the terms link all go through the one onClick. getLayoutId and initViews supply the layout
 * and view setup to BaseActivity, while onResume, onPause and onDestroy report page start, end and
 * teardown to Analytics. A LoadingDialog is created in initViews and is shown or hidden in this
 * class only through showRiskDialog and dismissRiskDialog.
 */
package my.com.dorrevia.ewallet.ui.autoreload;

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
import my.com.dorrevia.ewallet.lib.commonbiz.Analytics;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.BaseActivityPresenter;
import my.com.dorrevia.ewallet.ui.info.TcTermsActivity;
import my.com.dorrevia.ewallet.utils.ColorUtils;
import my.com.dorrevia.ewallet.view.LoadingDialog;

public class AutoReloadAccountRiskActivity extends BaseActivity {
    private FontTextView riskInfoView;
    private CommentBottomButten closeButton;
    private FontTextView titleView;
    private FontTextView tncView;
    private LoadingDialog loadingDialog;
    /**
     * Key under which start() writes the title and setTitleFromIntent reads it back, so both sides
     * must use this same constant.
     */
    public static String TITLE_EXTRA = "TITLESTRING";
    private String riskText;


    @Override
    protected void initViews() {
        riskText = getResources().getString(R.string.newriskstr);
        riskInfoView = (FontTextView) findViewById(R.id.tv_reload_risk_info);
        closeButton = (CommentBottomButten) findViewById(R.id.btn_close);
        titleView = (FontTextView) findViewById(R.id.tv_title);
        tncView = (FontTextView) findViewById(R.id.tv_tnc);
        if (riskText != null) {
            riskInfoView.setText(riskText);
        }
        setTitleFromIntent();
        createDialog();
        // The activity itself listens on all three views, so every click lands in onClick; the
        // risk text has no case there and reaches only super.onClick.
        riskInfoView.setOnClickListener(this);
        tncView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void setTitleFromIntent() {
        // Returns without touching the title view when there is no intent; a missing extra gives
        // null, which TextView shows as empty text.
        if (getIntent() == null) return;
        final String title = getIntent().getStringExtra(TITLE_EXTRA);
        titleView.setText(title);
    }

    private void createDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so BaseActivity's own click handling applies before the id
        // switch.
        super.onClick(v);
        final int id = v.getId();
        switch (id) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.tv_tnc:
                TcTermsActivity.start(this);
                break;
        }
    }

    private void showRiskDialog() {
        // The isFinishing check avoids showing a dialog window for an activity that is going away,
        // and dismissing first means show() always starts from a hidden dialog.
        if (!isFinishing() && loadingDialog != null) {
            dismissRiskDialog();
            loadingDialog.show();
        }
    }

    private void dismissRiskDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    @NonNull
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.autoreloadaccountriskactivity;
    }
    /**
     * 拼接高亮文本
     */
    public SpannableStringBuilder buildHighlightedText(String completeText) {
        final SpannableStringBuilder linkConvertedMsg = new SpannableStringBuilder();
        try {
            linkConvertedMsg.append(completeText);
            // This color span is exclusive-inclusive, so text later inserted at index 46 takes the
            // color; the bold span below is inclusive-exclusive, so text inserted at index 38
            // takes the bold instead.
            linkConvertedMsg.setSpan(
                    new ForegroundColorSpan(ColorUtils.getColor(this, R.color.color_2D8BDF)),
                    38, 46, android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            );
            linkConvertedMsg.setSpan(
                    new StyleSpan(Typeface.BOLD), 38, 46,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
        } catch (Exception e) {
        }
        return linkConvertedMsg;
    }

    /**
     * A null context makes this a no-op. A context that is not an Activity has no task to join, so
     * FLAG_ACTIVITY_NEW_TASK is added; without it startActivity throws.
     */
    public static void start(Context context, String title) {
        if (context == null) {
            return;
        }

        Intent starter = new Intent(context, AutoReloadAccountRiskActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(TITLE_EXTRA, title);
        context.startActivity(starter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //自动还款风险提示 弹窗 曝光
        Analytics.trackEvent(this, "a896.b8897.c21372", "exposure", Analytics.buildParams(Analytics.COMMON_PARAM_KEY));
        // startPage here and endPage in onPause bracket each visible period, so every resume is
        // matched by one pause report.
        Analytics.startPage((Object) this, "a896.b8897");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //自动还款风险提示 弹窗 离开
        Analytics.endPage(this, "a896.b8897", "pageEnd", Analytics.buildParams(Analytics.COMMON_PARAM_KEY));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this activity's page tracking once, after its final onPause.
        Analytics.destroyPage(this);
    }
}
