package my.com.dorrevia.funding.transfers.pages.biztraders.view.result;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Result page of a BizTrader order. Nothing in the tree calls a member of it beyond what its Hilt
 * base and injector give.
 */
@AndroidEntryPoint
public class BizTraderOrderSuccessActivity extends Hilt_BizTraderOrderSuccessActivity {
}
