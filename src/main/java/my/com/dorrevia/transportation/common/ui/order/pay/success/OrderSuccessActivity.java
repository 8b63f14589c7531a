package my.com.dorrevia.transportation.common.ui.order.pay.success;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Order payment success page of the transportation products. Nothing in the tree starts it or
 * calls a member of it, and the component injects no field into it.
 */
@AndroidEntryPoint
public class OrderSuccessActivity extends Hilt_OrderSuccessActivity {
}
