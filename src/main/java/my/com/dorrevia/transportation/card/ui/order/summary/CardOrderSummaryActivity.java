package my.com.dorrevia.transportation.card.ui.order.summary;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.common.data.model.CardOrder;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderSummaryBinding;

/**
 * Card order summary page. CardNavigator.navigateToOrderSummary puts the order under
 * CardNavigator.EXTRA_ORDER; the view model posts its details and delivery address.
 */
@AndroidEntryPoint
public class CardOrderSummaryActivity extends Hilt_CardOrderSummaryActivity {

    @Inject
    ICardNavigator cardNavigator;

    TransportationActivityCardOrderSummaryBinding binding;

    CardOrderSummaryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderSummaryViewModel.class);
        viewModel.getOrder((CardOrder) getIntent().getSerializableExtra(CardNavigator.EXTRA_ORDER));
    }
}
