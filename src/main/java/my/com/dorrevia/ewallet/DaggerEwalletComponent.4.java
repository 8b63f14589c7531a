package my.com.dorrevia.ewallet;

import builders.ActivityBuilder;
import cardmodule.CardRepositoryFactory;
import cardmodule.CardStorageFactory;
import cardmodule.Ev2CardSdkFactory;
import dagger.internal.DaggerGenerated;
import inject.InstanceProvider;
import inject.Memoizer;
import managers.SharedServiceFactory;
import managers.StateHandleHolder;
import my.com.dorrevia.common.aliservice.verifier.UapWrapperImpl;
import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory;
import my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener;
import my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n;
import my.com.dorrevia.funding.gifting.listing.ReceiverGiftDetailI18n;
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardI18n;
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel.MmpDetailViewModel;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MmpHuntViewModel;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadModule;
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel;
import my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl;
import my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketHistoryViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.MoneyPacketMainViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketFragmentViewModel;
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.ClaimMoneyPacketViewModel;
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl;
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService;
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n;
import my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier;
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl;
import my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel;
import my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel;
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl;
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel;
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl;
import my.com.dorrevia.home.fragment.crossbord.CrossBordViewModel;
import my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel;
import my.com.dorrevia.home.repository.BannerRepository;
import my.com.dorrevia.home.ui.HomeFragmentFactory;
import my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel;
import my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider;
import my.com.dorrevia.merchant.near_me.main.data.source.NearMeMainRepository;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeMainRemoteDataSource;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRemoteDataSource;
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRepositoryImpl;
import my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel;
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.MyReviewsRemoteDataSource;
import my.com.dorrevia.merchant.near_me.myreviews.data.source.repo.MyReviewsRepository;
import my.com.dorrevia.merchant.near_me.myreviews.ui.MyReviewsViewModel;
import my.com.dorrevia.merchant.near_me.review.data.source.local.NearMeReviewLocalDataSourceDataSource;
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRemoteDataSource;
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRepositoryImpl;
import my.com.dorrevia.merchant.near_me.review_detail.data.local.ReportReviewLocalDataSource;
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.ReportReviewRemoteDataSource;
import my.com.dorrevia.merchant.near_me.review_detail.data.repo.ReportReviewRepository;
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel;
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel;
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel;
import my.com.dorrevia.near_me.ui.NearMeViewModel;
import my.com.dorrevia.near_me.ui.checkout.CheckoutOrderViewModel;
import my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel;
import my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel;
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitReviewSuccessViewModel;
import my.com.dorrevia.payment.api.viewmodel.INearMeCashierViewModel;
import my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel;
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl;
import my.com.dorrevia.payment.duitnow.cb.repository.IDuitnowCrossBorderRepository;
import my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel;
import my.com.dorrevia.payment.nearme.NearMeCashierViewModel;
import my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel;
import my.com.dorrevia.promo.repo.PromotionRepository;
import my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;
import my.com.dorrevia.search.ui.suggested.SuggestedViewModel;
import my.com.dorrevia.transportation.card.data.CardOrderRepository;
import my.com.dorrevia.transportation.card.data.source.CardRepository;
import my.com.dorrevia.transportation.card.data.source.CardStorage;
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository;
import my.com.dorrevia.transportation.card.di.Ev2CardModule;
import my.com.dorrevia.transportation.card.di.Ev2ReaderModule;
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel;
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk;
import my.com.dorrevia.transportation.card.ui.tap.transit.NFCScanViewModel;
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel;
import my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository;
import my.com.dorrevia.user.model.ProfileRepository;
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl;
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl;
import my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl;
import my.com.dorrevia.user.model.securetap.SecureScoreRepo;
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl;
import my.com.dorrevia.user.multilang.CommonIssueI18n;
import my.com.dorrevia.user.multilang.CommonIssueOldI18n;
import my.com.dorrevia.user.multilang.PreferenceSettingI18n;
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n;
import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n;
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n;
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel;
import my.com.dorrevia.user.viewmodel.EmailOtpVerificationViewModel;
import retained.SharedService;

@DaggerGenerated
public final class DaggerEwalletComponent {

  /**
   * This holds bindings that are created at most once per instance of this component. Bindings
   * from parentComponent, such as accountRepositoryProvider and loginStorageProvider, are read
   * through the parent, so their sharing follows the parent's providers and not this class.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    InstanceProvider<PaymentApiImpl> paymentApiImplProvider;

    InstanceProvider<CashierRepository> cashierRepositoryProvider;

    InstanceProvider<CardOrderRepository> cardOrderRepositoryProvider;

    InstanceProvider<CardOrderStorageRepository> cardOrderStorageRepositoryProvider;

    InstanceProvider<Ev2CardSdk> ev2CardSdkProvider;

    InstanceProvider<CardRepository> cardRepositoryProvider;

    InstanceProvider<CardStorage> cardStorageProvider;

    InstanceProvider<GiftingExpiringDateI18n> giftingExpiringDateI18nProvider;

    InstanceProvider<GiftSubCategoryI18nImpl> giftSubCategoryI18nImplProvider;

    InstanceProvider<PromotionRepository> promotionRepositoryProvider;

    InstanceProvider<BannerRepository> bannerRepositoryProvider;

    InstanceProvider<PaymentOrderApiImpl> paymentOrderApiImplProvider;

    InstanceProvider<ApplyInfoQueryResultConverter> applyInfoQueryResultConverterProvider;

    InstanceProvider<TopUpMainChannelsClassifier> topUpMainChannelsClassifierProvider;

    InstanceProvider<RetrieveAccountIdentityI18n> retrieveAccountIdentityI18nProvider;

    InstanceProvider<RfidTagLinkRepository> rfidTagLinkRepositoryProvider;

    InstanceProvider<DuitnowCrossBorderRepositoryImpl> duitnowCrossBorderRepositoryImplProvider;

    InstanceProvider<IDuitnowCrossBorderRepository> duitnowCrossBorderRepositoryProvider;

    InstanceProvider<SharedService> dataProvider;

    InstanceProvider<ReceiverGiftDetailI18n> receiverGiftDetailI18nProvider;

    InstanceProvider<SelectBalanceAccountBeanFactory> selectBalanceAccountBeanFactoryProvider;

    InstanceProvider<SelectGiftCardI18n> selectGiftCardI18nProvider;

    InstanceProvider<AutoReloadService> autoReloadServiceProvider;

    InstanceProvider<MerchantNearMeFragmentProvider> merchantNearMeFragmentProvider;

    InstanceProvider<HomeFragmentFactory> homeFragmentFactoryProvider;

    InstanceProvider<PrePaymentDirectEnrollLoyaltyPageDelegate> prePaymentDirectEnrollLoyaltyPageDelegateProvider;

    InstanceProvider<CommonIssueOldI18n> commonIssueOldI18nProvider;

    InstanceProvider<CommonIssueRepoImpl> commonIssueRepoImplProvider;

    InstanceProvider<CommonIssueI18n> commonIssueI18nProvider;

    InstanceProvider<PreferenceSettingI18n> preferenceSettingI18nProvider;

    InstanceProvider<RetrieveAccountMobileI18n> retrieveAccountMobileI18nProvider;

    InstanceProvider<TotpPaymentApprovalI18n> totpPaymentApprovalI18nProvider;

    InstanceProvider<GiftHistoryItemClickListener> giftHistoryItemClickListenerProvider;

    InstanceProvider<AddCardReloadI18n> addCardReloadI18nProvider;

    InstanceProvider<MoneyPacketProfileImpl> moneyPacketProfileImplProvider;

    InstanceProvider<AblReloadRepoImpl> ablReloadRepoProvider;

    InstanceProvider<TopUpRepositoryImpl> topUpRepositoryImplProvider;

    InstanceProvider<ReloadHomeRepositoryImpl> reloadHomeRepositoryImplProvider;

    InstanceProvider<TraderApiImpl> traderApiImplProvider;

    /**
     * self is passed into every SwitchingProvider and into the activity builder so they reach this
     * instance's memoized fields and module references, not a copy.
     */
    private final ActivityRetainedComponentImpl self = this;

    private final ComponentImpl parentComponent;

    /**
     * The three module references are read only inside SwitchingProvider.get() for ids 25 to 27.
     * They must be set before those providers are first resolved, or the factories receive null.
     */
    private final UploadModule uploadModule;

    private final Ev2ReaderModule ev2ReaderModule;

    private final Ev2CardModule ev2CardModule;

    // Each provider is cached so that a single instance is kept per component.
    private void initializeProvidersA(Ev2CardModule ev2CardModuleParam, Ev2ReaderModule ev2ReaderModuleParam, UploadModule uploadModuleParam, StateHandleHolder sharedApplicationComponentParam) {
      // Each SwitchingProvider gets this component as self and its parent. Fields read through
      // them in get() are read lazily, so a provider may be stored before the fields it depends
      // on, provided nothing calls get() while these initialize methods are still running.
      this.dataProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 0));
      this.receiverGiftDetailI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 1));
      this.selectBalanceAccountBeanFactoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 2));
      this.selectGiftCardI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 3));
      this.autoReloadServiceProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 4));
      // Index 6 is assigned before index 5 because HomeFragmentFactory (case 5) reads
      // merchantNearMeFragmentProvider. That read happens inside get(), so the real rule is that
      // both fields are set before the first get(), not that one line comes before the other.
      this.merchantNearMeFragmentProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 6));
      this.homeFragmentFactoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 5));
      this.prePaymentDirectEnrollLoyaltyPageDelegateProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 7));
      this.commonIssueOldI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 8));
      this.commonIssueRepoImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 9));
      this.commonIssueI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 10));
      this.preferenceSettingI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 11));
      this.retrieveAccountMobileI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 12));
      this.totpPaymentApprovalI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 13));
      this.giftHistoryItemClickListenerProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 14));
      this.addCardReloadI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 15));
      this.moneyPacketProfileImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 16));
      this.ablReloadRepoProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 17));
      this.topUpRepositoryImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 18));
      this.reloadHomeRepositoryImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 19));
      this.traderApiImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 20));
      // Index 22 is assigned ahead of 21 because CashierRepository (case 21) pulls
      // paymentApiImplProvider when it is created. Both go through Memoizer, so the cashier and
      // any other consumer share one PaymentApiImpl.
      this.paymentApiImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 22));
      this.cashierRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 21));
      this.cardOrderRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 23));
      this.cardOrderStorageRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 24));
    }

    /**
     * This continues initializeProvidersA and assigns ids 25 to 37. Together the two methods cover
     * ids 0 to 37. Any id that is never wired to a field, or that has no matching case, ends at
     * the AssertionError in SwitchingProvider.get().
     */
    private void initializeProvidersB(Ev2CardModule ev2CardModuleParam, Ev2ReaderModule ev2ReaderModuleParam, UploadModule uploadModuleParam, StateHandleHolder sharedApplicationComponentParam) {
      this.ev2CardSdkProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 25));
      this.cardRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 26));
      this.cardStorageProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 27));
      this.giftingExpiringDateI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 28));
      this.giftSubCategoryI18nImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 29));
      this.promotionRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 30));
      this.bannerRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 31));
      this.paymentOrderApiImplProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 32));
      this.applyInfoQueryResultConverterProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 33));
      this.topUpMainChannelsClassifierProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 34));
      this.retrieveAccountIdentityI18nProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 35));
      this.rfidTagLinkRepositoryProvider = Memoizer.memoize(new SwitchingProvider<>(parentComponent, self, 36));
      // Only the interface binding is memoized here. The Impl field holds the bare
      // SwitchingProvider, so each call to duitnowCrossBorderRepositoryImplProvider.get() builds a
      // new DuitnowCrossBorderRepositoryImpl. Callers that need the shared instance must go
      // through duitnowCrossBorderRepositoryProvider.
      this.duitnowCrossBorderRepositoryProvider = Memoizer.memoize(this.duitnowCrossBorderRepositoryImplProvider = new SwitchingProvider<>(parentComponent, self, 37));
    }

    @Override
    public ActivityBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component and its parent. Every
      // child component built from it therefore shares the memoized providers above.
      return new DaggerEwalletComponent.ActivityComponentBuilder(parentComponent, self);
    }

    @Override
    public SharedService sharedService() {
      // This goes through the memoized provider for id 0, so SharedServiceFactory.provide() runs
      // at most once per component and later calls return the same SharedService.
      return dataProvider.get();
    }

    /**
     * This is not memoized. Each call builds a new repository with a new remote data source, so
     * callers that hold the result do not share state with one another.
     */
    MyReviewsRepository myReviewsRepository() {
      return new MyReviewsRepository(new MyReviewsRemoteDataSource());
    }

    NearMeMainRepository nearMeMainRepository() {
      return new NearMeMainRepository(new NearMeMainRemoteDataSource());
    }

    /**
     * This also builds new remote and local data sources on every call. Two callers therefore get
     * independent local sources, not a shared one.
     */
    NearMeReviewRepositoryImpl nearMeReviewRepository() {
      return new NearMeReviewRepositoryImpl(new NearMeReviewRemoteDataSource(),
          new NearMeReviewLocalDataSourceDataSource());
    }

    /**
     * The return type has the same simple name as the repository from merchant.near_me.review, but
     * it comes from the near_me.ui.review package. That is why the fully qualified names are kept.
     * Like the other factory methods here, it returns a new instance on every call.
     */
    my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRepositoryImpl nearMeUiReviewRepository(
        ) {
      return new my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRepositoryImpl(new my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRemoteDataSource(),
          new my.com.dorrevia.near_me.ui.review.data.source.local.NearMeReviewLocalDataSourceDataSource());
    }

    NearMeVoucherRepositoryImpl nearMeVoucherRepository() {
      return new NearMeVoucherRepositoryImpl(new NearMeVoucherRemoteDataSource());
    }

    /**
     * This builds all four nested repositories anew on every call. None of them comes from a
     * memoized provider.
     */
    ProfileRepository profileRepository() {
      return new ProfileRepository(new EmailVerificationRepositoryImpl(), new AutoDebitRepositoryImpl(),
          new WalletSafeBannerRepositoryImpl(), new SecureScoreRepo());
    }

    ReportReviewRepository reportReviewRepository() {
      return new ReportReviewRepository(new ReportReviewRemoteDataSource(), new ReportReviewLocalDataSource());
    }

    // Creates the instance bound to its index.
    private static final class SwitchingProvider<T> implements InstanceProvider<T> {
      private final ComponentImpl parentComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      SwitchingProvider(ComponentImpl parentComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.parentComponent = parentComponent;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      private final int id;

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // retained.SharedService
          return (T) SharedServiceFactory.provide();

          case 1: // my.com.dorrevia.funding.gifting.listing.ReceiverGiftDetailI18n
          return (T) new ReceiverGiftDetailI18n();

          case 2: // my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory
          return (T) new SelectBalanceAccountBeanFactory(parentComponent.accountRepositoryProvider.get());

          case 3: // my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardI18n
          return (T) new SelectGiftCardI18n();

          case 4: // my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
          return (T) new AutoReloadService();

          case 5: // my.com.dorrevia.home.ui.HomeFragmentFactory
          // This resolves the memoized MerchantNearMeFragmentProvider from the same component, so
          // HomeFragmentFactory and any direct user of index 6 share one instance.
          return (T) new HomeFragmentFactory(activityRetainedComponentImpl.merchantNearMeFragmentProvider.get());

          case 6: // my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider
          return (T) new MerchantNearMeFragmentProvider();

          case 7: // my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate
          return (T) new PrePaymentDirectEnrollLoyaltyPageDelegate(parentComponent.promotionStorageProvider.get());

          case 8: // my.com.dorrevia.user.multilang.CommonIssueOldI18n
          return (T) new CommonIssueOldI18n();

          case 9: // my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl
          // This reads id 8 through the component field, so the repository receives the same
          // CommonIssueOldI18n that other consumers of that provider get.
          return (T) new CommonIssueRepoImpl(activityRetainedComponentImpl.commonIssueOldI18nProvider.get());

          case 10: // my.com.dorrevia.user.multilang.CommonIssueI18n
          return (T) new CommonIssueI18n();

          case 11: // my.com.dorrevia.user.multilang.PreferenceSettingI18n
          return (T) new PreferenceSettingI18n();

          case 12: // my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n
          return (T) new RetrieveAccountMobileI18n();

          case 13: // my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n
          return (T) new TotpPaymentApprovalI18n();

          case 14: // my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener
          return (T) new GiftHistoryItemClickListener(parentComponent.p2pGiftingRepositoryProvider.get(), parentComponent.loginStorageProvider.get());

          case 15: // my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n
          return (T) new AddCardReloadI18n();

          case 16: // my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl
          return (T) new MoneyPacketProfileImpl();

          case 17: // my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
          return (T) new AblReloadRepoImpl();

          case 18: // my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl
          return (T) new TopUpRepositoryImpl(parentComponent.loginStorageProvider.get());

          case 19: // my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl
          // This mixes scopes. fundApiProvider and accountRepositoryProvider come from the parent,
          // while AblReloadRepoImpl is the memoized instance of this component (id 17).
          return (T) new ReloadHomeRepositoryImpl(parentComponent.fundApiProvider.get(), activityRetainedComponentImpl.ablReloadRepoProvider.get(), parentComponent.accountRepositoryProvider.get());

          case 20: // my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
          return (T) new TraderApiImpl();

          case 21: // my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository
          // Only PaymentApiImpl is shared here. A new UapWrapperImpl is created inline, so it is
          // not cached apart from this one CashierRepository, and since CashierRepository is
          // itself memoized, that wrapper exists once per component.
          return (T) new CashierRepository(activityRetainedComponentImpl.paymentApiImplProvider.get(), new UapWrapperImpl());

          case 22: // my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl
          return (T) new PaymentApiImpl();

          case 23: // my.com.dorrevia.transportation.card.data.CardOrderRepository
          return (T) new CardOrderRepository();

          case 24: // my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository
          return (T) new CardOrderStorageRepository();

          case 25: // my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
          // This depends on ev2ReaderModule having been set on the component before the first
          // get() for id 25.
          return (T) Ev2CardSdkFactory.provide(activityRetainedComponentImpl.ev2ReaderModule);

          case 26: // my.com.dorrevia.transportation.card.data.source.CardRepository
          // CardRepository and CardStorage (ids 26 and 27) both come from the same ev2CardModule,
          // but each id is memoized on its own.
          return (T) CardRepositoryFactory.provide(activityRetainedComponentImpl.ev2CardModule);

          case 27: // my.com.dorrevia.transportation.card.data.source.CardStorage
          return (T) CardStorageFactory.provide(activityRetainedComponentImpl.ev2CardModule);

          case 28: // my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n
          return (T) new GiftingExpiringDateI18n();

          case 29: // my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl
          return (T) new GiftSubCategoryI18nImpl();

          case 30: // my.com.dorrevia.promo.repo.PromotionRepository
          return (T) new PromotionRepository();

          case 31: // my.com.dorrevia.home.repository.BannerRepository
          return (T) new BannerRepository();

          case 32: // my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
          return (T) new PaymentOrderApiImpl();

          case 33: // my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter
          return (T) new ApplyInfoQueryResultConverter();

          case 34: // my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier
          return (T) new TopUpMainChannelsClassifier();

          case 35: // my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n
          return (T) new RetrieveAccountIdentityI18n();

          case 36: // my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository
          return (T) new RfidTagLinkRepository();

          case 37: // my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl
          return (T) new DuitnowCrossBorderRepositoryImpl();

          // This is reached only for an id with no case above. It reports the unknown id instead
          // of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Each field holds a provider for one view model type. Two fields are keyed by classes that
   * share a simple name with others (ShopProfileReviewViewModel and SubmitReviewSuccessViewModel),
   * which is why nearMeShopProfileReviewViewModelProvider and
   * submitReviewSuccessViewModelProvider2 carry distinct names.
   */
  private static final class ViewModelComponentImpl extends ViewModelSubcomponent {
    InstanceProvider<NearMeCashierViewModel> nearMeCashierViewModelProvider;

    InstanceProvider<MmpDetailViewModel> mmpDetailViewModelProvider;

    InstanceProvider<SendMoneyPacketActivityViewModel> sendMoneyPacketActivityViewModelProvider;

    /**
     * INearMeCashierViewModel is held apart from the NearMeCashierViewModel provider above, so the
     * interface and the concrete type are separate entries.
     */
    InstanceProvider<INearMeCashierViewModel> inearMeCashierViewModelProvider;

    InstanceProvider<MmpHuntViewModel> mmpHuntViewModelProvider;

    InstanceProvider<SendMoneyPacketDetailActivityViewModel> sendMoneyPacketDetailActivityViewModelProvider;

    InstanceProvider<CheckoutOrderViewModel> checkoutOrderViewModelProvider;

    InstanceProvider<MmpPreClaimViewModel> mmpPreClaimViewModelProvider;

    InstanceProvider<SendMoneyPacketDetailFragmentViewModel> sendMoneyPacketDetailFragmentViewModelProvider;

    InstanceProvider<ClaimMoneyPacketViewModel> claimMoneyPacketViewModelProvider;

    InstanceProvider<MoneyPacketCampaignViewModel> moneyPacketCampaignViewModelProvider;

    InstanceProvider<SendMoneyPacketFragmentViewModel> sendMoneyPacketFragmentViewModelProvider;

    InstanceProvider<CommonFavouriteViewModel> commonFavouriteViewModelProvider;

    InstanceProvider<MoneyPacketHistoryViewModel> moneyPacketHistoryViewModelProvider;

    InstanceProvider<ShopProfileReviewViewModel> shopProfileReviewViewModelProvider;

    InstanceProvider<ConfirmGiftViewModel> confirmGiftViewModelProvider;

    InstanceProvider<MoneyPacketLeaderBoardViewModel> moneyPacketLeaderBoardViewModelProvider;

    InstanceProvider<my.com.dorrevia.near_me.ui.review.all_review.ShopProfileReviewViewModel> nearMeShopProfileReviewViewModelProvider;

    InstanceProvider<ConsolidateBlueTapViewModel> consolidateBlueTapViewModelProvider;

    InstanceProvider<MoneyPacketMainViewModel> moneyPacketMainViewModelProvider;

    InstanceProvider<ShopProfileViewModel> shopProfileViewModelProvider;

    InstanceProvider<CrossBordViewModel> crossBordViewModelProvider;

    InstanceProvider<MyReviewsViewModel> myReviewsViewModelProvider;

    InstanceProvider<ShopsViewModel> shopsViewModelProvider;

    InstanceProvider<DiscoverViewModel> discoverViewModelProvider;

    InstanceProvider<MyVoucherViewModel> myVoucherViewModelProvider;

    InstanceProvider<SmartReminderViewModel> smartReminderViewModelProvider;

    InstanceProvider<DuitNowMerchantViewModel> duitNowMerchantViewModelProvider;

    InstanceProvider<NFCScanViewModel> nFCScanViewModelProvider;

    InstanceProvider<SosBalanceViewModel> sosBalanceViewModelProvider;

    InstanceProvider<DuitnowDynamicQrViewModel> duitnowDynamicQrViewModelProvider;

    InstanceProvider<NearMeLandingViewModel> nearMeLandingViewModelProvider;

    InstanceProvider<SubmitReviewSuccessViewModel> submitReviewSuccessViewModelProvider;

    InstanceProvider<DuitnowTransferTNTConversionViewModel> duitnowTransferTNTConversionViewModelProvider;

    InstanceProvider<NearMeSecondaryViewModel> nearMeSecondaryViewModelProvider;

    InstanceProvider<my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessViewModel> submitReviewSuccessViewModelProvider2;

    InstanceProvider<EditSecAuthMethodViewModel> editSecAuthMethodViewModelProvider;

    InstanceProvider<NearMeViewModel> nearMeViewModelProvider;

    InstanceProvider<SuggestedViewModel> suggestedViewModelProvider;

    InstanceProvider<EmailOtpVerificationViewModel> emailOtpVerificationViewModelProvider;

    InstanceProvider<OrderDetailViewModel> orderDetailViewModelProvider;

    InstanceProvider<SyncContactActivityViewModel> syncContactActivityViewModelProvider;

    InstanceProvider<Ev2CardAddViewModel> ev2CardAddViewModelProvider;
  }
}
