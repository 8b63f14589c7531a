package my.com.dorrevia.transportation.card.ui.order.deliveryinformation;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderDeliveryInformationBinding;

/**
 * Card order delivery information page. CardNavigator.navigateToOrderDeliveryInformation puts the
 * product under EXTRA_CARD_PRODUCT_INFORMATION, which the view model reads from its saved state.
 */
@AndroidEntryPoint
public class CardOrderDeliveryInformationActivity extends Hilt_CardOrderDeliveryInformationActivity {

    @Inject
    ICardNavigator cardNavigator;

    TransportationActivityCardOrderDeliveryInformationBinding binding;

    CardOrderDeliveryInformationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderDeliveryInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderDeliveryInformationViewModel.class);
    }
}
