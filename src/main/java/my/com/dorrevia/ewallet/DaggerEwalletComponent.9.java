package my.com.dorrevia.ewallet;

import androidx.lifecycle.SavedStateHandle;
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel;

import dagger.internal.DaggerGenerated;

import my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel;
import my.com.dorrevia.common.customer.NameEnquiryModel;
import my.com.dorrevia.funding.balance.BalanceTimeSp;
import my.com.dorrevia.funding.balance.HideBalanceViewModel;
import my.com.dorrevia.funding.balances.AccountApiListener;
import my.com.dorrevia.funding.gifting.category.CategoryListViewModel;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftListViewModel;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailI18n;
import my.com.dorrevia.funding.gifting.listing.GiftSendDetailViewModel;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailEmailDialogViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailLeaderboardViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailReceiptViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadRpcProvider;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MPCampaignRewardClaimViewModel;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.GoldPackageViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderOldViewModel;
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel;
import my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel;
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel;
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel;
import my.com.dorrevia.funding.reload.cardholder.home.HomeCardholderConfirmViewModel;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeViewModel;
import my.com.dorrevia.funding.reload.homeentry.InternationalViewModel;
import my.com.dorrevia.funding.reload.homeentry.verification.model.AblPayQueryResultConverter;
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfers.AnimationViewModel;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel;
import my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel;
import my.com.dorrevia.home.bean.HomePageDynamic;
import my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel;
import my.com.dorrevia.home.cornermark.HomeCornerMarkRepository;
import my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel;
import my.com.dorrevia.home.ekyc.HomeEkycVerifyViewModel;
import my.com.dorrevia.home.fragment.crossbord.CbhDataProvider;
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel;
import my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel;
import my.com.dorrevia.home.fuel.repository.EsubRepository;
import my.com.dorrevia.home.repository.CbhStorage;
import my.com.dorrevia.home.ui.banner.BannerStorage;
import my.com.dorrevia.home.ui.banner.HomePromotionViewModel;
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel;
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel;
import my.com.dorrevia.home.viewmodel.HomeNotificationViewModel;
import my.com.dorrevia.home.viewmodel.popup.HomePopupChain;
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel;
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel;
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel;
import my.com.dorrevia.near_me.di.PaginationHelperFactory;
import my.com.dorrevia.near_me.ui.NearMeViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel;
import my.com.dorrevia.near_me.ui.brand_profile.BrandProfileViewModel_Factory;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel;
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel;
import my.com.dorrevia.near_me.ui.screen_explore.ExploreViewModelFactory;
import my.com.dorrevia.near_me.ui.screen_home.HomeViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel;
import my.com.dorrevia.near_me.ui.screen_search.ui.result.brandprofile.BrandProfileSearchResultViewModel_Factory;
import my.com.dorrevia.near_me.ui.search_location.LocationSearchViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.MerchantReviewViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoUploadViewModel;
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel;
import my.com.dorrevia.payment.bluetap.viewmodel.BlueTapMainViewModel;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanViewModel;
import my.com.dorrevia.payment.consolidated.data.ConsolidatedLocalDataSource;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimResultViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpClaimViewModel;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel;
import my.com.dorrevia.payment.nearme.NearMeCashierViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonSuccessViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearAuthViewModle;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearBindingViewModel;
import my.com.dorrevia.payment.wear.viewmodel.PaymentWearListViewModel;
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel;
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel;
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel;
import my.com.dorrevia.promotion.goyang.ui.GoYangResultI18n;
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
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel;
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.LprBizChallengeExecutorImpl;
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp;
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.LprVehicleRepositoryImpl;
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleI18n;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel;
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl;
import my.com.dorrevia.user.model.passkey.di.PasskeyModuleFactory;
import my.com.dorrevia.user.model.passkey.repository.PasskeyRepositoryImpl;
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel;
import my.com.dorrevia.user.viewmodel.PasskeyViewModel;

/**
 * Holds the generated dependency graph for the wallet application; only the per-ViewModel
 * subcomponent and its switching provider are present here, and each ViewModel is built on demand
 * by an integer id.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {
  /**
   * One instance per ViewModel creation. It ties the application-wide graph (componentImpl), the
   * activity-retained graph (activityRetainedComponentImpl) and the SavedStateHandle of this one
   * ViewModel together, so anything resolved here can reach all three scopes.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    /**
     * Self-reference handed to each SwitchingProvider so a case can call this subcomponent's
     * helper methods and read sibling provider fields, as cases 22 and 55 do.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * Application-scope graph; bindings read through it are shared across all ViewModels and
     * activities.
     */
    private final ComponentImpl componentImpl;

    /**
     * Activity-retained scope; bindings read through it survive configuration changes but are
     * shared only within one retained activity lifetime.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Belongs to the single ViewModel this subcomponent was created for. Passing it to any other
     * ViewModel would mix saved state between screens.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Provider fields are package-visible so the switching provider can read them. Other bindings
     * reach their ViewModels through the same ids in createInstance rather than through fields.
     */
    w3.d_2<NearMeCashierViewModel> nearMeCashierViewModelProvider;

    /**
     * Interface-typed binding read by case 22. CheckoutOrderViewModel receives the cashier through
     * this interface rather than the concrete NearMeCashierViewModel.
     */
    w3.d_2<INearMeCashierViewModel> iNearMeCashierViewModelProvider;

    w3.d_2<CheckoutOrderViewModel> checkoutOrderViewModelProvider;

    w3.d_2<ClaimMoneyPacketViewModel> claimMoneyPacketViewModelProvider;

    w3.d_2<MoneyPacketCampaignViewModel> moneyPacketCampaignViewModelProvider;

    w3.d_2<CommonFavouriteViewModel> commonFavouriteViewModelProvider;

    w3.d_2<MoneyPacketHistoryViewModel> moneyPacketHistoryViewModelProvider;

    w3.d_2<ConfirmGiftViewModel> confirmGiftViewModelProvider;

    w3.d_2<MoneyPacketLeaderBoardViewModel> moneyPacketLeaderBoardViewModelProvider;

    w3.d_2<ConsolidateBlueTapViewModel> consolidateBlueTapViewModelProvider;

    w3.d_2<MoneyPacketMainViewModel> moneyPacketMainViewModelProvider;

    w3.d_2<CrossBordViewModel> crossBordViewModelProvider;

    w3.d_2<MyReviewsViewModel> myReviewsViewModelProvider;

    w3.d_2<DiscoverViewModel> discoverViewModelProvider;

    w3.d_2<MyVoucherViewModel> myVoucherViewModelProvider;

    w3.d_2<DuitNowMerchantViewModel> duitNowMerchantViewModelProvider;

    w3.d_2<DuitnowDynamicQrViewModel> duitnowDynamicQrViewModelProvider;

    w3.d_2<NearMeLandingViewModel> nearMeLandingViewModelProvider;

    w3.d_2<DuitnowTransferTNTConversionViewModel> duitnowTransferTNTConversionViewModelProvider;

    w3.d_2<NearMeSecondaryViewModel> nearMeSecondaryViewModelProvider;

    w3.d_2<EditSecAuthMethodViewModel> editSecAuthMethodViewModelProvider;

    w3.d_2<NearMeViewModel> nearMeViewModelProvider;

    w3.d_2<OrderDetailViewModel> orderDetailViewModelProvider;

    w3.d_2<Ev2CardAddViewModel> ev2CardAddViewModelProvider;

    w3.d_2<P2PTransferTNTConversionViewModel> p2PTransferTNTConversionViewModelProvider;

    w3.d_2<P2pGiftingMainViewModel> p2pGiftingMainViewModelProvider;

    w3.d_2<PasskeyViewModel> passkeyViewModelProvider;

    w3.d_2<PaymentCommonFailViewModel> paymentCommonFailViewModelProvider;

    w3.d_2<PaymentCommonSuccessViewModel> paymentCommonSuccessViewModelProvider;

    w3.d_2<GiftSendDetailViewModel> giftSendDetailViewModelProvider;

    w3.d_2<PaymentOrderOldViewModel> paymentOrderOldViewModelProvider;

    w3.d_2<PaymentOrderViewModel> paymentOrderViewModelProvider;

    w3.d_2<HomeConsolidateBottomSheetViewModel> homeConsolidateBottomSheetViewModelProvider;

    w3.d_2<AblReload3dsVerifyViewModel> ablReload3dsVerifyViewModelProvider;

    w3.d_2<HomeConsolidatedScanViewModel> homeConsolidatedScanViewModelProvider;

    w3.d_2<AddMoneyHomeViewModel> addMoneyHomeViewModelProvider;

    w3.d_2<HomeEkycVerifyViewModel> homeEkycVerifyViewModelProvider;

    w3.d_2<AutoReloadViewModel> autoReloadViewModelProvider;

    w3.d_2<HomeListActivityViewModel> homeListActivityViewModelProvider;

    w3.d_2<BaseCardOwnershipSettingViewModel> baseCardOwnershipSettingViewModelProvider;

    /**
     * Read by case 55, so HomeNotificationViewModel receives its HomePopupChain through this
     * field. Whether that chain is shared or rebuilt depends on how this field is initialised.
     */
    w3.d_2<HomePopupChain> homePopupChainProvider;

    w3.d_2<BizTraderOptInBizInfoViewModel> bizTraderOptInBizInfoViewModelProvider;

    w3.d_2<BizTraderReviewOrderViewModel> bizTraderReviewOrderViewModelProvider;

    w3.d_2<HomePromotionViewModel> homePromotionViewModelProvider;

    w3.d_2<BlueTapMainViewModel> blueTapMainViewModelProvider;

    w3.d_2<HomeViewModel> homeViewModelProvider;

    w3.d_2<BrandProfileSearchResultViewModel> brandProfileSearchResultViewModelProvider;

    w3.d_2<BrandProfileViewModel> brandProfileViewModelProvider;

    w3.d_2<CardOrderCheckOutViewModel> cardOrderCheckOutViewModelProvider;

    w3.d_2<LprAddVehicleViewModel> lprAddVehicleViewModelProvider;

    w3.d_2<CardOrderDeliveryInfoEditViewModel> cardOrderDeliveryInfoEditViewModelProvider;

    w3.d_2<CardOrderDeliveryInformationViewModel> cardOrderDeliveryInformationViewModelProvider;

    w3.d_2<MPCampaignRewardClaimViewModel> mPCampaignRewardClaimViewModelProvider;

    w3.d_2<CardOrderHomeViewModel> cardOrderHomeViewModelProvider;

    /**
     * Fully qualified because a different MerchantReviewViewModel, under near_me, is imported.
     * Cases 66 and 67 build the two distinct classes.
     */
    w3.d_2<my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel> merchantReviewViewModelProvider;

    w3.d_2<CardOrderSummaryViewModel> cardOrderSummaryViewModelProvider;

    w3.d_2<CardTapViewModel> cardTapViewModelProvider;

    w3.d_2<MmpClaimViewModel> mmpClaimViewModelProvider;

    w3.d_2<CardholderFormViewModel> cardholderFormViewModelProvider;

    w3.d_2<MmpDetailEmailDialogViewModel> mmpDetailEmailDialogViewModelProvider;

    /**
     * Dispatches on id so one generic class can serve every binding in this subcomponent. The id
     * is fixed at construction and decides which case runs.
     */
    private static final class SwitchingProvider<T> implements w3.d_2<T> {
      /**
       * All three scope references are kept so that any case can draw dependencies from the
       * application, activity-retained or ViewModel scope.
       */
      private final ComponentImpl componentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Must match one of the case labels below; any other value reaches the default branch and
       * throws.
       */
      private final int id;

      // Builds the instance bound to this provider's id.
      @SuppressWarnings("unchecked")
      private T createInstance() {
        // The cases are ordered roughly alphabetically by ViewModel class. Renumbering a case
        // without updating whatever constructs the provider with that id would silently build the
        // wrong type behind an unchecked cast.
        switch (id) {
          case 0:
          // The converter is created fresh for each ViewModel, while the reload repository is
          // taken from activity-retained scope and so is shared within that scope.
          return (T) new AblReload3dsVerifyViewModel(s3.c_2.a(ComponentImpl.appModule(componentImpl)), activityRetainedComponentImpl.ablReloadRepoProvider.get(), new AblPayQueryResultConverter());

          case 1:
          return (T) new AddMoneyHomeViewModel(activityRetainedComponentImpl.topUpRepositoryProvider.get(), activityRetainedComponentImpl.reloadHomeRepositoryProvider.get());

          case 2:
          return (T) new AnimationViewModel(componentImpl.animationRepositoryProvider.get());

          case 3:
          // Auto-reload state is restored through this ViewModel's own SavedStateHandle.
          return (T) new AutoReloadViewModel(activityRetainedComponentImpl.autoReloadServiceProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 4:
          return (T) new BaseCardOwnershipSettingViewModel(activityRetainedComponentImpl.topUpRepositoryProvider.get());

          case 5:
          return (T) new BizTraderOptInBizInfoViewModel(componentImpl.loginStorageProvider.get(), componentImpl.mobileStorageProvider.get(), activityRetainedComponentImpl.traderApiProvider.get(), componentImpl.fundingStorageProvider.get());

          case 6:
          // The transportation-module value is computed anew through kd.a_2.a on every
          // construction rather than read from a cached provider. The same pattern appears in many
          // later cases.
          return (T) new BizTraderReviewOrderViewModel(activityRetainedComponentImpl.cashierRepositoryProvider.get(), activityRetainedComponentImpl.traderApiProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 7:
          return (T) new BlueTapMainViewModel(componentImpl.blueTapRepositoryProvider.get(), componentImpl.loginStorageProvider.get());

          case 8:
          return (T) new BookmarkCurrencySelectionViewModel(componentImpl.visaFxRateRepositoryProvider.get());

          case 9:
          // The factory result is passed through delegateBrandSearchResult before it is returned,
          // so what the caller receives is whatever that method returns, not necessarily the bare
          // factory instance.
          return (T) ViewModelComponentImpl.delegateBrandSearchResult(viewModelComponentImpl,
                    BrandProfileSearchResultViewModel_Factory.newInstance(componentImpl.recentSearchRepositoryImplProvider.get(),
                    kd.a_2.a(ComponentImpl.transportationModule(componentImpl))));

          case 10:
          // Same wrapping pattern as case 9, here through delegateBrandProfile.
          return (T) ViewModelComponentImpl.delegateBrandProfile(viewModelComponentImpl, BrandProfileViewModel_Factory.newInstance(componentImpl.brandProfileRepositoryProvider.get(), componentImpl.merchantReviewRepositoryProvider.get(), componentImpl.nearMeRepositoryProvider.get(), componentImpl.locationInfoManagerProvider.get()));

          case 11:
          // Cases 11, 13 and 16 pair the same two activity-retained card-order repositories with
          // the per-ViewModel SavedStateHandle. The order flow screens therefore share order data
          // across the activity while keeping their own saved state.
          return (T) new CardOrderCheckOutViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 12:
          return (T) new CardOrderDeliveryInfoEditViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 13:
          return (T) new CardOrderDeliveryInformationViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 14:
          return (T) new CardOrderHomeViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get());

          case 15:
          return (T) new CardOrderProcessorViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get());

          case 16:
          return (T) new CardOrderReviewViewModel(activityRetainedComponentImpl.cardOrderRepositoryProvider.get(), activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 17:
          return (T) new CardOrderSummaryViewModel(activityRetainedComponentImpl.cardOrderStorageRepositoryProvider.get());

          case 18:
          return (T) new CardTapViewModel(activityRetainedComponentImpl.ev2CardSdkProvider.get());

          case 19:
          return (T) new CardholderFormViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.topUpRepositoryProvider.get());

          case 20:
          return (T) new CategoryListViewModel(componentImpl.p2pGiftingRepositoryProvider.get());

          case 21:
          // The checklist handler comes from a method on this subcomponent, so it is built per
          // ViewModel rather than shared.
          return (T) new ChecklistViewModel(viewModelComponentImpl.provideChecklistHandler());

          case 22:
          // Depends on the cashier ViewModel through the interface-typed provider field. Building
          // a CheckoutOrderViewModel therefore also resolves that field, and it must be
          // initialised before this case runs.
          return (T) new CheckoutOrderViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.locationInfoManagerProvider.get(), viewModelComponentImpl.iNearMeCashierViewModelProvider.get());

          case 23:
          // The cashier repository is obtained by a method call on the application component
          // rather than through a cached provider.
          return (T) new NearMeCashierViewModel(componentImpl.nearMeCashierRepository());

          case 24:
          // fundDomainSp is taken from a subcomponent method, while the two money-packet campaign
          // managers come from application scope and are shared.
          return (T) new ClaimMoneyPacketViewModel(componentImpl.moneyPacketRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), viewModelComponentImpl.fundDomainSp(), componentImpl.moneyPacketCampaignManagerProvider.get(), componentImpl.moneyPacketCampaignThemeManagerProvider.get());

          case 25:
          return (T) new CommonFavouriteViewModel(componentImpl.favouriteRepositoryProvider.get(), viewModelComponentImpl.fundDomainSp(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 26:
          // Takes seven dependencies spanning all three scopes; the argument order must match the
          // constructor exactly, since several of the arguments are storage objects.
          return (T) new ConfirmGiftViewModel(viewModelComponentImpl.giftPurchaseSp(), componentImpl.personalInfoStorageProvider.get(), componentImpl.p2pGiftingRepositoryProvider.get(), activityRetainedComponentImpl.cashierRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), componentImpl.memberInfoStorageProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 27:
          // Cases with no arguments still go through the provider so that every ViewModel is
          // created the same way.
          return (T) new ConsolidateBlueTapViewModel();

          case 28:
          // CbhDataProvider and BalanceTimeSp are newly constructed for each ViewModel instance
          // and are not shared with other screens.
          return (T) new CrossBordViewModel(componentImpl.visaFxRateRepositoryProvider.get(), new CbhDataProvider(), new BalanceTimeSp(), componentImpl.fundApiProvider.get());

          case 29:
          return (T) new DiscoverViewModel();

          case 30:
          return (T) new DuitNowMerchantViewModel();

          case 31:
          return (T) new DuitnowDynamicQrViewModel(componentImpl.fundApiProvider.get());

          case 32:
          return (T) new DuitnowTransferTNTConversionViewModel(viewModelComponentImpl.createTransferableAmountRepository());

          case 33:
          return (T) new EditSecAuthMethodViewModel(componentImpl.userSecAuthInfoRepositoryProvider.get());

          case 34:
          // The account-recovery repository is created directly here, so each email OTP screen
          // gets its own instance.
          return (T) new EmailOtpVerificationViewModel(new AccountRecoveryRepoImpl(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 35:
          return (T) new Ev2CardAddViewModel(activityRetainedComponentImpl.cardRepositoryProvider.get(), activityRetainedComponentImpl.cardStorageProvider.get());

          case 36:
          // Built through ExploreViewModelFactory and then wrapped by delegateExplore. s3.d_2.a
          // and s3.c_2.a are two different app-module accessors; swapping them would change which
          // value reaches the ViewModel.
          return (T) ViewModelComponentImpl.delegateExplore(viewModelComponentImpl, ExploreViewModelFactory.newInstance(s3.d_2.a(ComponentImpl.appModule(componentImpl)), new GoYangSp(), componentImpl.nearMeFixTabNavigationCallbackProvider.get(), componentImpl.cacheDataSourceProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl))));

          case 37:
          return (T) new FaceDetectionViewModel(componentImpl.faceLivelinessRepositoryProvider.get());

          case 38:
          return (T) new FxCalculatorViewModel(componentImpl.visaFxRateRepositoryProvider.get());

          case 39:
          return (T) new GiftListViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), activityRetainedComponentImpl.giftingExpiringDateI18nProvider.get());

          case 40:
          return (T) new GiftSendDetailViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), componentImpl.loginStorageProvider.get(), new GiftSendDetailI18n(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 41:
          return (T) new GiftSubCategoryViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.giftSubCategoryI18nProvider.get());

          case 42:
          return (T) new GoYangResultViewModel(new GoYangResultI18n());

          case 43:
          return (T) new GoYangShakeViewModel(componentImpl.goYangRepositoryProvider.get());

          case 44:
          return (T) new GoldPackageViewModel(componentImpl.moneyPacketRepositoryProvider.get());

          case 45:
          return (T) new GoogleAdsViewModel();

          case 46:
          return (T) new HandleDeviceBioDisenrollViewModel();

          case 47:
          return (T) new HideBalanceViewModel(componentImpl.fundApiProvider.get());

          case 48:
          return (T) new HomeBalanceViewModel(activityRetainedComponentImpl.promotionRepositoryProvider.get(), componentImpl.fundApiProvider.get(), new AccountApiListener());

          case 49:
          return (T) new HomeCardholderConfirmViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), activityRetainedComponentImpl.topUpRepositoryProvider.get());

          case 50:
          return (T) new HomeConsolidateBottomSheetViewModel(componentImpl.loginStorageProvider.get(), new ConsolidatedLocalDataSource());

          case 51:
          return (T) new HomeConsolidatedScanViewModel(new ConsolidatedLocalDataSource());

          case 52:
          return (T) new HomeCornerMarkViewModel(new HomeCornerMarkRepository());

          case 53:
          return (T) new HomeEkycVerifyViewModel(viewModelComponentImpl.provideEkycRequestModelFactory());

          case 54:
          // Eleven constructor arguments. The banner DAOs come from component methods, while
          // CbhStorage, HomePageDynamic and EsubRepository are created fresh; only the remaining
          // arguments are shared.
          return (T) new HomeListActivityViewModel(componentImpl.dynamicBannersDao(), componentImpl.dynamicBannersStateDao(), new HomePageDynamic(), componentImpl.f2fPayClientProvider.get(), s3.c_2.a(ComponentImpl.appModule(componentImpl)), new CbhStorage(), componentImpl.fundApiProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.asapStorageProvider.get(), new EsubRepository(), componentImpl.esubCacheManagerProvider.get());

          case 55:
          // Reads homePopupChainProvider instead of constructing HomePopupChain directly. This
          // lets the same chain binding that case 56 produces be reused.
          return (T) new HomeNotificationViewModel(componentImpl.fundApiProvider.get(), viewModelComponentImpl.provideBypassEkycWhiteListChecker(), componentImpl.deviceScanConsentManagerProvider.get(), viewModelComponentImpl.homePopupChainProvider.get());

          case 56:
          // Registered as its own id so that it can sit behind homePopupChainProvider.
          return (T) new HomePopupChain();

          case 57:
          return (T) new HomePromotionViewModel(activityRetainedComponentImpl.bannerRepositoryProvider.get(), new BannerStorage());

          case 58:
          return (T) new HomeViewModel(s3.d_2.a(ComponentImpl.appModule(componentImpl)), componentImpl.nearMeHomeRepositoryProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 59:
          return (T) new InitialViewModel(componentImpl.recentSearchRepositoryProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 60:
          return (T) new InternationalViewModel();

          case 61:
          return (T) new LocationSearchViewModel(componentImpl.locationSearchDataSourceProvider.get(), componentImpl.locationInfoManagerProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 62:
          // Cases 62 and 63 each create their own LprVehicleRepositoryImpl and
          // LprBizChallengeExecutorImpl, so the two parking screens do not share repository state.
          return (T) new LprAddVehicleViewModel(new LprVehicleRepositoryImpl(), new LprAddVehicleI18n(), new LprBizChallengeExecutorImpl(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 63:
          return (T) new LprViewModel(new LprVehicleRepositoryImpl(), new LprSp(), new LprBizChallengeExecutorImpl(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 64:
          return (T) new MPCampaignRewardClaimViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 65:
          return (T) new MerchantNearMeViewModel(activityRetainedComponentImpl.nearMeMainRepository());

          case 66:
          // The near_me MerchantReviewViewModel; case 67 is the payment one. Both use the same
          // application-scoped review repository.
          return (T) new MerchantReviewViewModel(componentImpl.merchantReviewRepositoryProvider.get());

          case 67:
          return (T) new my.com.dorrevia.payment.merchantreview.viewmodel.MerchantReviewViewModel(componentImpl.merchantReviewRepositoryProvider.get());

          case 68:
          return (T) new MmpClaimResultViewModel(componentImpl.mmpClaimRepositoryProvider.get());

          case 69:
          return (T) new MmpClaimViewModel(componentImpl.mmpClaimRepositoryProvider.get());

          case 70:
          return (T) new MmpDetailEmailDialogViewModel(componentImpl.mmpDetailRepositoryProvider.get());

          case 71:
          return (T) new MmpDetailLeaderboardViewModel(componentImpl.mmpDetailRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 72:
          return (T) new MmpDetailReceiptViewModel(componentImpl.mmpDetailRepositoryProvider.get());

          case 73:
          return (T) new MmpDetailViewModel(componentImpl.mmpDetailRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl));

          case 74:
          return (T) new MmpHuntViewModel(componentImpl.mmpHuntRepositoryProvider.get(), componentImpl.mmpSpProvider.get());

          case 75:
          return (T) new MmpPreClaimViewModel(componentImpl.mmpClaimRepositoryProvider.get());

          case 76:
          // Cases 76 and 79 call initializeCampaignUseCase and claimCampaignRewardUseCase, which
          // produce the use cases per construction while sharing the campaign manager from
          // application scope.
          return (T) new MoneyPacketCampaignViewModel(componentImpl.moneyPacketCampaignManagerProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.moneyPacketCampaignRepositoryProvider.get(), viewModelComponentImpl.initializeCampaignUseCase(), viewModelComponentImpl.claimCampaignRewardUseCase());

          case 77:
          return (T) new MoneyPacketHistoryViewModel(componentImpl.moneyPacketRepositoryProvider.get());

          case 78:
          return (T) new MoneyPacketLeaderBoardViewModel(componentImpl.moneyPacketRepositoryProvider.get(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.loginStorageProvider.get());

          case 79:
          return (T) new MoneyPacketMainViewModel(componentImpl.moneyPacketRepositoryProvider.get(), activityRetainedComponentImpl.moneyPacketProfileProvider.get(), new NameEnquiryModel(), ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.moneyPacketCampaignManagerProvider.get(), viewModelComponentImpl.initializeCampaignUseCase(), viewModelComponentImpl.claimCampaignRewardUseCase());

          case 80:
          return (T) new MyReviewsViewModel(activityRetainedComponentImpl.myReviewsRepository(), componentImpl.valleRiaRepositoryProvider.get(), componentImpl.reviewNavigatorProvider.get(), activityRetainedComponentImpl.nearMeReviewRepository());

          case 81:
          return (T) new MyVoucherViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), new PaginationHelperFactory());

          case 82:
          return (T) new NFCScanViewModel(activityRetainedComponentImpl.ev2CardSdkProvider.get());

          case 83:
          return (T) new NearMeLandingViewModel(activityRetainedComponentImpl.nearMeVoucherRepository());

          case 84:
          return (T) new NearMeSecondaryViewModel();

          case 85:
          return (T) new NearMeViewModel(componentImpl.locationInfoManagerProvider.get(), s3.c_2.a(ComponentImpl.appModule(componentImpl)), componentImpl.locationDetailServiceProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 86:
          return (T) new OrderDetailViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), componentImpl.locationInfoManagerProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 87:
          return (T) new P2PTransferTNTConversionViewModel(ViewModelComponentImpl.savedStateHandle(viewModelComponentImpl), viewModelComponentImpl.createTransferableAmountRepository());

          case 88:
          return (T) new P2pGiftingMainViewModel(componentImpl.p2pGiftingRepositoryProvider.get(), viewModelComponentImpl.createP2pGiftingSp(), componentImpl.loginStorageProvider.get(), activityRetainedComponentImpl.giftingExpiringDateI18nProvider.get());

          case 89:
          // The local account repository and credential manager come from subcomponent methods,
          // PasskeyRepositoryImpl is created fresh, and the module value comes from the static
          // PasskeyModuleFactory.provide.
          return (T) new PasskeyViewModel(viewModelComponentImpl.provideAccountRepositoryLocal(), viewModelComponentImpl.provideCredentialManager(), new PasskeyRepositoryImpl(), PasskeyModuleFactory.provide());

          case 90:
          return (T) new PaymentCommonFailViewModel();

          case 91:
          return (T) new PaymentCommonSuccessViewModel();

          case 92:
          return (T) new PaymentOrderOldViewModel(activityRetainedComponentImpl.paymentOrderApiProvider.get(), activityRetainedComponentImpl.autoReloadServiceProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 93:
          return (T) new PaymentOrderViewModel(activityRetainedComponentImpl.paymentOrderApiProvider.get(), activityRetainedComponentImpl.autoReloadServiceProvider.get(), kd.a_2.a(ComponentImpl.transportationModule(componentImpl)));

          case 94:
          return (T) new PaymentSuccessPromoViewModel(activityRetainedComponentImpl.promotionRepositoryProvider.get(), activityRetainedComponentImpl.applyInfoQueryResultConverterProvider.get());

          case 95:
          return (T) new PaymentWearAuthViewModle();

          case 96:
          return (T) new PaymentWearBindingViewModel();

          case 97:
          return (T) new PaymentWearListViewModel();

          case 98:
          // Cases 98 and 99 build two different PhotoUploadViewModel classes, one imported and one
          // fully qualified, from the same upload-module provider call.
          return (T) new PhotoUploadViewModel(UploadRpcProvider.provide(ActivityRetainedComponentImpl.uploadModule(activityRetainedComponentImpl)));

          case 99:
          return (T) new my.com.dorrevia.payment.tpa.review.photo.PhotoUploadViewModel(UploadRpcProvider.provide(ActivityRetainedComponentImpl.uploadModule(activityRetainedComponentImpl)));

          // Reached only when id matches no case. The id is included in the error to identify
          // which provider was misconfigured.
          default: throw new AssertionError(id);
        }
      }
    }
  }

}
