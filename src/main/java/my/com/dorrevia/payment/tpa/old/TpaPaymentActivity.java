package my.com.dorrevia.payment.tpa.old;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayResultCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.payment.api.common.ITpaFailureHandler;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.databinding.ActivityConsolidatedPaymentBinding;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;

/**
 * The payment-code (B scan C) page opened by BScanCBridge: the regular page for a source and
 * title, or the e-subsidy page for a title and amount. It shows the codes of the subsidy client,
 * the one the bridge checked open, and opens the result page of a merchant's charge on them.
 */
@AndroidEntryPoint
public class TpaPaymentActivity extends Hilt_TpaPaymentActivity
        implements IF2FPayResultCallback, IF2FPaymentCodeCallback {
  private static final int REFRESH_INTERVAL_SECONDS = 60;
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

  private IF2FPayCallbackHolder openCallbackHolder;

  private IF2FPayCallbackHolder paymentCodeCallbackHolder;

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
    // A switch-off the user made closes the page; other status changes keep it.
    openCallbackHolder = eSusbsidyClient.addPayOpenCallback(new IF2FPayOpenCallback.Adapter() {
      @Override
      public void onSwitchStatusChanged(boolean isOpen, IF2FPayOpenCallback.StatusChangeCausedBy causedBy) {
        if (!isOpen && causedBy == IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOff) {
          finish();
        }
      }

      @Override
      public void onSwitchOnCanceled() {
        finish();
      }
    });
    eSusbsidyClient.setPayResultCallback(this);
    paymentCodeCallbackHolder = eSusbsidyClient.addPaymentCodeCallback(this);
    Drawable logo = ContextCompat.getDrawable(this, my.com.dorrevia.common.R.drawable.logo_icon_small);
    if (logo instanceof BitmapDrawable) {
      binding.paymentCodeViewShow.setLogo(((BitmapDrawable) logo).getBitmap());
    }
    // The client's regeneration and the view's countdown take the same interval.
    IF2FPayPaymentCodeComponent codeComponent = eSusbsidyClient.getComponent(IF2FPayPaymentCodeComponent.class);
    if (codeComponent != null) {
      codeComponent.setRefreshTimeSeconds(REFRESH_INTERVAL_SECONDS);
    }
    binding.paymentCodeViewShow.setAutoRefreshSeconds(REFRESH_INTERVAL_SECONDS);
  }

  /** The code refreshes only while the page is visible. */
  @Override
  protected void onStart() {
    super.onStart();
    eSusbsidyClient.startRefreshTask();
  }

  @Override
  protected void onStop() {
    super.onStop();
    eSusbsidyClient.stopRefreshTask();
  }

  @Override
  protected void onDestroy() {
    if (openCallbackHolder != null) {
      openCallbackHolder.removeSelf();
    }
    if (paymentCodeCallbackHolder != null) {
      paymentCodeCallbackHolder.removeSelf();
    }
    eSusbsidyClient.setPayResultCallback(null);
    super.onDestroy();
  }

  @Override
  public void onPaymentCodeUpdated(F2FPaymentCodeInfo codeInfo) {
    if (codeInfo == null || isFinishing()) {
      return;
    }
    binding.paymentCodeViewShow.updatePaymentCode(codeInfo);
  }

  @Override
  public void onPaymentCodeGenerateFailed() {
    if (isFinishing()) {
      return;
    }
    binding.paymentCodeViewShow.generatePaymentCodeFailed();
  }

  /** A charge on the shown code: the success or failure page with its order. */
  @Override
  public void onPayResult(F2FPayResult result) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("closecode"));
    if (result == null || result.status == null || isFinishing()) {
      return;
    }
    switch (result.status) {
      case Success:
        new TpaNavigator().navigateToTpaPPUSuccess(this, paySuccessRepository.resultSuccessModel(result.orderInfo));
        return;
      case Failure:
        new TpaNavigator().navigateToTpaPPuFailure(this,
                Hummingbird.INSTANCE.provide(ITpaFailureHandler.class).invoke(result.orderInfo));
        return;
      default:
    }
  }
}
