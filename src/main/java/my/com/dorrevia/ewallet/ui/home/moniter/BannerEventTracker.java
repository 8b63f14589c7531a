/*
 * Reports banner exposures and clicks for two places, the home banner and a separate banner page,
 * through MonitorWrapper spm events. Exposures are deduplicated per promotion id in one set per
 * place. Callers clear a set to allow the same promotions to be reported again. Clicks are never
 * deduplicated. The page lifecycle methods report start, end and destroy for the banner page spm.
 */
package my.com.dorrevia.ewallet.ui.home.moniter;

import android.app.Activity;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 首页banner监控
 */

public class BannerEventTracker {

    /**
     * The JVM initializes this nested class only on first access, so the single instance is
     * created lazily on the first getInstance call.
     */
    private static class InstanceHolder {

        static BannerEventTracker INSTANCE = new BannerEventTracker();

        static final String HOME_BANNER_SPM = "a1031.b9046.c21660.d47414";
        static final String HOME_RIGHT_ACTION_SPM = "a1031.b9046.c21660.d47415";
        static final String HOME_LEFT_ACTION_SPM = "a1031.b9046.c21660.d47416";

        static final String PAGE_SPM = "a1031.b10554";
        static final String PAGE_BANNER_SPM = "a1031.b10554.c25280.d47421";

        static final String BANNER_NAME = "PromotionBanner";

    }

    public static BannerEventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Promotion ids already exposed on the home banner. Kept apart from the page set so one
     * promotion can be reported once in each place.
     */
    private HashSet<String> exposedBannerIds = new HashSet<>();

    private HashSet<String> pageExposedBannerIds = new HashSet<>();

    private BannerEventTracker() {

    }

    /**
     * Lets every home banner promotion be exposed again on its next exposeBanner call.
     */
    public void clearExposedBannerIds() {
        exposedBannerIds.clear();
    }

    public void clearPageExposedBannerIds() {
        pageExposedBannerIds.clear();
    }

    /**
     * 首页banner 曝光
     */
    public void exposeBanner(Object target, int bannerIndex, String promotionId) {
        // Deduplication uses only promotionId. If promotion P is exposed at index 0 and later
        // shown at index 2, only the index 0 event is sent until the set is cleared.
        if (exposedBannerIds.contains(promotionId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("index", String.valueOf(bannerIndex));
        params.put("promotionId", promotionId);
        MonitorWrapper.spmExpose(target, InstanceHolder.HOME_BANNER_SPM, InstanceHolder.BANNER_NAME, params);
        // Recorded only after the event is sent, so the first call for an id always reports.
        exposedBannerIds.add(promotionId);
    }


    public void onPageStart(Activity activity) {
        MonitorWrapper.pageOnStart(activity, InstanceHolder.PAGE_SPM);
    }

    public void onPageEnd(Activity activity) {
        // Ends the page with the label pageEnd and no extra parameters.
        MonitorWrapper.pageOnEnd(activity, InstanceHolder.PAGE_SPM, "pageEnd", null);
    }

    public void onPageDestroy(Activity activity) {
        MonitorWrapper.pageOnDestroy(activity);
    }

    /**
     * 页面banner曝光
     */
    public void exposePageBanner(Object target, int bannerIndex, String promotionId) {
        // Same rule as the home banner, checked against the page set only.
        if (pageExposedBannerIds.contains(promotionId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("index", String.valueOf(bannerIndex));
        params.put("promotionId", promotionId);
        MonitorWrapper.spmExpose(target, InstanceHolder.PAGE_BANNER_SPM, InstanceHolder.BANNER_NAME, params);
        pageExposedBannerIds.add(promotionId);
    }

    /**
     * 首页 banner 点击
     */
    public void clickBanner(Object target, int bannerIndex, String promotionId) {
        // Sent on every call, with the same index and promotionId parameters as the home exposure.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("index", String.valueOf(bannerIndex));
        params.put("promotionId", promotionId);
        MonitorWrapper.spmClick(target, InstanceHolder.HOME_BANNER_SPM, InstanceHolder.BANNER_NAME, params);
    }

    /**
     * 页面 banner 点击
     */
    public void clickPageBanner(Object target, int bannerIndex, String promotionId) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("index", String.valueOf(bannerIndex));
        params.put("promotionId", promotionId);
        MonitorWrapper.spmClick(target, InstanceHolder.PAGE_BANNER_SPM, InstanceHolder.BANNER_NAME, params);
    }

    /**
     * 左边活动入口点击
     */
    public void clickLeftAction(Object target) {
        // The left and right entry clicks carry no parameters, only their own spm and the shared
        // banner name.
        MonitorWrapper.spmClick(target, InstanceHolder.HOME_LEFT_ACTION_SPM, InstanceHolder.BANNER_NAME, null);
    }


    /**
     * 右边活动入口点击
     */
    public void clickRightAction(Object target) {
        MonitorWrapper.spmClick(target, InstanceHolder.HOME_RIGHT_ACTION_SPM, InstanceHolder.BANNER_NAME, null);
    }

}
