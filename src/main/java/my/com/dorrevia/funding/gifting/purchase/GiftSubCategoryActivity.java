package my.com.dorrevia.funding.gifting.purchase;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Gift denominations of one sub-category, opened through getStartGiftSubCategoryActivityIntent
 * (its extras are read by GiftSubCategoryViewModel from the SavedStateHandle).
 */
@AndroidEntryPoint
public class GiftSubCategoryActivity extends Hilt_GiftSubCategoryActivity {
}
