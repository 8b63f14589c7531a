package my.com.dorrevia.home.ui.banner;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Event tracker of the promotion banner list screen (HomePromotionBannerActivity); one instance
 * for the whole app.
 */
@Singleton
public class BannerListEventTracker {
    @Inject
    public BannerListEventTracker() {
    }
}
