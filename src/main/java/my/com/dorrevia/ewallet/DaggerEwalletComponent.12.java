package my.com.dorrevia.ewallet;

import com.google.common.collect.ImmutableMap;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.internal.DaggerGenerated;

import java.util.Map;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankViewModelName;
import my.com.dorrevia.funding.reload.homeentry.bank.view.BankViewAltModule;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModelModule;
import my.com.dorrevia.funding.visa.dashboard.fxrates.FxRatesViewModelModule;
import my.com.dorrevia.home.ekyc.EkycViewModelName;
import my.com.dorrevia.merchant.near_me.review.ui.ReviewUiViewModelName;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModelName;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModelModule;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModelClassNameAlt;
import my.com.dorrevia.near_me.ui.voucher.VoucherViewModelModule;
import my.com.dorrevia.near_me.ui.voucher.VoucherViewModelName;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModelModule;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModelName;
import my.com.dorrevia.payment.consolidated.ConsolidatedViewModelModule;
import my.com.dorrevia.payment.consolidated.ConsolidatedViewModelName;
import my.com.dorrevia.transportation.card.ui.tap.TapViewModelModule;
import my.com.dorrevia.user.presenter.PresenterViewModelModule;
import my.com.dorrevia.user.viewmodel.UserLinkDeviceMapModule;

/**
 * Holds the component implementation. All of its state lives in nested classes, and this outer
 * class itself has no members.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * Concrete EwalletComponent for this graph. It overrides getViewModelKeys, which returns the
   * same set of entries on every call.
   */
  private static final class ComponentImpl extends EwalletComponent {
    /**
     * Final reference to the enclosing parent component. It is fixed for the life of this
     * instance.
     */
    private final ParentComponentImpl parentComponentImpl;

    // View model classes known to this component, keyed lazily by their class key names.
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Every call builds a fresh map and calls each provide() again, so keep provide() free of
      // side effects and cheap.
      return w3.b_2.a(ImmutableMap.builderWithExpectedSize(150)
          .put(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.VerificationViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.VerificationViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.HomeEntryViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.HomeEntryViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.TransfersViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.TransfersViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.cardholder.genernal.CardholderGeneralViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.genernal.CardholderGeneralViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersSecondViewModelModule.provide()))
          .put(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapViewModelModule.provide()))
          .put(my.com.dorrevia.funding.visa.dashboard.fxrates.FxRatesSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.visa.dashboard.fxrates.FxRatesSecondViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.SearchResultBrandProfileViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.SearchResultBrandProfileViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.checkout.OrderCheckoutViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.checkout.OrderCheckoutViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.edit.OrderEditViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.edit.OrderEditViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformationViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformationViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.home.OrderHomeViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.home.OrderHomeViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.processor.OrderProcessorViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.processor.OrderProcessorViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.review.OrderReviewViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.review.OrderReviewViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.order.summary.OrderSummaryViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.order.summary.OrderSummaryViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.tap.TapViewModelName.lazyClassKeyName, Boolean.valueOf(TapViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.category.GiftingCategoryViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.category.GiftingCategoryViewModelModule.provide()))
          .put(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.checkout.CheckoutViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.checkout.CheckoutViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.favourite.FavouriteViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.favourite.FavouriteViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.purchase.PurchaseViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.PurchaseViewModelModule.provide()))
          .put(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidatedPaymentViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidatedPaymentViewModelModule.provide()))
          .put(my.com.dorrevia.home.fragment.crossbord.CrossBorderViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.fragment.crossbord.CrossBorderViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.discover.ui.MerchantDiscoverViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.discover.ui.MerchantDiscoverViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserSecondViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.add.AddTransportCardViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.add.AddTransportCardViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelModule.provide()))
          .put(FaceDetectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          Boolean.valueOf(FaceDetectionViewModel_HiltModules.KeyModule.provide()))
          .put(my.com.dorrevia.home.fragment.crossbord.forex.ForexViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.fragment.crossbord.forex.ForexViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.GiftingListingViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.GiftingListingViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.GiftingListingSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.GiftingListingSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.purchase.PurchaseSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.PurchaseSecondViewModelModule.provide()))
          .put(my.com.dorrevia.promotion.goyang.GoyangViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.promotion.goyang.GoyangViewModelModule.provide()))
          .put(my.com.dorrevia.promotion.goyang.GoyangSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.promotion.goyang.GoyangSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketViewModelModule.provide()))
          .put(feature.FeatureViewModelName.lazyClassKeyName, Boolean.valueOf(feature.FeatureViewModelModule.provide()))
          .put(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.DeviceBioViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.DeviceBioViewModelModule.provide()))
          .put(my.com.dorrevia.funding.balance.BalanceViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.balance.BalanceViewModelModule.provide()))
          .put(my.com.dorrevia.home.viewmodel.HomeViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_home.HomeViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.cardholder.home.CardholderHomeViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.cardholder.home.CardholderHomeViewModelModule.provide()))
          .put(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidatedPaymentSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidatedPaymentSecondViewModelModule.provide()))
          .put(ConsolidatedViewModelName.lazyClassKeyName, Boolean.valueOf(ConsolidatedViewModelModule.provide()))
          .put(my.com.dorrevia.home.cornermark.CornerMarkViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.cornermark.CornerMarkViewModelModule.provide()))
          .put(EkycViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.home.ekyc.EkycViewModelModule.provide()))
          .put(my.com.dorrevia.home.viewmodel.HomeSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.viewmodel.HomeSecondViewModelModule.provide()))
          .put(my.com.dorrevia.home.viewmodel.HomeThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.viewmodel.HomeThirdViewModelModule.provide()))
          .put(my.com.dorrevia.home.ui.banner.BannerViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.ui.banner.BannerViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_home.NearMeHomeViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_home.NearMeHomeViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.initial.SearchInitialViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.initial.SearchInitialViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.HomeEntrySecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.HomeEntrySecondViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.search_location.SearchLocationViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.search_location.SearchLocationViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.AddVehiclesViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.AddVehiclesViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.parking.lpr.ui.ParkingLprViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.parking.lpr.ui.ParkingLprViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.main.MerchantMainViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.main.MerchantMainViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.ReviewDialogViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.ReviewDialogViewModelModule.provide()))
          .put(my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModelModule.provide()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelModule.provide()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailViewModelModule.provide()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailThirdViewModelModule.provide()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailFourthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantMoneyPacketDetailFourthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MoneyPacketHuntViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MoneyPacketHuntViewModelModule.provide()))
          .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimThirdViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketCommonViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketCommonViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketThirdViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.card.ui.tap.transit.TransitViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.card.ui.tap.transit.TransitViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.main.ui.MerchantMainUiViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.main.ui.MerchantMainUiViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.secondary.MerchantSecondaryViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.secondary.MerchantSecondaryViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.NearMeViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.near_me.ui.NearMeViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModelModule.provide()))
          .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.landing.GiftingLandingViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.landing.GiftingLandingViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserThirdViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaSecondViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaThirdViewModelModule.provide()))
          .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModelModule.provide()))
          .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.paymentorder.model.PaymentOrderSecondViewModelModule.provide()))
          .put(my.com.dorrevia.promo.PromoViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.promo.PromoViewModelModule.provide()))
          .put(my.com.dorrevia.payment.wear.viewmodel.WearViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.WearViewModelModule.provide()))
          .put(my.com.dorrevia.payment.wear.viewmodel.WearSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.WearSecondViewModelModule.provide()))
          .put(my.com.dorrevia.payment.wear.viewmodel.WearThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.wear.viewmodel.WearThirdViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.ReviewDialogPhotoViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.ReviewDialogPhotoViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.review.photo.TpaReviewPhotoViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.review.photo.TpaReviewPhotoViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserFourthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserFourthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserFifthViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserFifthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserSixthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserSixthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.listing.GiftingListingThirdViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.listing.GiftingListingThirdViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketSecondViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModelName.lazyClassKeyName, Boolean.valueOf(ReceiveViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardSecondViewModelModule.provide()))
          .put(BankViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.bank.view.BankViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.bank.view.BankViewAltName.lazyClassKeyName, Boolean.valueOf(BankViewAltModule.provide()))
          .put(my.com.dorrevia.funding.reload.softpin.view.SoftPinViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.softpin.view.SoftPinViewModelModule.provide()))
          .put(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadResultViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadResultViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReviewReportViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReviewReportViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.result.SearchResultViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.result.SearchResultViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserSeventhViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserSeventhViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserEighthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserEighthViewModelModule.provide()))
          .put(ReviewUiViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.merchant.near_me.review.ui.ReviewUiViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaFourthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaFourthViewModelModule.provide()))
          .put(my.com.dorrevia.payment.duitnow.cb.viewmodel.DuitNowCbViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.duitnow.cb.viewmodel.DuitNowCbViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.init.NearMeSearchInitViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.init.NearMeSearchInitViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.NearMeSearchSuggestedViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.NearMeSearchSuggestedViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.NearMeSearchViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.NearMeSearchViewModelModule.provide()))
          .put(my.com.dorrevia.funding.gifting.purchase.select.GiftSelectViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.gifting.purchase.select.GiftSelectViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketFourthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketFourthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketFifthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketFifthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSixthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSixthViewModelModule.provide()))
          .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSeventhViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateMoneyPacketSeventhViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileSecondViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileSecondViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.review.all_review.AllReviewViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.review.all_review.AllReviewViewModelModule.provide()))
          .put(ShopProfileViewModelName.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModelName.lazyClassKeyName, Boolean.valueOf(ShopsViewModelModule.provide()))
          .put(my.com.dorrevia.home.reminder.viewmodel.ReminderViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.home.reminder.viewmodel.ReminderViewModelModule.provide()))
          .put(my.com.dorrevia.transportation.pnpl.presentation.PnplViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.transportation.pnpl.presentation.PnplViewModelModule.provide()))
          .put(SubmitReviewSuccessViewModelClassNameAlt.lazyClassKeyName, Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.review.TpaReviewViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.review.TpaReviewViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.suggested.SearchSuggestedViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.suggested.SearchSuggestedViewModelModule.provide()))
          .put(my.com.dorrevia.funding.transfer.fragment.viewmodels.TransferFragmentViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.funding.transfer.fragment.viewmodels.TransferFragmentViewModelModule.provide()))
          .put(my.com.dorrevia.merchant.valleria.ui.MerchantValleRiaViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.merchant.valleria.ui.MerchantValleRiaViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModelModule.provide()))
          .put(my.com.dorrevia.payment.tpa.viewmodel.TpaFifthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.payment.tpa.viewmodel.TpaFifthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModelName.lazyClassKeyName, Boolean.valueOf(UserLinkDeviceMapModule.provide()))
          .put(my.com.dorrevia.user.presenter.PresenterViewModelName.lazyClassKeyName, Boolean.valueOf(PresenterViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserNinthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserNinthViewModelModule.provide()))
          .put(my.com.dorrevia.user.viewmodel.UserTenthViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.user.viewmodel.UserTenthViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModelModule.provide()))
          .put(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModelModule.provide()))
          .put(my.com.dorrevia.funding.visa.dashboard.fxrates.FxRatesViewModelName.lazyClassKeyName, Boolean.valueOf(FxRatesViewModelModule.provide()))
          .put(VoucherViewModelName.lazyClassKeyName, Boolean.valueOf(VoucherViewModelModule.provide())).put(VoucherRedeemViewModelName.lazyClassKeyName, Boolean.valueOf(VoucherRedeemViewModelModule.provide()))
          .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.SearchResultVoucherViewModelName.lazyClassKeyName,
          Boolean.valueOf(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.SearchResultVoucherViewModelModule.provide())).build());
    }
  }
}
