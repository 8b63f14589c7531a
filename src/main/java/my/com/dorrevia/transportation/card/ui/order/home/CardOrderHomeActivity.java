package my.com.dorrevia.transportation.card.ui.order.home;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderHomeBinding;

/**
 * Card order home page, opened by CardNavigator.navigateToOrderHome: it queries the card product and
 * lets the user change the quantity, the view model working out the price and whether buying is
 * allowed.
 */
@AndroidEntryPoint
public class CardOrderHomeActivity extends Hilt_CardOrderHomeActivity {

    TransportationActivityCardOrderHomeBinding binding;

    CardOrderHomeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderHomeViewModel.class);
        binding.ivQuantityDecrease.setOnClickListener(v -> viewModel.decreaseQuantity());
        binding.ivQuantityIncrease.setOnClickListener(v -> viewModel.increaseQuantity());
        viewModel.getProductPrice().observe(this, productPrice -> {
            binding.tvQuantity.setText(String.valueOf(productPrice.getQuantity()));
            binding.btnBuyNow.setEnabled(!productPrice.isDisableButton());
        });
        viewModel.rpcQueryProduct();
    }
}
