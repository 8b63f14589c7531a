/*
 * Reports promotion banner clicks and exposures on the home page, several of them twice. One
 * report is an spm-coded EventTrack call with params, and the other is an EventReportItem carrying
 * app data. The shared instance remembers which promo ids it has exposed, so
 * trackPromoBannerExposeOnce reports each id only once until reset() forgets them.
 */
package my.com.dorrevia.home.moniter;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.HashSet;

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack;
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem;

public class PromotionBannerTracker {
    /**
     * Created eagerly. The field is public and not final, so getInstance returns whatever it holds
     * at the time of the call.
     */
    public static PromotionBannerTracker instance = new PromotionBannerTracker();
    /**
     * Promo ids already exposed. They persist across calls until reset().
     */
    private final HashSet<String> exposedPromoIds = new HashSet<>();
    private final HashSet<String> clickedPromoIds = new HashSet<>();

    private PromotionBannerTracker() {
    }

    public static PromotionBannerTracker getInstance() {
        return instance;
    }

    public void trackBannerClick(Object page) {
        // click promotion banner
        EventTrack.INSTANCE.spmClick(page, "a1031.b9046.c21660.d47415", "PromotionBanner");
    }

    public void trackMoreBannerClick(Object page) {
        // click promotion banner more
        EventTrack.INSTANCE.spmClick(page, "a1031.b9046.c21660.d47416", "PromotionBanner");
        // The coded click goes first, then the detail event with the fixed position 4 and the
        // promo id more_promo.
        trackMoreBannerClickDetail(page);
    }

    @VisibleForTesting
    public void trackMoreBannerClickDetail(Object page) {
        HashMap<String, Object> appData = new HashMap<>(2);
        appData.put("bannerPosition", 4);
        appData.put("bannerPromoId", "more_promo");
        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.HOME.PROMO_BANNER.MoreBtn");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmClick(eventReportItem);
    }

    public void trackPromoBannerClick(Object page, int position, String promoId, String clickUrl) {
        HashMap<String, String> params = new HashMap<>(2);
        // position is sent as text here, so 2 becomes the string 2, but the follow-up event's app
        // data keeps it as a number.
        params.put("index", String.valueOf(position));
        params.put("promotionId", promoId);
        EventTrack.INSTANCE.spmClick(page, "a1031.b10554.c25280.d47421", "PromotionBanner", params);
        trackPromoBannerClickEvent(page, position, promoId, clickUrl);
    }

    @VisibleForTesting
    public void trackPromoBannerClickEvent(Object page, int position, String promoId, String clickUrl) {
        HashMap<String, Object> appData = new HashMap<>(4);
        appData.put("bannerPosition", position);
        appData.put("bannerId", promoId);
        appData.put("bannerCta", clickUrl);
        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.PROMO.PROMO_BANNER.Click");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmClick(eventReportItem);
    }

    @VisibleForTesting
    public void trackPromoBannerExpose(Object page, int position, String promoId, String deeplink, String cta) {
        HashMap<String, Object> appData = new HashMap<>(4);
        appData.put("bannerPosition", position);
        appData.put("bannerPromoId", promoId);
        appData.put("bannerDeeplink", deeplink);
        appData.put("bannerCta", cta);
        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.HOME.PROMO_BANNER");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmExpose(eventReportItem);
    }

    public void trackPromoBannerExposeOnce(Object page, int position, String promoId, String deeplink, String cta) {
        // The set is checked before sending, and the id is added only after both events go out, so
        // a repeat call for the same id sends nothing. For example, promo p1 at position 0 and
        // then again at position 3 yields one exposure, at 0. A null promoId is remembered like
        // any other key.
        if (exposedPromoIds.contains(promoId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("index", String.valueOf(position));
        params.put("promotionId", promoId);
        trackPromoBannerExpose(page, position, promoId, deeplink, cta);
        // home.PromotionBanner.Expose
        EventTrack.INSTANCE.spmExpose(page, "a1031.b9046.c21660.d47414", "PromotionBanner", params);
        exposedPromoIds.add(promoId);
    }

    public void trackMoreBannerExpose(Object page) {
        //home.PromotionBanner.More
        HashMap<String, Object> appData = new HashMap<>(2);
        // Uses the same fixed position and promo id as trackMoreBannerClickDetail, reported as an
        // exposure.
        appData.put("bannerPosition", 4);
        appData.put("bannerPromoId", "more_promo");
        EventReportItem eventReportItem = new EventReportItem(page, "TNGAPP.HOME.PROMO_BANNER.More");
        eventReportItem.setAppData(appData);
        EventTrack.INSTANCE.spmExpose(eventReportItem);
    }

    /**
     * Clears only the exposed ids, so the next trackPromoBannerExposeOnce call for each id reports
     * again.
     */
    public void reset() {
        exposedPromoIds.clear();
    }
}
