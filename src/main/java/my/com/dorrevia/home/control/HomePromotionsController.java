/*
 * Drives the home page Promotions card. The constructor inflates the card into the given container
 * and starts a banner carousel with two empty placeholder items. bindPromotions replaces those
 * items with the server list, drops the toll cashback entry, and caps the list at three items.
 * When more than three remain, it can add a "more" footer card. Clicks open the item's URL by its
 * redirection type and send tracking events. removeTollCashbackPromo can later take that entry out
 * of the shown list.
 */
package my.com.dorrevia.home.control;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlador.uikitsdk.view.FontTextView;

import java.util.ArrayList;
import java.util.List;

import model.BannerResponse;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.HomePageCTTracker;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter;
import my.com.dorrevia.common.router.InAppWebUrlForceType;
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.GsonHelper;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.ewallet.commonui.recyclerview.layoutmanager.BannerLayoutManager;
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils;
import my.com.dorrevia.home.R;
import my.com.dorrevia.home.adapter.BannerAdapter;
import my.com.dorrevia.home.moniter.PromotionBannerTracker;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity;
import my.com.dorrevia.home.utils.PromoGreyFilter;
import my.com.dorrevia.home.view.BetterRecyclerView;

/**
 * 首页 Promotions 卡片控制器
 */
public class HomePromotionsController {

    private final Activity activity;
    private final LinearLayout container;

    private BannerLayoutManager bannerLayoutManager;
    private BannerAdapter bannerAdapter;
    /**
     * Created once in initView and passed to BannerAdapter; afterwards it is only changed in place
     * (clear, add, remove, subList clear) and never reassigned, always followed by
     * notifyDataSetChanged.
     */
    private List<BannerResponse.PromoItem> promotions;

    private LinearLayout banner_more;
    private ConstraintLayout ll_promotions_banner;
    private FontTextView mTvPromotionsTitle;
    private FontTextView mTvMore;

    /**
     * 临时存储 Toll Cashback 数据
     */
    private BannerResponse.PromoItem mTollCashbackSave;

    /**
     * @param activity 宿主 Activity
     * @param container Promotions 卡片容器
     */
    public HomePromotionsController(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;

        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Inflated with no parent, so the layout params are assigned by container.addView and read
        // back below.
        View con = View.inflate(activity, R.layout.view_home_promotion, null);

        BetterRecyclerView homeBannerRecyclerView = con.findViewById(R.id.home_betterrc_banner);

        // Promotions 标题
        mTvPromotionsTitle = con.findViewById(R.id.tv_promotions_title);

        mTvMore = (FontTextView) con.findViewById(R.id.tv_text_more);
        banner_more = (LinearLayout) con.findViewById(R.id.home_banner_more);
        ll_promotions_banner = (ConstraintLayout) con.findViewById(R.id.ll_promotions_banner);

        // 设置本地化文本
        applyLocalizedTexts();

        // 添加到容器
        container.addView(con);

        // The cast holds because container is a LinearLayout, whose addView gives the child
        // LinearLayout params; a height of -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) con.getLayoutParams();
        layoutParams.weight = -1.0f;
        layoutParams.height = -2;
        con.setLayoutParams(layoutParams);

        promotions = new ArrayList<>();
        // 先放入两个空的占位项
        promotions.add(new BannerResponse.PromoItem());
        promotions.add(new BannerResponse.PromoItem());
        bannerAdapter = new BannerAdapter(activity, promotions);
        homeBannerRecyclerView.setAdapter(bannerAdapter);
        homeBannerRecyclerView.setHasFixedSize(true);
        homeBannerRecyclerView.setNestedScrollingEnabled(false);

        // The layout manager gets an item count of 2 here; it must be updated with setItemCount
        // whenever the list or the footer changes.
        bannerLayoutManager = new BannerLayoutManager(activity, homeBannerRecyclerView, promotions.size());
        homeBannerRecyclerView.setLayoutManager(bannerLayoutManager);
        // Turning off the item animator stops the change animations that notifyDataSetChanged
        // would otherwise run.
        homeBannerRecyclerView.setItemAnimator(null);

        bannerAdapter.setOnItemClickListener(this::onBannerClicked
        );
    }

    /**
     * 设置滚动监听器
     */
    private void setupScrollListener() {
        // With one item there is nothing to page through, so no page listener is set; once set, a
        // listener is not removed when the list shrinks.
        if (promotions != null && promotions.size() > 1) {
            bannerLayoutManager.setPageListener(this::onBannerScrolled);
        }
    }

    private void applyLocalizedTexts() {
        TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.title.promotions",
                activity.getString(R.string.home_promotions_text), mTvPromotionsTitle);
        TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.cta.more",
                ClientHelper.INSTANCE.getClient().getContext().getString(R.string.home_banner_more), mTvMore);
    }

    /**
     * 滑动变化
     *
     * @param view
     * @param position
     */
    private void onBannerScrolled(final View view, int position){

        if (bannerAdapter != null && bannerAdapter.getFooterViewCount() > 0) {
            // With a footer, the items are capped at three (positions 0–2), so position 3 is the
            // footer. For example, 5 promos become 3 plus a footer, and scrolling to position 3
            // hides the header "more" link.
            if (position > 2) {
                banner_more.setVisibility(View.GONE);
            } else {
                banner_more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击事件处理
     *
     * @param view
     * @param position
     */
    private void onBannerClicked(final View view, int position) {
        // Rejects positions past the promo list, including the footer position, which equals
        // promotions.size().
        if (promotions == null || promotions.size() <= position) {
            return;
        }

        BannerResponse.PromoItem item = promotions.get(position);


        if (item == null) {
            return;
        }

        String promoUuid = item.getPromoUid();
        EventTrack.INSTANCE.behaviour("C_HomePage_Promotions_" + item.getPromoUid());

        String url = item.getCtaRedirectionUrl();
        String type = item.getCtaRedirectionType();
        // A null or any non-"EXTERNAL" type opens in the web micro app. "EXTERNAL" uses the in-app
        // redirector when its switch is on, and otherwise uses a system VIEW intent.
        if (!"EXTERNAL".equals(type)) {
            WebViewMicroApp.Companion.splicingContainerTitleColorParameters(activity, url);
        } else if (InAppWebUrlAmcsCenter.INSTANCE.isInAppExternalBrowserOn()) {
            InAppWebUrlRedirectorImpl.INSTANCE.openWebUrl(activity, url, InAppWebUrlForceType.EXTERNAL, null);
        } else {
            Intent intent = TngPackageUtils.getActionViewIntent((Uri.parse(url)));
            // setFlags replaces any flags the helper put on the intent with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }

        // 上报点击事件
        HomePageCTTracker.INSTANCE.promotionsBannerClick(position + 1, promoUuid, url);

        // 埋点上报：仅前三个
        if (position < 3) {
            // For position 0 this builds "TNGAPP.HOME.PROMO_BANNER1.CardBtn".
            String bizParams = "TNGAPP.HOME.PROMO_BANNER" + (position + 1) +
                    ".CardBtn";
            LogUtils.d("position "+(position + 1));
            EventTrack.INSTANCE.spmClick(new EventReportItem(
                    "HOME",
                    bizParams,
                    "",
                    null
            ));
        }
    }

    /**
     * More 按钮点击事件
     *
     * @param view
     */
    private void onMoreClick(View view) {
        // Bound to the header "more" link in bindPromotions; onMoreBannerClick below handles the
        // footer card instead.
        PromotionBannerTracker.getInstance().trackBannerClick(activity);
        HomePageCTTracker.INSTANCE.promoMoreClick();

        //SPM 埋点，点击 More
        EventTrack.INSTANCE.spmClick(new EventReportItem(
                "HOME",
                "TNGAPP.HOME.PROMOTION.MoreTextLink",
                "",
                null
        ));

        HomePromotionBannerActivity.startHomeBannerListActivity(activity);
    }

    /**
     * Banner More Click Track
     *
     * @param view
     */
    private void onMoreBannerClick(View view) {
        PromotionBannerTracker.getInstance().trackMoreBannerClick(activity);
        HomePageCTTracker.INSTANCE.promoMoreClick();

        HomePromotionBannerActivity.startHomeBannerListActivity(activity);
    }

    /**
     * 绑定 Promotions 数据
     *
     * @param result  模块配置数据
     * @param enabled 为 true 时才处理数据
     */
    public void bindPromotions(BannerResponse result, boolean enabled) {
        // A null or empty response returns early, leaving the current items, including the initial
        // placeholders, and the visibility unchanged. When enabled is false, nothing happens
        // either.
        if (result == null || promotions == null || result.getPromoList() == null || result.getPromoList().size() == 0) {
            return;
        }

        // 处理 Promotions 卡片
        if (enabled) {
            // 先显示容器
            container.setVisibility(View.VISIBLE);
            ll_promotions_banner.setVisibility(View.VISIBLE);

            // 重新刷新数据
            promotions.clear();

            // 清除 Toll Cashback 标记
            StorageHelper.putBoolean(activity, "banner_card_link_promotion", false);

            for (int i = 0; i < result.getPromoList().size(); i++) {
                BannerResponse.PromoItem entity = result.getPromoList().get(i);
                if (entity == null) {
                    continue;
                }
                // 跳过 Toll Cashback
                if (TextUtils.equals(entity.getPromoUid(), "TRANSIT_tollcashback")) {
                    // 标记有 Toll Cashback Banner
                    StorageHelper.putBoolean(activity, "banner_card_link_promotion", true);
                } else {
                    // Null entries and the toll cashback entry never reach the list.
                    promotions.add(entity);
                }
            }

            // Filters the list in place before the three-item cap is applied.
            PromoGreyFilter.removeDisabledGreyPromos(promotions);

            // 显示更多按钮
            banner_more.setOnClickListener(this::onMoreClick);
            banner_more.setVisibility(View.VISIBLE);

            // At three or fewer items, snapping stays on and no footer is added; a footer added by
            // an earlier call is not removed here.
            if (promotions.size() <= 3) {
                bannerLayoutManager.setSnapDisabled(false);

            } else {
                // Inflated on every call even when it is not attached, so the exposure tracking
                // and click listener below are set on it either way.
                View footerView = View.inflate(activity, R.layout.view_home_banner_more, null);

                TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.cta.more",
                        ClientHelper.INSTANCE.getClient().getContext().getString(R.string.home_banner_more), footerView.findViewById(R.id.item_promotions_more));
                TNGLanguageStoreManager.Companion.setStrInMultilingual("homepage.title.promotions",
                        ClientHelper.INSTANCE.getClient().getContext().getString(R.string.more_promotions), footerView.findViewById(R.id.item_promotions_promotions));

                // The footer count check stops repeated binds from adding a second footer, and the
                // config switch can suppress the footer entirely.
                if (!AMCSConfigCenterUtilsKt.isAndroidSystemPromotionItemMoreSwitch() && bannerAdapter.getFooterViewCount() < 1) {
                    bannerAdapter.addFooterView(footerView);
                }
                View cl_home_banner_more = footerView.findViewById(R.id.cl_home_banner_more);
                //采集曝光点
                PromotionBannerTracker.getInstance().trackMoreBannerExpose(cl_home_banner_more);
                cl_home_banner_more.setOnClickListener(this::onMoreBannerClick);
                bannerLayoutManager.setSnapDisabled(true);
                // Keeps only the first three items; for example, 6 items become 3 after subList(3,
                // 6).clear().
                promotions.subList(3, promotions.size()).clear();
            }
            bannerAdapter.notifyDataSetChanged();
            // Counts the footer too; for example, 3 items plus 1 footer gives 4 pages.
            bannerLayoutManager.setItemCount(
                    promotions.size()
                            + bannerAdapter.getFooterViewCount()
            );
            //更新滚动监听器
            setupScrollListener();
            // Stores the whole response under "BANNER", including the toll cashback item that was
            // left out of the displayed list.
            String jsonString = GsonHelper.toJson(result);
            StorageHelper.putString(activity, "BANNER", jsonString);

        }
    }


    /**
     * 移除 Toll Cashback 晋升项
     *
     * @param grayThemeSwitch 为 true 时跳过
     */
    public void removeTollCashbackPromo(boolean grayThemeSwitch) {
        // Skipped when grayThemeSwitch is true, or when there are no items.
        if (promotions == null || promotions.size() == 0 || grayThemeSwitch) {
            return;
        }
        // If more than one item matches, the last one is kept. bindPromotions already leaves out
        // this uid, so a match needs items added by other means.
        for (int j = 0; j < promotions.size(); j++) {
            BannerResponse.PromoItem promoItem = promotions.get(j);
            if (promoItem != null) {
                if (TextUtils.equals(promoItem.getPromoUid(), "TRANSIT_tollcashback")) {
                    mTollCashbackSave = promoItem;
                }
            }
        }
        if (null != mTollCashbackSave) {
            // Removes only the first element equal to the saved item.
            promotions.remove(mTollCashbackSave);
            bannerAdapter.notifyDataSetChanged();
            bannerLayoutManager.setItemCount(promotions.size());
            setupScrollListener();
        }
    }

}
