package my.com.dorrevia.transportation.card.ui.order.processor;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.transportation.card.ICardNavigator;

/**
 * Card order processor, opened by CardNavigator.navigateToOrderHome when the quick-win purchase is
 * on: it queries the product through its view model, showing the loading while the view model
 * says so.
 */
@AndroidEntryPoint
public class CardOrderProcessorActivity extends Hilt_CardOrderProcessorActivity {

    @Inject
    ICardNavigator navigator;

    CardOrderProcessorViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CardOrderProcessorViewModel.class);
        viewModel.isLoading().observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        viewModel.rpcQueryProduct();
    }
}
