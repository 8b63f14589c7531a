package my.com.dorrevia.payment.tpa;

import android.view.View;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.bean.PaySuccess;
import my.com.dorrevia.payment.tpa.i18n.PaymentCommonPaySuccessActivityI18N;

/**
 * Pending result page of a DuitNow merchant payment (MerchantPaymentNavigator.paymentPending, the
 * result under "Success_Parcelize"): the common result page with the pending icon and the
 * processing text.
 */
@AndroidEntryPoint
public class DuitNowMerchantPendingResultActivity extends Hilt_DuitNowMerchantPendingResultActivity {

    @Inject
    PaymentCommonPaySuccessActivityI18N i18n;

    @Override
    protected PaymentCommonPaySuccessActivityI18N getI18n() {
        return i18n != null ? i18n : super.getI18n();
    }

    @Override
    protected void initData() {
        PaySuccess bean = extractSuccessBean();
        implDataToView(bean);
        // isCardPay is the flag the result keeps for showing the reload tips.
        binding.tvSuccessTips.setVisibility(bean.isCardPay ? View.VISIBLE : View.GONE);
        // The pending icon and processing text replace the success ones after the data is bound.
        binding.ivSuccess.setBackgroundResource(my.com.dorrevia.common.R.drawable.common_icon_pay_pending);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.type_processing",
                ResourceHelper.getString2(R.string.ppu_processing), binding.ftvPaymentType);
    }
}
