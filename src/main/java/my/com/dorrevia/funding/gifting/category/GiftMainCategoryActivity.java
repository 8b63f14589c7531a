package my.com.dorrevia.funding.gifting.category;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Main gift-category page. Nothing in the tree calls a member of it beyond what its Hilt base and
 * entry point give.
 */
@AndroidEntryPoint
public class GiftMainCategoryActivity extends Hilt_GiftMainCategoryActivity {
}
