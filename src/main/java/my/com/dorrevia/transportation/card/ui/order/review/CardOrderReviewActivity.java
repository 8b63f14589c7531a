/*
 * Builds the review screen on create: it inflates the binding, gets a view model scoped to this
 * activity, and fills the labels from CardOrderReviewI18n. Some labels receive a string from it,
 * while others pass the view itself for the i18n object to fill.
 */
package my.com.dorrevia.transportation.card.ui.order.review;

import android.os.Bundle;
import android.text.SpannableString;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;

import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderReviewBinding;

/**
 * Card order review page. CardNavigator.navigateToOrderReview puts the review under
 * EXTRA_CARD_ORDER_REVIEW; the component injects no field into it.
 */
@AndroidEntryPoint
public class CardOrderReviewActivity extends Hilt_CardOrderReviewActivity {

    TransportationActivityCardOrderReviewBinding binding;

    CardOrderReviewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TransportationActivityCardOrderReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(CardOrderReviewViewModel.class);
        CardOrderReviewI18n i18n = new CardOrderReviewI18n();
        binding.commonTitleView.setTitleVisible(i18n.reviewTitle());
        i18n.setShippingAddress(binding.tvAddressTitle);
        i18n.setAddressWarning(binding.tvAddressWarning);
        binding.tvAddressEdit.setText(i18n.edit());
        binding.tvOrderQuantityLabel.setText(i18n.orderQuantity());
        binding.tvOrderAmountPayableLabel.setText(i18n.amountPayable());
        i18n.setOrderCancelInfo(binding.tvOrderCancelInfo);
        // The whole terms text becomes the span and only the highlight text is clickable; tapping
        // it opens the terms page through a new CardOrderReviewFlow. The lambda returns
        // Unit.INSTANCE because the callback is a Kotlin function type called from Java.
        binding.checkTnc.addClickableSpan(new SpannableString(i18n.getTnc()), i18n.getTncHighlight(), () -> {
            new CardOrderReviewFlow().openTncUrl(this);
            return Unit.INSTANCE;
        });
    }
}
