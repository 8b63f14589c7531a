package my.com.dorrevia.transportation.card.ui.order.edit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation;

import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderDeliveryInfoEditBinding;

/**
 * Card order delivery information edit page. CardNavigator.navigateToOrderDeliveryInformationEdit
 * puts the check-out under EXTRA_CARD_ORDER_CHECK_OUT, which the view model reads from its saved
 * state; without it the page closes.
 */
@AndroidEntryPoint
public class CardOrderDeliveryInfoEditActivity extends Hilt_CardOrderDeliveryInfoEditActivity {

    TransportationActivityCardOrderDeliveryInfoEditBinding binding;

    CardOrderDeliveryInfoEditViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderDeliveryInfoEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderDeliveryInfoEditViewModel.class);
        if (viewModel.initExtra()) {
            finish();
            return;
        }
        binding.tvSelectAddressType.setText(new CardOrderDeliveryInfoEditI18n().getLabelSelectAddressType());
        DeliveryInformation information = viewModel.getDeliveryInformation();
        if (information != null) {
            binding.inputReceiverName.setInputText(information.getName(), false);
            binding.inputMobileNumber.setInputText(information.getMobileNo(), false);
            binding.inputEmailAddress.setInputText(information.getEmail(), false);
            binding.inputAddressLine1.setInputText(information.getAddress1(), false);
            binding.inputAddressLine2.setInputText(information.getAddress2(), false);
            binding.inputCity.setInputText(information.getCity(), false);
            binding.inputPostcode.setInputText(information.getPostcode(), false);
        }
    }
}
