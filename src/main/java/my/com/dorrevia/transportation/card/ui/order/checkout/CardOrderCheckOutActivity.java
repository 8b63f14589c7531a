/*
 * Connects the check-out screen to its view model through five observed streams: two flows
 * (quantity and pay-button enablement) and three LiveData states (price quote, order creation,
 * cashier). Every successful quote repaints all price rows and the pay button label, so the
 * figures follow each quantity step. Paying runs in two stages: a created order starts the cashier
 * flow, and the cashier state then opens the success page, a top-up dialog that restarts the
 * cashier, or an error page. The delivery profile read once in onCreate fills the address rows and
 * is also the one sent with pay.
 */
package my.com.dorrevia.transportation.card.ui.order.checkout;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlin.Unit;

import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState;
import my.com.dorrevia.common.model.MoneyView;
import my.com.dorrevia.common.view.coolingoff.CoolingOffPageImpl;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.ui.order.common.CardOrderDialogUtilKt;
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewActivityKt;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewFlow;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewI18n;
import my.com.dorrevia.transportation.card.ui.order.review.CashierErrorState;
import my.com.dorrevia.transportation.card.ui.order.review.CashierState;
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderFailureState;
import my.com.dorrevia.transportation.card.ui.order.review.CreateOrderState;
import my.com.dorrevia.transportation.card.util.CardDialogHelper;
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile;
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote;
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult;
import my.com.dorrevia.transportation.common.ui.order.pay.success.OrderSuccessActivity;
import my.com.dorrevia.transportation.common.ui.order.review.InsufficientBalanceDialogKt;
import my.com.dorrevia.transportation.common.ui.order.review.InsufficientBalanceI18n;
import my.com.dorrevia.transportation.common.ui.txn.fail.TxnFailActivity;
import my.com.dorrevia.transportation.common.util.OrderUtil;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderCheckoutBinding;

/**
 * Card order check-out page. CardNavigator.navigateToOrderCheckOut puts the check-out under
 * EXTRA_CARD_ORDER_CHECK_OUT, which the view model reads from its saved state; without it the page
 * closes. It shows the delivery address (Edit opens the delivery edit page); it opens priced at the
 * quantity the delivery page priced (the home's), each quantity step is priced, and pay places the
 * order, which the view model then pays at the cashier: a short balance
 * asks to top up and pay, a refused payment opens the failure page and a paid one the order success
 * page.
 */
@AndroidEntryPoint
public class CardOrderCheckOutActivity extends Hilt_CardOrderCheckOutActivity {

    /**
     * Hilt injects this during super.onCreate, so it is ready before any click handler below can
     * use it.
     */
    @Inject
    ICardNavigator navigator;

    TransportationActivityCardOrderCheckoutBinding binding;

    public CardOrderCheckOutViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // ViewModelProvider returns the same view model across configuration changes, so the
        // quantity, consent and request states survive a rotation.
        viewModel = new ViewModelProvider(this).get(CardOrderCheckOutViewModel.class);
        // initExtra returns true when the check-out could not be read; returning right after
        // finish stops every later line, which reads the product and profile from the view model,
        // from running without it.
        if (viewModel.initExtra()) {
            finish();
            return;
        }
        // Kept as a local because the quote observer below captures it for the selling price label
        // and the pay button text.
        CardOrderReviewI18n i18n = new CardOrderReviewI18n();
        binding.commonTitleView.setTitleVisible(i18n.reviewTitle());
        binding.commonTitleView.setOnLeftClick(v -> finish());
        binding.ivProduct.setImageResource(new CardOrderReviewFlow().getProductIconResId());
        binding.tvOrderDetails.setText(i18n.getOrderDetailsTitle());
        i18n.setShippingAddress(binding.tvAddressLabelTitle);
        i18n.setAddressWarning(binding.tvAddressWarning);
        binding.tvAddressEdit.setText(i18n.edit());
        binding.tvOrderQuantityLabel.setText(i18n.orderQuantity());
        binding.tvOrderShippingFeesLabel.setText(i18n.getOrderShippingFees());
        binding.tvOrderAmountPayableLabel.setText(i18n.amountPayable());
        i18n.setOrderEv2CancelInfo(binding.tvOrderCancelInfo);
        // Only the highlighted part of the text is clickable; the lambda returns Unit.INSTANCE
        // because it implements a Kotlin function type.
        binding.checkTnc.addClickableSpan(new SpannableString(i18n.getTnc()), i18n.getTncHighlight(), () -> {
            new CardOrderReviewFlow().openTncUrl(this);
            return Unit.INSTANCE;
        });
        binding.tvProductName.setText(viewModel.getProduct().getProductName());
        // Captured by the pay handler below, so pay sends this profile as it was read at creation.
        CardOrderDeliveryProfile profile = viewModel.getDeliveryProfile();
        binding.tvAddressName.setText(profile.getFullName());
        binding.tvAddressMobile.setText(OrderUtil.INSTANCE.getFullMobile(profile));
        // The state list is chosen by the mobile country code and the product code, and the full
        // address is composed from the profile using that list and the country list.
        binding.tvAddressInfo.setText(OrderUtil.INSTANCE.getFullAddress(profile,
                viewModel.getStatesList(profile.getMobileCountryCode(), viewModel.getProductCode()), viewModel.getCountryList()));
        // asLiveData collects the flow only while the activity is active; the stepper and the
        // summary row show the same number.
        FlowLiveDataConversions.asLiveData(viewModel.getQuantityAmount()).observe(this, quantity -> {
            binding.tvQuantity.setText(String.valueOf(quantity));
            binding.tvOrderQuantityValue.setText(String.valueOf(quantity));
        });
        FlowLiveDataConversions.asLiveData(viewModel.isPayButtonEnabled())
                .observe(this, enabled -> binding.btnPay.setEnabled(enabled));
        // Only Success repaints. Loading and Failure leave the last prices on screen.
        viewModel.getQuoteCalculateState().observe(this, state -> {
            if (state instanceof QuoteCalculateState.Success) {
                GetOrderFeesResult fees = ((QuoteCalculateState.Success) state).getQuoteCalculate().getOrderFeesResult();
                OrderPriceQuote price = fees.getPriceQuoteInternal();
                binding.tvProductPriceAmount.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPriceAfterDiscount(), "ABSOLUTE", false));
                binding.tvProductPriceOriginal.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPrice(), "ABSOLUTE", false));
                binding.tvProductPriceDiscount.setText(OrderUtil.INSTANCE.getPriceQuote(price.getDiscount(), "ABSOLUTE", false));
                binding.tvOrderSellingPriceLabel.setText(i18n.getSellingPriceLabel(OrderUtil.INSTANCE.getPriceQuote(price.getTax(), "PERCENTAGE", false)));
                binding.tvOrderSellingPriceValue.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPriceAfterDiscount(), "ABSOLUTE", false));
                binding.tvOrderShippingFeesValue.setText(OrderUtil.INSTANCE.getPriceQuote(price.getDeliveryCost(), "ABSOLUTE", false));
                // The payable total comes from the fees result, not from the price quote, and one
                // formatted string feeds both the payable row and the pay button.
                MoneyView total = fees.getTotalAmount();
                String amount = OrderUtil.INSTANCE.getMoney(total.getAmount(), false);
                binding.tvOrderAmountPayableValue.setText(amount);
                i18n.setPayBtn(binding.btnPay, amount);
            }
        });
        // Opens with the quantity the delivery page priced. For example, 2 sets the quantity to 2
        // and requests a quote for 2 with a null third argument. A value of 0 or less requests
        // nothing, so the price rows stay as laid out until a stepper is tapped.
        long priced = viewModel.getProductInfo().getQuantity();
        if (priced > 0) {
            viewModel.setQuantity(priced);
            viewModel.rpcQuoteCalculate(priced, viewModel.getMapperKey(), null);
        }
        // increase works out the new quantity and calls back with it and the mapper key. The quote
        // passes true here, false for a decrease, and null for the opening quote.
        binding.ivQuantityIncrease.setOnClickListener(v -> viewModel.increase((quantity, mapperKey) -> {
            viewModel.rpcQuoteCalculate(quantity, mapperKey, true);
            return Unit.INSTANCE;
        }));
        binding.ivQuantityDecrease.setOnClickListener(v -> viewModel.decrease((quantity, mapperKey) -> {
            viewModel.rpcQuoteCalculate(quantity, mapperKey, false);
            return Unit.INSTANCE;
        }));
        // Each tick or untick is passed to the view model as consent.
        binding.checkTnc.setOnCheckedChangeListener((button, checked) -> viewModel.setConsent(checked));
        // Pay reads the current quantity and mapper key at click time, so it uses whatever the
        // steppers last set.
        binding.btnPay.setOnClickListener(v -> viewModel.pay(viewModel.getQuantity(), viewModel.getMapperKey(),
                viewModel.provideDeliveryProfile(profile)));
        // Edit hands over the current check-out, with true as the third argument.
        binding.tvAddressEdit.setOnClickListener(v ->
                navigator.navigateToOrderDeliveryInformationEdit(this, viewModel.getCardOrderCheckOut(), true));
        viewModel.getCreateOrderState().observe(this, this::onCreateOrderState);
        viewModel.getCashierState().observe(this, this::onCashierState);
    }

    /** A placed order goes to the cashier; a refused one tells why. */
    public void onCreateOrderState(CreateOrderState state) {
        // Loading shows the spinner. Success starts the cashier with a null scene and leaves the
        // spinner up, so it stays until the cashier state hides it.
        if (state instanceof CreateOrderState.Loading) {
            showLoading();
        } else if (state instanceof CreateOrderState.Success) {
            viewModel.startCashierFlow(null);
        } else if (state instanceof CreateOrderState.Failure) {
            hideLoading();
            CreateOrderFailureState error = ((CreateOrderState.Failure) state).getErrorState();
            // The limit message from the failure is shown as the dialog subtitle.
            if (error instanceof CreateOrderFailureState.LimitReached) {
                String message = ((CreateOrderFailureState.LimitReached) error).getMessage();
                CardDialogHelper.Companion.showEv2ErrorDialog(this, dialog -> {
                    dialog.tvErrorSubtitle.setText(message);
                    return Unit.INSTANCE;
                }, null, null, null);
            } else if (error instanceof CreateOrderFailureState.RateLimit) {
                // Rate limits take the full screen, a weak connection gets a dialog, and any other
                // failure gets the generic error dialog.
                CardOrderDialogUtilKt.showFullScreenErrorPage(GeneralErrorState.RateLimit.INSTANCE,
                        getSupportFragmentManager(), CardOrderDialogUtilKt.TAG_RATE_LIMIT);
            } else if (error instanceof CreateOrderFailureState.ConnectionWeak) {
                CardOrderDialogUtilKt.showErrorDialog(GeneralErrorState.ConnectionWeak.INSTANCE,
                        getSupportFragmentManager(), CardOrderDialogUtilKt.TAG_CONNECTION_WEAK);
            } else {
                CardOrderDialogUtilKt.showErrorDialog(GeneralErrorState.UnknownError.INSTANCE,
                        getSupportFragmentManager(), CardOrderDialogUtilKt.TAG_GENERIC_ERROR);
            }
        }
    }

    /** The cashier's answers, as the card reload takes them: paid, short of balance, or refused. */
    public void onCashierState(CashierState state) {
        // Success here is not payment: PaySuccess is. Both states keep the spinner and return
        // before hideLoading.
        if (state instanceof CashierState.Loading || state instanceof CashierState.Success) {
            showLoading();
            return;
        }
        hideLoading();
        if (state instanceof CashierState.PaySuccess) {
            CashierState.PaySuccess paid = (CashierState.PaySuccess) state;
            // The success page opens and this page finishes, so going back does not return to a
            // check-out that has been paid.
            startActivity(OrderSuccessActivity.getStartIntent(this, paid.getOrderInfo(), paid.isPpuPay()));
            finish();
            return;
        }
        // Every state not handled above is read as a Failure here.
        CashierErrorState error = ((CashierState.Failure) state).getErrorState();
        if (error instanceof CashierErrorState.TopUpPay) {
            CashierErrorState.TopUpPay topUp = (CashierErrorState.TopUpPay) error;
            // Confirming the dialog restarts the cashier with the top-up scene, passing the
            // balance and the isEBelia flag from the error.
            InsufficientBalanceDialogKt.showInsufficientBalanceDialog(this, new InsufficientBalanceI18n(),
                    topUp.getBalance(), topUp.isEBelia(), () -> {
                        viewModel.startCashierFlow(CardOrderReviewActivityKt.TOP_UP_SCENE);
                        return Unit.INSTANCE;
                    });
        } else if (error instanceof CashierErrorState.RateLimit) {
            CardOrderDialogUtilKt.showFullScreenErrorPage(GeneralErrorState.RateLimit.INSTANCE,
                    getSupportFragmentManager(), CardOrderDialogUtilKt.TAG_RATE_LIMIT);
        } else if (error instanceof CashierErrorState.CoolingOff) {
            CoolingOffPageImpl.startCoolingOffPage(this);
        } else if (error instanceof CashierErrorState.Pending) {
            // The failure page gets "pending" and no title or message.
            startActivity(TxnFailActivity.Companion.getStartIntent(this, "pending", null, null));
        } else if (error instanceof CashierErrorState.Exception) {
            CashierErrorState.Exception exception = (CashierErrorState.Exception) error;
            // Exception passes its disable type, title and message. Error, below, passes only its
            // disable type. Any other error shows nothing, and the spinner is already hidden.
            startActivity(TxnFailActivity.Companion.getStartIntent(this, exception.getDisableType(),
                    exception.getTitle(), exception.getMessage()));
        } else if (error instanceof CashierErrorState.Error) {
            startActivity(TxnFailActivity.Companion.getStartIntent(this,
                    ((CashierErrorState.Error) error).getDisableType(), null, null));
        }
    }
}
