package my.com.dorrevia.ewallet;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

import dagger.internal.DaggerGenerated;

import java.util.Map;

import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel;
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel;
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel;
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel;
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel;
import my.com.dorrevia.near_me.ui.NearMeViewModel;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel;
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel;
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel;
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel;
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel;
import my.com.dorrevia.search.ui.suggested.SuggestedViewModel;
import my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel;
import my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel;
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel;
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel;
import my.com.dorrevia.user.presenter.UserProfileViewModel;
import my.com.dorrevia.user.presenter.UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel;
import my.com.dorrevia.user.viewmodel.PasskeyViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;

/**
 * Generated Dagger component.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

    /**
     * Holds one provider field per view-model class that this subcomponent can supply.
     * viewModelClassMap() keys each of these providers by that class's lazy key name.
     */
    private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
        /**
         * Each provider field is paired with exactly one put(...) in viewModelClassMap(). Adding a
         * field without its map entry leaves that view model unreachable through the map.
         */
        w3.d_2<MmpDetailViewModel> mmpDetailViewModelProvider;
        w3.d_2<SendMoneyPacketActivityViewModel> sendMoneyPacketActivityViewModelProvider;
        w3.d_2<MmpHuntViewModel> mmpHuntViewModelProvider;
        w3.d_2<SendMoneyPacketDetailActivityViewModel> sendMoneyPacketDetailActivityViewModelProvider;
        w3.d_2<CheckoutOrderViewModel> checkoutOrderViewModelProvider;
        w3.d_2<MmpPreClaimViewModel> mmpPreClaimViewModelProvider;
        w3.d_2<SendMoneyPacketDetailFragmentViewModel> sendMoneyPacketDetailFragmentViewModelProvider;
        w3.d_2<ClaimMoneyPacketViewModel> claimMoneyPacketViewModelProvider;
        w3.d_2<MoneyPacketCampaignViewModel> moneyPacketCampaignViewModelProvider;
        w3.d_2<SendMoneyPacketFragmentViewModel> sendMoneyPacketFragmentViewModelProvider;
        w3.d_2<CommonFavouriteViewModel> commonFavouriteViewModelProvider;
        w3.d_2<MoneyPacketHistoryViewModel> moneyPacketHistoryViewModelProvider;
        w3.d_2<ShopProfileReviewViewModel> shopProfileReviewViewModelProvider;
        w3.d_2<ConfirmGiftViewModel> confirmGiftViewModelProvider;
        w3.d_2<MoneyPacketLeaderBoardViewModel> moneyPacketLeaderBoardViewModelProvider;
        /**
         * The prefix keeps this field apart from shopProfileReviewViewModelProvider. The two view
         * models share a simple name but live in different packages, so only the field name tells
         * them apart.
         */
        w3.d_2<my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel> nearMeShopProfileReviewViewModelProvider;
        w3.d_2<ConsolidateBlueTapViewModel> consolidateBlueTapViewModelProvider;
        w3.d_2<MoneyPacketMainViewModel> moneyPacketMainViewModelProvider;
        w3.d_2<ShopProfileViewModel> shopProfileViewModelProvider;
        w3.d_2<CrossBordViewModel> crossBordViewModelProvider;
        w3.d_2<MyReviewsViewModel> myReviewsViewModelProvider;
        w3.d_2<ShopsViewModel> shopsViewModelProvider;
        w3.d_2<DiscoverViewModel> discoverViewModelProvider;
        w3.d_2<MyVoucherViewModel> myVoucherViewModelProvider;
        w3.d_2<SmartReminderViewModel> smartReminderViewModelProvider;
        w3.d_2<DuitNowMerchantViewModel> duitNowMerchantViewModelProvider;
        w3.d_2<NFCScanViewModel> nFCScanViewModelProvider;
        w3.d_2<SosBalanceViewModel> sosBalanceViewModelProvider;
        w3.d_2<DuitnowDynamicQrViewModel> duitnowDynamicQrViewModelProvider;
        w3.d_2<NearMeLandingViewModel> nearMeLandingViewModelProvider;
        w3.d_2<SubmitReviewSuccessViewModel> submitReviewSuccessViewModelProvider;
        w3.d_2<DuitnowTransferTNTConversionViewModel> duitnowTransferTNTConversionViewModelProvider;
        w3.d_2<NearMeSecondaryViewModel> nearMeSecondaryViewModelProvider;
        /**
         * The prefix keeps this field apart from submitReviewSuccessViewModelProvider, because
         * both classes are named SubmitReviewSuccessViewModel. The payment.tpa.review one is
         * written out fully qualified, since only one of the two can be imported.
         */
        w3.d_2<my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModel> paymentTpaSubmitReviewSuccessViewModelProvider;
        w3.d_2<EditSecAuthMethodViewModel> editSecAuthMethodViewModelProvider;
        w3.d_2<NearMeViewModel> nearMeViewModelProvider;
        w3.d_2<SuggestedViewModel> suggestedViewModelProvider;
        w3.d_2<EmailOtpVerificationViewModel> emailOtpVerificationViewModelProvider;
        w3.d_2<OrderDetailViewModel> orderDetailViewModelProvider;
        w3.d_2<SyncContactActivityViewModel> syncContactActivityViewModelProvider;
        w3.d_2<Ev2CardAddViewModel> ev2CardAddViewModelProvider;
        w3.d_2<P2PTransferTNTConversionViewModel> p2PTransferTNTConversionViewModelProvider;
        w3.d_2<ValleRiaViewModel> valleRiaViewModelProvider;
        w3.d_2<ExploreViewModel> exploreViewModelProvider;
        w3.d_2<P2pGiftingMainViewModel> p2pGiftingMainViewModelProvider;
        /**
         * The prefix keeps this field apart from valleRiaViewModelProvider, because both classes
         * are named ValleRiaViewModel. This one is declared with its full package name for the
         * same reason.
         */
        w3.d_2<my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel> nearMeValleRiaViewModelProvider;
        w3.d_2<FaceDetectionViewModel> faceDetectionViewModelProvider;
        w3.d_2<PasskeyViewModel> passkeyViewModelProvider;
        w3.d_2<TpaPPuSuccessViewModel> tpaPPuSuccessViewModelProvider;
        w3.d_2<FxCalculatorViewModel> fxCalculatorViewModelProvider;
        w3.d_2<PaymentCommonFailViewModel> paymentCommonFailViewModelProvider;
        w3.d_2<UserLinkDeviceViewModel> userLinkDeviceViewModelProvider;
        w3.d_2<GiftListViewModel> giftListViewModelProvider;
        w3.d_2<PaymentCommonSuccessViewModel> paymentCommonSuccessViewModelProvider;
        w3.d_2<UserProfileViewModel> userProfileViewModelProvider;
        w3.d_2<GiftSendDetailViewModel> giftSendDetailViewModelProvider;
        w3.d_2<PaymentOrderOldViewModel> paymentOrderOldViewModelProvider;
        w3.d_2<UserSecureTapApprovalViewModel> userSecureTapApprovalViewModelProvider;
        w3.d_2<GiftSubCategoryViewModel> giftSubCategoryViewModelProvider;
        w3.d_2<PaymentOrderViewModel> paymentOrderViewModelProvider;
        w3.d_2<UserSecureTapAuthViewModel> userSecureTapAuthViewModelProvider;
        w3.d_2<GoYangResultViewModel> goYangResultViewModelProvider;
        w3.d_2<PaymentSuccessPromoViewModel> paymentSuccessPromoViewModelProvider;
        w3.d_2<ViewAllSuggestedViewModel> viewAllSuggestedViewModelProvider;
        w3.d_2<GoYangShakeViewModel> goYangShakeViewModelProvider;
        /**
         * The misspelling "Viewmodle" follows the class name PaymentWearAuthViewModle and must
         * stay as written. The matching key class and the map entry use the same spelling.
         */
        w3.d_2<PaymentWearAuthViewModle> paymentWearAuthViewModleProvider;
        w3.d_2<ViewAllVoucherViewModel> viewAllVoucherViewModelProvider;
        w3.d_2<GoldPackageViewModel> goldPackageViewModelProvider;
        w3.d_2<PaymentWearBindingViewModel> paymentWearBindingViewModelProvider;
        w3.d_2<VisaFxRateDashboardViewModel> visaFxRateDashboardViewModelProvider;
        w3.d_2<GoogleAdsViewModel> googleAdsViewModelProvider;
        w3.d_2<PaymentWearListViewModel> paymentWearListViewModelProvider;
        w3.d_2<VoucherDetailViewModel> voucherDetailViewModelProvider;
        w3.d_2<HandleDeviceBioDisenrollViewModel> handleDeviceBioDisenrollViewModelProvider;
        w3.d_2<PhotoUploadViewModel> photoUploadViewModelProvider;
        w3.d_2<VoucherRedeemViewModel> voucherRedeemViewModelProvider;

        /**
         * Maps every view-model class, keyed lazily by its class name, to its provider.
         */
        @Override
        public Map<Class<?>, b5.a_2<ViewModel>> viewModelClassMap() {
            // builderWithExpectedSize(150) only sizes the builder up front. Adding or removing
            // entries past that count still works, at the cost of some resizing.
            return w3.b_2.a(ImmutableMap.builderWithExpectedSize(150)
                    .put(my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ablReload3dsVerifyViewModel)
                    .put(my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, addMoneyHomeViewModel)
                    .put(my.com.dorrevia.funding.transfers.AnimationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, animationViewModel)
                    .put(my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, autoReloadViewModel)
                    .put(my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, baseCardOwnershipSettingViewModel)
                    .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bizTraderOptInBizInfoViewModel)
                    .put(my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bizTraderReviewOrderViewModel)
                    .put(my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, blueTapMainViewModel)
                    .put(my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bookmarkCurrencySelectionViewModel)
                    .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, brandProfileSearchResultViewModel)
                    .put(my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, brandProfileViewModel)
                    .put(my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderCheckOutViewModel)
                    .put(my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderDeliveryInfoEditViewModel)
                    .put(CardOrderDeliveryInformationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderDeliveryInformationViewModel)
                    .put(my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderHomeViewModel)
                    .put(CardOrderProcessorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderProcessorViewModel)
                    .put(my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderReviewViewModel)
                    .put(my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardOrderSummaryViewModel)
                    .put(CardTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardTapViewModel)
                    .put(my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cardholderFormViewModel)
                    .put(my.com.dorrevia.funding.gifting.category.CategoryListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, categoryListViewModel)
                    .put(my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, checklistViewModel)
                    .put(my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, checkoutOrderViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, claimMoneyPacketViewModelProvider)
                    .put(my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, commonFavouriteViewModelProvider)
                    .put(my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, confirmGiftViewModelProvider)
                    .put(my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, consolidateBlueTapViewModelProvider)
                    .put(my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, crossBordViewModelProvider)
                    .put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, duitNowMerchantViewModelProvider)
                    .put(my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, duitnowDynamicQrViewModelProvider)
                    .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, duitnowTransferTNTConversionViewModelProvider)
                    .put(my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editSecAuthMethodViewModelProvider)
                    .put(my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, emailOtpVerificationViewModelProvider)
                    .put(my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ev2CardAddViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, exploreViewModelProvider)
                    .put(FaceDetectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, faceDetectionViewModelProvider)
                    .put(my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fxCalculatorViewModelProvider)
                    .put(my.com.dorrevia.funding.gifting.listing.GiftListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, giftListViewModelProvider)
                    .put(my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, giftSendDetailViewModelProvider)
                    .put(GiftSubCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, giftSubCategoryViewModelProvider)
                    .put(my.com.dorrevia.promotion.goyang.GoYangResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goYangResultViewModelProvider)
                    .put(my.com.dorrevia.promotion.goyang.GoYangShakeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goYangShakeViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, goldPackageViewModelProvider)
                    .put(googleads.GoogleAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, googleAdsViewModelProvider)
                    .put(my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, handleDeviceBioDisenrollViewModelProvider)
                    .put(my.com.dorrevia.funding.balance.HideBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, hideBalanceViewModel)
                    .put(my.com.dorrevia.home.viewmodel.HomeBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeBalanceViewModel)
                    .put(my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeCardholderConfirmViewModel)
                    .put(my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeConsolidateBottomSheetViewModel)
                    .put(HomeConsolidatedScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeConsolidatedScanViewModel)
                    .put(my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeCornerMarkViewModel)
                    .put(HomeEkycVerifyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeEkycVerifyViewModel)
                    .put(my.com.dorrevia.home.viewmodel.HomeListActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeListActivityViewModel)
                    .put(my.com.dorrevia.home.viewmodel.HomeNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeNotificationViewModel)
                    .put(my.com.dorrevia.home.ui.banner.HomePromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homePromotionViewModel)
                    .put(my.com.dorrevia.near_me.ui.screen_home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModel)
                    .put(my.com.dorrevia.search.ui.initial.InitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, initialViewModel)
                    .put(my.com.dorrevia.funding.reload.homeentry.InternationalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, internationalViewModel)
                    .put(LocationSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, locationSearchViewModel)
                    .put(my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lprAddVehicleViewModel)
                    .put(my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, lprViewModel)
                    .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MpCampaignRewardClaimViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mpCampaignRewardClaimViewModel)
                    .put(MerchantNearMeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, merchantNearMeViewModel)
                    .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, merchantReviewViewModel)
                    .put(my.com.dorrevia.payment.merchantreview.viewmodel.PaymentMerchantReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, merchantReviewProvider)
                    .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpClaimResultViewModel)
                    .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpClaimViewModel)
                    .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpDetailEmailDialogViewModel)
                    .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpDetailLeaderboardViewModel)
                    .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpDetailReceiptViewModel)
                    .put(my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpDetailViewModelProvider)
                    .put(my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpHuntViewModelProvider)
                    .put(my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mmpPreClaimViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, moneyPacketCampaignViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, moneyPacketHistoryViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, moneyPacketLeaderBoardViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, moneyPacketMainViewModelProvider)
                    .put(my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myReviewsViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myVoucherViewModelProvider)
                    .put(my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nFCScanViewModelProvider)
                    .put(NearMeLandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nearMeLandingViewModelProvider)
                    .put(my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nearMeSecondaryViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.NearMeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nearMeViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, orderDetailViewModelProvider)
                    .put(my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, p2PTransferTNTConversionViewModelProvider)
                    .put(my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, p2pGiftingMainViewModelProvider)
                    .put(my.com.dorrevia.user.viewmodel.PasskeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, passkeyViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentCommonFailViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentCommonSuccessViewModelProvider)
                    .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentOrderOldViewModelProvider)
                    .put(my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentOrderViewModelProvider)
                    .put(my.com.dorrevia.promo.PaymentSuccessPromoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentSuccessPromoViewModelProvider)
                    .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentWearAuthViewModleProvider)
                    .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentWearBindingViewModelProvider)
                    .put(my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentWearListViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, photoUploadViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tpaPhotoUploadViewModel)
                    .put(my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, preferenceSettingViewModel)
                    .put(my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, querySecAuthMethodViewModel)
                    .put(my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, readyRecoveryViewModel)
                    .put(ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, receiveGiftDetailViewModel)
                    .put(my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, receiveMoneyPacketDetailViewModel)
                    .put(ReceiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, receiveViewModel)
                    .put(my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadAddCardActivityViewModel)
                    .put(ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadAddCardFragmentViewModel)
                    .put(ReloadBoundCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadBoundCardFragmentViewModel)
                    .put(ReloadListActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadListActivityViewModel)
                    .put(my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadPinViewModel)
                    .put(my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reloadSuccessViewModel)
                    .put(ReportReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reportReviewViewModel)
                    .put(my.com.dorrevia.search.ui.result.ResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, resultViewModel)
                    .put(RetrieveAccountIdentityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, retrieveAccountIdentityViewModel)
                    .put(RetrieveAccountMobileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, retrieveAccountMobileViewModel)
                    .put(ReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reviewViewModel)
                    .put(my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, rfidTagLinkViewModel)
                    .put(my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanMerchantSuccessViewModel)
                    .put(my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, scanMerchantTransferDuitnowCbViewModel)
                    .put(my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchEntryViewModel)
                    .put(my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchInitViewModel)
                    .put(my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchSuggestedViewModel)
                    .put(my.com.dorrevia.near_me.ui.screen_search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, searchViewModel)
                    .put(my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, selectGiftCardViewModel)
                    .put(SendMoneyPacketActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sendMoneyPacketActivityViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sendMoneyPacketDetailActivityViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sendMoneyPacketDetailFragmentViewModelProvider)
                    .put(my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sendMoneyPacketFragmentViewModelProvider)
                    .put(ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopProfileReviewViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nearMeShopProfileReviewViewModelProvider)
                    .put(ShopProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopProfileViewModelProvider)
                    .put(ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, shopsViewModelProvider)
                    .put(my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, smartReminderViewModelProvider)
                    .put(my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sosBalanceViewModelProvider)
                    .put(SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, submitReviewSuccessViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentTpaSubmitReviewSuccessViewModelProvider)
                    .put(my.com.dorrevia.search.ui.suggested.SuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, suggestedViewModelProvider)
                    .put(my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, syncContactActivityViewModelProvider)
                    .put(my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, valleRiaViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, nearMeValleRiaViewModelProvider)
                    .put(my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, tpaPPuSuccessViewModelProvider)
                    .put(my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userLinkDeviceViewModelProvider)
                    .put(UserProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userProfileViewModelProvider)
                    .put(my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userSecureTapApprovalViewModelProvider)
                    .put(UserSecureTapAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, userSecureTapAuthViewModelProvider)
                    .put(my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, viewAllSuggestedViewModelProvider)
                    .put(my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, viewAllVoucherViewModelProvider)
                    .put(VisaFxRateDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, visaFxRateDashboardViewModelProvider)
                    .put(VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voucherDetailViewModelProvider)
                    .put(VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voucherRedeemViewModelProvider)
                    .put(my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, voucherSearchResultViewModel).build());
        }
    }
}
