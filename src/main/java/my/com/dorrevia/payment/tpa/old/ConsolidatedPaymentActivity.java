/*
 * Shows the TPA pay codes. onCreate inflates the layout and hands the injected pay client, the
 * layout's code view and the success repository to a PayCodePage typed TPA, which refreshes the
 * codes with the page's lifecycle, routes charge results and binds the title bar. getStartIntent
 * builds the launch intent carrying the widget flag.
 */
package my.com.dorrevia.payment.tpa.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType;
import my.com.dorrevia.payment.consolidated.HomepageConsolidatedScanPayTracker;
import my.com.dorrevia.payment.databinding.ActivityConsolidatedPaymentBinding;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;

/**
 * Consolidated payment page (the older one beside HomeConsolidatedScanActivity), opened by
 * PaymentNavigator.navigatorToConsolidatedPaymentActivity, from the home widget or not. Its window
 * is kept secure (WindowSecureHelper) and closeConsolidatePay finishes it. It shows the codes of
 * the pay client LocalQrCodeBridge checked open.
 */
@AndroidEntryPoint
public class ConsolidatedPaymentActivity extends Hilt_ConsolidatedPaymentActivity {

    /**
     * Extra key under which getStartIntent stores the widget flag.
     */
    static final String EXTRA_IS_FROM_WIDGET = "isFromWidget";

    @Inject
    F2FPayClientImpl client;

    @Inject
    PaySuccessRepository paySuccessRepository;

    @Inject
    HomepageConsolidatedScanPayTracker tracker;

    ActivityConsolidatedPaymentBinding binding;

    public static Intent getStartIntent(Context context, boolean isFromWidget) {
        Intent intent = new Intent(context, ConsolidatedPaymentActivity.class);
        intent.putExtra(EXTRA_IS_FROM_WIDGET, isFromWidget);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hilt fills the @Inject fields during super.onCreate, so client and paySuccessRepository
        // are usable only after this call.
        super.onCreate(savedInstanceState);
        binding = ActivityConsolidatedPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // PayCodePage registers itself with the activity's lifecycle and with EventBus, so it
        // keeps working without the activity holding a reference to it.
        new PayCodePage(this, client, binding.paymentCodeViewShow, paySuccessRepository,
            CashierPaymentType.TPA).bindTitle(binding.titleView,
            TNGLanguageStoreManager.Companion.getCopyWritingString("tpa_ppu_.title.textview.title", R.string.tpa_title));
    }
}
