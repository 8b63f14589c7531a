/*
 * Shows the user's referral reward history as a paged list plus two summary counters. loadData
 * reads the session, login and program values from secure storage and asks the presenter for one
 * history page and for the summary. The results come back through the MgmHistoryMvp callbacks.
 * Pull-to-refresh sends both requests again from the first page, while load-more asks only for the
 * next history page. The field page and the list rewardList are shared across these paths: the
 * listeners read page, and onHistorySuccess rewrites it from the server reply. setupListViews runs
 * before loadData, so the adapter and refresh layout exist before any request is sent.
 */
package my.com.dorrevia.ewallet.ui.mgm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.RewardsHistoryAdapter;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleScrollView;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.mvp.MgmHistoryMvp;
import my.com.dorrevia.ewallet.presenter.MgmInvitingHistoryPersenter;
import my.com.dorrevia.ewallet.utils.JsonUtils;

import org.json.JSONException;

/**
 * @title: MgmRewardHistoryActivity
 * @package: my.com.dorrevia.ewallet.ui.mgm
 * @description: MGM Inviting History
 */
public class MgmRewardHistoryActivity extends BaseActivity implements MgmHistoryMvp {
    private CommonTitleScrollView titleScrollView;
    private RecyclerView recyclerView;
    private RewardsHistoryAdapter adapter;
    /**
     * Holds the page number last reported by the server. Load-more asks for page + firstPage, so
     * after page 2 arrives the next request is for "3".
     */
    private int page = 1;
    private String loginId;
    private String programCode;
    private String sessionId;
    /**
     * Kept as a string because it goes straight into the request builder.
     */
    private String pageSize = "10";
    private MgmInvitingHistoryPersenter presenter;
    private FontTextView totalInvitedText, rewardEarnedText;
    /**
     * This same list instance is handed to the adapter, so clearing or adding here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private List<MgmHistoryBean.ReferralListBean> rewardList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Used both as the page that refresh resets to and as the step load-more adds to page.
     */
    private int firstPage = 1;

    @Override
    @NonNull
    protected IPresenter createPresenter() {
        // Kept in a field because loadData and both refresh listeners call requestHistory and
        // requestSummary on it directly.
        presenter = new MgmInvitingHistoryPersenter<>(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mgmrewardhistoryactivity;
    }

    @Override
    protected void initView() {
        // With no intent the method returns before any view is found or any request is sent.
        if (getIntent() == null) {
            return;
        }
        titleScrollView = (CommonTitleScrollView) findViewById(R.id.commontitleview);
        // Inflated without a parent and then handed to the title scroll view as its content, so
        // every later findViewById for content views goes through this view.
        View view = LayoutInflater.from(this).inflate(R.layout.mgmrewardhistoryactivitycontent, null);
        titleScrollView.setTitle(getResources().getString(R.string.mgm_history_title))
                .setContent(view).attachTo(this);
        titleScrollView.setBackOnlcik(new CommonTitleScrollView.BackOnlcik() {
            @Override
            public void onBackClick(View view) {
                finish();
            }
        });
        totalInvitedText = (FontTextView) view.findViewById(R.id.tv_totalinvited_num);
        rewardEarnedText = (FontTextView) view.findViewById(R.id.tv_rewardearned_num);
        setupListViews(view);
        loadData();
    }

    private void loadData() {
        // These three values are stored in fields because the refresh and load-more listeners
        // reuse them. Those listeners therefore depend on loadData having run first.
        sessionId = TngSecurityStorage.getString(this, "sessionId");
        loginId = TngSecurityStorage.getString(this, "loginId");
        programCode = TngSecurityStorage.getString(this, "programCode");
        showLoading();
        String json = ApiService.buildHistoryRequest(sessionId, loginId, programCode, String.valueOf(page), pageSize);
        presenter.requestHistory(this, ApiUrl.MGM_HISTORY_URL, json);
        json = ApiService.buildSummaryRequest(sessionId, loginId, programCode);
        presenter.requestSummary(this, ApiUrl.MGM_SUMMARY_URL, json);
    }

    private void setupListViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartrecycler);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset before the reply arrives, so if this refresh fails the next
                // load-more asks for page 2.
                page = firstPage;
                String json = ApiService.buildHistoryRequest(sessionId, loginId, programCode, String.valueOf(page), pageSize);
                presenter.requestHistory(MgmRewardHistoryActivity.this, ApiUrl.MGM_HISTORY_URL, json);
                json = ApiService.buildSummaryRequest(sessionId, loginId, programCode);
                presenter.requestSummary(MgmRewardHistoryActivity.this, ApiUrl.MGM_SUMMARY_URL, json);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page changes only in onHistorySuccess, so a failed load-more leaves it as it was
                // and the next attempt asks for the same page again.
                String json = ApiService.buildHistoryRequest(sessionId, loginId, programCode, String.valueOf(page + firstPage), pageSize);
                presenter.requestHistory(MgmRewardHistoryActivity.this, ApiUrl.MGM_HISTORY_URL, json);
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RewardsHistoryAdapter(this, rewardList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRewardEarned(int result) throws JSONException {
        // The count is shown with a trailing " x", for example 3 becomes "3 x".
        rewardEarnedText.setText(result + " x");

    }

    @Override
    public void onTotalInvited(String result) throws JSONException {
        totalInvitedText.setText(result);
    }

    @Override
    public void onHistorySuccess(String result) throws JSONException {
        // Stops once the activity is finishing, so views are not touched after the screen closes.
        if (isFinishing()) {
            return;
        }
        MgmHistoryBean bean = JsonUtils.fromJson(result, MgmHistoryBean.class);
        if (bean == null) {
            // An unparsable reply returns here without updating the list or calling the refresh
            // layout.
            return;
        }
        page = bean.getPage();
        // A first-page reply replaces the list, and any later page is appended.
        if (page == firstPage) {
            rewardList.clear();
        }
        List<MgmHistoryBean.ReferralListBean> list = bean.getReferralList();
        if (list != null) {
            for (MgmHistoryBean.ReferralListBean referralListBean : list) {
                if (referralListBean == null) {
                    // A null entry ends the loop, so entries after it in the same reply are not
                    // added.
                    break;
                }
                // Only CASHBACK_CHANCE entries are kept, and a null award type fails the match.
                // For example, a page of 10 entries with 4 cashback ones adds 4 rows.
                if (TextUtils.equals(referralListBean.getAwardType(), "CASHBACK_CHANCE")) {
                    rewardList.add(referralListBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout.n();
        refreshLayout.o();
        // Receives true when the reply reports no next page.
        refreshLayout.m(!bean.isHasNextPage());
    }

    @Override
    public void onRequestFailed(String result) throws JSONException {
        if (isFinishing()) {
            return;
        }
        showError(result);
        refreshLayout.n();
        refreshLayout.o();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MgmRewardHistoryActivity.class);
        // A non-Activity context has no task to launch into, so Android needs
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
