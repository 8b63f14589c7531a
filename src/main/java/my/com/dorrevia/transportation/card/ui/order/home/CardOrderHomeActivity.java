/*
 * Builds the card order home screen from two view model streams. The product query result fills in
 * the product texts and prices. Each price update copies the quantity into a field, shows it with
 * the subtotal and turns Buy now on or off. The quantity buttons only ask the view model for a
 * change; the activity never counts by itself, so its field always mirrors the last update the
 * view model published. The product query starts last, after both observers and the error-page
 * listener are in place.
 */
package my.com.dorrevia.transportation.card.ui.order.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog;
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState;
import my.com.dorrevia.transportation.card.data.model.CardProductInformation;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.card.ui.order.common.CardOrderDialogUtilKt;
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState;
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote;
import my.com.dorrevia.transportation.common.util.OrderUtil;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderHomeBinding;

/**
 * Card order home page, opened by CardNavigator.navigateToOrderHome: it queries the card product and
 * shows its name, description and prices, and lets the user change the quantity, the view model
 * working out the subtotal and whether buying is allowed; buying goes on to the delivery information
 * with the product and quantity. A failed query shows its error page, whose close ends the page.
 */
@AndroidEntryPoint
public class CardOrderHomeActivity extends Hilt_CardOrderHomeActivity {

    TransportationActivityCardOrderHomeBinding binding;

    CardOrderHomeViewModel viewModel;

    /**
     * This is the last quantity the view model published, and it is what Buy now sends. It starts
     * at 0 and changes only in the getProductPrice observer.
     */
    private long quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The provider uses the default factory that Hilt_CardOrderHomeActivity wraps, so Hilt
        // builds CardOrderHomeViewModel and it outlives configuration changes.
        viewModel = new ViewModelProvider(this).get(CardOrderHomeViewModel.class);
        CardOrderHomeI18n i18n = new CardOrderHomeI18n();
        CardOrderHomeFlow flow = new CardOrderHomeFlow();
        binding.commonTitleView.setTitleVisibleDefault(i18n.getOrderTitle());
        binding.commonTitleView.setOnLeftClick(v -> finish());
        binding.ivProduct.setImageResource(flow.getProductIconResId());
        // Without the flow flag, tvOrderSummary keeps whatever text the layout gives it.
        if (flow.isShowOrderSummaryTitle()) i18n.setOrderSummaryTitle(binding.tvOrderSummary);
        binding.tvOrderSellingPriceLabel.setText(i18n.getSellingPriceLabel());
        binding.tvOrderSubtotalLabel.setText(i18n.getOrderSubtotal());
        binding.btnBuyNow.setText(i18n.getOrderBuyNowBtn());
        // The view model prices only a changed quantity: the page opens at 0, priced 0, Buy now off.
        binding.tvQuantity.setText(String.valueOf(quantity));
        binding.tvOrderSubtotalValue.setText(OrderUtil.INSTANCE.getMoney(0, true));
        binding.btnBuyNow.setEnabled(false);
        // Neither click changes quantity here; the new value comes back through the
        // getProductPrice observer below.
        binding.ivQuantityDecrease.setOnClickListener(v -> viewModel.decreaseQuantity());
        binding.ivQuantityIncrease.setOnClickListener(v -> viewModel.increaseQuantity());
        // The navigator is looked up from the application on each click. The product and code are
        // read from the view model at click time, next to the quantity the last price update
        // stored.
        binding.btnBuyNow.setOnClickListener(v -> EntryPointAccessors
                .fromApplication(getApplicationContext(), CardNavigatorEntryPoint.class)
                .cardNavigator()
                .navigateToOrderDeliveryInformation(this, new CardProductInformation(
                        viewModel.getProduct(), viewModel.getProductCode(), quantity)));
        // Closing the full-screen error page posts a result under this key, and any result ends
        // the page, whatever the bundle holds.
        getSupportFragmentManager().setFragmentResultListener(CommonErrorDialog.REQUEST_KEY, this,
                (key, result) -> finish());
        viewModel.getQueryProductState().observe(this, state -> {
            if (state instanceof QueryProductState.Success) {
                OrderPriceQuote price = viewModel.getPriceAttrs();
                binding.tvProductName.setText(viewModel.getProduct().getProductName());
                binding.tvProductDescription.setText(viewModel.getProduct().getProductDescription());
                // OrderUtil formats the after-discount amount, the original price and the discount
                // as absolute quotes; the summary's selling price line shows the original price
                // again.
                binding.tvProductPriceAmount.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPriceAfterDiscount(), "ABSOLUTE", true));
                binding.tvProductPriceOriginal.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPrice(), "ABSOLUTE", true));
                binding.tvProductPriceDiscount.setText(OrderUtil.INSTANCE.getPriceQuote(price.getDiscount(), "ABSOLUTE", true));
                binding.tvOrderSellingPriceValue.setText(OrderUtil.INSTANCE.getPriceQuote(price.getSellingPrice(), "ABSOLUTE", true));
            } else if (state instanceof QueryProductState.Failure) {
                showError(((QueryProductState.Failure) state).getErrorState());
            }
        });
        // The quantity, the subtotal and the Buy now state all come from the same update, so the
        // three always match. For example, an update with quantity 2 shows 2 and that update's
        // price, and a later Buy now sends 2.
        viewModel.getProductPrice().observe(this, productPrice -> {
            quantity = productPrice.getQuantity();
            binding.tvQuantity.setText(String.valueOf(quantity));
            binding.tvOrderSubtotalValue.setText(OrderUtil.INSTANCE.getMoney(productPrice.getPrice(), true));
            binding.btnBuyNow.setEnabled(!productPrice.isDisableButton());
        });
        viewModel.rpcQueryProduct();
    }

    private void showError(GeneralErrorState errorState) {
        // Rate limit and weak connection each get their own tag; every other error state uses the
        // generic tag.
        String tag = errorState instanceof GeneralErrorState.RateLimit ? CardOrderDialogUtilKt.TAG_RATE_LIMIT
                : errorState instanceof GeneralErrorState.ConnectionWeak ? CardOrderDialogUtilKt.TAG_CONNECTION_WEAK
                : CardOrderDialogUtilKt.TAG_GENERIC_ERROR;
        CardOrderDialogUtilKt.showFullScreenErrorPage(errorState, getSupportFragmentManager(), tag);
    }
}
