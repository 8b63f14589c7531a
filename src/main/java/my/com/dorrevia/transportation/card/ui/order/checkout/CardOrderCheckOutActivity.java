package my.com.dorrevia.transportation.card.ui.order.checkout;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderCheckoutBinding;

/**
 * Card order check-out page. CardNavigator.navigateToOrderCheckOut puts the check-out under
 * EXTRA_CARD_ORDER_CHECK_OUT, which the view model reads from its saved state; without it the page
 * closes.
 */
@AndroidEntryPoint
public class CardOrderCheckOutActivity extends Hilt_CardOrderCheckOutActivity {

    @Inject
    ICardNavigator navigator;

    TransportationActivityCardOrderCheckoutBinding binding;

    CardOrderCheckOutViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderCheckOutViewModel.class);
        if (viewModel.initExtra()) {
            finish();
        }
    }
}
