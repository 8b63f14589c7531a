package my.com.dorrevia.transportation.card.ui.order.checkout;

import android.os.Bundle;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;
import kotlin.Unit;

import my.com.dorrevia.common.model.MoneyView;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewI18n;
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile;
import my.com.dorrevia.transportation.common.util.OrderUtil;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderCheckoutBinding;

/**
 * Card order check-out page. CardNavigator.navigateToOrderCheckOut puts the check-out under
 * EXTRA_CARD_ORDER_CHECK_OUT, which the view model reads from its saved state; without it the page
 * closes. It shows the delivery address; each quantity step is priced, and pay places the order.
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
            return;
        }
        CardOrderReviewI18n i18n = new CardOrderReviewI18n();
        binding.tvOrderDetails.setText(i18n.getOrderDetailsTitle());
        i18n.setShippingAddress(binding.tvAddressLabelTitle);
        i18n.setAddressWarning(binding.tvAddressWarning);
        binding.tvAddressEdit.setText(i18n.edit());
        binding.tvOrderQuantityLabel.setText(i18n.orderQuantity());
        binding.tvOrderAmountPayableLabel.setText(i18n.amountPayable());
        i18n.setOrderEv2CancelInfo(binding.tvOrderCancelInfo);
        binding.checkTnc.setText(i18n.getTnc());
        CardOrderDeliveryProfile profile = viewModel.getDeliveryProfile();
        binding.tvAddressName.setText(profile.getFullName());
        binding.tvAddressMobile.setText(OrderUtil.INSTANCE.getFullMobile(profile));
        binding.tvAddressInfo.setText(OrderUtil.INSTANCE.getFullAddress(profile,
                viewModel.getStatesList(profile.getMobileCountryCode(), viewModel.getProductCode()), viewModel.getCountryList()));
        FlowLiveDataConversions.asLiveData(viewModel.getQuantityAmount()).observe(this, quantity -> {
            binding.tvQuantity.setText(String.valueOf(quantity));
            binding.tvOrderQuantityValue.setText(String.valueOf(quantity));
        });
        FlowLiveDataConversions.asLiveData(viewModel.isPayButtonEnabled())
                .observe(this, enabled -> binding.btnPay.setEnabled(enabled));
        viewModel.getQuoteCalculateState().observe(this, state -> {
            if (state instanceof QuoteCalculateState.Success) {
                MoneyView total = ((QuoteCalculateState.Success) state).getQuoteCalculate().getOrderFeesResult().getTotalAmount();
                String amount = OrderUtil.INSTANCE.getMoney(total.getAmount(), false);
                binding.tvOrderAmountPayableValue.setText(amount);
                i18n.setPayBtn(binding.btnPay, amount);
            }
        });
        binding.ivQuantityIncrease.setOnClickListener(v -> viewModel.increase((quantity, mapperKey) -> {
            viewModel.rpcQuoteCalculate(quantity, mapperKey, true);
            return Unit.INSTANCE;
        }));
        binding.ivQuantityDecrease.setOnClickListener(v -> viewModel.decrease((quantity, mapperKey) -> {
            viewModel.rpcQuoteCalculate(quantity, mapperKey, false);
            return Unit.INSTANCE;
        }));
        binding.checkTnc.setOnCheckedChangeListener((button, checked) -> viewModel.setConsent(checked));
        binding.btnPay.setOnClickListener(v -> viewModel.pay(viewModel.getQuantity(), viewModel.getMapperKey(),
                viewModel.provideDeliveryProfile(profile)));
    }
}
