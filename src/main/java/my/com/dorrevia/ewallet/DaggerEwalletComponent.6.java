package my.com.dorrevia.ewallet;

import androidx.lifecycle.SavedStateHandle;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel;

import dagger.internal.DaggerGenerated;

import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.aliservice.verifier.UapWrapperImpl;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.gifting.P2pGiftingSp;
import my.com.dorrevia.funding.gifting.category.CategoryListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.InitializeCampaignUseCase;
import my.com.dorrevia.funding.moneypacket.campaign.domain.usecase.QueryCampaignRewardUseCase;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel;
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel;
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel;
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.TopUpUseCase;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.data.TransferableAmountRepository;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfers.AnimationViewModel;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel;
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel;
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel;
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel;
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel;
import my.com.dorrevia.home.ui.banner.HomePromotionViewModel;
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel;
import my.com.dorrevia.home.viewmodel.popup.HomePopupChain;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel;
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModel;
import my.com.dorrevia.near_me.ui.screen_home.HomeViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel;
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel;
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel;
import my.com.dorrevia.payment.nearme.NearMeCashierViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel;
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel;
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel;
import my.com.dorrevia.search.ui.initial.InitialViewModel;
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel;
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
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel;

/**
 * Dagger-built root component; each ViewModel's instances are made through the provider fields of
 * the nested subcomponent below.
 */
@DaggerGenerated
@SuppressWarnings("unchecked")
public final class DaggerEwalletComponent {

  /**
   * Holds one provider field per ViewModel type for a single SavedStateHandle scope. The fields
   * are package-private, not private, so the SwitchingProvider instances created with this object
   * can read them when they build dependents.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    /**
     * Every field here is filled by one of the initialize methods, and before that it is null.
     * Code that reads a field before its initialize step has run gets null, not a provider.
     */
    w3.d_2<NearMeCashierViewModel> nearMeCashierViewModel;
    w3.d_2<MmpDetailViewModel> mmpDetailViewModel;
    /**
     * The INearMeCashierViewModel binding is a different field from nearMeCashierViewModel. It
     * wraps that provider, so both names resolve through the same underlying construction.
     */
    w3.d_2<INearMeCashierViewModel> inearMeCashierViewModel;
    w3.d_2<MmpHuntViewModel> mmpHuntViewModel;
    w3.d_2<CheckoutOrderViewModel> checkoutOrderViewModel;
    w3.d_2<MmpPreClaimViewModel> mmpPreClaimViewModel;
    w3.d_2<ClaimMoneyPacketViewModel> claimMoneyPacketViewModel;
    w3.d_2<CommonFavouriteViewModel> commonFavouriteViewModel;
    w3.d_2<ConfirmGiftViewModel> confirmGiftViewModel;
    w3.d_2<ConsolidateBlueTapViewModel> consolidateBlueTapViewModel;
    w3.d_2<CrossBordViewModel> crossBordViewModel;
    w3.d_2<MyReviewsViewModel> myReviewsViewModel;
    w3.d_2<DiscoverViewModel> discoverViewModel;
    w3.d_2<DuitNowMerchantViewModel> duitNowMerchantViewModel;
    w3.d_2<DuitnowDynamicQrViewModel> duitnowDynamicQrViewModel;
    w3.d_2<DuitnowTransferTNTConversionViewModel> duitnowTransferTNTConversionViewModel;
    w3.d_2<EditSecAuthMethodViewModel> editSecAuthMethodViewModel;
    w3.d_2<EmailOtpVerificationViewModel> emailOtpVerificationViewModel;
    w3.d_2<Ev2CardAddViewModel> ev2CardAddViewModel;
    w3.d_2<ExploreViewModel> exploreViewModel;
    w3.d_2<FaceDetectionViewModel> faceDetectionViewModel;
    w3.d_2<FxCalculatorViewModel> fxCalculatorViewModel;
    w3.d_2<GiftListViewModel> giftListViewModel;
    w3.d_2<GiftSendDetailViewModel> giftSendDetailViewModel;
    w3.d_2<GiftSubCategoryViewModel> giftSubCategoryViewModel;
    w3.d_2<GoYangResultViewModel> goYangResultViewModel;
    w3.d_2<GoYangShakeViewModel> goYangShakeViewModel;
    w3.d_2<GoldPackageViewModel> goldPackageViewModel;
    w3.d_2<GoogleAdsViewModel> googleAdsViewModel;
    w3.d_2<HandleDeviceBioDisenrollViewModel> handleDeviceBioDisenrollViewModel;
    w3.d_2<HideBalanceViewModel> hideBalanceViewModel;
    w3.d_2<HomeBalanceViewModel> homeBalanceViewModel;
    w3.d_2<HomeCardholderConfirmViewModel> homeCardholderConfirmViewModel;
    w3.d_2<HomeConsolidateBottomSheetViewModel> homeConsolidateBottomSheetViewModel;
    w3.d_2<AblReload3dsVerifyViewModel> ablReload3dsVerifyViewModel;
    w3.d_2<HomeConsolidatedScanViewModel> homeConsolidatedScanViewModel;
    w3.d_2<AddMoneyHomeViewModel> addMoneyHomeViewModel;
    w3.d_2<HomeCornerMarkViewModel> homeCornerMarkViewModel;
    w3.d_2<AnimationViewModel> animationViewModel;
    w3.d_2<HomeEkycVerifyViewModel> homeEkycVerifyViewModel;
    w3.d_2<AutoReloadViewModel> autoReloadViewModel;
    w3.d_2<HomeListActivityViewModel> homeListActivityViewModel;
    w3.d_2<BaseCardOwnershipSettingViewModel> baseCardOwnershipSettingViewModel;
    w3.d_2<HomePopupChain> homePopupChain;
    w3.d_2<BizTraderOptInBizInfoViewModel> bizTraderOptInBizInfoViewModel;
    w3.d_2<HomeNotificationViewModel> homeNotificationViewModel;
    w3.d_2<BizTraderReviewOrderViewModel> bizTraderReviewOrderViewModel;
    w3.d_2<HomePromotionViewModel> homePromotionViewModel;
    w3.d_2<BlueTapMainViewModel> blueTapMainViewModel;
    w3.d_2<HomeViewModel> homeViewModel;
    w3.d_2<BookmarkCurrencySelectionViewModel> bookmarkCurrencySelectionViewModel;
    w3.d_2<InitialViewModel> initialViewModel;
    w3.d_2<BrandProfileSearchResultViewModel> brandProfileSearchResultViewModel;
    w3.d_2<InternationalViewModel> internationalViewModel;
    w3.d_2<BrandProfileViewModel> brandProfileViewModel;
    w3.d_2<LocationSearchViewModel> locationSearchViewModel;
    w3.d_2<CardOrderCheckOutViewModel> cardOrderCheckOutViewModel;
    w3.d_2<LprAddVehicleViewModel> lprAddVehicleViewModel;
    w3.d_2<CardOrderDeliveryInfoEditViewModel> cardOrderDeliveryInfoEditViewModel;
    w3.d_2<LprViewModel> lprViewModel;
    w3.d_2<CardOrderDeliveryInformationViewModel> cardOrderDeliveryInformationViewModel;
    w3.d_2<MPCampaignRewardClaimViewModel> mpCampaignRewardClaimViewModel;
    w3.d_2<CardOrderHomeViewModel> cardOrderHomeViewModel;
    w3.d_2<MerchantNearMeViewModel> merchantNearMeViewModel;
    w3.d_2<CardOrderProcessorViewModel> cardOrderProcessorViewModel;
    w3.d_2<MerchantReviewViewModel> merchantReviewViewModel;
    w3.d_2<CardOrderReviewViewModel> cardOrderReviewViewModel;
    /**
     * This type has the same simple name as the near-me MerchantReviewViewModel imported above, so
     * it is written with its full package name. The field is also prefixed "payment" so the two
     * bindings stay apart.
     */
    w3.d_2<my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel> paymentMerchantReviewViewModel;
    w3.d_2<CardOrderSummaryViewModel> cardOrderSummaryViewModel;
    w3.d_2<MmpClaimResultViewModel> mmpClaimResultViewModel;
    w3.d_2<CardTapViewModel> cardTapViewModel;
    w3.d_2<MmpClaimViewModel> mmpClaimViewModel;
    w3.d_2<CardholderFormViewModel> cardholderFormViewModel;
    w3.d_2<MmpDetailEmailDialogViewModel> mmpDetailEmailDialogViewModel;
    w3.d_2<CategoryListViewModel> categoryListViewModel;
    w3.d_2<MmpDetailLeaderboardViewModel> mmpDetailLeaderboardViewModel;
    w3.d_2<ChecklistViewModel> checklistViewModel;
    w3.d_2<MmpDetailReceiptViewModel> mmpDetailReceiptViewModel;

    /**
     * Every SwitchingProvider gets this reference, so the providers can reach sibling bindings in
     * this subcomponent through it.
     */
    private final ViewModelComponentImpl self = this;

    /**
     * Application-wide bindings, such as repositories and storage, come from here. They live
     * longer than any ViewModel made by this subcomponent.
     */
    private final ApplicationComponentImpl applicationComponent;

    /**
     * Activity-retained bindings come from here, for example the top-up and reload repositories
     * used by createTopUpUseCase.
     */
    private final ActivityRetainedComponentImpl activityComponent;

    /**
     * The provider setup is split across initialize through initialize7. Each method sets about 25
     * fields. The split keeps each method body small. The steps together must cover every id from
     * 0 to 151 exactly once.
     */
    private void initialize(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      // The last argument is the id that SwitchingProvider switches on to pick what it builds. If
      // an id is duplicated or moved, a field hands out the wrong ViewModel type, and the
      // unchecked casts allowed by the class-level @SuppressWarnings let that compile.
      ablReload3dsVerifyViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 0);
      addMoneyHomeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 1);
      animationViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 2);
      autoReloadViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 3);
      baseCardOwnershipSettingViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 4);
      bizTraderOptInBizInfoViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 5);
      bizTraderReviewOrderViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 6);
      blueTapMainViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 7);
      bookmarkCurrencySelectionViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 8);
      brandProfileSearchResultViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 9);
      brandProfileViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 10);
      cardOrderCheckOutViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 11);
      cardOrderDeliveryInfoEditViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 12);
      cardOrderDeliveryInformationViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 13);
      cardOrderHomeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 14);
      cardOrderProcessorViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 15);
      cardOrderReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 16);
      cardOrderSummaryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 17);
      cardTapViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 18);
      cardholderFormViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 19);
      categoryListViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 20);
      checklistViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 21);
      // Id 23 is assigned before id 22 because the next line wraps this provider.
      // nearMeCashierViewModel must already be non-null when w3.a_2.c is called, or the wrapper
      // would capture null.
      nearMeCashierViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 23);
      // The raw cast matches the untyped signature of w3.a_2.c. The result is stored as the
      // interface-typed binding, so requests for the interface and for the concrete class go
      // through the same provider.
      this.inearMeCashierViewModel = w3.a_2.c((w3.d_2) nearMeCashierViewModel);
      // Assigning id 22 after 23 does not change the mapping. Each field keeps its own id whatever
      // order the lines run in.
      checkoutOrderViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 22);
    }

    /**
     * Sets the providers for ids 24 to 48. It must run after initialize has set ids 0 to 23.
     */
    private void initialize2(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      claimMoneyPacketViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 24);
      commonFavouriteViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 25);
      confirmGiftViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 26);
      consolidateBlueTapViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 27);
      crossBordViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 28);
      discoverViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 29);
      duitNowMerchantViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 30);
      duitnowDynamicQrViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 31);
      duitnowTransferTNTConversionViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 32);
      editSecAuthMethodViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 33);
      emailOtpVerificationViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 34);
      ev2CardAddViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 35);
      exploreViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 36);
      faceDetectionViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 37);
      fxCalculatorViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 38);
      giftListViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 39);
      giftSendDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 40);
      giftSubCategoryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 41);
      goYangResultViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 42);
      goYangShakeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 43);
      goldPackageViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 44);
      googleAdsViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 45);
      handleDeviceBioDisenrollViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 46);
      hideBalanceViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 47);
      homeBalanceViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 48);
    }

    /**
     * Sets the providers for ids 49 to 73, including the one wrapped binding in this step.
     */
    private void initialize3(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      homeCardholderConfirmViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 49);
      homeConsolidateBottomSheetViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 50);
      homeConsolidatedScanViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 51);
      homeCornerMarkViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 52);
      homeEkycVerifyViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 53);
      homeListActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 54);
      // Only HomePopupChain is wrapped by w3.a_2.c when it is created; the other ViewModel
      // providers in this step are stored bare. Its id 56 is set before 55 here, and each field
      // still keeps its own id.
      this.homePopupChain = w3.a_2.c(new SwitchingProvider<>(applicationComponent, activityComponent, self, 56));
      // Id 55 follows 56 only because the wrapped provider above is created first. The mapping
      // stays one id per field.
      homeNotificationViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 55);
      homePromotionViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 57);
      homeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 58);
      initialViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 59);
      internationalViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 60);
      locationSearchViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 61);
      lprAddVehicleViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 62);
      lprViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 63);
      mpCampaignRewardClaimViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 64);
      merchantNearMeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 65);
      merchantReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 66);
      // Id 67 goes to the payment-package MerchantReviewViewModel, and id 66 goes to the near-me
      // one. Swapping the two would hand each screen the other's ViewModel.
      paymentMerchantReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 67);
      mmpClaimResultViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 68);
      mmpClaimViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 69);
      mmpDetailEmailDialogViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 70);
      mmpDetailLeaderboardViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 71);
      mmpDetailReceiptViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 72);
      mmpDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 73);
    }

    /**
     * Sets ids 74 to 98. Some fields named here carry a "Provider" suffix and others do not, but
     * each still holds one SwitchingProvider.
     */
    private void initialize4(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      mmpHuntViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 74);
      mmpPreClaimViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 75);
      moneyPacketCampaignViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 76);
      moneyPacketHistoryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 77);
      moneyPacketLeaderBoardViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 78);
      moneyPacketMainViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 79);
      myReviewsViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 80);
      myVoucherViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 81);
      nfcScanViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 82);
      nearMeLandingViewModelProvider = new SwitchingProvider<>(applicationComponent, activityComponent, self, 83);
      nearMeSecondaryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 84);
      nearMeViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 85);
      orderDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 86);
      p2pTransferConversionViewModelProvider = new SwitchingProvider<>(applicationComponent, activityComponent, self, 87);
      p2pGiftingMainViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 88);
      passkeyViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 89);
      paymentCommonFailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 90);
      paymentCommonSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 91);
      paymentOrderOldViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 92);
      paymentOrderViewModelProvider = new SwitchingProvider<>(applicationComponent, activityComponent, self, 93);
      paymentSuccessPromoViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 94);
      paymentWearAuthViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 95);
      paymentWearBindingViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 96);
      paymentWearListViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 97);
      photoUploadViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 98);
    }

    /**
     * Sets ids 99 to 123.
     */
    private void initialize5(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      // This field is prefixed "tpa" to tell it apart from photoUploadViewModel, id 98, which is
      // set at the end of the previous step.
      tpaPhotoUploadViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 99);
      preferenceSettingViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 100);
      querySecAuthMethodViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 101);
      readyRecoveryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 102);
      receiveGiftDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 103);
      receiveMoneyPacketDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 104);
      receiveViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 105);
      reloadAddCardActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 106);
      reloadAddCardFragmentViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 107);
      reloadBoundCardFragmentViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 108);
      reloadListActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 109);
      reloadPinViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 110);
      reloadSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 111);
      reportReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 112);
      resultViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 113);
      retrieveAccountIdentityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 114);
      retrieveAccountMobileViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 115);
      reviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 116);
      rfidTagLinkViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 117);
      scanMerchantSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 118);
      scanMerchantTransferDuitnowCbViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 119);
      searchEntryViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 120);
      searchInitViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 121);
      searchSuggestedViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 122);
      searchViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 123);
    }

    /**
     * Sets ids 124 to 148. Several pairs differ only by a "nearMe" or "paymentOnline" prefix (ids
     * 129 and 130, 135 and 136, 139 and 140). The ids in each pair must stay matched to their own
     * fields.
     */
    private void initialize6(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      selectGiftCardViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 124);
      sendMoneyPacketActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 125);
      sendMoneyPacketDetailActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 126);
      sendMoneyPacketDetailFragmentViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 127);
      sendMoneyPacketFragmentViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 128);
      shopProfileReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 129);
      nearMeShopProfileReviewViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 130);
      shopProfileViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 131);
      shopsViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 132);
      smartReminderViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 133);
      sosBalanceViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 134);
      submitReviewSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 135);
      paymentOnlineSubmitReviewSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 136);
      suggestedViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 137);
      syncContactActivityViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 138);
      valleRiaViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 139);
      nearMeValleRiaViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 140);
      tpaPPuSuccessViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 141);
      userLinkDeviceViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 142);
      userProfileViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 143);
      userSecureTapApprovalViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 144);
      userSecureTapAuthViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 145);
      viewAllSuggestedViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 146);
      viewAllVoucherViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 147);
      visaFxRateDashboardViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 148);
    }

    /**
     * The last step covers ids 149 to 151. Any new binding gets the next free id, 152, and its
     * assignment goes here or in a new step.
     */
    private void initialize7(
        final SavedStateHandle savedStateHandleParam,
        final m3.b_2 viewModelModuleParam) {
      voucherDetailViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 149);
      voucherRedeemViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 150);
      voucherSearchResultViewModel = new SwitchingProvider<>(applicationComponent, activityComponent, self, 151);
    }

    /**
     * Builds a new use case on every call. The repository and manager come from application-scoped
     * providers. The query use case is also built fresh, and it receives its own calls to the same
     * two providers.
     */
    InitializeCampaignUseCase createInitializeCampaignUseCase() {
      // The order of the three arguments must follow the InitializeCampaignUseCase constructor:
      // repository, then manager, then the query use case.
      return new InitializeCampaignUseCase(applicationComponent.moneyPacketCampaignRepositoryProvider.get(), applicationComponent.moneyPacketCampaignManagerProvider.get(), createQueryCampaignRewardUseCase());
    }

    /**
     * This is not cached. Each caller, including createInitializeCampaignUseCase, gets its own
     * instance built on the same application-level repository and manager.
     */
    QueryCampaignRewardUseCase createQueryCampaignRewardUseCase() {
      return new QueryCampaignRewardUseCase(applicationComponent.moneyPacketCampaignRepositoryProvider.get(), applicationComponent.moneyPacketCampaignManagerProvider.get());
    }

    /**
     * Repositories come from the activity-retained component, so two calls within the same
     * retained scope get whatever those providers return. UapWrapperImpl, however, is constructed
     * new on every call and is not shared.
     */
    TopUpUseCase createTopUpUseCase() {
      return new TopUpUseCase(activityComponent.topUpRepository.get(), activityComponent.ablReloadRepo.get(), new UapWrapperImpl());
    }

    /**
     * Every P2pGiftingSp made here wraps the login storage returned by the application component's
     * loginStorage provider.
     */
    P2pGiftingSp createP2pGiftingSp() {
      return new P2pGiftingSp(applicationComponent.loginStorage.get());
    }

    /**
     * A fresh repository is made on each call. It combines the fund API with balance storage, and
     * both come from application-level providers.
     */
    TransferableAmountRepository createTransferableAmountRepository() {
      return new TransferableAmountRepository(applicationComponent.fundApiProvider.get(), applicationComponent.balanceStorageProvider.get());
    }
  }
}
