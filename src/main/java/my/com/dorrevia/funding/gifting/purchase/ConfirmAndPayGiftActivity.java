package my.com.dorrevia.funding.gifting.purchase;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory;

/**
 * Confirm-and-pay page of a gift purchase, opened by startConfirmGiftActivity with its
 * ConfirmAndPayGiftArgument under "confirm_and_pay_gift_args".
 */
@AndroidEntryPoint
public class ConfirmAndPayGiftActivity extends Hilt_ConfirmAndPayGiftActivity {

    @Inject
    SelectBalanceAccountBeanFactory selectBalanceAccountBeanFactory;
}
