package my.com.dorrevia.merchant.near_me.review.ui;

import coil.ImageLoader;
import dagger.hilt.android.AndroidEntryPoint;
import javax.inject.Inject;
import my.com.dorrevia.payment.api.IReviewNavigator;

/**
 * The full to-be-reviewed list that MerchantNavigator.navigateValleRiaListForResult starts (extras
 * nearMeValleRia, valleRiaLastPage). The list content it shows is in no file.
 */
@AndroidEntryPoint
public class NearMeValleRiaListActivity extends Hilt_NearMeValleRiaListActivity {

    @Inject
    ImageLoader imageLoader;

    @Inject
    IReviewNavigator navigator;
}
