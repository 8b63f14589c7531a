package my.com.dorrevia.ewallet;

import androidx.lifecycle.SavedStateHandle;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel;

import dagger.internal.DaggerGenerated;

import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.gifting.category.CategoryListViewModel;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ReceiveMoneyPacketDetailViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel;
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel;
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel;
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel;
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel;
import my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel;
import my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfers.AnimationViewModel;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateDashboardViewModel;
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel;
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel;
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel;
import my.com.dorrevia.home.ui.banner.HomePromotionViewModel;
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel;
import my.com.dorrevia.home.viewmodel.popup.HomePopupChain;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel;
import my.com.dorrevia.merchant.near_me.review.ui.ReviewViewModel;
import my.com.dorrevia.merchant.near_me.review_detail.ui.report.ReportReviewViewModel;
import my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel;
import my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_home.HomeViewModel;
import my.com.dorrevia.near_me.ui.screen_search.SearchViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.init.SearchInitViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModelMembersInjector;
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel;
import my.com.dorrevia.near_me.ui.search_location.search_entry.SearchEntryViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel;
import my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel;
import my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel;
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel;
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel;
import my.com.dorrevia.payment.duitnow.cb.viewmodel.ScanMerchantTransferDuitnowCbViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel;
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel;
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel;
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel;
import my.com.dorrevia.search.ui.initial.InitialViewModel;
import my.com.dorrevia.search.ui.result.ResultViewModel;
import my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel;
import my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel;
import my.com.dorrevia.transportation.card.ui.order.checkout.CardOrderCheckOutViewModel;
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.CardOrderDeliveryInformationViewModel;
import my.com.dorrevia.transportation.card.ui.order.edit.CardOrderDeliveryInfoEditViewModel;
import my.com.dorrevia.transportation.card.ui.order.home.CardOrderHomeViewModel;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorViewModel;
import my.com.dorrevia.transportation.card.ui.order.review.CardOrderReviewViewModel;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryViewModel;
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel;
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel;
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel;
import my.com.dorrevia.user.presenter.UserProfileViewModel;
import my.com.dorrevia.user.viewmodel.PasskeyViewModel;
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel;
import my.com.dorrevia.user.viewmodel.QuerySecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.ReadyRecoveryViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountIdentityViewModel;
import my.com.dorrevia.user.viewmodel.RetrieveAccountMobileViewModel;
import my.com.dorrevia.user.viewmodel.UserLinkDeviceViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel;
import my.com.dorrevia.user.viewmodel.UserSecureTapAuthViewModel;
import provider.InstanceProvider;
import viewmodel.ViewModelModule;

/**
 * The class itself holds only the nested subcomponent. It is final, so it cannot be subclassed.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

  // View-model subcomponent: holds the view-model providers and runs their member injection.
  private static final class ViewModelSubcomponent extends EwalletViewModelComponent {
    /**
     * The provider fields are neither private nor final. Java only allows a final field to be
     * assigned in a constructor or initializer, and these are filled in by the initializeGroup
     * methods instead. Each one stays null until its group has run.
     */
    InstanceProvider<INearMeCashierViewModel> iNearMeCashierViewModelProvider;

    InstanceProvider<CheckoutOrderViewModel> checkoutOrderViewModelProvider;

    InstanceProvider<ClaimMoneyPacketViewModel> claimMoneyPacketViewModelProvider;

    InstanceProvider<CommonFavouriteViewModel> commonFavouriteViewModelProvider;

    InstanceProvider<ConfirmGiftViewModel> confirmGiftViewModelProvider;

    InstanceProvider<ConsolidateBlueTapViewModel> consolidateBlueTapViewModelProvider;

    InstanceProvider<P2PTransferTNTConversionViewModel> p2PTransferTNTConversionViewModelProvider;

    InstanceProvider<ValleRiaViewModel> valleRiaViewModelProvider;

    InstanceProvider<ExploreViewModel> exploreViewModelProvider;

    InstanceProvider<P2pGiftingMainViewModel> p2pGiftingMainViewModelProvider;

    /**
     * This type shares its simple name with the imported ValleRiaViewModel from a different
     * package, so it is written fully qualified. The "2" suffix keeps the field name distinct from
     * valleRiaViewModelProvider.
     */
    InstanceProvider<my.com.dorrevia.near_me.ui.valleria.ui.ValleRiaViewModel> valleRiaViewModelProvider2;

    InstanceProvider<FaceDetectionViewModel> faceDetectionViewModelProvider;

    InstanceProvider<PasskeyViewModel> passkeyViewModelProvider;

    InstanceProvider<TpaPPuSuccessViewModel> tpaPPuSuccessViewModelProvider;

    InstanceProvider<FxCalculatorViewModel> fxCalculatorViewModelProvider;

    InstanceProvider<PaymentCommonFailViewModel> paymentCommonFailViewModelProvider;

    InstanceProvider<UserLinkDeviceViewModel> userLinkDeviceViewModelProvider;

    InstanceProvider<GiftListViewModel> giftListViewModelProvider;

    InstanceProvider<PaymentCommonSuccessViewModel> paymentCommonSuccessViewModelProvider;

    InstanceProvider<UserProfileViewModel> userProfileViewModelProvider;

    InstanceProvider<GiftSendDetailViewModel> giftSendDetailViewModelProvider;

    InstanceProvider<PaymentOrderOldViewModel> paymentOrderOldViewModelProvider;

    InstanceProvider<UserSecureTapApprovalViewModel> userSecureTapApprovalViewModelProvider;

    InstanceProvider<GiftSubCategoryViewModel> giftSubCategoryViewModelProvider;

    InstanceProvider<PaymentOrderViewModel> paymentOrderViewModelProvider;

    InstanceProvider<UserSecureTapAuthViewModel> userSecureTapAuthViewModelProvider;

    InstanceProvider<GoYangResultViewModel> goYangResultViewModelProvider;

    InstanceProvider<PaymentSuccessPromoViewModel> paymentSuccessPromoViewModelProvider;

    InstanceProvider<ViewAllSuggestedViewModel> viewAllSuggestedViewModelProvider;

    InstanceProvider<GoYangShakeViewModel> goYangShakeViewModelProvider;

    InstanceProvider<PaymentWearAuthViewModle> paymentWearAuthViewModleProvider;

    InstanceProvider<ViewAllVoucherViewModel> viewAllVoucherViewModelProvider;

    InstanceProvider<GoldPackageViewModel> goldPackageViewModelProvider;

    InstanceProvider<PaymentWearBindingViewModel> paymentWearBindingViewModelProvider;

    InstanceProvider<VisaFxRateDashboardViewModel> visaFxRateDashboardViewModelProvider;

    InstanceProvider<GoogleAdsViewModel> googleAdsViewModelProvider;

    InstanceProvider<PaymentWearListViewModel> paymentWearListViewModelProvider;

    InstanceProvider<VoucherDetailViewModel> voucherDetailViewModelProvider;

    InstanceProvider<HandleDeviceBioDisenrollViewModel> handleDeviceBioDisenrollViewModelProvider;

    InstanceProvider<PhotoUploadViewModel> photoUploadViewModelProvider;

    InstanceProvider<VoucherRedeemViewModel> voucherRedeemViewModelProvider;

    InstanceProvider<HideBalanceViewModel> hideBalanceViewModelProvider;

    /**
     * This is the fully qualified PhotoUploadViewModel from the payment package, which clashes by
     * simple name with the imported near_me PhotoUploadViewModel. It is therefore held in a
     * separate field with a "2" suffix.
     */
    InstanceProvider<my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel> photoUploadViewModelProvider2;

    InstanceProvider<VoucherSearchResultViewModel> voucherSearchResultViewModelProvider;

    InstanceProvider<HomeBalanceViewModel> homeBalanceViewModelProvider;

    InstanceProvider<PreferenceSettingViewModel> preferenceSettingViewModelProvider;

    InstanceProvider<HomeCardholderConfirmViewModel> homeCardholderConfirmViewModelProvider;

    InstanceProvider<QuerySecAuthMethodViewModel> querySecAuthMethodViewModelProvider;

    InstanceProvider<HomeConsolidateBottomSheetViewModel> homeConsolidateBottomSheetViewModelProvider;

    InstanceProvider<ReadyRecoveryViewModel> readyRecoveryViewModelProvider;

    InstanceProvider<AblReload3dsVerifyViewModel> ablReload3dsVerifyViewModelProvider;

    InstanceProvider<HomeConsolidatedScanViewModel> homeConsolidatedScanViewModelProvider;

    InstanceProvider<ReceiveGiftDetailViewModel> receiveGiftDetailViewModelProvider;

    InstanceProvider<AddMoneyHomeViewModel> addMoneyHomeViewModelProvider;

    InstanceProvider<HomeCornerMarkViewModel> homeCornerMarkViewModelProvider;

    InstanceProvider<ReceiveMoneyPacketDetailViewModel> receiveMoneyPacketDetailViewModelProvider;

    InstanceProvider<AnimationViewModel> animationViewModelProvider;

    InstanceProvider<HomeEkycVerifyViewModel> homeEkycVerifyViewModelProvider;

    InstanceProvider<ReceiveViewModel> receiveViewModelProvider;

    InstanceProvider<AutoReloadViewModel> autoReloadViewModelProvider;

    InstanceProvider<HomeListActivityViewModel> homeListActivityViewModelProvider;

    InstanceProvider<ReloadAddCardActivityViewModel> reloadAddCardActivityViewModelProvider;

    InstanceProvider<BaseCardOwnershipSettingViewModel> baseCardOwnershipSettingViewModelProvider;

    InstanceProvider<HomePopupChain> homePopupChainProvider;

    InstanceProvider<ReloadAddCardFragmentViewModel> reloadAddCardFragmentViewModelProvider;

    InstanceProvider<BizTraderOptInBizInfoViewModel> bizTraderOptInBizInfoViewModelProvider;

    InstanceProvider<HomeNotificationViewModel> homeNotificationViewModelProvider;

    InstanceProvider<ReloadBoundCardFragmentViewModel> reloadBoundCardFragmentViewModelProvider;

    InstanceProvider<BizTraderReviewOrderViewModel> bizTraderReviewOrderViewModelProvider;

    InstanceProvider<HomePromotionViewModel> homePromotionViewModelProvider;

    InstanceProvider<ReloadListActivityViewModel> reloadListActivityViewModelProvider;

    InstanceProvider<BlueTapMainViewModel> blueTapMainViewModelProvider;

    InstanceProvider<HomeViewModel> homeViewModelProvider;

    InstanceProvider<ReloadPinViewModel> reloadPinViewModelProvider;

    InstanceProvider<BookmarkCurrencySelectionViewModel> bookmarkCurrencySelectionViewModelProvider;

    InstanceProvider<InitialViewModel> initialViewModelProvider;

    InstanceProvider<ReloadSuccessViewModel> reloadSuccessViewModelProvider;

    InstanceProvider<BrandProfileSearchResultViewModel> brandProfileSearchResultViewModelProvider;

    InstanceProvider<InternationalViewModel> internationalViewModelProvider;

    InstanceProvider<ReportReviewViewModel> reportReviewViewModelProvider;

    InstanceProvider<BrandProfileViewModel> brandProfileViewModelProvider;

    InstanceProvider<LocationSearchViewModel> locationSearchViewModelProvider;

    InstanceProvider<ResultViewModel> resultViewModelProvider;

    InstanceProvider<CardOrderCheckOutViewModel> cardOrderCheckOutViewModelProvider;

    InstanceProvider<LprAddVehicleViewModel> lprAddVehicleViewModelProvider;

    InstanceProvider<RetrieveAccountIdentityViewModel> retrieveAccountIdentityViewModelProvider;

    InstanceProvider<CardOrderDeliveryInfoEditViewModel> cardOrderDeliveryInfoEditViewModelProvider;

    InstanceProvider<LprViewModel> lprViewModelProvider;

    InstanceProvider<RetrieveAccountMobileViewModel> retrieveAccountMobileViewModelProvider;

    InstanceProvider<CardOrderDeliveryInformationViewModel> cardOrderDeliveryInformationViewModelProvider;

    InstanceProvider<MPCampaignRewardClaimViewModel> mPCampaignRewardClaimViewModelProvider;

    InstanceProvider<ReviewViewModel> reviewViewModelProvider;

    InstanceProvider<CardOrderHomeViewModel> cardOrderHomeViewModelProvider;

    InstanceProvider<MerchantNearMeViewModel> merchantNearMeViewModelProvider;

    InstanceProvider<RfidTagLinkViewModel> rfidTagLinkViewModelProvider;

    InstanceProvider<CardOrderProcessorViewModel> cardOrderProcessorViewModelProvider;

    InstanceProvider<MerchantReviewViewModel> merchantReviewViewModelProvider;

    InstanceProvider<ScanMerchantSuccessViewModel> scanMerchantSuccessViewModelProvider;

    InstanceProvider<CardOrderReviewViewModel> cardOrderReviewViewModelProvider;

    /**
     * This is the fully qualified payment MerchantReviewViewModel, distinct from the imported
     * near_me MerchantReviewViewModel. The "2" suffix avoids a clash with
     * merchantReviewViewModelProvider.
     */
    InstanceProvider<my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel> merchantReviewViewModelProvider2;

    InstanceProvider<ScanMerchantTransferDuitnowCbViewModel> scanMerchantTransferDuitnowCbViewModelProvider;

    InstanceProvider<CardOrderSummaryViewModel> cardOrderSummaryViewModelProvider;

    InstanceProvider<MmpClaimResultViewModel> mmpClaimResultViewModelProvider;

    InstanceProvider<SearchEntryViewModel> searchEntryViewModelProvider;

    InstanceProvider<CardTapViewModel> cardTapViewModelProvider;

    InstanceProvider<MmpClaimViewModel> mmpClaimViewModelProvider;

    InstanceProvider<SearchInitViewModel> searchInitViewModelProvider;

    InstanceProvider<CardholderFormViewModel> cardholderFormViewModelProvider;

    InstanceProvider<MmpDetailEmailDialogViewModel> mmpDetailEmailDialogViewModelProvider;

    InstanceProvider<SearchSuggestedViewModel> searchSuggestedViewModelProvider;

    InstanceProvider<CategoryListViewModel> categoryListViewModelProvider;

    InstanceProvider<MmpDetailLeaderboardViewModel> mmpDetailLeaderboardViewModelProvider;

    InstanceProvider<SearchViewModel> searchViewModelProvider;

    InstanceProvider<ChecklistViewModel> checklistViewModelProvider;

    InstanceProvider<MmpDetailReceiptViewModel> mmpDetailReceiptViewModelProvider;

    InstanceProvider<SelectGiftCardViewModel> selectGiftCardViewModelProvider;

    /**
     * This field initializer runs before the constructor body, so the self-reference is already
     * set when the initialization groups start. Code running in those groups can capture
     * viewModelSubcomponent without seeing null.
     */
    private final ViewModelSubcomponent viewModelSubcomponent = this;

    private final ComponentImpl applicationComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * This is the handle given to this subcomponent at construction. Every view model built here
     * that reads it gets this same instance, and it is only exposed outward through
     * getSavedStateHandle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * The constructor stores the three shared references first and only then runs the seven
     * initialization groups. Any group that reads applicationComponent,
     * activityRetainedComponentImpl or savedStateHandle through the fields sees them already set.
     * Moving these assignments below the group calls would leave the fields null while the groups
     * run. The groups also run in a fixed order, and a provider field stays null until the group
     * that assigns it has run. A group that reads a provider assigned by a later group would
     * therefore get null, so a provider has to be assigned in the same group as its users or an
     * earlier one.
     */
    ViewModelSubcomponent(ComponentImpl applicationComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelModule viewModelModule) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;
      // The SavedStateHandle and ViewModelModule are passed straight to every group rather than
      // read back from fields. That makes the groups depend on the constructor arguments, not on
      // the field order above.
      initializeGroupOne(savedStateHandleParam, viewModelModule);
      initializeGroupTwo(savedStateHandleParam, viewModelModule);
      initializeGroupThree(savedStateHandleParam, viewModelModule);
      initializeGroupFour(savedStateHandleParam, viewModelModule);
      initializeGroupFive(savedStateHandleParam, viewModelModule);
      initializeGroupSix(savedStateHandleParam, viewModelModule);
      initializeGroupSeven(savedStateHandleParam, viewModelModule);
    }

    @CanIgnoreReturnValue
    private BrandProfileSearchResultViewModel injectBrandProfileSearchResultViewModel(
        BrandProfileSearchResultViewModel model) {
      BrandProfileSearchResultViewModelMembersInjector.inject(model, applicationComponent.nearMeSearchProvider.get());
      return model;
    }

    /**
     * This completes a BrandProfileViewModel using nearMeProfileProvider, not
     * nearMeSearchProvider. The provider is read at each call, and the passed-in instance is
     * returned unchanged in identity.
     */
    @CanIgnoreReturnValue
    private BrandProfileViewModel injectBrandProfileViewModel(BrandProfileViewModel model) {
      BrandProfileViewModelMembersInjector.inject(model, applicationComponent.nearMeProfileProvider.get());
      return model;
    }

    /**
     * This completes an ExploreViewModel with the near-me search dependency. It follows the same
     * per-call get() and return-the-argument rule as the other inject methods.
     */
    @CanIgnoreReturnValue
    private ExploreViewModel injectExploreViewModel(ExploreViewModel model) {
      ExploreViewModelMembersInjector.inject(model, applicationComponent.nearMeSearchProvider.get());
      return model;
    }

    /**
     * This completes a SearchInitViewModel with nearMeSearchProvider. Four view models here take
     * their member from that same provider: brand profile search result, explore, search init and
     * voucher search result.
     */
    @CanIgnoreReturnValue
    private SearchInitViewModel injectSearchInitViewModel(SearchInitViewModel model) {
      SearchInitViewModelMembersInjector.inject(model, applicationComponent.nearMeSearchProvider.get());
      return model;
    }

    /**
     * This completes a ShopProfileReviewViewModel. Like BrandProfileViewModel, it draws on
     * nearMeProfileProvider, so a change to that provider affects both view models.
     */
    @CanIgnoreReturnValue
    private ShopProfileReviewViewModel injectShopProfileReviewViewModel(
        ShopProfileReviewViewModel model) {
      ShopProfileReviewViewModelMembersInjector.inject(model, applicationComponent.nearMeProfileProvider.get());
      return model;
    }

    /**
     * This completes a VoucherSearchResultViewModel from nearMeSearchProvider and returns the same
     * instance it received.
     */
    @CanIgnoreReturnValue
    private VoucherSearchResultViewModel injectVoucherSearchResultViewModel(
        VoucherSearchResultViewModel model) {
      VoucherSearchResultViewModelMembersInjector.inject(model, applicationComponent.nearMeSearchProvider.get());
      return model;
    }

    // Static bridges that let the enclosing component reach this subcomponent's private members.
    static SavedStateHandle getSavedStateHandle(ViewModelSubcomponent component) {
      // This reads the stored handle, not a copy made here. A null component argument throws a
      // NullPointerException.
      return component.savedStateHandle;
    }

    /**
     * Each static bridge takes the subcomponent explicitly and forwards to the private instance
     * method of the same name. Code outside this nested class can then trigger member injection
     * without the private method being widened. A null component argument throws a
     * NullPointerException before any injection happens.
     */
    static BrandProfileSearchResultViewModel injectBrandProfileSearchResultViewModel(
        ViewModelSubcomponent component, BrandProfileSearchResultViewModel model) {
      return component.injectBrandProfileSearchResultViewModel(model);
    }

    /**
     * This forwards to the private injectBrandProfileViewModel, so the profile dependency is
     * pulled at the time of this call.
     */
    static BrandProfileViewModel injectBrandProfileViewModel(ViewModelSubcomponent component,
        BrandProfileViewModel model) {
      return component.injectBrandProfileViewModel(model);
    }

    /**
     * This forwards to the private injectExploreViewModel and returns the model that was passed
     * in.
     */
    static ExploreViewModel injectExploreViewModel(ViewModelSubcomponent component,
        ExploreViewModel model) {
      return component.injectExploreViewModel(model);
    }

    /**
     * This forwards to the private injectSearchInitViewModel and returns the model that was passed
     * in.
     */
    static SearchInitViewModel injectSearchInitViewModel(ViewModelSubcomponent component,
        SearchInitViewModel model) {
      return component.injectSearchInitViewModel(model);
    }

    /**
     * This forwards to the private injectShopProfileReviewViewModel and returns the model that was
     * passed in.
     */
    static ShopProfileReviewViewModel injectShopProfileReviewViewModel(
        ViewModelSubcomponent component, ShopProfileReviewViewModel model) {
      return component.injectShopProfileReviewViewModel(model);
    }

    /**
     * This forwards to the private injectVoucherSearchResultViewModel and returns the model that
     * was passed in.
     */
    static VoucherSearchResultViewModel injectVoucherSearchResultViewModel(
        ViewModelSubcomponent component, VoucherSearchResultViewModel model) {
      return component.injectVoucherSearchResultViewModel(model);
    }
  }
}
