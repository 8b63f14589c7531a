/*
 * Fills the summary from two sources. The intent's CardOrder is read directly for the status,
 * tracking id and country, and two view model LiveData streams, order details and delivery
 * profile, feed the other views after the order is handed over through getOrder. Both observers
 * are registered before getOrder, so whatever it posts reaches bound views. The tracking button's
 * visibility and click target are fixed once in onCreate from the tracking id and from whether the
 * order is global.
 */
package my.com.dorrevia.transportation.card.ui.order.summary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import my.com.dorrevia.common.util.StringUtils;
import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.common.data.model.CardOrder;
import my.com.dorrevia.transportation.common.data.model.OrderDeliveryProfile;
import my.com.dorrevia.transportation.databinding.TransportationActivityCardOrderSummaryBinding;

/**
 * Card order summary page. CardNavigator.navigateToOrderSummary puts the order under
 * CardNavigator.EXTRA_ORDER; the view model posts its details and delivery address. "Track my
 * order" opens the parcel tracking page of the order's courier (global outside Malaysia), shown
 * when the order has a tracking id and the tracking page is configured.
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
        CardOrderSummaryI18n i18n = new CardOrderSummaryI18n();
        binding.commonTitleView.setTitleVisible(i18n.getTitle());
        i18n.setOrderStatusDescription(binding.tvOrderStatusDescription);
        i18n.setTrackingBannerTitle(binding.tvTrackingBannerTitle);
        i18n.setTrackingBannerContent(binding.tvTrackingBannerContent);
        i18n.setTrackingBannerCta(binding.tvTrackingBannerCta);
        i18n.setOrderId(binding.tvOrderIdLabel);
        i18n.setPaidOn(binding.tvOrderPaidOnLabel);
        i18n.setAmountPaid(binding.tvOrderAmountPaidLabel);
        i18n.setQuantity(binding.tvOrderQuantityLabel);
        i18n.setShippingFees(binding.tvOrderShippingFeesLabel);
        i18n.setShippingAddress(binding.tvAddressTitle);
        viewModel.getOrderDetails().observe(this, details -> {
            binding.tvOrderIdValue.setText(details.getMerchantRef());
            binding.tvOrderPaidOnValue.setText(details.getPaidTime());
            binding.tvOrderAmountPaidValue.setText(details.getOrderAmountPaid());
            binding.tvOrderQuantityValue.setText(String.valueOf(details.getOrderQuantity()));
            // With no SST rate, null is passed as the rate, so the label text depends on how the
            // i18n helper handles a missing rate.
            binding.tvOrderSellingPriceLabel.setText(i18n.getSellingPriceInclusiveSst(details.getSstRate() == null ? null : details.getSstRate().getRate()));
            binding.tvOrderSellingPriceValue.setText(details.getSellingPrice());
            binding.tvOrderShippingFeesValue.setText(details.getDeliveryCost());
        });
        viewModel.getDeliveryProfile().observe(this, address -> {
            // Only the container's visibility depends on the flag; the name, mobile and address
            // below are still written when it is hidden.
            binding.containerAddress.setVisibility(address.isHideAddress() ? View.GONE : View.VISIBLE);
            if (address.getDeliveryProfile() != null) {
                binding.tvAddressName.setText(address.getDeliveryProfile().getFullName());
                binding.tvAddressMobile.setText(address.getDeliveryProfile().getMobileNo());
                binding.tvAddressInfo.setText(address.getDeliveryProfile().getAddress());
                Integer slaDelivery = address.getDeliveryProfile().getSlaDelivery();
                // The banner title is replaced only for a positive SLA. For example, 3 passes "3"
                // to the dynamic title, while null or 0 keeps the static title set above.
                if (slaDelivery != null && slaDelivery > 0) {
                    binding.tvTrackingBannerTitle.setText(i18n.getTrackingBannerTitleDynamic(String.valueOf(slaDelivery)));
                }
            }
        });
        // The extra must be present: the order is dereferenced just below without a null check.
        CardOrder order = (CardOrder) getIntent().getSerializableExtra(CardNavigator.EXTRA_ORDER);
        viewModel.getOrder(order);
        // Spaces in the status become underscores before the case conversion, and a null status is
        // passed on as null.
        binding.btnOrderStatus.tvStatus.setText(StringUtils.Companion.toCamelCase(order.getOrderStatus() == null ? null : order.getOrderStatus().replace(" ", "_"), "", " "));
        String trackingId = order.getTrackingId();
        // A missing delivery profile counts as local, so isGlobal is true only when a profile
        // exists and its country is not Malaysia.
        boolean isGlobal = order.getDeliveryProfile() != null
                && !OrderDeliveryProfile.COUNTRY_MALAYSIA.equals(order.getDeliveryProfile().getCountry());
        // Hidden when the view model decides so from two inputs: whether the tracking page is
        // configured for this region, and whether the tracking id is null or empty.
        binding.tvTrackingBannerCta.setVisibility(viewModel.isHideTrackingCta(
                viewModel.isTrackingUrlNotConfigured(isGlobal), TextUtils.isEmpty(trackingId)) ? View.GONE : View.VISIBLE);
        CardOrderSummaryTracker tracker = new CardOrderSummaryTracker(this);
        // trackingId and isGlobal are captured once at create time, so a tap always uses the
        // intent's order.
        binding.tvTrackingBannerCta.setOnClickListener(v -> {
            tracker.onClickTrackMyOrderButton();
            cardNavigator.navigateToParcelTracking(this, trackingId, isGlobal);
        });
    }
}
