package my.com.dorrevia.funding.transfers.pages.biztraders.view;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Review-order step of the BizTrader opt-in. Nothing in the tree calls a member of it beyond what
 * its Hilt base and injector give.
 */
@AndroidEntryPoint
public class BizTraderReviewOrderActivity extends Hilt_BizTraderReviewOrderActivity {
}
