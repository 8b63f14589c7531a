/*
 * Shows a paged list of promotion banners. initViews resets the promotion banner status, reads the
 * session, sets the localized title and loading text, binds the views and calls initData. initData
 * requests page 1, attaches an adapter over the shared bannerData list, and enables load-more but
 * not pull-to-refresh. Each load-more raises pageIndex and requests that page. onBannerSuccess
 * appends non-null items, applies the whitelist to the list and refreshes the adapter, while
 * onBannerError rolls the page index back. Tapping an item records the click and opens the
 * promotion's detail page; pause, resume and destroy are reported to BankCardTextUtils.
 */
package my.com.dorrevia.ewallet.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iap.ac.android.gradient.tracker.PromotionTracker;
import com.iap.ac.android.gradient.presenter.BannerPresenter;
import com.iap.ac.android.gradient.promotion.BankCardTextUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiJsonBuilder;
import my.com.dorrevia.ewallet.api.ApiUrls;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.manager.WhitelistManager;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.ewallet.mvp.BannerMvp;
import my.com.dorrevia.ewallet.ui.home.adapter.BannerListAdapter;

import org.json.JSONException;

public class HomeBannerListActivity extends BaseActivity implements BannerMvp {

    public static final String INTENT_HOME_BANNER = "INTENT_HOME_BANNER";

    public static final String INTENT_PURPOSE = "INTENT_PURPOSE";

    /**
     * The adapter holds this same list, so new pages appear by adding to it and calling
     * notifyDataSetChanged.
     */
    List<BannerBean.PromoListBean> bannerData;

    /**
     * Pages start at 1; load-more raises the index before each request and lowers it again if that request fails.
     */
    private int pageIndex = 1;

    private String sessionId;

    private String mobileNumber;

    private RecyclerView recyclerView;

    private CommonTitleView titleView;

    private SmartRefreshLayout refreshLayout;

    private BannerPresenter<BannerMvp> bannerPresenter;

    private BannerListAdapter adapter;

    private LinearLayout refreshHeader;

    private String promotionUtilKey = "UTIL_mgm-promotion";

    private FontTextView loadingText;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_bannerlist;
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return new BannerPresenter<>(this);
    }

    private void initData() {
        bannerData = new ArrayList<>();
        // The first request uses page 1 and the sessionId read in initViews, so initViews must
        // read the session before calling initData.
        String json = ApiJsonBuilder.toBannerJson(sessionId, pageIndex);
        // The presenter returned by createPresenter is cast back to BannerPresenter to reach
        // bannerDataList.
        bannerPresenter = (BannerPresenter) getPresenter();
        bannerPresenter.bannerDataList(this, ApiUrls.BANNER_LIST_URL, json);
        //recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new BannerListAdapter(this, bannerData);
        recyclerView.setAdapter(adapter);
        // 不允许下拉刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Shows the loading header, which both the success and the error callback hide
                // again.
                refreshHeader.setVisibility(View.VISIBLE);
                // The index rises before the request is built. For example, after page 1 the first
                // load-more asks for page 2; if that fails the index returns to 1, so the next
                // load-more asks for page 2 again.
                pageIndex++;
                String json = ApiJsonBuilder.toBannerJson(sessionId, pageIndex);
                bannerPresenter.bannerDataList(HomeBannerListActivity.this, ApiUrls.BANNER_LIST_URL, json);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks the position against the list size and skips null items before reading
                // the promo id.
                if(bannerData != null && bannerData.size() > position){
                    BannerBean.PromoListBean promoListBean = bannerData.get(position);
                    if (promoListBean == null){
                        return;
                    }
                    String promoUid = promoListBean.getPromoUid();
                    // Records the click, with its position and promo id, before opening the detail
                    // page.
                    BankCardTextUtils.getInstance().clickedPromoListBannerItem(this, position, promoUid);
                    // The detail URL is the promotion detail base URL followed by the promo id and
                    // ".html".
                    WebViewMicroApp.Companion.splicingContainerParameters(HomeBannerListActivity.this, ApiUrls.PROMOTION_DETAIL_URL + promoUid + ".html");
                }

            }
        });
    }


    @Override
    protected void initViews() {
        // Resets the promotion banner status before any page is requested.
        BankCardTextUtils.getInstance().resetPromotionListBannerStatus();
        mobileNumber = StorageHelper.getString(this, "mobileNumber");
        sessionId = StorageHelper.getString(this, "sessionId");

        titleView = findViewById(R.id.banner_list_commontitleview);
        String multilingualize = MultilingualHelper.multilingualText.getCopyWritingString("promotions.title",this.getResources().getString(R.string.promotions));
        titleView.setTitleVisibleDefault(multilingualize);
        loadingText = findViewById(R.id.loading);
        String loading = MultilingualHelper.multilingualText.getCopyWritingString("promotions.textview.loading",this.getResources().getString(R.string.loading_text));
        loadingText.setText(loading);
        titleView.setTitleTextSize(16);
        titleView.setOnLeftClick(new CommonTitleView.OnLeftClick() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
        // These three views must be found before initData, which uses each of them.
        refreshLayout = findViewById(R.id.banner_list_smartrecycler);
        recyclerView = findViewById(R.id.banner_list_recycler);
        refreshHeader=findViewById(R.id.ll_refresh_header);
        initData();
    }

    public static void startHomeBannerListActivity(Context activity) {
        Intent intent = new Intent(activity, HomeBannerListActivity.class);
        /**
         * 传入的 context 不是 Activity（例如 Application）时，需要加上 FLAG_ACTIVITY_NEW_TASK
         */
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
        // Fires the promotions-view tracking event right after starting the screen.
        PromotionTracker.Companion.promotionsView();
    }

    @Override
    public void onBannerError(String msg) throws JSONException {
        // Results that arrive while the activity is finishing are ignored, so no toast is shown
        // and no view is touched.
        if (this.isFinishing()) {
            return;
        }
        showToast(msg);
        refreshHeader.setVisibility(View.GONE);
        // Undoes the raise made by load-more, but never goes below page 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onBannerSuccess(BannerBean b) throws JSONException {
        if (this.isFinishing()) {
            return;
        }
        refreshHeader.setVisibility(View.GONE);
        if (b != null && b.getPromoList() != null) {
            // Null entries are skipped. The whitelist step then runs over the whole accumulated
            // list, not just the new page.
            for (int i = 0; i < b.getPromoList().size(); i++) {
                BannerBean.PromoListBean item = b.getPromoList().get(i);
                if (item != null) {
                    bannerData.add(item);
                }
            }
        }
        WhitelistManager.handlingBannerAccordingToWhitelist(bannerData);
        adapter.notifyDataSetChanged();
        // finishLoadmore is called on both success and error.
        refreshLayout.finishLoadmore();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Reports pause, resume and destroy of this page to the shared BankCardTextUtils instance,
        // passing this activity each time.
        BankCardTextUtils.getInstance().bannerListPagePause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        BankCardTextUtils.getInstance().bannerListPageResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        BankCardTextUtils.getInstance().bannerListPageDestroy(this);
    }
}
