/*
 * Declares the Dagger subcomponent that holds the object graph for a single ViewModel. Hilt builds
 * a new instance of it for each ViewModel it creates, and objects marked ViewModelScoped are
 * shared only within that instance and live as long as it does. Through
 * ViewModelFactoriesEntryPoint, HiltViewModelFactory reads from this graph the map of ViewModel
 * providers filled in by the listed modules. It then builds the requested ViewModel with its
 * dependencies. ViewModelSubcomponentModule adds this subcomponent as a child of the component
 * that installs it, so it can also resolve bindings from its parents. The class has no members of
 * its own; Dagger's implementation supplies the entry-point methods.
 */
package my.com.dorrevia.ewallet;

import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

import my.com.dorrevia.funding.balances.AccountApiListenerModule;
import my.com.dorrevia.funding.gifting.purchase.GiftPurchaseModule;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel_HiltModules;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.MoneyPacketReceiveViewModel;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBankViewModelModule;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBankFragmentModule;
import my.com.dorrevia.funding.reload.homeentry.ReloadHomeEntryModule;
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteModule;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersViewModule;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTradersFragmentModule;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel_HiltModules;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRatesViewModule;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel_HiltModules;
import my.com.dorrevia.home.ui.banner.di.BannerRepoModule;
import my.com.dorrevia.merchant.near_me.discover.ui.NearMeDiscoverViewModule;
import my.com.dorrevia.merchant.near_me.main.NearMeMainModule;
import my.com.dorrevia.merchant.near_me.myreviews.ui.NearMeMyReviewsModule;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewViewModule;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.NearMeReviewReportViewModule;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel_HiltModules;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel_HiltModules;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModule;
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModule;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchModule;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel_HiltModules;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel_HiltModules;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel_HiltModules;
import my.com.dorrevia.payment.consolidated.ConsolidatedPaymentViewModule;
import my.com.dorrevia.payment.di.NearMeViewModelModule;
import my.com.dorrevia.payment.tpa.review.ReviewSingletonModule;
import my.com.dorrevia.transportation.card.ui.add.TransitCardAddViewModule;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformationViewModule;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel_HiltModules;
import my.com.dorrevia.transportation.card.ui.order.processor.OrderProcessorViewModule;
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel_HiltModules;
import my.com.dorrevia.user.model.passkey.di.PasskeyModule;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel_HiltModules;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel_HiltModules;
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel_HiltModules;

/**
 * Each listed module adds bindings to this graph. Each *_HiltModules.BindsModule entry binds one
 * ViewModel class into the map that the factory reads, and the HiltWrapper module for
 * HiltViewModelFactory declares that multibound map. The order of this array does not change which
 * binding is used, because Dagger resolves each dependency by its key. Classes that share a simple
 * name across packages, such as the two HomeViewModelModule or two ValleRiaViewModel_HiltModules
 * entries, are written fully qualified and are separate modules. If the same key is bound twice
 * across these modules and the parent components, the build fails with a duplicate-binding error.
 */
@Subcomponent(
    modules = {
      my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.ReloadVerificationViewModule
          .class,
      AccountApiListenerModule.class,
      my.com.dorrevia.funding.reload.homeentry.HomeEntryActivityModuleExtra.class,
      my.com.dorrevia.funding.transfers.AnimationViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadPresenterModule.class,
      BannerRepoModule.class,
      my.com.dorrevia.funding.reload.cardholder.genernal.CardholderGeneralModule.class,
      BizTradersViewModule.class,
      BizTradersFragmentModule.class,
      my.com.dorrevia.payment.bluetap.viewmodel.BlueTapViewModelModule.class,
      my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRatesModule.class,
      my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultModule.class,
      BrandProfileViewModule.class,
      my.com.dorrevia.transportation.card.ui.order.checkout.OrderCheckoutModule.class,
      CardOrderDeliveryInfoEditViewModel_HiltModules.BindsModule.class,
      DeliveryInformationViewModule.class,
      my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel_HiltModules.BindsModule.class,
      OrderProcessorViewModule.class,
      my.com.dorrevia.transportation.card.ui.order.review.OrderReviewModule.class,
      my.com.dorrevia.transportation.card.ui.order.summary.OrderSummaryModule.class,
      CardTapViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.reload.cardholder.form.CardholderFormModule.class,
      my.com.dorrevia.funding.gifting.category.GiftCategoryModule.class,
      my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModelModule.class,
      my.com.dorrevia.near_me.ui.checkout.NearMeCheckoutModule.class,
      MoneyPacketReceiveViewModel.class,
      my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.gifting.purchase.GiftPurchaseViewModule.class,
      my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateViewModelModule.class,
      my.com.dorrevia.home.fragment.crossbord.CrossBordModule.class,
      NearMeDiscoverViewModule.class,
      my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantSingletonModule.class,
      my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionBizModule.class,
      my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel_HiltModules.BindsModule.class,
      TransitCardAddViewModule.class,
      my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelModule.class,
      FaceDetectionViewModel_HiltModules.BindsModule.class,
      FavouriteModule.class,
      my.com.dorrevia.home.fragment.crossbord.forex.ForexViewModelModule.class,
      my.com.dorrevia.funding.gifting.listing.GiftListingViewModule.class,
      my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel_HiltModules.BindsModule.class,
      GiftPurchaseModule.class,
      my.com.dorrevia.promotion.goyang.GoYangShakeViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.promotion.goyang.GoYangResultViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModelBindsModule.class,
      my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel
          .DeviceBioViewModelModule.class,
      my.com.dorrevia.funding.balance.HideBalanceViewModel_HiltModules.BindsModule.class,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      my.com.dorrevia.home.viewmodel.HomeViewModelModule.class,
      my.com.dorrevia.funding.reload.cardholder.home.CardholderHomeModule.class,
      my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateViewModelModule.class,
      ConsolidatedPaymentViewModule.class,
      my.com.dorrevia.home.cornermark.HomeCornerMarkModule.class,
      HomeEkycVerifyViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.home.viewmodel.HomeUiViewModelModule.class,
      my.com.dorrevia.home.viewmodel.HomeMenuViewModelModule.class,
      my.com.dorrevia.home.ui.banner.BannerViewModelModule.class,
      my.com.dorrevia.near_me.ui.screen_home.HomeViewModelModule.class,
      my.com.dorrevia.search.ui.initial.SearchInitialViewModelModule.class,
      ReloadHomeEntryModule.class,
      LocationSearchModule.class,
      my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.ParkingAddVehicleModule.class,
      my.com.dorrevia.transportation.parking.lpr.ui.ParkingLprModule.class,
      my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignHomeModule
          .class,
      NearMeMainModule.class,
      SubmitReviewSuccessViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewModule.class,
      my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModelModule.class,
      my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimItemModule.class,
      my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MerchantPacketDetailModule.class,
      my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel
          .MerchantPacketDetailMetaModule.class,
      my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel
          .MerchantPacketDetailItemModule.class,
      my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel
          .MerchantPacketDetailViewModelModule.class,
      my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel
          .MerchantPacketHuntModule.class,
      my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimModule.class,
      my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModelBindsModule.class,
      my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketCommonModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModelBindsModule.class,
      NearMeMyReviewsModule.class,
      my.com.dorrevia.near_me.ui.myvoucher.MyVoucherModule.class,
      my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.merchant.near_me.main.ui.NearMeMainUiModule.class,
      my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryModule.class,
      NearMeViewModelModule.class,
      my.com.dorrevia.near_me.ui.NearMeModule.class,
      OrderDetailViewModule.class,
      my.com.dorrevia.funding.tnt.conversion.biz.ui.TntConversionModule.class,
      my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel_HiltModules.BindsModule.class,
      PasskeyModule.class,
      my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessSingletonModule.class,
      my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessSingletonModule.class,
      my.com.dorrevia.funding.paymentorder.model.PaymentOrderModule.class,
      my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModelModule.class,
      my.com.dorrevia.promo.PaymentSuccessPromoAbstractModule.class,
      my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingAbstractModule.class,
      my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthAbstractModule.class,
      my.com.dorrevia.payment.wear.viewmodel.PaymentWearListAbstractModule.class,
      my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModelModule.class,
      my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.user.viewmodel.PasskeyViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.gifting.listing.GiftListViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.MoneyPacketReceiveModule.class,
      DuitnowDynamicQrViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel_HiltModules.BindsModule.class,
      ReloadBankFragmentModule.class,
      ReloadBankViewModelModule.class,
      my.com.dorrevia.funding.reload.softpin.view.SoftPinModule.class,
      my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadResultModule.class,
      NearMeReviewReportViewModule.class,
      my.com.dorrevia.search.ui.result.SearchResultViewModelModule.class,
      my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel_HiltModules.BindsModule.class,
      NearMeReviewViewModule.class,
      my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkModule.class,
      my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailSingletonModule.class,
      my.com.dorrevia.payment.duitnow.cb.viewmodel.DuitNowCallbackModule.class,
      my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryModule.class,
      my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelModule.class,
      my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedModule.class,
      my.com.dorrevia.near_me.ui.screen_search.SearchViewModelModule.class,
      SelectGiftCardViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModelBindsModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModelBindsModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModelBindsModule.class,
      my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModelBindsModule.class,
      ShopProfileViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelModule.class,
      my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel_HiltModules.BindsModule.class,
      ShopsViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.home.reminder.viewmodel.ReminderViewModelModule.class,
      my.com.dorrevia.transportation.pnpl.presentation.PnplPresentationModule.class,
      MerchantReviewViewModel_HiltModules.BindsModule.class,
      ReviewSingletonModule.class,
      my.com.dorrevia.search.ui.suggested.SearchSuggestedViewModelModule.class,
      my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessSingletonModule.class,
      EmailOtpVerificationViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.user.presenter.UserProfileViewModel_HiltModules.BindsModule.class,
      RetrieveAccountIdentityViewModel_HiltModules.BindsModule.class,
      UserSecureTapAuthViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedModule.class,
      my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherModule.class,
      VisaFxRatesViewModule.class,
      VoucherDetailViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel_HiltModules.BindsModule.class,
      my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultModule.class
    })
@ViewModelScoped
public abstract class ViewModelSubcomponent
    implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {}
