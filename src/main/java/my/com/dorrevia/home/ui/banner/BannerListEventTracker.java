package my.com.dorrevia.home.ui.banner;

import javax.inject.Inject;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.home.moniter.PromotionBannerTracker;

/**
 * Events of the promotion banner list (HomePromotionBannerActivity): the page's start and end, and
 * a banner's click, reported on the list page's SPM (a1031.b10554, the page of
 * PromotionBannerTracker's list click).
 */
public class BannerListEventTracker {

    static final String PAGE_SPM = "a1031.b10554";

    @Inject
    public BannerListEventTracker() {
    }

    public void onPageStart(Object page) {
        EventTrack.INSTANCE.pageOnStart(page, PAGE_SPM);
    }

    public void onPageEnd(Object page) {
        EventTrack.INSTANCE.pageOnEnd(page, PAGE_SPM);
    }

    public void onBannerClick(Object page, int position, String promoId, String clickUrl) {
        PromotionBannerTracker.getInstance().trackPromoBannerClick(page, position, promoId, clickUrl);
    }
}
