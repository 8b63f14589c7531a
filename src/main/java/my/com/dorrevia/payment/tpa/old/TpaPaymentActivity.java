package my.com.dorrevia.payment.tpa.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType;
import my.com.dorrevia.payment.databinding.ActivityConsolidatedPaymentBinding;
import my.com.dorrevia.payment.databinding.PaymentTpaSubsidyHeaderViewBinding;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;

/**
 * The payment-code (B scan C) page opened by BScanCBridge: the regular page for a source and
 * title, or the e-subsidy page for a title and amount (shown in its header). It shows the codes of
 * the subsidy client, the one the bridge checked open, under the given title.
 */
@AndroidEntryPoint
public class TpaPaymentActivity extends Hilt_TpaPaymentActivity {
  public static final String EXTRA_SOURCE = "source";
  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_AMOUNT = "amount";
  public static final String SOURCE_ESUBSIDY = "esubsidy";

  @Inject
  F2FSubsidyPayClientImpl eSusbsidyClient;

  @Inject
  F2FPayClientImpl client;

  @Inject
  PrePaymentDirectEnrollLoyaltyPageDelegate enrollLoyaltyPageDelegate;

  @Inject
  PaySuccessRepository paySuccessRepository;

  ActivityConsolidatedPaymentBinding binding;

  public static Intent getStartIntent(Context context, String source, String title) {
    Intent intent = new Intent(context, TpaPaymentActivity.class);
    intent.putExtra(EXTRA_SOURCE, source);
    intent.putExtra(EXTRA_TITLE, title);
    return intent;
  }

  public static Intent getSubsidyStartIntent(Context context, String title, String amount) {
    Intent intent = new Intent(context, TpaPaymentActivity.class);
    intent.putExtra(EXTRA_SOURCE, SOURCE_ESUBSIDY);
    intent.putExtra(EXTRA_TITLE, title);
    intent.putExtra(EXTRA_AMOUNT, amount);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityConsolidatedPaymentBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    String title = getIntent().getStringExtra(EXTRA_TITLE);
    if (SOURCE_ESUBSIDY.equals(getIntent().getStringExtra(EXTRA_SOURCE))) {
      // The e-subsidy page names what is paid for and its amount above the code.
      PaymentTpaSubsidyHeaderViewBinding header =
          PaymentTpaSubsidyHeaderViewBinding.inflate(getLayoutInflater(), binding.llPaymentCode, false);
      binding.llPaymentCode.addView(header.getRoot(), 0);
      header.qrPaymentType.setText(title);
      header.qrPaymentAmount.setText("RM " + TngMoneyUtils.INSTANCE.formatDisplay(getIntent().getStringExtra(EXTRA_AMOUNT), true));
    }
    // Opened from a mini app: its pending charges go to the cashier as the hub's non-native pay page sends them.
    PayCodePage page = new PayCodePage(this, eSusbsidyClient, binding.paymentCodeViewShow, paySuccessRepository,
        CashierPaymentType.SUBSIDY);
    page.bindTitle(binding.titleView, TextUtils.isEmpty(title)
        ? TNGLanguageStoreManager.Companion.getCopyWritingString("tpa_ppu_.title.textview.title", R.string.tpa_title) : title);
  }
}
