/*
 * Builds and drives the home-screen promotion strip: a horizontal banner list, a dot indicator and
 * a "see more" entry, all inflated into the given container when the manager is constructed.
 * updateBanners rebuilds the shared promoList from a server BannerBean and filters it by uid rules
 * and the gray helper. It then caps the list at maxVisibleCount with a more view and refreshes the
 * adapter, layout manager and dots. Clicks on a banner are routed by uid to an activity, a web
 * container URL or the toll cashback page. removeTollCashbackBanner later strips that item from
 * the same list and redraws.
 */
package my.com.dorrevia.ewallet.manager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alipay.plus.android.tngkit.sdk.biz.mgm.TngMgmBizManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.adapter.BannerAdapter;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.constant.HomeListConstants;
import my.com.dorrevia.ewallet.inface.OnItemClickListener;
import my.com.dorrevia.ewallet.lib.common.utils.TngDenstityUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BannerBean;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.ui.home.HomeBannerListActivity;
import my.com.dorrevia.ewallet.ui.home.moniter.BannerEventTracker;
import my.com.dorrevia.ewallet.ui.promotions.OpenAccountFunctionActivity;
import my.com.dorrevia.ewallet.ui.web.BannerWebViewActivity;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.view.BannerLayoutManager;
import my.com.dorrevia.ewallet.view.BetterRecyclerView;

public class PromotionManager {

    private BaseActivity activity;//所在activity

    private RelativeLayout moreLayout;//展示更多的layout
    private LinearLayout container;
    private BannerAdapter bannerAdapter;//banner的adapter
    private BetterRecyclerView bannerRecycler;
    private LinearLayout dotContainer;//点点布局容器
    private LinearLayout promotionsContainer;//promotion 布局容器
    private LinearLayout moreButton;//看更多按钮
    /**
     * The adapter and the click handler are built around this same list object, so it is only
     * changed in place (clear, add, subList clear) and never reassigned.
     */
    private List<BannerBean.PromoListBean> promoList;//Promotions 集合
    private String mobileNumber;//用户手机号
    private BannerLayoutManager layoutManager;//横向recycler的layoutmanger
    private int selectedDotWidth;//选中的点点的宽度
    private int dotSize;//未选中点点的尺寸
    private int dotMargin;//点点的外边距
    private Drawable selectedDot;//选中的点点
    private Drawable unselectedDot;//未选中的点点
    private int currentIndex = 0;//当前指示点的位置
    /**
     * The literal 2 in the selection listener in refreshDots equals this value minus one; change
     * both together.
     */
    private int maxVisibleCount = 3;//最多显示的banner的数量 超过这个数量就显示查看更多功能
    /**
     * Read once in initViews along with mobileNumber, so changes after construction are not seen
     * by this manager.
     */
    private boolean mgmEnabled;//mgm功能是否开启
    private String testerRecruitmentUid = "TRANSIT_qrtransit_testerrecruitment";//tester招募banner
    private String mgmPromoUid = "UTIL_mgm-promotion";//mgm的promo uid
    private String tollCashbackUid = "TRANSIT_tollcashback";//toll cashback uid
    /**
     * Set by removeTollCashbackBanner and never cleared, so it keeps the last match across calls.
     */
    private BannerBean.PromoListBean tollCashbackPromo;// tollCashbackUid 的 Bean实体类

    public PromotionManager(BaseActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        initViews();
        // Dot sizes in pixels: the selected dot is 8dp wide by 4dp high, the others are 4dp
        // square, with 6dp vertical margins.
        selectedDotWidth = TngDenstityUtils.dip2px(this.activity, 8);
        dotSize = TngDenstityUtils.dip2px(this.activity, 4);
        dotMargin = TngDenstityUtils.dip2px(this.activity, 6);
        selectedDot = ContextCompat.getDrawable(this.activity, R.drawable.indicator_selected);
        unselectedDot = ContextCompat.getDrawable(this.activity, R.drawable.indicator_not_selected);
    }


    private void initViews() {
        mgmEnabled = TngMgmBizManager.getInstance().getMgmStatus() == 1;
        mobileNumber = TngSecurityStorage.getString(activity, "mobileNumber");
        //promotion的布局包括 banner列表、点点指示器和查看更多按钮
        View promotionsView = View.inflate(activity, R.layout.view_home_promotion, null);
        bannerRecycler = promotionsView.findViewById(R.id.home_betterrc_banner);
        dotContainer = promotionsView.findViewById(R.id.home_ll_bannerdot);
        moreButton = promotionsView.findViewById(R.id.home_banner_more);
        promotionsContainer = promotionsView.findViewById(R.id.ll_promotions_banner);
        container.addView(promotionsView);
        // The cast holds because addView on a LinearLayout gives a child without params default
        // LinearLayout params. The height is then forced to wrap its content.
        LinearLayout.LayoutParams llParameter = (LinearLayout.LayoutParams) promotionsView.getLayoutParams();
        llParameter.weight = -1;
        llParameter.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        promotionsView.setLayoutParams(llParameter);
        promoList = new ArrayList<BannerBean.PromoListBean>();
        bannerAdapter = new BannerAdapter(activity, promoList);
        bannerRecycler.setAdapter(bannerAdapter);
        // Starts with an item count of zero; updateBanners and removeTollCashbackBanner keep it in
        // step with the list.
        layoutManager = new BannerLayoutManager(activity, bannerRecycler, promoList.size());
        bannerRecycler.setLayoutManager(layoutManager);
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position may no longer match the list, so out-of-range or null items
                // are ignored instead of throwing.
                if (promoList == null) {
                    return;
                }
                if (promoList.size() <= position) {
                    return;
                }
                BannerBean.PromoListBean item = promoList.get(position);
                if (item == null) {
                    return;
                }
                String promoUid = item.getPromoUid();
                BannerEventTracker.getInstance().clickBannerItem(activity, position, promoUid);
                EventTracking.logSeed(activity, "C_HomePage_Promotions_" + item.getPromoUid());
                // Ids on the old web-view list get per-uid handling, falling back to
                // BannerWebViewActivity with the uid as the BANNER extra. Other ids open a static
                // page; for example, uid "QRPAY_x" gives PROMOTION_PAGE_BASE_URL + "QRPAY_x.html".
                // The toll cashback uid reaches openTollCashback on either branch.
                if (PromotionBannerHelper.isOldWebviewBanner(promoUid)) {
                    if (TextUtils.equals(promoUid, testerRecruitmentUid)) {
                        Intent intent = new Intent(activity, OpenAccountFunctionActivity.class);
                        activity.startActivity(intent);
                    } else if (TextUtils.equals(promoUid, mgmPromoUid)) {
                        WebViewMicroApp.splicingContainerParameters(activity, HomeListConstants.MGM_PROMOTION_URL);
                    } else if (TextUtils.equals(promoUid, tollCashbackUid)) {
                        openTollCashback();
                    } else {
                        Intent intent = new Intent(activity, BannerWebViewActivity.class);
                        intent.putExtra("BANNER", promoUid);
                        activity.startActivity(intent);
                    }
                } else if (TextUtils.equals(promoUid, tollCashbackUid)) {
                    openTollCashback();
                } else {
                    WebViewMicroApp.splicingContainerParameters(activity, ApiUrl.PROMOTION_PAGE_BASE_URL + promoUid + ".html");
                }
            }
        });
    }

    private void openTollCashback() {
        // Opens the toll cashback URL with source=home_banner added as a query parameter and
        // titled with the toll_cashback string, then logs the click event.
        Uri.Builder builder = Uri.parse(ApiUrl.TOLL_CASHBACK_URL).buildUpon();
        builder.appendQueryParameter("source", "home_banner");
        WebViewMicroApp.splicingContainerParameters(activity, builder.build().toString(), activity.getString(R.string.toll_cashback));

        EventTracking.trackClick((Object) activity, "a1031.b9046.c21660.d39722", "clicked", (Map) null);
    }

    public void updateBanners(BannerBean banner, boolean showPromotions) {
        // A null banner hides the whole container but leaves promotionsContainer as it was.
        if (banner == null) {
            //隐藏整个布局
            container.setVisibility(View.GONE);
            return;
        }
        if (promoList == null) {
            return;
        }
        // An empty promo list, or showPromotions set to false, hides both layouts and leaves the
        // previous promoList untouched.
        if (banner.getPromoList() == null || banner.getPromoList().size() == 0 || !showPromotions) {
            //隐藏整个布局
            container.setVisibility(View.GONE);
            promotionsContainer.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        promotionsContainer.setVisibility(View.VISIBLE);
        promoList.clear();
        // The flag is reset on each update. It is set to true whenever the server list contains
        // the toll cashback uid, even when the user is outside the p0_grayscale group and the
        // banner is not shown.
        TngSecurityStorage.putBoolean(activity, "banner_card_link_promotion", false);
        for (int i = 0; i < banner.getPromoList().size(); i++) {
            BannerBean.PromoListBean item = banner.getPromoList().get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.getPromoUid(), tollCashbackUid)) {
                TngSecurityStorage.putBoolean(activity, "banner_card_link_promotion", true);
                if (ConfigCenterUtils.isUserInConfigGrayscale(mobileNumber, "p0_grayscale")) {
                    promoList.add(item);
                    EventTracking.trackExposure(container, "a1031.b9046.c21660", "exposure", null);
                }
            } else if (TextUtils.equals(item.getPromoUid(), mgmPromoUid)) {
                if (mgmEnabled) {//mgm功能如果禁用就不加入
                    promoList.add(item);
                }
            } else promoList.add(item);
        }
        LogUtils.info("PromotionManager  " + promoList.size());
        // Gray filtering runs after the uid rules and before the cap, so the cap counts only
        // banners this user can see.
        PromotionBannerGrayHelper.filterGrayPromotions(promoList);
        if (promoList.size() > maxVisibleCount) {//如果集合长度大于设置最大值最多显示最大值个标题并将剩余多余的banner移除
            //设置查看更多功能
            View moreView = View.inflate(activity, R.layout.view_home_banner_more, null);
            bannerAdapter.setMoreView(moreView);
            moreLayout = moreView.findViewById(R.id.rl_home_banner_more);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerEventTracker.getInstance().clickLeftAction(activity);
                    HomeBannerListActivity.start(activity);
                }
            });
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerEventTracker.getInstance().clickRightAction(activity);
                    HomeBannerListActivity.start(activity);
                }
            });
            // Example: if 5 banners are left after filtering, the first 3 are kept, the dots are
            // hidden, the more button is shown, and the layout manager count becomes 3 plus
            // getMoreViewCount().
            dotContainer.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
            layoutManager.setHasMore(true);
            //新增子清单超过3，删除，把数据清单底部的数据删掉
            List<BannerBean.PromoListBean> removeList = promoList.subList(maxVisibleCount, promoList.size());
            // Clearing the subList view removes those items from promoList itself, which is why
            // the adapter is notified only afterwards.
            removeList.clear();
        } else {//没有更多功能
            dotContainer.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
            layoutManager.setHasMore(false);
        }
        bannerAdapter.notifyDataSetChanged();
        layoutManager.setItemCount(promoList.size() + bannerAdapter.getMoreViewCount());

        // The gray filter can empty a non-empty server list, so the container is hidden again
        // here.
        if (promoList.size() == 0) {
            container.setVisibility(View.GONE);
        }
        refreshDots();
        // The raw server banner, not the filtered list, is saved as JSON under BANNER.
        String info = JsonUtils.toJson(banner);
        TngSecurityStorage.putString(activity,"BANNER",info);
    }


    /**
     * 设置点点
     */
    private void refreshDots() {
        //清空所有点点
        dotContainer.removeAllViews();
        // Resetting the index to 0 matches the first dot, which is drawn as selected below.
        currentIndex = 0;
        //如果Promotions集合为空或只有一个 就不显示点点
        if (promoList == null || promoList.size() <= 1) {
            return;
        }
        for (int i = 0; i < promoList.size(); i++) {
            View dot = new View(activity);
            dotContainer.addView(dot);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
            if (i == 0) {
                dot.setBackground(selectedDot);
                params.width = selectedDotWidth;
                params.height = dotSize;
            } else {
                dot.setBackground(unselectedDot);
                params.height = params.width = dotSize;
            }
            // Horizontal margins use dotSize and vertical margins use dotMargin.
            params.setMargins(dotSize, dotMargin, dotSize, dotMargin);
        }
        // Dots are built even when the dot container is hidden in the more-view case. When a more
        // view is present, the listener hides the more button for positions above 2 and shows it
        // for the others.
        layoutManager.setOnSelectedViewListener(new BannerLayoutManager.OnSelectedViewListener() {
            @Override
            public void onSelectedView(View view, int position) {
                if (bannerAdapter != null && bannerAdapter.getMoreViewCount() > 0) {
                    if (position > 2) {
                        moreButton.setVisibility(View.GONE);
                    } else {
                        moreButton.setVisibility(View.VISIBLE);
                    }
                }
                selectDot(position);
            }
        });
    }

    private void selectDot(int position) {
        if (position == currentIndex) {
            return;
        }
        int count = dotContainer.getChildCount();
        // Both indices must have a dot. For example, with 3 banners and the more view selected at
        // position 3, a count of 3 is not above 3, so nothing changes and currentIndex stays put.
        if (count > position && count > currentIndex) {
            View dot = dotContainer.getChildAt(position);
            View lastDot = dotContainer.getChildAt(currentIndex);
            if (dot != null && lastDot != null) {
                dot.setBackground(selectedDot);
                ViewGroup.LayoutParams dotParams = dot.getLayoutParams();
                dotParams.width = selectedDotWidth;
                dot.setLayoutParams(dotParams);
                lastDot.setBackground(unselectedDot);
                lastDot.getLayoutParams().width = dotSize;
                currentIndex = position;
            }
        }
    }

    /**
     * 移除tollCashback promotion
     */
    public void removeTollCashbackBanner(boolean userInConfigGrayscale) {
        // Does nothing when the user is inside the grayscale group or the list is empty. Otherwise
        // the last toll cashback item found is removed, and the adapter, item count and dots are
        // refreshed as in updateBanners.
        if (promoList == null || promoList.size() == 0 || userInConfigGrayscale) {
            return;
        }
        for (int i = 0; i < promoList.size(); i++) {
            BannerBean.PromoListBean item = promoList.get(i);
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.getPromoUid(), tollCashbackUid)) {
                tollCashbackPromo = item;
            }
        }
        if (tollCashbackPromo == null) {
            return;
        }
        promoList.remove(tollCashbackPromo);
        bannerAdapter.notifyDataSetChanged();
        // As in updateBanners, the count here includes any "more" view.
        layoutManager.setItemCount(promoList.size() + bannerAdapter.getMoreViewCount());
        if (promoList.size() == 0) {
            container.setVisibility(View.GONE);
        }
        refreshDots();
    }
}
