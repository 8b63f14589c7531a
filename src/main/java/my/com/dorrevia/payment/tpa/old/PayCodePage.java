package my.com.dorrevia.payment.tpa.old;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayResultCallback;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaymentCodeCallback;
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult;
import com.alipay.iap.android.f2fpay.common.IF2FPayCallbackHolder;
import com.alipay.iap.android.f2fpay.components.IF2FPayPaymentCodeComponent;
import com.alipay.iap.android.f2fpay.paymentcode.F2FPaymentCodeInfo;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.view.BaseActivity;
import my.com.dorrevia.common.view.LimitActivity;
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl;
import my.com.dorrevia.ewallet.event.PinVerifyEvent;
import my.com.dorrevia.payment.api.common.AbsF2FPayClient;
import my.com.dorrevia.payment.api.common.ITpaFailureHandler;
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction;
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType;
import my.com.dorrevia.payment.R;
import my.com.dorrevia.payment.api.tpa.state.TpaCashierStateEvent;
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewAction;
import my.com.dorrevia.payment.api.tpa.state.TpaCashierViewEvent;
import my.com.dorrevia.payment.api.view.F2FPayCompositePaymentCodeView;
import my.com.dorrevia.payment.databinding.TitleTpaViewBinding;
import my.com.dorrevia.payment.databinding.ViewTpaMenuBinding;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.payment.tpa.viewmodel.TpaCashierViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pay-code body of the TPA and consolidated payment pages (after the legacy TPA page): shows
 * the given client's codes, refreshes them while the page is visible, and opens the result page
 * of a merchant's charge on them; a pending charge is paid at the TPA cashier by its trade number,
 * whose outcome opens its page, as on the hub's pay page (HomeConsolidatedPayFragment); one the
 * cashier asks the user to confirm opens the PIN page, whose token pays it; the cashier's loading,
 * rate limit, cooling-off and cancelled verification show as on the hub's pay page. A switch-off the
 * user made closes the page. Its title bar's back closes the page and its menu refreshes the codes
 * or suspends pay code (as the legacy TPA page's). It follows the page's lifecycle from its onCreate.
 */
public final class PayCodePage implements IF2FPayResultCallback, IF2FPaymentCodeCallback, DefaultLifecycleObserver {
  private static final int REFRESH_INTERVAL_SECONDS = 60;

  private final BaseActivity activity;
  private final AbsF2FPayClient client;
  private final F2FPayCompositePaymentCodeView codeView;
  private final PaySuccessRepository paySuccessRepository;
  private final IF2FPayCallbackHolder openCallbackHolder;
  private final IF2FPayCallbackHolder paymentCodeCallbackHolder;
  private final CashierPaymentType paymentType;
  private final TpaCashierViewModel cashier;
  private final TpaNavigator navigator = new TpaNavigator();

  PayCodePage(BaseActivity activity, AbsF2FPayClient client, F2FPayCompositePaymentCodeView codeView,
      PaySuccessRepository paySuccessRepository, CashierPaymentType paymentType) {
    this.activity = activity;
    this.client = client;
    this.codeView = codeView;
    this.paySuccessRepository = paySuccessRepository;
    this.paymentType = paymentType;
    cashier = new ViewModelProvider(activity).get(TpaCashierViewModel.class);
    cashier.getCashierLiveData().observe(activity, this::onCashierResult);
    cashier.getCashierStateData().observe(activity, this::onCashierState);
    openCallbackHolder = client.addPayOpenCallback(new IF2FPayOpenCallback.Adapter() {
      @Override
      public void onSwitchStatusChanged(boolean isOpen, IF2FPayOpenCallback.StatusChangeCausedBy causedBy) {
        if (!isOpen && causedBy == IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOff) {
          activity.finish();
        }
      }

      @Override
      public void onSwitchOnCanceled() {
        activity.finish();
      }
    });
    client.setPayResultCallback(this);
    paymentCodeCallbackHolder = client.addPaymentCodeCallback(this);
    Drawable logo = ContextCompat.getDrawable(activity, my.com.dorrevia.common.R.drawable.logo_icon_small);
    if (logo instanceof BitmapDrawable) {
      codeView.setLogo(((BitmapDrawable) logo).getBitmap());
    }
    // The client's regeneration and the view's countdown take the same interval.
    IF2FPayPaymentCodeComponent codeComponent = client.getComponent(IF2FPayPaymentCodeComponent.class);
    if (codeComponent != null) {
      codeComponent.setRefreshTimeSeconds(REFRESH_INTERVAL_SECONDS);
    }
    codeView.setAutoRefreshSeconds(REFRESH_INTERVAL_SECONDS);
    activity.getLifecycle().addObserver(this);
    EventBus.getDefault().register(this);
  }

  /** The code refreshes only while the page is visible. */
  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    client.startRefreshTask();
  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {
    client.stopRefreshTask();
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    openCallbackHolder.removeSelf();
    paymentCodeCallbackHolder.removeSelf();
    client.setPayResultCallback(null);
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onPaymentCodeUpdated(F2FPaymentCodeInfo codeInfo) {
    if (codeInfo == null || activity.isFinishing()) {
      return;
    }
    codeView.updatePaymentCode(codeInfo);
  }

  @Override
  public void onPaymentCodeGenerateFailed() {
    if (activity.isFinishing()) {
      return;
    }
    codeView.generatePaymentCodeFailed();
  }

  /** A charge on a shown code: the success or failure page with its order. */
  @Override
  public void onPayResult(F2FPayResult result) {
    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("closecode"));
    if (result == null || result.status == null || activity.isFinishing()) {
      return;
    }
    switch (result.status) {
      case Success:
        navigator.navigateToTpaPPUSuccess(activity, paySuccessRepository.resultSuccessModel(result.orderInfo));
        return;
      case Pending:
        cashier.dispatch(new TpaCashierViewAction.GoToTpaPayment(paymentType, result.orderInfo.tradeNo));
        return;
      case Failure:
        navigator.navigateToTpaPPuFailure(activity,
            Hummingbird.INSTANCE.provide(ITpaFailureHandler.class).invoke(result.orderInfo));
        return;
      default:
    }
  }

  /** The PIN page's answer to the cashier's confirmation: pay with its token, or report it refused. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPinVerified(PinVerifyEvent event) {
    if (event.getApplyAccept()) {
      cashier.dispatch(new BaseTpaCashierViewAction.GoToCashierPay(event.getTokenId(), paymentType));
    } else {
      cashier.dispatch(new BaseTpaCashierViewAction.SendCashierRiskEvent(event.getTokenId(), "false"));
    }
  }

  /** The title bar showing [text]: back closes the page, the menu button opens the page's menu. */
  void bindTitle(TitleTpaViewBinding title, String text) {
    title.titleContent.setText(text);
    title.titleBack.setOnClickListener(v -> activity.finish());
    title.titleHandle.setImageResource(R.drawable.tpa_more);
    title.titleHandle.setVisibility(View.VISIBLE);
    title.titleHandle.setOnClickListener(v -> showMenu());
  }

  /** The menu: refresh the codes, suspend pay code (switched off, and the page closes) or cancel. */
  private void showMenu() {
    Dialog menu = new Dialog(activity, R.style.BottomDialog);
    ViewTpaMenuBinding view = ViewTpaMenuBinding.inflate(activity.getLayoutInflater());
    menu.setContentView(view.getRoot());
    TNGLanguageStoreManager.Companion.setStrInMultilingual("tpa_ppu_.bottom_dialog.cancel", R.string.Cancel, view.viewTpaCancel);
    TNGLanguageStoreManager.Companion.setStrInMultilingual("tpa_ppu_.bottom_dialog.refresh_codes",
        R.string.refresh_tpa_code, view.viewTpaRefresh);
    TNGLanguageStoreManager.Companion.setStrInMultilingual("tpa_ppu_.bottom_dialog.suspend_service",
        R.string.suspend_tpa_pay_service, view.tpaSuspendService);
    view.viewTpaCancel.setOnClickListener(v -> menu.dismiss());
    view.viewTpaRefresh.setOnClickListener(v -> {
      client.refreshPaymentCode(0);
      menu.dismiss();
    });
    view.tpaSuspendService.setOnClickListener(v -> {
      client.closeF2FPay();
      menu.dismiss();
      activity.finish();
    });
    menu.show();
  }

  /** The cashier's states for a pending charge, as the hub's pay page takes them. */
  private void onCashierState(TpaCashierStateEvent state) {
    if (state == TpaCashierStateEvent.ShowLoading.INSTANCE) {
      activity.showLoading();
    } else if (state == TpaCashierStateEvent.HideLoading.INSTANCE || state == TpaCashierStateEvent.VerifyCancel.INSTANCE) {
      activity.hideLoading();
    } else if (state == TpaCashierStateEvent.RateLimit.INSTANCE) {
      activity.hideLoading();
      LimitActivity.openLimitActivity(activity, "Pay");
    } else if (state == TpaCashierStateEvent.CoolingOffPeriod.INSTANCE) {
      activity.hideLoading();
      CoolingOffPageImpl.startCoolingOffPage(activity);
    } else if (state == TpaCashierStateEvent.CloseActivity.INSTANCE) {
      activity.finish();
    }
  }

  /** The cashier's outcome for a pending charge: its success, pending or failure page, or the PIN page. */
  private void onCashierResult(TpaCashierViewEvent event) {
    if (event instanceof TpaCashierViewEvent.PaymentSuccess) {
      navigator.navigateToTpaPPUSuccess(activity, ((TpaCashierViewEvent.PaymentSuccess) event).getPaymentResult());
    } else if (event == TpaCashierViewEvent.PaymentPending.INSTANCE) {
      navigator.navigateToTpaPPuPending(activity);
    } else if (event instanceof TpaCashierViewEvent.PaymentFail) {
      navigator.navigateToTpaPPuFailure(activity, ((TpaCashierViewEvent.PaymentFail) event).getFailBean());
    } else if (event instanceof TpaCashierViewEvent.ConsultPinRisk) {
      navigator.navigateToPaymentVerify(activity, ((TpaCashierViewEvent.ConsultPinRisk) event).getBusinessNo());
    }
  }
}
