package my.com.dorrevia.merchant.near_me.review.ui;

import coil.ImageLoader;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;

/**
 * The review list screen that MerchantNavigator.navigateToReviewList and the near-me page's
 * "my reviews history" start (extras nearMeReviewDetail, nearMeReviewDetailDestination,
 * nearMeShopExtraInfo, which ReviewViewModel reads from its saved state). The list content it
 * shows (ReviewsVerticalContent) is in no file.
 */
@AndroidEntryPoint
public class NearMeReviewsActivity extends Hilt_NearMeReviewsActivity {

    @Inject
    ImageLoader imageLoader;

    @Inject
    IMerchantNavigator navigator;
}
