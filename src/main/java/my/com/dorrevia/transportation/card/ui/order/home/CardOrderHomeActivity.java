package my.com.dorrevia.transportation.card.ui.order.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import my.com.dorrevia.transportation.card.data.model.CardProductInformation;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderHomeBinding;

/**
 * Card order home page, opened by CardNavigator.navigateToOrderHome: it queries the card product and
 * lets the user change the quantity, the view model working out the price and whether buying is
 * allowed; buying goes on to the delivery information with the product and quantity.
 */
@AndroidEntryPoint
public class CardOrderHomeActivity extends Hilt_CardOrderHomeActivity {

    TransportationActivityCardOrderHomeBinding binding;

    CardOrderHomeViewModel viewModel;

    private long quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderHomeViewModel.class);
        CardOrderHomeI18n i18n = new CardOrderHomeI18n();
        binding.tvOrderSellingPriceLabel.setText(i18n.getSellingPriceLabel());
        binding.tvOrderSubtotalLabel.setText(i18n.getOrderSubtotal());
        binding.btnBuyNow.setText(i18n.getOrderBuyNowBtn());
        binding.ivQuantityDecrease.setOnClickListener(v -> viewModel.decreaseQuantity());
        binding.ivQuantityIncrease.setOnClickListener(v -> viewModel.increaseQuantity());
        binding.btnBuyNow.setOnClickListener(v -> EntryPointAccessors
                .fromApplication(getApplicationContext(), CardNavigatorEntryPoint.class)
                .cardNavigator()
                .navigateToOrderDeliveryInformation(this, new CardProductInformation(
                        viewModel.getProduct(), viewModel.getProductCode(), quantity)));
        viewModel.getProductPrice().observe(this, productPrice -> {
            quantity = productPrice.getQuantity();
            binding.tvQuantity.setText(String.valueOf(quantity));
            binding.btnBuyNow.setEnabled(!productPrice.isDisableButton());
        });
        viewModel.rpcQueryProduct();
    }
}
