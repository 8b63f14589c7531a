package my.com.dorrevia.ewallet;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import my.com.dorrevia.funding.cbr.common.DuitNowCBRNavigator;
import my.com.dorrevia.funding.cbr.common.ui.AbsCbrInfoBottomSheetMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.CBRPaynowInfoSheetDialog;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment;
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragmentMembersInjector;
import my.com.dorrevia.funding.cbr.common.ui.CBRSelectionAdapter;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaInfoSheetDialog;
import my.com.dorrevia.funding.cbr.common.ui.CBRVpaSelectFragment;
import my.com.dorrevia.funding.cbr.i18n.CBRFragmentI18n;
import my.com.dorrevia.funding.cbr.page.CBRConfirmActivity;
import my.com.dorrevia.funding.cbr.tracker.CBREntryTracker;
import my.com.dorrevia.funding.credits.model.UploadViewModel;
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory;
import my.com.dorrevia.funding.gifting.category.SubsequentCategoryListFragment;
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment;
import my.com.dorrevia.funding.gifting.listing.BaseGiftListFragment;
import my.com.dorrevia.funding.gifting.listing.GiftListFragmentInjector;
import my.com.dorrevia.funding.gifting.listing.SendGiftListFragment;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadRpcProvider_Factory;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardFailedDialogFactory;
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.NewDesignUnlockedDialogFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragment;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CreateFormContainerI18n;
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.SendMoneyPacketFragmentI18n;
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedFragment;
import my.com.dorrevia.funding.oss.UploadConfig;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragment;
import my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragment;
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity;
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragment;
import my.com.dorrevia.funding.reload.homeentry.bank.view.HowToReceiveFragment;
import my.com.dorrevia.funding.transfer.FundReceiveI18n;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherFragment;
import my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragment;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.i18n.SendVoucherSuccessFragmentI18N;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerFragment;
import my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragment;
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment;
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment;
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment;
import my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupFragment;
import my.com.dorrevia.funding.visa.multilanguage.VisaCardHelpCenterI18nProvider;
import my.com.dorrevia.home.control.transfer.HomeTransferDrawer;
import my.com.dorrevia.home.dialogs.assets.DetailBalancePopupFragment;
import my.com.dorrevia.home.dialogs.assets.XbDetailBalancePopupFragment;
import my.com.dorrevia.home.fragment.CbHomeFragment;
import my.com.dorrevia.home.fragment.MysHomeFragment;
import my.com.dorrevia.home.insurance.data.InsuranceRepository;
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderView;
import my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewModel;
import my.com.dorrevia.home.ui.HomeDialogManager;
import my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragment;
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailDialogFragment;
import my.com.dorrevia.payment.consolidated.ConsolidateBlueTapI18n;
import my.com.dorrevia.payment.consolidated.ConsolidatePayI18n;
import my.com.dorrevia.payment.consolidated.ConsolidateReceiveTracker;
import my.com.dorrevia.payment.consolidated.HomeBlueTapFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheet;
import my.com.dorrevia.payment.consolidated.HomeConsolidateBottomSheetInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayMenuI18n;
import my.com.dorrevia.payment.consolidated.HomeConsolidatePayTracker;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragment;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragment;
import my.com.dorrevia.payment.consolidated.ScanCustomPreviewLocationComputer;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedReceiveFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedScanFragmentInjector;
import my.com.dorrevia.payment.consolidated.HomeConsolidatedPayFragmentInjector;
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity;
import my.com.dorrevia.promotion.common.PromotionH5Navigator;
import my.com.dorrevia.promotion.goyang.ui.GoYangResultFragment;
import my.com.dorrevia.promotion.goyang.ui.GoYangShakeFragment;
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity;
import my.com.dorrevia.user.view.UserPinResetActivity;
import my.com.dorrevia.user.view.UserRegistrationMobileActivity;

/**
 * Root of the generated component graph. The nested classes are the activity, view and fragment
 * injectors built from it.
 */
@DaggerGenerated
public final class DaggerEwalletComponent {
  /**
   * Activity-level injector. It holds the singleton and activity-retained components and forwards
   * each activity type to its own member-injection routine.
   */
  private static final class ActivityComponentImpl extends EwalletSubcomponent {
    private final ComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponentImpl = this;

    w3.d_2<UploadViewModelFactory> uploadViewModelFactoryProvider;

    @Override
    public void injectAddMoneyHomeActivity(AddMoneyHomeActivity addMoneyHomeActivity) {
    }

    @Override
    public void injectRetrieveAccountMobileActivity(
        RetrieveAccountMobileActivity retrieveAccountMobileActivity) {
      injectRetrieveAccountMobile(retrieveAccountMobileActivity);
    }

    @Override
    public void injectUserRegistrationMobileActivity(
        UserRegistrationMobileActivity userRegistrationMobileActivity) {
     injectUserRegistrationMobile(userRegistrationMobileActivity);
    }

    @Override
    public void injectUserPinResetActivity(UserPinResetActivity userPinResetActivity) {
      injectUserPinReset(userPinResetActivity);
    }

    @Override
    public void injectPaymentWearUnbindActivity(
        PaymentWearUnbindActivity paymentWearUnbindActivity) {
      injectPaymentWearUnbind(paymentWearUnbindActivity);
    }

    @Override
    public void injectCBRConfirmActivity(CBRConfirmActivity cbrConfirmActivity) {
      injectCBRConfirm(cbrConfirmActivity);
    }

    // Supplies the activity-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements w3.d_2<T> {
      private final ComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponentImpl;

      private final int id;

      SwitchingProvider(ComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponentImpl, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponentImpl = activityComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // my.com.dorrevia.funding.credits.model.UploadViewModelFactory 
          // Each get() returns a new factory object. Each create() call then builds a separate
          // UploadViewModel with its own upload RPC from the activity-retained component's upload
          // module. The UploadConfig comes from the caller at create time, not from the graph.
          return (T) new UploadViewModelFactory() {
            @Override
            public UploadViewModel create(UploadConfig config) {
                // The upload RPC is built on every create() call from the retained component's
                // module, so two view models made by one factory do not share an RPC object.
                return new UploadViewModel(UploadRpcProvider_Factory.provideUploadRpc(activityRetainedComponent.getUploadModule()), config);
            }
          };

          // Only id 0 is handled, so any provider built from this class must be given id 0; any
          // other id throws an AssertionError when get() is first called rather than returning
          // null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Injects members into a CarInsuranceReminderView, using the singleton, activity-retained and
   * activity components passed in at construction.
   */
  private static final class CarInsuranceReminderViewInjector extends EwalletViewSubcomponent {
    private final ComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final CarInsuranceReminderViewInjector self = this;

    CarInsuranceReminderViewInjector(ComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * The same instance passed in is returned, so callers may drop the result.
     */
    @CanIgnoreReturnValue
    private CarInsuranceReminderView injectCarInsuranceReminderView(
        CarInsuranceReminderView instance) {
      // The view model is created at injection time, so injecting the same view again replaces its
      // model with a new one.
      my.com.dorrevia.home.insurance.ui.CarInsuranceReminderViewMembersInjector.injectViewModel(instance, createViewModel());
      return instance;
    }

    @Override
    public void injectView(CarInsuranceReminderView carInsuranceReminderView) {
      injectCarInsuranceReminderView(carInsuranceReminderView);
    }

    /**
     * Builds a new view model on every call, with a fresh InsuranceRepository and the login
     * storage taken from the singleton component.
     */
    CarInsuranceReminderViewModel createViewModel() {
      return new CarInsuranceReminderViewModel(new InsuranceRepository(), singletonComponent.loginStorage.get());
    }
  }

  /**
   * Fragment-level injector. Each fragment type has a private routine that sets its members from
   * this component, from its parents, or from new objects.
   */
  private static final class FragmentComponentImpl extends EwalletFragmentSubcomponent {
    private final ComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    w3.d_2<SendVoucherFragmentI18N> sendVoucherFragmentI18N;

    w3.d_2<SendVoucherSuccessFragmentI18N> sendVoucherSuccessFragmentI18N;

    w3.d_2<CreateFormContainerI18n> createFormContainerI18n;

    w3.d_2<SendMoneyPacketFragmentI18n> sendMoneyPacketFragmentI18n;

    FragmentComponentImpl(ComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

      // Runs after the three parent components are stored, because the providers built in
      // initialize capture them.
      initialize(fragment);

    }

    private void initialize(final Fragment fragment) {
      // Each i18n field gets its own SwitchingProvider with a distinct id from 0 to 3. The id
      // alone decides which binding the provider yields, so changing a number here rebinds the
      // field to another type.
      this.sendVoucherFragmentI18N = w3.a_2.c(new SwitchingProvider<SendVoucherFragmentI18N>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 0));
      this.sendVoucherSuccessFragmentI18N = w3.a_2.c(new SwitchingProvider<SendVoucherSuccessFragmentI18N>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 1));
      this.createFormContainerI18n = w3.a_2.c(new SwitchingProvider<CreateFormContainerI18n>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 2));
      this.sendMoneyPacketFragmentI18n = w3.a_2.c(new SwitchingProvider<SendMoneyPacketFragmentI18n>(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponentImpl, 3));
    }

    @CanIgnoreReturnValue
    private AutoReloadInfoFragment injectAutoReloadInfoFragment(AutoReloadInfoFragment instance) {
      // The info and setting fragments both take the auto-reload service from the
      // activity-retained component.
      my.com.dorrevia.funding.reload.autoreload.view.AutoReloadInfoFragmentInjector.injectAutoReloadService(instance, activityRetainedComponent.autoReloadService.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AutoReloadSettingFragment injectAutoReloadSettingFragmentImpl(
        AutoReloadSettingFragment instance) {
      my.com.dorrevia.funding.reload.autoreload.view.AutoReloadSettingFragmentInjector.injectAutoReloadService(instance, activityRetainedComponent.autoReloadService.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseGiftListFragment injectBaseGiftListFragment(BaseGiftListFragment instance) {
      // The base and send gift list fragments both take the click listener from the
      // activity-retained component.
      GiftListFragmentInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListener.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRPaynowInfoSheetDialog injectCBRPaynowInfoSheetDialogImpl(
        CBRPaynowInfoSheetDialog instance) {
      // Both CBR info sheets receive a new CBRFragmentI18n per injection. Nothing is shared
      // between sheets.
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrInfoBottomSheetMembersInjector.injectI18n(instance, new CBRFragmentI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRRecipentSelectionFragment injectCBRRecipentSelectionFragmentImpl(
        CBRRecipentSelectionFragment instance) {
      // The recipient selection fragment gets its own new i18n, adapter and navigator on each
      // injection, plus a tracker. The VPA select fragment below gets the same three members but
      // no tracker.
      AbsCbrSelectFragmentMembersInjector.injectCbrI18n(instance, new CBRFragmentI18n());
      AbsCbrSelectFragmentMembersInjector.injectRecipentAdapter(instance, new CBRSelectionAdapter());
      AbsCbrSelectFragmentMembersInjector.injectNavigator(instance, new DuitNowCBRNavigator());
      CBRRecipentSelectionFragmentMembersInjector.injectTrack(instance, new CBREntryTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRVpaInfoSheetDialog injectCBRVpaInfoSheetDialog(CBRVpaInfoSheetDialog instance) {
      AbsCbrInfoBottomSheetMembersInjector.injectI18n(instance, new CBRFragmentI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private CBRVpaSelectFragment injectCBRVpaSelectFragment(CBRVpaSelectFragment instance) {
      // Same base members as the recipient selection fragment. No tracker is injected here.
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectCbrI18n(instance, new CBRFragmentI18n());
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectRecipentAdapter(instance, new CBRSelectionAdapter());
      my.com.dorrevia.funding.cbr.common.ui.AbsCbrSelectFragmentMembersInjector.injectNavigator(instance, new DuitNowCBRNavigator());
      return instance;
    }

    @CanIgnoreReturnValue
    private CampaignRewardClaimDialogFragment injectCampaignRewardClaimDialogFragment(
        CampaignRewardClaimDialogFragment instance) {
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CbHomeFragment injectCbHomeFragmentImpl(CbHomeFragment instance) {
      // The location helper comes from the activity component, so each injection gets the helper
      // created by that activity's component.
      my.com.dorrevia.home.fragment.CbHomeFragmentInjector.injectLocationHelper(instance, activityComponent.createCbhLocationHelper());
      // A new HomeDialogManager is created per injection. CbHomeFragment and MysHomeFragment never
      // share one.
      my.com.dorrevia.home.fragment.CbHomeFragmentInjector.injectHomeDialogManager(instance, new HomeDialogManager());
      return instance;
    }

    @CanIgnoreReturnValue
    private ClaimMoneyPacketUnsealedFragment injectClaimMoneyPacketUnsealedFragment(
        ClaimMoneyPacketUnsealedFragment instance) {
      // The campaign manager comes from the singleton component's provider.
      my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CreateFormContainerFragment injectCreateFormContainerFragmentImpl(
        CreateFormContainerFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerInjector.injectI18n(instance, createFormContainerI18n.get());
      // The i18n comes from this fragment component's own provider, and the money packet profile
      // from the activity-retained component.
      my.com.dorrevia.funding.transfer.fragment.moneypacket.CreateFormContainerInjector.injectMoneyPacketProfile(instance, activityRetainedComponent.moneyPacketProfile.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DashBoardMorePopupFragment injectDashBoardMorePopupFragmentImpl(
        DashBoardMorePopupFragment instance) {
      my.com.dorrevia.funding.visa.dashboard.DashBoardMorePopupInjector.injectHelpCenterI18n(instance, new VisaCardHelpCenterI18nProvider());
      return instance;
    }

    @CanIgnoreReturnValue
    private GoYangResultFragment injectGoYangResultFragmentImpl(GoYangResultFragment instance) {
      my.com.dorrevia.promotion.goyang.ui.GoYangResultInjector.injectNavigator(instance, new PromotionH5Navigator());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeBlueTapFragment injectHomeBlueTapFragmentImpl(HomeBlueTapFragment instance) {
      my.com.dorrevia.payment.consolidated.HomeBlueTapFragmentInjector.injectI18n(instance, new ConsolidateBlueTapI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidateBottomSheet injectHomeConsolidateBottomSheetImpl(
        HomeConsolidateBottomSheet instance) {
      // The bottom sheet gets its receive i18n, pay menu i18n and receive tracker as new objects
      // on each injection.
      HomeConsolidateBottomSheetInjector.injectReceiveI18n(instance, new FundReceiveI18n());
      HomeConsolidateBottomSheetInjector.injectPayMenuI18n(instance, new HomeConsolidatePayMenuI18n());
      HomeConsolidateBottomSheetInjector.injectReceiveTracker(instance, new ConsolidateReceiveTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedPayFragment injectHomeConsolidatedPayFragment(
        HomeConsolidatedPayFragment instance) {
      HomeConsolidatedPayFragmentInjector.injectTracker(instance, new HomeConsolidatePayTracker());
      HomeConsolidatedPayFragmentInjector.injectF2FPayClient(instance, singletonComponent.f2FPayClientProvider.get());
      HomeConsolidatedPayFragmentInjector.injectI18n(instance, new ConsolidatePayI18n());
      // The navigator is created by the activity component, while the F2F pay client and promotion
      // storage come from the singleton component.
      HomeConsolidatedPayFragmentInjector.injectNavigator(instance, activityComponent.createHomeConsolidateNavigator());
      HomeConsolidatedPayFragmentInjector.injectPromotionStorage(instance, singletonComponent.promotionStorageProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedReceiveFragment injectHomeConsolidatedReceiveFragmentImpl(
        HomeConsolidatedReceiveFragment instance) {
      // The receive fragment gets a new FundReceiveI18n and a new ConsolidateReceiveTracker per
      // injection.
      HomeConsolidatedReceiveFragmentInjector.injectI18n(instance, new FundReceiveI18n());
      HomeConsolidatedReceiveFragmentInjector.injectTracker(instance, new ConsolidateReceiveTracker());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeConsolidatedScanFragment injectHomeConsolidatedScanFragment(
        HomeConsolidatedScanFragment instance) {
      // A new preview location computer is created for each injected scan fragment.
      HomeConsolidatedScanFragmentInjector.injectPreviewLocationComputer(instance, new ScanCustomPreviewLocationComputer());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeTransferDrawer injectHomeTransferDrawer(HomeTransferDrawer instance) {
      my.com.dorrevia.home.control.transfer.HomeTransferDrawerFieldInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.home.control.transfer.HomeTransferDrawerFieldInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MerchantNearMeFragment injectMerchantNearMeFragmentImpl(
        MerchantNearMeFragment instance) {
      // The merchant navigator and image loader both come from singleton-component providers.
      my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragmentInjector.injectMerchantNavigator(instance, singletonComponent.merchantNavigatorProvider.get());
      my.com.dorrevia.merchant.near_me.main.MerchantNearMeFragmentInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MoneyPacketMainFragment injectMoneyPacketMainFragment(MoneyPacketMainFragment instance) {
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      // The failed-dialog factory is created new on each injection. The campaign manager and image
      // loader come from the singleton component.
      my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketMainFragmentInjector.injectFailedDialogFactory(instance, new CampaignRewardFailedDialogFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private MysHomeFragment injectMysHomeFragment(MysHomeFragment instance) {
      my.com.dorrevia.home.fragment.MysHomeFragmentInjector.injectHomeDialogManager(instance, new HomeDialogManager());
      return instance;
    }

    @Override
    public void injectHomeConsolidatedPayFragmentMembers(
        HomeConsolidatedPayFragment homeConsolidatedPayFragment) {
      injectHomeConsolidatedPayFragment(homeConsolidatedPayFragment);
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void injectGoYangShakeFragment(GoYangShakeFragment goYangShakeFragment) {
    }

    @Override
    public void injectAutoReloadInfoFragmentMembers(AutoReloadInfoFragment autoReloadInfoFragment) {
      injectAutoReloadInfoFragment(autoReloadInfoFragment);
    }

    @Override
    public void injectNewDesignUnlockedDialogFragmentMembers(
        NewDesignUnlockedDialogFragment newDesignUnlockedDialogFragment) {
      injectNewDesignUnlockedDialogFragment(newDesignUnlockedDialogFragment);
    }

    /**
     * No members are injected for this popup.
     */
    @Override
    public void injectXbDetailBalancePopupFragment(
        XbDetailBalancePopupFragment xbDetailBalancePopupFragment) {
    }

    /**
     * No members are injected for this popup.
     */
    @Override
    public void injectDetailBalancePopupFragment(
        DetailBalancePopupFragment detailBalancePopupFragment) {
    }

    @Override
    public void injectMoneyPacketMainFragmentMembers(
        MoneyPacketMainFragment moneyPacketMainFragment) {
      injectMoneyPacketMainFragment(moneyPacketMainFragment);
    }

    @Override
    public void injectClaimMoneyPacketUnsealedFragmentMembers(
        ClaimMoneyPacketUnsealedFragment claimMoneyPacketUnsealedFragment) {
      injectClaimMoneyPacketUnsealedFragment(claimMoneyPacketUnsealedFragment);
    }

    @CanIgnoreReturnValue
    private NearMeReviewDetailDialogFragment injectNearMeReviewDetailDialogFragmentImpl(
        NearMeReviewDetailDialogFragment instance) {
      my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewDetailInjector.injectMerchantNavigator(instance, singletonComponent.merchantNavigatorProvider.get());
      return instance;
    }

    @Override
    public void injectCBRVpaInfoSheetDialogMembers(CBRVpaInfoSheetDialog cbrVpaInfoSheetDialog) {
      injectCBRVpaInfoSheetDialog(cbrVpaInfoSheetDialog);
    }

    @Override
    public void injectCampaignRewardClaimDialogFragmentMembers(
        CampaignRewardClaimDialogFragment campaignRewardClaimDialogFragment) {
      injectCampaignRewardClaimDialogFragment(campaignRewardClaimDialogFragment);
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void injectHowToReceiveFragment(HowToReceiveFragment howToReceiveFragment) {
    }

    @Override
    public void injectHomeTransferDrawerMembers(HomeTransferDrawer homeTransferDrawer) {
      injectHomeTransferDrawer(homeTransferDrawer);
    }

    @CanIgnoreReturnValue
    private NewDesignUnlockedDialogFragment injectNewDesignUnlockedDialogFragment(
        NewDesignUnlockedDialogFragment instance) {
      // The unlocked-design dialog gets the campaign manager and image loader from the singleton
      // component.
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardDialogInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardDialogInjector.injectImageLoader(instance, singletonComponent.imageLoaderProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private P2pGiftingMainFragment injectP2pGiftingMainFragmentImpl(P2pGiftingMainFragment instance) {
      // The entry point is built by the activity component. The gift history click listener is
      // taken from the retained component.
      my.com.dorrevia.funding.gifting.landing.P2pGiftingMainInjector.injectEntryPoint(instance, activityComponent.createP2pGiftingEntryPoint());
      my.com.dorrevia.funding.gifting.landing.P2pGiftingMainInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListener.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReceiveFragment injectReceiveFragmentImpl(ReceiveFragment instance) {
      my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragmentInjector.injectI18n(instance, new FundReceiveI18n());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReloadAddCardFragment injectReloadAddCardFragmentImpl(ReloadAddCardFragment instance) {
      // The add-card i18n is taken from the activity-retained component, unlike most i18n members
      // here, which are created new.
      my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardInjector.injectI18n(instance, activityRetainedComponent.addCardReloadI18n.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendGiftListFragment injectSendGiftListFragmentImpl(SendGiftListFragment instance) {
      GiftListFragmentInjector.injectGiftHistoryItemClickListener(instance, activityRetainedComponent.giftHistoryItemClickListener.get());
      // The entry point is created through the activity component on each injection. The click
      // listener above comes from the retained component.
      my.com.dorrevia.funding.gifting.listing.SendGiftListFragmentInjector.injectEntryPoint(instance, activityComponent.createP2pGiftingEntryPoint());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendMoneyPacketFragment injectSendMoneyPacketFragmentImpl(
        SendMoneyPacketFragment instance) {
      // The i18n comes from the provider set up in initialize. The campaign manager comes from the
      // singleton component.
      my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragmentInjector.injectI18n(instance, sendMoneyPacketFragmentI18n.get());
      my.com.dorrevia.funding.transfer.fragment.moneypacket.SendMoneyPacketFragmentInjector.injectCampaignManager(instance, singletonComponent.moneyPacketCampaignManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendVoucherFragment injectSendVoucherFragmentImpl(SendVoucherFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.SendVoucherFragmentInjector.injectI18n(instance, sendVoucherFragmentI18N.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SendVoucherSuccessFragment injectSendVoucherSuccessFragmentImpl(
        SendVoucherSuccessFragment instance) {
      my.com.dorrevia.funding.transfer.fragment.SendVoucherSuccessFragmentInjector.injectI18n(instance, sendVoucherSuccessFragmentI18N.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TransferDuitNowFragment injectTransferDuitNowFragmentImpl(
        TransferDuitNowFragment instance) {
      my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragmentInjector.injectTracker(instance, new CBREntryTracker());
      // The DuitNow transfer fragment takes a new CBREntryTracker per injection and balance
      // storage from the singleton component.
      my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragmentInjector.injectBalanceStorage(instance, singletonComponent.balanceStorageProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private TransferWalletFragment injectTransferWalletFragmentImpl(
        TransferWalletFragment instance) {
      // The balance storage provider supplies the member injected as the balance observable.
      my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentInjector.injectBalanceObservable(instance, singletonComponent.balanceStorageProvider.get());
      // The DAO is obtained through a method call on the singleton component on each injection,
      // not through a provider field.
      my.com.dorrevia.funding.transfers.p2p.TransferWalletFragmentInjector.injectRecentTransferDao(instance, singletonComponent.recentTransferDao());
      return instance;
    }

    /**
     * No members are injected for this fragment.
     */
    @Override
    public void injectSubsequentCategoryListFragment(
        SubsequentCategoryListFragment subsequentCategoryListFragment) {
    }

    @Override
    public void injectBaseGiftListFragmentMembers(BaseGiftListFragment baseGiftListFragment) {
      injectBaseGiftListFragment(baseGiftListFragment);
    }

    @Override
    public void injectCBRVpaSelectFragmentMembers(CBRVpaSelectFragment cbrVpaSelectFragment) {
      injectCBRVpaSelectFragment(cbrVpaSelectFragment);
    }

    @Override
    public void injectHomeConsolidatedScanFragmentMembers(
        HomeConsolidatedScanFragment homeConsolidatedScanFragment) {
      injectHomeConsolidatedScanFragment(homeConsolidatedScanFragment);
    }
  }
}
