package my.com.dorrevia.ewallet;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import my.com.dorrevia.common.strongerpin.StrengthenPinHintDialogI18n;
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory;
import my.com.dorrevia.funding.credits.view.UploadActivity;
import my.com.dorrevia.funding.credits.view.UploadInjector;
import my.com.dorrevia.funding.gifting.GiftSelectContactActivity;
import my.com.dorrevia.funding.gifting.GiftSelectContactInjector;
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftActivity;
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftInjector;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailInjector;
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity;
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignInjector;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketInjector;
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveActivity;
import my.com.dorrevia.funding.reload.homeentry.HowToReceiveInjector;
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsActivity;
import my.com.dorrevia.funding.reload.homeentry.InternationalOptionsInjector;
import my.com.dorrevia.funding.reload.homeentry.ReloadInternationOptionI18n;
import my.com.dorrevia.funding.transfers.i18n.FundDuitnowDynamicI18n;
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity;
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivityInjector;
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity;
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveDigitInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveFailedInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActivePlaceInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessActivity;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveSuccessInjector;
import my.com.dorrevia.funding.visa.activation.VisaCardActiveVerifyCodePresenter;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardActivity;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardInjector;
import my.com.dorrevia.funding.visa.dashboard.i18n.VisaCardDashBoardI18nProvider;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditActivity;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditI18nProvider;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGoCreditInjector;
import my.com.dorrevia.funding.visa.gocredit.VisaCardCrossGokTracker;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardDashBordFlowI18nProvider;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardFailedProvider;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardSuccessProvider;
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator;
import my.com.dorrevia.funding.visa.pin.VisaCardPinActivity;
import my.com.dorrevia.funding.visa.pin.VisaCardPinEducationI18nProvider;
import my.com.dorrevia.funding.visa.pin.VisaCardPinI18nProvider;
import my.com.dorrevia.funding.visa.pin.VisaCardPinInjector;
import my.com.dorrevia.funding.visa.pin.VisaCardPinPresenter;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitActivity;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitInjector;
import my.com.dorrevia.funding.visa.settings.VisaCardContactLessLimitPresenter;
import my.com.dorrevia.funding.visa.view.VisaCardFailDialogInjector;
import my.com.dorrevia.funding.visa.view.VisaCardFailDialogProvider;
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivity;
import my.com.dorrevia.funding.visa.view.VisaCardFailedActivityInjector;
import my.com.dorrevia.funding.visa.view.VisaCardProcessingActivity;
import my.com.dorrevia.funding.visa.view.VisaCardProcessingInjector;
import my.com.dorrevia.home.consent.ui.DeviceScanConsentActivity;
import my.com.dorrevia.home.consent.ui.DeviceScanConsentInjector;
import my.com.dorrevia.home.ui.HomeListActivity;
import my.com.dorrevia.home.ui.HomeListInjector;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerActivity;
import my.com.dorrevia.home.ui.banner.HomePromotionBannerInjector;
import my.com.dorrevia.initialization.UpdateAppActivity;
import my.com.dorrevia.initialization.UpdateAppInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanActivity;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragmentFactory;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanInjector;
import my.com.dorrevia.payment.consolidated.HomepageConsolidatedScanPayTracker;
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultActivity;
import my.com.dorrevia.payment.tpa.DuitNowMerchantPendingResultInjector;
import my.com.dorrevia.payment.tpa.data.PaySuccessRepository;
import my.com.dorrevia.payment.tpa.i18n.PaymentCommonPaySuccessActivityI18N;
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentActivity;
import my.com.dorrevia.payment.tpa.old.ConsolidatedPaymentInjector;
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity;
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListInjector;
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivity;
import my.com.dorrevia.transportation.card.ui.order.list.CardOrderListActivityInjector;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorActivity;
import my.com.dorrevia.transportation.card.ui.order.processor.CardOrderProcessorInjector;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryActivity;
import my.com.dorrevia.transportation.card.ui.order.summary.CardOrderSummaryInjector;
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusActivity;
import my.com.dorrevia.transportation.card.ui.reload.status.CardReloadStatusInjector;
import my.com.dorrevia.transportation.parking.lpr.ui.LprActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.LprInjector;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity;
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleInjector;
import my.com.dorrevia.user.adapter.TotpPaymentApprovalDetailAdapter;
import my.com.dorrevia.user.config.TotpPaymentApprovalTracker;
import my.com.dorrevia.user.config.UserAccountDeactivatedTracker;
import my.com.dorrevia.user.model.UserInfoStorage;
import my.com.dorrevia.user.model.editprofile.UserEditProfileFlow;
import my.com.dorrevia.user.multilang.FaceVerificationFailMultiLangProvider;
import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider;
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider;
import my.com.dorrevia.user.multilang.ResetPinMultiLangProvider;
import my.com.dorrevia.user.multilang.UserAccountDeactivedI18n;
import my.com.dorrevia.user.multilang.UserCommonI18nImpl;
import my.com.dorrevia.user.presenter.PinResetPresenter;
import my.com.dorrevia.user.presenter.RegistrationPresenter;
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter;
import my.com.dorrevia.user.secure.SecurityScoreStorageIml;
import my.com.dorrevia.user.view.CommonIssueActivity;
import my.com.dorrevia.user.view.CommonIssueInjector;
import my.com.dorrevia.user.view.LoginCommonIssueActivity;
import my.com.dorrevia.user.view.LoginCommonIssueInjector;
import my.com.dorrevia.user.view.UserAccountDeactivatedActivity;
import my.com.dorrevia.user.view.UserAccountDeactivatedInjector;
import my.com.dorrevia.user.view.UserFaceVerificationActivity;
import my.com.dorrevia.user.view.UserFaceVerificationFailActivity;
import my.com.dorrevia.user.view.UserFaceVerificationFailInjector;
import my.com.dorrevia.user.view.UserFaceVerificationInjector;
import my.com.dorrevia.user.view.UserPinResetActivity;
import my.com.dorrevia.user.view.UserPinResetInjector;
import my.com.dorrevia.user.view.UserProfileActivity;
import my.com.dorrevia.user.view.UserProfileInjector;
import my.com.dorrevia.user.view.UserRegistrationMobileActivity;
import my.com.dorrevia.user.view.UserRegistrationMobileInjector;
import my.com.dorrevia.user.view.UserSearchCallingCodeActivity;
import my.com.dorrevia.user.view.UserSearchCallingCodeInjector;
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity;
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionInjector;
import my.com.dorrevia.user.view.UserTotpPaymentApprovalActivity;
import my.com.dorrevia.user.view.UserTotpPaymentApprovalInjector;

/**
 * Dagger component holding the dependency graph. Only the activity-level part appears here, and it
 * reaches shared bindings through its parent references.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * Activity-scoped component: injects members into the activities it serves.
   */
  private static final class ActivityComponentImpl extends my.com.dorrevia.ewallet.EwalletSubcomponent {
    /**
     * This field is neither final nor set in any constructor shown. It must be assigned before
     * injectUploadActivity runs, or that call throws a NullPointerException when it dereferences
     * the provider.
     */
    di.Provider<UploadViewModelFactory> uploadViewModelFactoryProvider;

    /**
     * This reference always equals this. It lets bindings refer to the component by a fixed name,
     * so no code has to depend on which object the keyword means.
     */
    private final ActivityComponentImpl self = this;

    /**
     * These are the parent components. Bindings read through singletonComponent are shared with
     * every activity this graph serves. Each injector below takes its object from the provider's
     * get(), so the lifetime of that object is decided by the provider, not by this class.
     */
    private final ComponentImpl singletonComponent;

    /**
     * Bindings reached through activityRetainedComponent come from the retained parent. What a
     * given activity receives depends on that parent's providers. Some of it is read through get()
     * on a provider and some through a direct method call, as userProfileDependency() does.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Every inject method below follows one rule. It hands each field its value through that
     * field's Injector helper, then returns the same activity it received. The annotation lets
     * callers drop the return value, because the call only mutates the argument.
     */
    @CanIgnoreReturnValue
    private CardOrderListActivity injectCardOrderListActivity(CardOrderListActivity activity) {
      CardOrderListActivityInjector.injectCardDependency(activity, singletonComponent.cardDependencyProvider.get());
      return activity;
    }

    /**
     * The gifting entry point comes from a factory method on this component, not from a provider.
     * A new object is built on every injection.
     */
    @CanIgnoreReturnValue
    private TransferWalletInputAmountActivity injectTransferWalletInputAmountActivity(TransferWalletInputAmountActivity activity) {
      TransferWalletInputAmountActivityInjector.injectP2pGiftingEntryPoint(activity, createP2pGiftingEntryPoint());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardOrderProcessorActivity injectCardOrderProcessorActivity(CardOrderProcessorActivity activity) {
      CardOrderProcessorInjector.injectCardDependency(activity, singletonComponent.cardDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UpdateAppActivity injectUpdateAppActivity(UpdateAppActivity activity) {
      UpdateAppInjector.injectUpdateAppDependency(activity, singletonComponent.updateAppDependencyProvider.get());
      return activity;
    }

    /**
     * The card screens (list, processor, summary, reload status and Ev2 list) all read the same
     * cardDependencyProvider. Replacing that binding changes all five of them together.
     */
    @CanIgnoreReturnValue
    private CardOrderSummaryActivity injectCardOrderSummaryActivity(CardOrderSummaryActivity activity) {
      CardOrderSummaryInjector.injectCardDependency(activity, singletonComponent.cardDependencyProvider.get());
      return activity;
    }

    /**
     * This is the only method that reads the local uploadViewModelFactoryProvider field, not a
     * parent provider. It therefore depends on that field having been initialised first.
     */
    @CanIgnoreReturnValue
    private UploadActivity injectUploadActivity(UploadActivity activity) {
      UploadInjector.injectUploadViewModelFactory(activity, uploadViewModelFactoryProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private CardReloadStatusActivity injectCardReloadStatusActivity(CardReloadStatusActivity activity) {
      CardReloadStatusInjector.injectCardDependency(activity, singletonComponent.cardDependencyProvider.get());
      return activity;
    }

    /**
     * The objects made here with new are fresh for every injection and never shared. Two
     * activities, or two launches of one activity, each get their own copy. Give one of these
     * types shared state, and it must be moved to a provider-backed binding.
     */
    @CanIgnoreReturnValue
    private UserAccountDeactivatedActivity injectUserAccountDeactivatedActivity(UserAccountDeactivatedActivity activity) {
      UserAccountDeactivatedInjector.injectI18n(activity, new UserAccountDeactivedI18n());
      UserAccountDeactivatedInjector.injectTracker(activity, new UserAccountDeactivatedTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private ClaimMoneyPacketActivity injectClaimMoneyPacketActivity(ClaimMoneyPacketActivity activity) {
      ClaimMoneyPacketInjector.injectMoneyPacketDependency(activity, singletonComponent.moneyPacketDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserFaceVerificationActivity injectUserFaceVerificationActivity(UserFaceVerificationActivity activity) {
      UserFaceVerificationInjector.injectPresenter(activity, new UserFaceVerificationPresenter());
      UserFaceVerificationInjector.injectMultiLangProvider(activity, new FaceVerificationMultiLangProvider());
      return activity;
    }

    /**
     * Both dependencies come from the retained parent, not from the singleton one. Changing this
     * screen to use singleton bindings would change how long they live.
     */
    @CanIgnoreReturnValue
    private CommonIssueActivity injectCommonIssueActivity(CommonIssueActivity activity) {
      CommonIssueInjector.injectCommonIssueDependency(activity, activityRetainedComponent.commonIssueDependencyProvider.get());
      CommonIssueInjector.injectCommonIssueExtraDependency(activity, activityRetainedComponent.commonIssueExtraDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserFaceVerificationFailActivity injectUserFaceVerificationFailActivity(UserFaceVerificationFailActivity activity) {
      UserFaceVerificationFailInjector.injectMultiLangProvider(activity, new FaceVerificationFailMultiLangProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private ConfirmAndPayGiftActivity injectConfirmAndPayGiftActivity(ConfirmAndPayGiftActivity activity) {
      ConfirmAndPayGiftInjector.injectConfirmAndPayGiftDependency(activity, activityRetainedComponent.confirmAndPayGiftDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserPinResetActivity injectUserPinResetActivity(UserPinResetActivity activity) {
      UserPinResetInjector.injectPresenter(activity, new PinResetPresenter());
      UserPinResetInjector.injectMultiLangProvider(activity, new ResetPinMultiLangProvider());
      UserPinResetInjector.injectStrengthenPinHintDialogI18n(activity, new StrengthenPinHintDialogI18n());
      return activity;
    }

    /**
     * The tracker type here is also built for HomeConsolidatedScanActivity. Each activity gets a
     * separate instance, so the two screens share no tracker state.
     */
    @CanIgnoreReturnValue
    private ConsolidatedPaymentActivity injectConsolidatedPaymentActivity(ConsolidatedPaymentActivity activity) {
      ConsolidatedPaymentInjector.injectConsolidatedPaymentDependency(activity, singletonComponent.consolidatedPaymentDependencyProvider.get());
      ConsolidatedPaymentInjector.injectPaySuccessRepository(activity, new PaySuccessRepository());
      ConsolidatedPaymentInjector.injectTracker(activity, new HomepageConsolidatedScanPayTracker());
      return activity;
    }

    /**
     * The profile screen mixes fresh objects with a retained dependency. The UserInfoStorage
     * created here is a different instance from the one given to
     * UserSecAuthMethodSelectionActivity. Any state that must be seen on both screens has to live
     * outside these objects.
     */
    @CanIgnoreReturnValue
    private UserProfileActivity injectUserProfileActivity(UserProfileActivity activity) {
      UserProfileInjector.injectUserInfoStorage(activity, new UserInfoStorage());
      UserProfileInjector.injectEditProfileFlow(activity, new UserEditProfileFlow());
      UserProfileInjector.injectCommonI18n(activity, new UserCommonI18nImpl());
      UserProfileInjector.injectSecurityScoreStorage(activity, new SecurityScoreStorageIml());
      // This dependency comes from a method call on the retained component, not from a provider's
      // get(). Whether repeated calls return the same object depends on that method.
      UserProfileInjector.injectUserProfileDependency(activity, activityRetainedComponent.userProfileDependency());
      return activity;
    }

    @CanIgnoreReturnValue
    private DeviceScanConsentActivity injectDeviceScanConsentActivity(DeviceScanConsentActivity activity) {
      DeviceScanConsentInjector.injectDeviceScanConsentDependency(activity, singletonComponent.deviceScanConsentDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserRegistrationMobileActivity injectUserRegistrationMobileActivity(UserRegistrationMobileActivity activity) {
      UserRegistrationMobileInjector.injectPresenter(activity, new RegistrationPresenter());
      UserRegistrationMobileInjector.injectMultiLangProvider(activity, new RegisterMultiLangProvider());
      return activity;
    }

    @CanIgnoreReturnValue
    private DuitNowMerchantPendingResultActivity injectDuitNowMerchantPendingResultActivity(DuitNowMerchantPendingResultActivity activity) {
      DuitNowMerchantPendingResultInjector.injectI18n(activity, new PaymentCommonPaySuccessActivityI18N());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserSearchCallingCodeActivity injectUserSearchCallingCodeActivity(UserSearchCallingCodeActivity activity) {
      UserSearchCallingCodeInjector.injectCallingCodeDependency(activity, singletonComponent.callingCodeDependencyProvider.get());
      return activity;
    }

    /**
     * Three separate singleton-side bindings are injected here. Each inject call sets a different
     * field, so reordering the calls does not change the result unless an Injector helper reads
     * other fields as well.
     */
    @CanIgnoreReturnValue
    private Ev2CardListActivity injectEv2CardListActivity(Ev2CardListActivity activity) {
      Ev2CardListInjector.injectCardDependency(activity, singletonComponent.cardDependencyProvider.get());
      Ev2CardListInjector.injectEv2CardListDependency(activity, singletonComponent.ev2CardListDependencyProvider.get());
      Ev2CardListInjector.injectEv2CardListExtraDependency(activity, singletonComponent.ev2CardListExtraDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private UserSecAuthMethodSelectionActivity injectUserSecAuthMethodSelectionActivity(UserSecAuthMethodSelectionActivity activity) {
      UserSecAuthMethodSelectionInjector.injectUserInfoStorage(activity, new UserInfoStorage());
      return activity;
    }

    @CanIgnoreReturnValue
    private FundDuitnowDynamicActivity injectFundDuitnowDynamicActivity(FundDuitnowDynamicActivity activity) {
      FundDuitnowDynamicInjector.injectI18n(activity, new FundDuitnowDynamicI18n());
      return activity;
    }

    /**
     * Only the approval dependency comes from the retained parent. The tracker and the detail
     * adapter are new per injection, so an adapter never carries rows over from an earlier
     * activity instance.
     */
    @CanIgnoreReturnValue
    private UserTotpPaymentApprovalActivity injectUserTotpPaymentApprovalActivity(UserTotpPaymentApprovalActivity activity) {
      UserTotpPaymentApprovalInjector.injectTracker(activity, new TotpPaymentApprovalTracker());
      UserTotpPaymentApprovalInjector.injectTotpPaymentApprovalDependency(activity, activityRetainedComponent.totpPaymentApprovalDependencyProvider.get());
      UserTotpPaymentApprovalInjector.injectDetailAdapter(activity, new TotpPaymentApprovalDetailAdapter());
      return activity;
    }

    /**
     * All three gifting dependencies are read from the singleton parent, so every
     * GiftSelectContactActivity receives whatever those shared providers return.
     */
    @CanIgnoreReturnValue
    private GiftSelectContactActivity injectGiftSelectContactActivity(GiftSelectContactActivity activity) {
      GiftSelectContactInjector.injectGiftContactDependency(activity, singletonComponent.giftContactDependencyProvider.get());
      GiftSelectContactInjector.injectGiftSelectDependency(activity, singletonComponent.giftSelectDependencyProvider.get());
      GiftSelectContactInjector.injectGiftContactExtraDependency(activity, singletonComponent.giftContactExtraDependencyProvider.get());
      return activity;
    }

    /**
     * The fail-dialog provider is set through VisaCardFailDialogInjector, not through the screen's
     * own injector. That helper is shared by every Visa screen that can show the fail dialog:
     * digit entry, contactless limit, dashboard and PIN. A new screen of that kind needs the same
     * call.
     */
    @CanIgnoreReturnValue
    private VisaCardActiveDigitActivity injectVisaCardActiveDigitActivity(VisaCardActiveDigitActivity activity) {
      // Each Visa screen gets its own new VisaCardNavigator. No navigation state is carried
      // between screens through this object.
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardActiveDigitInjector.injectPresenter(activity, new VisaCardActiveVerifyCodePresenter());
      VisaCardActiveDigitInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardActiveDigitInjector.injectI18nProvider(activity, new VisaCardPinI18nProvider());
      return activity;
    }

    /**
     * Unlike the other scan and payment screens, the navigator here comes from a factory method on
     * this component. It is built on every injection.
     */
    @CanIgnoreReturnValue
    private HomeConsolidatedScanActivity injectHomeConsolidatedScanActivity(HomeConsolidatedScanActivity activity) {
      HomeConsolidatedScanInjector.injectTracker(activity, new HomepageConsolidatedScanPayTracker());
      HomeConsolidatedScanInjector.injectFragmentFactory(activity, new HomeConsolidatedScanFragmentFactory());
      HomeConsolidatedScanInjector.injectConsolidatedPaymentDependency(activity, singletonComponent.consolidatedPaymentDependencyProvider.get());
      HomeConsolidatedScanInjector.injectNavigator(activity, createHomeConsolidateNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActiveFailedActivity injectVisaCardActiveFailedActivity(VisaCardActiveFailedActivity activity) {
      VisaCardActiveFailedInjector.injectFailedProvider(activity, new VisaCardFailedProvider());
      VisaCardActiveFailedInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    /**
     * HomeListActivity draws on three sources: singleton providers, a component factory method for
     * the location helper, and the retained parent. A change to any one of these changes what the
     * home list receives.
     */
    @CanIgnoreReturnValue
    private HomeListActivity injectHomeListActivity(HomeListActivity activity) {
      HomeListInjector.injectHomeListDependency(activity, singletonComponent.homeListDependencyProvider.get());
      HomeListInjector.injectHomeListExtraDependency(activity, singletonComponent.homeListExtraDependencyProvider.get());
      // The location helper is created through a component factory method, so each injection gets
      // a new one.
      HomeListInjector.injectCbhLocationHelper(activity, createCbhLocationHelper());
      HomeListInjector.injectHomeListRetainedDependency(activity, activityRetainedComponent.homeListRetainedDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActivePlaceActivity injectVisaCardActivePlaceActivity(VisaCardActivePlaceActivity activity) {
      VisaCardActivePlaceInjector.injectI18nProvider(activity, new VisaCardPinI18nProvider());
      VisaCardActivePlaceInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private HomePromotionBannerActivity injectHomePromotionBannerActivity(HomePromotionBannerActivity activity) {
      HomePromotionBannerInjector.injectPromotionBannerDependency(activity, singletonComponent.promotionBannerDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardActiveSuccessActivity injectVisaCardActiveSuccessActivity(VisaCardActiveSuccessActivity activity) {
      VisaCardActiveSuccessInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardActiveSuccessInjector.injectSuccessProvider(activity, new VisaCardSuccessProvider());
      return activity;
    }

    /**
     * HowToReceiveActivity and InternationalOptionsActivity both take the same i18n type, but as
     * separate new instances.
     */
    @CanIgnoreReturnValue
    private HowToReceiveActivity injectHowToReceiveActivity(HowToReceiveActivity activity) {
      HowToReceiveInjector.injectI18n(activity, new ReloadInternationOptionI18n());
      return activity;
    }

    /**
     * The contactless limit screen and the processing screen use the dashboard-flow i18n provider,
     * not the PIN one used by the activation screens.
     */
    @CanIgnoreReturnValue
    private VisaCardContactLessLimitActivity injectVisaCardContactLessLimitActivity(VisaCardContactLessLimitActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardContactLessLimitInjector.injectPresenter(activity, new VisaCardContactLessLimitPresenter());
      VisaCardContactLessLimitInjector.injectI18nProvider(activity, new VisaCardDashBordFlowI18nProvider());
      VisaCardContactLessLimitInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private InternationalOptionsActivity injectInternationalOptionsActivity(InternationalOptionsActivity activity) {
      InternationalOptionsInjector.injectI18n(activity, new ReloadInternationOptionI18n());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardCrossGoCreditActivity injectVisaCardCrossGoCreditActivity(VisaCardCrossGoCreditActivity activity) {
      VisaCardCrossGoCreditInjector.injectI18nProvider(activity, new VisaCardCrossGoCreditI18nProvider());
      VisaCardCrossGoCreditInjector.injectTracker(activity, new VisaCardCrossGokTracker());
      return activity;
    }

    @CanIgnoreReturnValue
    private LoginCommonIssueActivity injectLoginCommonIssueActivity(LoginCommonIssueActivity activity) {
      LoginCommonIssueInjector.injectLoginCommonIssueDependency(activity, activityRetainedComponent.loginCommonIssueDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardDashBoardActivity injectVisaCardDashBoardActivity(VisaCardDashBoardActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardDashBoardInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardDashBoardInjector.injectI18nProvider(activity, new VisaCardDashBoardI18nProvider());
      return activity;
    }

    /**
     * The two LPR screens read the same singleton-side lprDependencyProvider.
     */
    @CanIgnoreReturnValue
    private LprActivity injectLprActivity(LprActivity activity) {
      LprInjector.injectLprDependency(activity, singletonComponent.lprDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardFailedActivity injectVisaCardFailedActivity(VisaCardFailedActivity activity) {
      VisaCardFailedActivityInjector.injectFailedProvider(activity, new VisaCardFailedProvider());
      VisaCardFailedActivityInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    @CanIgnoreReturnValue
    private LprAddVehicleActivity injectLprAddVehicleActivity(LprAddVehicleActivity activity) {
      LprAddVehicleInjector.injectLprDependency(activity, singletonComponent.lprDependencyProvider.get());
      return activity;
    }

    /**
     * The PIN screen is the only Visa screen that receives both the PIN i18n provider and the
     * education i18n provider. Its presenter is created fresh on every injection.
     */
    @CanIgnoreReturnValue
    private VisaCardPinActivity injectVisaCardPinActivity(VisaCardPinActivity activity) {
      VisaCardFailDialogInjector.injectFailDialogProvider(activity, new VisaCardFailDialogProvider());
      VisaCardPinInjector.injectNavigator(activity, new VisaCardNavigator());
      VisaCardPinInjector.injectI18nProvider(activity, new VisaCardPinI18nProvider());
      VisaCardPinInjector.injectEducationI18nProvider(activity, new VisaCardPinEducationI18nProvider());
      VisaCardPinInjector.injectPresenter(activity, new VisaCardPinPresenter());
      return activity;
    }

    @CanIgnoreReturnValue
    private MmpDetailActivity injectMmpDetailActivity(MmpDetailActivity activity) {
      MmpDetailInjector.injectMmpDetailDependency(activity, singletonComponent.mmpDetailDependencyProvider.get());
      return activity;
    }

    @CanIgnoreReturnValue
    private VisaCardProcessingActivity injectVisaCardProcessingActivity(VisaCardProcessingActivity activity) {
      VisaCardProcessingInjector.injectI18nProvider(activity, new VisaCardDashBordFlowI18nProvider());
      VisaCardProcessingInjector.injectNavigator(activity, new VisaCardNavigator());
      return activity;
    }

    /**
     * The campaign screen shares moneyPacketDependencyProvider with ClaimMoneyPacketActivity, and
     * callingCodeDependencyProvider with UserSearchCallingCodeActivity. Its reward-failed dialog
     * factory is new for every injection.
     */
    @CanIgnoreReturnValue
    private MoneyPacketCampaignActivity injectMoneyPacketCampaignActivity(MoneyPacketCampaignActivity activity) {
      MoneyPacketCampaignInjector.injectMoneyPacketDependency(activity, singletonComponent.moneyPacketDependencyProvider.get());
      MoneyPacketCampaignInjector.injectCallingCodeDependency(activity, singletonComponent.callingCodeDependencyProvider.get());
      MoneyPacketCampaignInjector.injectRewardFailedDialogFactory(activity, new CampaignRewardFailedDialogFactory());
      return activity;
    }
  }
}
