package my.com.dorrevia.ewallet;

import com.miridex.fv.api.FaceLivelinessRepository;
import com.miridex.fv.di.FvModule_ProvideEyeDetectionEngineFactory;
import com.miridex.utility.api.BiApiClient;
import com.miridex.utility.di.UtilityModule_ProvideBiApiClientFactory;
import com.miridex.utility.di.UtilityModule_ProvideEnhancedModelManagerFactory;
import com.miridex.utility.manager.ml.EnhancedModelManager;

import app.valleria.di.ValleRiaRepositoryProvider;
import moduleconfig.LocationInfoFactory;
import moduleconfig.ModuleConfigDirectoryFactory;
import moduleconfig.ModuleConfigManagerFactory;
import dagger.internal.DaggerGenerated;
import searchlocation.SearchLocationFactory;
import searchlocation.SearchLocationRepositoryFactory;
import nearmereview.BrandProfileValleRiaFactory;
import imageloader.ImageLoaderFactory;
import shopdetails.ShopDetailsRepoFactory;
import datasource.DataSource;
import shops.ShopLocalDataSourceFactory;
import shops.ShopRemoteDataSourceFactory;
import shops.ShopRepositoryFactory;
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider;
import my.com.dorrevia.common.internal.imageloader.di.ImageLoaderModule;
import my.com.dorrevia.common.merchant.repository.MerchantReviewRepository;
import my.com.dorrevia.common.navigation.NearMeNavigation;
import my.com.dorrevia.common.navigation.NavigationBinder;
import my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl;
import my.com.dorrevia.funding.common.SelectBalanceAccountBeanFactory;
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository;
import my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener;
import my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n;
import my.com.dorrevia.funding.gifting.listing.ReceiverGiftDetailI18n;
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl;
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardI18n;
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl;
import my.com.dorrevia.funding.microlending.upload.rpc.UploadModule;
import my.com.dorrevia.funding.model.storage.BalanceStorage;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MPCampaignThemeRepository;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.common.data.sp.MoneyPacketProfileImpl;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager;
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl;
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService;
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n;
import my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier;
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl;
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl;
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository;
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.rpc.PaymentApiImpl;
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository;
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage;
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage;
import my.com.dorrevia.home.control.asap.AsapStorageImpl;
import my.com.dorrevia.home.fuel.cache.EsubCacheManager;
import my.com.dorrevia.home.repository.BannerRepository;
import my.com.dorrevia.home.ui.HomeFragmentFactory;
import my.com.dorrevia.home.ui.banner.BannerListEventTracker;
import my.com.dorrevia.initialization.checker.NearMeModuleChecker;
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager;
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore;
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository;
import my.com.dorrevia.db.HomePageDatabaseProvider;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.PromotionStorageFactory;
import my.com.dorrevia.member.PromotionStorageModule;
import my.com.dorrevia.merchant.navigation.MerchantNavigator;
import my.com.dorrevia.merchant.near_me.fragment.MerchantNearMeFragmentProvider;
import my.com.dorrevia.merchant.near_me.shop_details.di.ShopDetailsRepoModule;
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource;
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource;
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule;
import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.near_me.di.NearMeNavigator;
import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore;
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;
import my.com.dorrevia.near_me.ui.valleria.di.NearMeReviewNavigator;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.bluetap.data.BlueTapRepository;
import my.com.dorrevia.payment.di.CashierServiceModule;
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl;
import my.com.dorrevia.payment.duitnow.cb.repository.IDuitnowCrossBorderRepository;
import my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl;
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.ReviewNavigator;
import my.com.dorrevia.payment.tpa.old.TpaNavigator;
import my.com.dorrevia.promo.repo.PromotionRepository;
import my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter;
import my.com.dorrevia.promo.ui.PrePaymentDirectEnrollLoyaltyPageDelegate;
import my.com.dorrevia.promotion.goyang.data.GoYangRepository;
import my.com.dorrevia.search.SearchNavigator;
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation;
import my.com.dorrevia.search.data.searchresult.SearchResultRepository;
import my.com.dorrevia.search.data.suggested.SuggestedSearchRepository;
import my.com.dorrevia.search.data.recent.respository.RecentSearchRepositoryFactory;
import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.data.CardOrderRepository;
import my.com.dorrevia.transportation.card.data.source.CardRepository;
import my.com.dorrevia.transportation.card.data.source.CardStorage;
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorageRepository;
import my.com.dorrevia.transportation.card.di.Ev2CardModule;
import my.com.dorrevia.transportation.card.di.Ev2ReaderModule;
import my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker;
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigator;
import my.com.dorrevia.transportation.common.di.TransportationModule;
import my.com.dorrevia.transportation.erefund.ERefundNavigator;
import my.com.dorrevia.transportation.parking.ParkingI18n;
import my.com.dorrevia.transportation.parking.ParkingNavigator;
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator;
import my.com.dorrevia.transportation.pnpl.SosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource;
import my.com.dorrevia.transportation.rfid.RfidNavigator;
import my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository;
import my.com.dorrevia.user.consent.DeviceScanConsentManagerInstanceHolderImpl;
import my.com.dorrevia.user.model.FamilyWalletRepository;
import my.com.dorrevia.user.model.fvaa.CommonIssueRepoImpl;
import my.com.dorrevia.user.multilang.CommonIssueI18n;
import my.com.dorrevia.user.multilang.CommonIssueOldI18n;
import my.com.dorrevia.user.multilang.PreferenceSettingI18n;
import my.com.dorrevia.user.multilang.RetrieveAccountIdentityI18n;
import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n;
import my.com.dorrevia.user.multilang.TotpPaymentApprovalI18n;
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl;
import lifecycle.ActivityLifecycle;
import appmodule.CommonModule;
import appmodule.ModuleChecks;
import appmodule.OptionalModuleChecks;
import featureflag.FeatureFlagProvider;
import nearme.BannerFactory;
import nearme.ConfigFactory;
import nearme.NavigationFactory;
import brandprofile.ShopDetailsRepoProvider;
import provider.Provider2;
import searchnav.SearchNavigatorModule;
import merchantlocation.MerchantLocationProvider;
import cashier.MockCashierFactory;
import pnpl.CashierRepositoryFactory;
import pnpl.PaymentApiFactory;

@DaggerGenerated
public final class DaggerEwalletComponent {
  /**
   * Holds the application-wide bindings. The Provider2 fields below are not final and stay null
   * until assigned. Any SwitchingProvider case that reads one of them must not run before that
   * field is set.
   */
  private static final class ComponentImpl extends EwalletComponent {
    Provider2<SosBalanceRemoteDataSource> sosBalanceRemoteDataSourceProvider;

    Provider2<MoneyPacketCampaignManager> moneyPacketCampaignManagerProvider;

    Provider2<SecurityStoreProvider> securityStoreProvider;

    Provider2<ILoginStorage> loginStorage;

    Provider2<ILocationSearchDataSource> locationSearchDataSourceProvider;

    Provider2<CarInsureNavigator> carInsureNavigatorProvider;

    Provider2<IShopRemoteDataSource> shopRemoteDataSourceProvider;

    Provider2<IShopLocalDataSource> shopLocalDataSourceProvider;

    Provider2<NearMeNavigation> nearMeNavigation;

    Provider2<EnhancedModelManager> enhancedModelManagerProvider;

    Provider2<BiApiClient> biApiClientProvider;

    Provider2<ModuleConfigAssetReader> moduleConfigAssetReaderProvider;

    Provider2<ModuleConfigDataStore> moduleConfigDataStore;

    Provider2<ModuleConfigRemoteRepository> moduleConfigRemoteRepository;

    Provider2<ModuleConfigManager> moduleConfigManagerProvider;

    Provider2<RecentSearchDataStore> recentSearchDataStoreProvider;

    Provider2<LocationInfoDataStore> locationInfoDataStoreProvider;

    Provider2<NearMeModuleChecker> nearMeModuleChecker;

    Provider2<NearMeNavigator> nearMeNavigator;

    Provider2<SearchNavigator> searchNavigator;

    private final ComponentImpl componentImpl = this;

    private final CommonModule appComponent;

    private final ImageLoaderModule imageLoaderModule;

    private final PromotionStorageModule promotionStorageModule;

    private final TransportationModule transportationModule;

    private final my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule;

    private final my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule brandProfileValleRiaModule;

    private final SearchLocationModule searchLocationModule;

    private final ValleRiaModule valleRiaModule;

    private final ShopDetailsRepoModule shopDetailsRepoModule;

    private final ShopRepoModule shopRepoModule;

    // Builds the binding selected by id each time get() is called.
    private static final class SwitchingProvider<T> implements Provider2<T> {
      /**
       * This is the component whose fields and module accessors each case reads. All providers
       * that share it resolve their dependencies from this one object graph.
       */
      private final ComponentImpl singletonCImpl;

      /**
       * This picks the case in get(). It must match the type the provider is declared for, because
       * the cast in get() is unchecked and a wrong id fails later at the caller as a
       * ClassCastException.
       */
      private final int id;

      SwitchingProvider(ComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * This method caches nothing. Every call runs the constructor or factory again, so any
       * sharing of instances has to happen where the provider is wrapped or stored.
       */
      @Override
      public T get() {
        // Ids run from 0 to 89 with no gaps. Adding a binding means adding a case here and
        // creating its provider with that same id.
        switch (id) {
          case 0:
          return (T) UtilityModule_ProvideEnhancedModelManagerFactory.provideEnhancedModelManager(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 1:
          // This depends on case 0 through enhancedModelManagerProvider. That field must be
          // assigned before this case is first resolved.
          return (T) FvModule_ProvideEyeDetectionEngineFactory.provideEyeDetectionEngine(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.enhancedModelManagerProvider.get());

          case 2:
          return (T) UtilityModule_ProvideBiApiClientFactory.provideBiApiClient(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 3:
          // This needs the asset reader (case 4), the data store and the remote repository (case
          // 6). All three provider fields must be set before this runs.
          return (T) ModuleConfigManagerFactory.provideModuleConfigManager(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.moduleConfigAssetReaderProvider.get(), singletonCImpl.moduleConfigDataStore.get(), singletonCImpl.moduleConfigRemoteRepository.get());

          case 4: // my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
          return (T) new ModuleConfigAssetReader(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 5:
          return (T) ModuleConfigDirectoryFactory.provideModuleConfigDirectory(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 6: // my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
          return (T) new ModuleConfigRemoteRepository();

          case 7:
          return (T) ImageLoaderFactory.provideImageLoader(ComponentImpl.imageLoaderModuleOf(singletonCImpl));

          case 8:
          return (T) FeatureFlagProvider.provideFeatureFlags();

          case 9:
          return (T) new F2FPayClientImpl();

          case 10:
          // This chains through case 11, which itself calls moduleConfigManagerProvider, and so it
          // reaches case 3. Resolving it also builds the whole module-config chain.
          return (T) NavigationFactory.provideNavigation(singletonCImpl.nearMeModuleChecker.get(), singletonCImpl.nearMeNavigator.get());

          case 11: // my.com.dorrevia.initialization.checker.NearMeModuleChecker
          // This reads moduleConfigManagerProvider. Resolving this checker therefore also resolves
          // the module-config manager and everything it depends on.
          return (T) new NearMeModuleChecker(singletonCImpl.moduleConfigManagerProvider.get(), ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 12: // my.com.dorrevia.near_me.di.NearMeNavigator
          return (T) new NearMeNavigator();

          case 13:
          // The navigator is taken from the searchNavigator field, which maps to case 14. It is
          // not constructed here directly.
          return (T) SearchNavigatorModule.provideSearchNavigator(singletonCImpl.searchNavigator.get());

          case 14: // my.com.dorrevia.search.SearchNavigator
          return (T) new SearchNavigator();

          case 15:
          return (T) MerchantLocationProvider.provideMerchantLocation(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 16: // my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl
          return (T) new MoneyPacketRepositoryImpl();

          case 17: // my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
          // A new MPCampaignThemeRepository is created on every call, so two managers obtained
          // here never share a theme repository.
          return (T) new MoneyPacketCampaignManager(new MPCampaignThemeRepository());

          case 18: // my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager
          // The theme manager gets its campaign manager from moneyPacketCampaignManagerProvider,
          // not from case 17 directly. Whether the two share an instance depends on how that field
          // is set.
          return (T) new MoneyPacketCampaignThemeManager(singletonCImpl.moneyPacketCampaignManagerProvider.get());

          case 19: // my.com.dorrevia.funding.model.storage.BalanceStorage
          // BalanceStorage needs securityStoreProvider to be assigned. Otherwise get() on a null
          // field throws NullPointerException.
          return (T) new BalanceStorage(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.securityStoreProvider.get());

          case 20: // my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
          return (T) new SecurityStoreProvider();

          case 21: // my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
          return (T) new VisaCardDashBoardRepository();

          case 22: // my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository
          return (T) new VisaFxRateRepository();

          case 23: // my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
          return (T) new VisaCardOverseaBannerStorage();

          case 24: // my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage
          return (T) new VisaCardRecurringPaymentBannerStorage();

          case 25:
          return (T) HomePageDatabaseProvider.createHomePageDatabase(ComponentImpl.databaseModuleOf(singletonCImpl), ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 26: // my.com.dorrevia.merchant.navigation.MerchantNavigator
          return (T) new MerchantNavigator();

          case 27:
          // This uses OptionalModuleChecks rather than ModuleChecks, unlike the other app-module
          // lookups. Keep that distinction if you edit this case.
          return (T) new F2FSubsidyPayClientImpl(OptionalModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 28: // my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl
          // QrLoginImpl and AsapStorageImpl (case 71) both read the loginStorage field. They get
          // whatever instance that provider returns.
          return (T) new QrLoginImpl(singletonCImpl.loginStorage.get());

          case 29:
          return (T) LoginStorageProvider.createLoginStorage();

          case 30: // my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker
          return (T) new CardAddNotificationTracker();

          case 31: // my.com.dorrevia.transportation.card.CardNavigator
          return (T) new CardNavigator();

          case 32: // my.com.dorrevia.transportation.carinsure.CarInsureNavigator
          return (T) new CarInsureNavigator();

          case 33: // my.com.dorrevia.transportation.erefund.ERefundNavigator
          return (T) new ERefundNavigator();

          case 34: // my.com.dorrevia.transportation.parking.ParkingI18n
          return (T) new ParkingI18n();

          case 35: // my.com.dorrevia.transportation.parking.ParkingNavigator
          return (T) new ParkingNavigator();

          case 36: // my.com.dorrevia.transportation.paydirect.PayDirectNavigator
          return (T) new PayDirectNavigator();

          case 37: // my.com.dorrevia.transportation.pnpl.SosBalanceNavigator
          return (T) new SosBalanceNavigator();

          case 38: // my.com.dorrevia.transportation.rfid.RfidNavigator
          return (T) new RfidNavigator();

          case 39: // my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl
          return (T) new UserSecAuthInfoRepositoryImpl();

          case 40: // my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
          return (T) new P2pGiftingRepository();

          case 41:
          return (T) MobileInfoStorageProvider.createMobileInfoStorage();

          case 42: // my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp
          return (T) new MmpSp();

          case 43:
          return (T) new DeviceScanConsentManagerInstanceHolderImpl();

          case 44: // my.com.dorrevia.home.ui.banner.BannerListEventTracker
          return (T) new BannerListEventTracker();

          case 45:
          // This binds through the nearMeNavigation field, which maps to case 46, instead of
          // constructing the navigation inline.
          return (T) NavigationBinder.bindNavigation(singletonCImpl.nearMeNavigation.get());

          case 46: // my.com.dorrevia.common.navigation.NearMeNavigation
          return (T) new NearMeNavigation();

          case 47: // my.com.dorrevia.payment.tpa.ReviewNavigator
          return (T) new ReviewNavigator();

          case 48: // my.com.dorrevia.payment.tpa.old.TpaNavigator
          return (T) new TpaNavigator();

          case 49:
          return (T) PromotionStorageFactory.providePromotionStorage(ComponentImpl.promotionStorageModuleOf(singletonCImpl));

          case 50: // my.com.dorrevia.search.common.navigation.DeeplinkNavigation
          return (T) new DeeplinkNavigation(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 51:
          return (T) FundApiProvider.getFundApi();

          case 52: // my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl
          return (T) new AnimationRepoImpl();

          case 53:
          return (T) FundingStorageProvider.getFundingStorage();

          case 54: // my.com.dorrevia.payment.bluetap.data.BlueTapRepository
          return (T) new BlueTapRepository();

          case 55: // my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository
          return (T) new RecentSearchRepository(singletonCImpl.recentSearchDataStoreProvider.get());

          case 56:
          return (T) ConfigFactory.provideConfig(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 57:
          // The module-config data store is shared with case 3 through the same
          // moduleConfigDataStore field.
          return (T) LocationInfoFactory.provideLocationInfo(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)), singletonCImpl.locationInfoDataStoreProvider.get(), singletonCImpl.moduleConfigDataStore.get());

          case 58: // my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore
          return (T) new LocationInfoDataStore(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 59:
          return (T) ShopDetailsRepoProvider.provideShopDetailsRepo(ComponentImpl.brandProfileShopDetailsRepoModuleOf(singletonCImpl));

          case 60: // my.com.dorrevia.common.merchant.repository.MerchantReviewRepository
          return (T) new MerchantReviewRepository();

          case 61: // my.com.dorrevia.near_me.ui.valleria.di.NearMeReviewNavigator
          return (T) new NearMeReviewNavigator();

          case 62:
          // This depends on sosBalanceRemoteDataSourceProvider. That field must be set before the
          // cashier repository is requested.
          return (T) CashierRepositoryFactory.provideCashierRepository(singletonCImpl.sosBalanceRemoteDataSourceProvider.get());

          case 63:
          return (T) PaymentApiFactory.providePaymentApi();

          case 64:
          // The mock comes from the CashierServiceModule singleton INSTANCE, not from a module
          // held by this component.
          return (T) MockCashierFactory.provideMockCashier(CashierServiceModule.INSTANCE.provideMock());

          case 65: // my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl
          return (T) new FavouriteImpl();

          case 66:
          return (T) PersonalInfoStorageProvider.createPersonalInfoStorage();

          case 67:
          return (T) MemberInfoStorageProvider.createMemberInfoStorage();

          case 68:
          return (T) BannerFactory.provideBanner(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 69: // com.miridex.fv.api.FaceLivelinessRepository
          // This needs biApiClientProvider (case 2) to be assigned before the liveliness
          // repository is built.
          return (T) new FaceLivelinessRepository(singletonCImpl.biApiClientProvider.get());

          case 70: // my.com.dorrevia.promotion.goyang.data.GoYangRepository
          return (T) new GoYangRepository();

          case 71: // my.com.dorrevia.home.control.asap.AsapStorageImpl
          return (T) new AsapStorageImpl(singletonCImpl.loginStorage.get());

          case 72: // my.com.dorrevia.home.fuel.cache.EsubCacheManager
          return (T) new EsubCacheManager(ModuleChecks.checkNotNull(ComponentImpl.appModuleOf(singletonCImpl)));

          case 73:
          return (T) BrandProfileValleRiaFactory.provideBrandProfileValleRia(ComponentImpl.brandProfileValleRiaModuleOf(singletonCImpl));

          case 74:
          return (T) RecentSearchRepositoryFactory.provideRecentSearchRepository();

          case 75:
          return (T) SearchLocationFactory.provideSearchLocation(ComponentImpl.searchLocationModuleOf(singletonCImpl));

          case 76: // my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl
          return (T) new MmpClaimRepoImpl();

          case 77: // my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl
          return (T) new MmpDetailRepoImpl();

          case 78: // my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl
          return (T) new MmpHuntRepoImpl();

          case 79: // my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl
          return (T) new MoneyPacketCampaignRepositoryImpl();

          case 80:
          return (T) ValleRiaRepositoryProvider.provideValleRiaRepository(ComponentImpl.valleRiaModuleOf(singletonCImpl));

          case 81:
          // The search-location module and locationSearchDataSourceProvider must both be
          // available. The data source field is read on every call.
          return (T) SearchLocationRepositoryFactory.provideSearchLocationRepository(ComponentImpl.searchLocationModuleOf(singletonCImpl), singletonCImpl.locationSearchDataSourceProvider.get());

          case 82: // my.com.dorrevia.search.data.searchresult.SearchResultRepository
          return (T) new SearchResultRepository();

          case 83:
          return (T) ShopDetailsRepoFactory.provideShopDetailsRepo(ComponentImpl.shopDetailsRepoModuleOf(singletonCImpl));

          case 84:
          // This pulls both data sources through their fields, which map to cases 85 and 86. The
          // same shopRepoModule is passed to all three.
          return (T) ShopRepositoryFactory.provideShopRepository(ComponentImpl.shopRepoModuleOf(singletonCImpl), singletonCImpl.shopRemoteDataSourceProvider.get(), singletonCImpl.shopLocalDataSourceProvider.get());

          case 85:
          return (T) ShopRemoteDataSourceFactory.provideShopRemoteDataSource(ComponentImpl.shopRepoModuleOf(singletonCImpl));

          case 86:
          return (T) ShopLocalDataSourceFactory.provideShopLocalDataSource(ComponentImpl.shopRepoModuleOf(singletonCImpl));

          case 87: // my.com.dorrevia.search.data.suggested.SuggestedSearchRepository
          return (T) new SuggestedSearchRepository();

          case 88: // my.com.dorrevia.user.model.FamilyWalletRepository
          return (T) new FamilyWalletRepository();

          case 89: // my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository
          return (T) new VisaCardSecurityRepository();

          // Any id outside 0 to 89 fails fast here, instead of returning null through the
          // unchecked cast.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds bindings scoped to the activity-retained lifetime. It keeps a reference to the parent
   * ComponentImpl for application-wide dependencies.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final ComponentImpl parentComponent;

    private final ActivityRetainedComponentImpl self = this;

    Provider2<PaymentApiImpl> paymentApi;

    Provider2<CashierRepository> cashierRepository;

    Provider2<CardOrderRepository> cardOrderRepository;

    Provider2<CardOrderStorageRepository> cardOrderStorageRepository;

    Provider2<Ev2CardSdk> ev2CardSdk;

    Provider2<CardRepository> cardRepository;

    Provider2<CardStorage> cardStorage;

    Provider2<GiftingExpiringDateI18n> giftingExpiringDateI18n;

    Provider2<GiftSubCategoryI18nImpl> giftSubCategoryI18n;

    Provider2<PromotionRepository> promotionRepository;

    Provider2<BannerRepository> bannerRepository;

    Provider2<PaymentOrderApiImpl> paymentOrderApi;

    Provider2<ApplyInfoQueryResultConverter> applyInfoQueryResultConverter;

    Provider2<TopUpMainChannelsClassifier> topUpMainChannelsClassifier;

    Provider2<RetrieveAccountIdentityI18n> retrieveAccountIdentityI18n;

    Provider2<RfidTagLinkRepository> rfidTagLinkRepository;

    Provider2<DuitnowCrossBorderRepositoryImpl> duitnowCrossBorderRepositoryImpl;

    Provider2<IDuitnowCrossBorderRepository> duitnowCrossBorderRepository;

    Provider2<DataSource> dataProvider;

    Provider2<ReceiverGiftDetailI18n> receiverGiftDetailI18n;

    Provider2<SelectBalanceAccountBeanFactory> selectBalanceAccountBeanFactory;

    Provider2<SelectGiftCardI18n> selectGiftCardI18n;

    Provider2<AutoReloadService> autoReloadService;

    Provider2<MerchantNearMeFragmentProvider> merchantNearMeFragmentProvider;

    Provider2<HomeFragmentFactory> homeFragmentFactory;

    Provider2<PrePaymentDirectEnrollLoyaltyPageDelegate> prePaymentDirectEnrollLoyaltyPageDelegate;

    Provider2<CommonIssueOldI18n> commonIssueOldI18n;

    Provider2<CommonIssueRepoImpl> commonIssueRepo;

    Provider2<CommonIssueI18n> commonIssueI18n;

    Provider2<PreferenceSettingI18n> preferenceSettingI18n;

    Provider2<RetrieveAccountMobileI18n> retrieveAccountMobileI18n;

    Provider2<TotpPaymentApprovalI18n> totpPaymentApprovalI18n;

    Provider2<GiftHistoryItemClickListener> giftHistoryItemClickListener;

    Provider2<AddCardReloadI18n> addCardReloadI18n;

    Provider2<MoneyPacketProfileImpl> moneyPacketProfile;

    Provider2<AblReloadRepoImpl> ablReloadRepo;

    Provider2<TopUpRepositoryImpl> topUpRepository;

    Provider2<ReloadHomeRepositoryImpl> reloadHomeRepository;

    Provider2<TraderApiImpl> traderApi;

    private final UploadModule uploadModule;

    private final Ev2ReaderModule ev2ReaderModule;

    private final Ev2CardModule ev2CardModule;

    ActivityRetainedComponentImpl(ComponentImpl componentImpl, Ev2CardModule ev2CardModule,
        Ev2ReaderModule ev2ReaderModule, UploadModule uploadModule, ActivityLifecycle activityLifecycle) {
      // The parent is stored first so that later initialization can reach application-wide
      // providers through it.
      this.parentComponent = componentImpl;

      // The three modules are stored before the initializer calls. The static getters below read
      // these fields, so any lookup made during initialization sees non-null modules.
      this.uploadModule=uploadModule;
      this.ev2ReaderModule=ev2ReaderModule;
      this.ev2CardModule=ev2CardModule;
      // Card providers are initialized before reader providers. Keep this order if the reader
      // setup reads card provider fields.
      initializeCardProviders(ev2CardModule, ev2ReaderModule, uploadModule, activityLifecycle);
      initializeReaderProviders(ev2CardModule, ev2ReaderModule, uploadModule, activityLifecycle);
    }



    /**
     * This is a static accessor so that code holding only the component instance can read its
     * module field. It returns the module passed to the constructor.
     */
    static Ev2CardModule getEv2CardModule(ActivityRetainedComponentImpl impl) {
      return impl.ev2CardModule;
    }

    static Ev2ReaderModule getEv2ReaderModule(ActivityRetainedComponentImpl impl) {
      return impl.ev2ReaderModule;
    }

    static UploadModule getUploadModule(ActivityRetainedComponentImpl impl) {
      return impl.uploadModule;
    }
  }
}
