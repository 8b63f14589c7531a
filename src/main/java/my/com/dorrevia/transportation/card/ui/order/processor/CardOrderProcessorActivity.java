/*
 * Runs the order start as a chain of view model observers. A product success stores the product
 * and starts the customer-detail query, and a customer-detail success builds the check-out from
 * that stored product, opens the next page and finishes this one. In this activity the
 * customer-detail query is started only from the product success branch, so productInfo is set
 * before the check-out is built. Failures from either query go through one helper that picks a
 * dialog tag by error type.
 */
package my.com.dorrevia.transportation.card.ui.order.processor;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog;
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut;
import my.com.dorrevia.transportation.card.ui.order.common.CardOrderDialogUtilKt;
import my.com.dorrevia.transportation.card.ui.order.common.GetCustomerDetailState;
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation;
import my.com.dorrevia.transportation.common.data.model.ProductInfo;

/**
 * Card order processor, opened by CardNavigator.navigateToOrderHome when the quick-win purchase is
 * on: it queries the product through its view model, showing the loading while the view model
 * says so, then the user's saved delivery details, and goes on to the check-out when they are
 * complete and valid, else to the delivery edit page to complete them. A failed query shows its
 * error page, whose close ends the processor.
 */
@AndroidEntryPoint
public class CardOrderProcessorActivity extends Hilt_CardOrderProcessorActivity {

    @Inject
    ICardNavigator navigator;

    CardOrderProcessorViewModel viewModel;

    private ProductInfo productInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CardOrderProcessorViewModel.class);
        viewModel.isLoading().observe(this, loading -> {
            // Boolean.TRUE.equals treats a null value as not loading, so a null hides the loader
            // instead of throwing on unboxing.
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        // Any result sent under CommonErrorDialog.REQUEST_KEY finishes the processor, whatever its
        // bundle holds, so closing either query's error page ends the flow.
        getSupportFragmentManager().setFragmentResultListener(CommonErrorDialog.REQUEST_KEY, this,
                (key, result) -> finish());
        viewModel.getQueryProductState().observe(this, state -> {
            if (state instanceof QueryProductState.Success) {
                // Kept in a field because the check-out is built later, in the customer-detail
                // observer; the cast throws if the success carries any other type.
                productInfo = (ProductInfo) ((QueryProductState.Success<?>) state).getData();
                // The second query starts only after a product is found, so a failed product query
                // never asks for delivery details.
                viewModel.rpcGetCustomerDetail();
            } else if (state instanceof QueryProductState.Failure) {
                showError(((QueryProductState.Failure) state).getErrorState());
            }
        });
        viewModel.getGetCustomerDetailState().observe(this, state -> {
            if (state instanceof GetCustomerDetailState.Success) {
                DeliveryInformation information = ((GetCustomerDetailState.Success) state).getDeliveryInformation();
                // The same DeliveryInformation is both the source of the delivery profile and part
                // of the check-out, so both pages receive the same details.
                CardOrderCheckOut checkOut = new CardOrderCheckOut(productInfo,
                        viewModel.provideDeliveryProfile(information), information);
                if (viewModel.isDeliveryInfoValid(information)) {
                    navigator.navigateToOrderCheckOut(this, checkOut);
                } else {
                    navigator.navigateToOrderDeliveryInformationEdit(this, checkOut, false);
                }
                // Runs on both success branches, so whichever page opens takes this processor's
                // place and back does not return to it.
                finish();
            } else if (state instanceof GetCustomerDetailState.Failure) {
                showError(((GetCustomerDetailState.Failure) state).getErrorState());
            }
        });
        // Starts the chain last, once every observer above is registered, and runs on every
        // onCreate, including a recreated activity.
        viewModel.rpcQueryProduct();
    }

    private void showError(GeneralErrorState errorState) {
        // A RateLimit state gets TAG_RATE_LIMIT and ConnectionWeak gets TAG_CONNECTION_WEAK; any
        // other state, null included since instanceof is false for null, gets TAG_GENERIC_ERROR.
        String tag = errorState instanceof GeneralErrorState.RateLimit ? CardOrderDialogUtilKt.TAG_RATE_LIMIT
                : errorState instanceof GeneralErrorState.ConnectionWeak ? CardOrderDialogUtilKt.TAG_CONNECTION_WEAK
                : CardOrderDialogUtilKt.TAG_GENERIC_ERROR;
        CardOrderDialogUtilKt.showFullScreenErrorPage(errorState, getSupportFragmentManager(), tag);
    }
}
