/*
 * Shows a risk-rejection screen whose title and message come from intent extras. It has a close
 * button that finishes the screen and a terms link that opens a web page. startRiskRefuseActivity
 * writes the two extras under EXTRA_TITLE and EXTRA_CONTENT, and initViews reads them back. Page
 * views are reported with the same page id on resume and pause, so each visible period is paired,
 * and destruction is reported after super.onDestroy.
 */
package my.com.dorrevia.ewallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper;
import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.AppUrls;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;

public class RiskRefuseActivity extends BaseActivity {

    private CommonTitleView titleView;
    private FontTextView defeatedInfoView;
    private FontTextView refuseTncView;
    private CommentBottomButton closeButton;

    private String titleText;
    private String contentText;

    /**
     * Keys shared by startRiskRefuseActivity, which writes the extras, and initViews, which reads
     * them.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    @Override
    protected int getLayout() {
        return R.layout.activity_risk_refuse;
    }

    @Override
    protected void initViews() {
        // Either extra may be null or empty; in that case the default texts stay in place.
        titleText = getIntent().getStringExtra(EXTRA_TITLE);
        contentText = getIntent().getStringExtra(EXTRA_CONTENT);

        titleView = findViewById(R.id.title_risk);
        defeatedInfoView = findViewById(R.id.tv_risk_defeated_info);
        refuseTncView = findViewById(R.id.tv_risk_refuse_tnc);
        closeButton = findViewById(R.id.tv_risk_close);
        // Both views route to this activity's onClick, where the view id chooses the action.
        closeButton.setOnClickListener(this);
        refuseTncView.setOnClickListener(this);

        // Defaults are set first so the extras below can override them. For example, a non-empty
        // content replaces the default message on tv_risk_defeated_info, while an empty one keeps
        // it.
        setMultilingualTexts();

        if(!TextUtils.isEmpty(titleText)){
            titleView.setTitleVisible(titleText);
        }
        titleView.setLeftTitleImage(0);

        if(!TextUtils.isEmpty(contentText)){
            defeatedInfoView.setText(contentText);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_risk_close:
                finish();
                break;
            case R.id.tv_risk_refuse_tnc:
                // A stored tcUrl takes precedence; AppUrls.TC_URL is only the fallback when nothing
                // is stored.
                String tcUrl = StorageHelper.getString(this,
                        "tcUrl", AppUrls.INSTANCE.getTC_URL());
                // Opens the chosen address in the web container, with the remaining arguments left
                // empty or null.
                WebViewMicroApp.Companion.splicingContainerParameters(this, tcUrl, "", null, null, null);
                break;
        }
    }

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The destroy report runs after super.onDestroy has completed.
        EventTrack.INSTANCE.pageOnDestroy(RiskRefuseActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end uses the same page id as onResume, plus entry parameters from EventTrackHelper.
        EventTrack.INSTANCE.pageOnEnd(this, "a1117.b9585" , "pageEnd", EventTrackHelper.buildEntryParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTrack.INSTANCE.pageOnStart(this, "a1117.b9585");
    }


    private void setMultilingualTexts() {
        MultilingualHelper.multilingualText.setStrInMultilingual("profile.risk_refuse.title.unable_to_proceed", getString(R.string.accountrisk), findViewById(R.id.risk_title));
        MultilingualHelper.multilingualText.setStrInMultilingual("network.risk.helper.message", getString(R.string.risk_we_have_detected), findViewById(R.id.tv_risk_defeated_info));
        MultilingualHelper.multilingualText.setStrInMultilingual("risk_reject.button.close", getString(R.string.CLOSE), findViewById(R.id.tv_risk_close));
        MultilingualHelper.multilingualText.setStrInMultilingual("network.risk.reject.tnc", getString(R.string.autoreload_tnctv), findViewById(R.id.tv_risk_refuse_tnc));
    }


    public static void startRiskRefuseActivity(Context context, String title, String content){
        Intent intent = new Intent(context, RiskRefuseActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }
}
