package my.com.dorrevia.ewallet;

import coil.ImageLoader;
import com.google.common.collect.ImmutableSet;
import com.miridex.fv.api.FaceLivelinessRepository;
import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine;
import com.miridex.utility.api.BiApiClient;
import com.miridex.utility.manager.ml.EnhancedModelManager;

import dagger.internal.DaggerGenerated;
import java.util.Set;
import my.com.dorrevia.common.internal.imageloader.di.ImageLoaderModule;
import my.com.dorrevia.common.merchant.repository.MerchantReviewRepository;
import my.com.dorrevia.common.navigation.INearMeNavigation;
import my.com.dorrevia.common.security.shielding.AppSecurityManager;
import my.com.dorrevia.db.DatabaseModule;
import my.com.dorrevia.db.dynamic.DynamicBannersDao;
import my.com.dorrevia.db.dynamic.DynamicBannersStateDao;
import my.com.dorrevia.db.dynamic.HomePageDatabase;
import my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl;
import my.com.dorrevia.funding.model.storage.BalanceStorage;
import my.com.dorrevia.funding.moneypacket.IMoneyPacketThemeManager;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository;
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeWrapper;
import my.com.dorrevia.funding.rpc.IFundApi;
import my.com.dorrevia.funding.storage.IBalanceStorage;
import my.com.dorrevia.funding.storage.IFundingStorage;
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl;
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao;
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase;
import my.com.dorrevia.funding.visa.IVisaFxRateRepository;
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository;
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage;
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage;
import my.com.dorrevia.home.control.asap.AsapStorageImpl;
import my.com.dorrevia.home.control.asap.IAsapStorage;
import my.com.dorrevia.home.fuel.cache.EsubCacheManager;
import my.com.dorrevia.home.reminder.data.source.local.SmartReminderLocalDataSource;
import my.com.dorrevia.home.reminder.data.source.remote.SmartReminderRemoteDataSource;
import my.com.dorrevia.home.reminder.data.source.repo.SmartReminderRepository;
import my.com.dorrevia.initialization.data.repository.LocationInfoManager;
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager;
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IPersonalInfoStorage;
import my.com.dorrevia.member.IPromotionStorage;
import my.com.dorrevia.member.IUserSecAuthInfoRepository;
import my.com.dorrevia.member.PromotionStorageModule;
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator;
import my.com.dorrevia.merchant.navigation.MerchantNavigator;
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.IShopDetailsRepository;
import my.com.dorrevia.merchant.near_me.shop_details.di.ShopDetailsRepoModule;
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository;
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource;
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource;
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule;
import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.near_me.api.INMNavigation;
import my.com.dorrevia.near_me.ui.screen_search.data.repository.RecentSearchRepository;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore;
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.VoucherDataStore;
import my.com.dorrevia.near_me.ui.search_location.LocationDetailService;
import my.com.dorrevia.near_me.ui.search_location.data.ILocationSearchDataSource;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;
import my.com.dorrevia.near_me.ui.valleria.di.NearMeReviewNavigator;
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository;
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl;
import my.com.dorrevia.payment.bluetap.data.BlueTapRepository;
import my.com.dorrevia.payment.common.repository.CashierMPassRepositoryImpl;
import my.com.dorrevia.payment.common.repository.CashierService;
import my.com.dorrevia.payment.di.CashierServiceModule;
import my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl;
import my.com.dorrevia.payment.qrlogin.repo.IQrLoginRepo;
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.ReviewNavigator;
import my.com.dorrevia.payment.tpa.old.TpaNavigator;
import my.com.dorrevia.plugin_search.api.ISearchNavigation;
import my.com.dorrevia.promotion.goyang.data.GoYangRepository;
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation;
import my.com.dorrevia.search.data.recent.respository.IRecentSearchRepository;
import my.com.dorrevia.search.data.searchresult.SearchResultRepository;
import my.com.dorrevia.search.data.suggested.SuggestedSearchRepository;
import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.ICardNavigator;
import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigator;
import my.com.dorrevia.transportation.carinsure.ICarInsureNavigator;
import my.com.dorrevia.transportation.common.di.TransportationModule;
import my.com.dorrevia.transportation.erefund.ERefundNavigator;
import my.com.dorrevia.transportation.erefund.IERefundNavigator;
import my.com.dorrevia.transportation.parking.IParkingI18n;
import my.com.dorrevia.transportation.parking.IParkingNavigator;
import my.com.dorrevia.transportation.parking.ParkingI18n;
import my.com.dorrevia.transportation.parking.ParkingNavigator;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;
import my.com.dorrevia.transportation.pnpl.ISosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource;
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository;
import my.com.dorrevia.transportation.rfid.IRfidNavigator;
import my.com.dorrevia.transportation.rfid.RfidNavigator;
import my.com.dorrevia.user.model.FamilyWalletRepository;
import my.com.dorrevia.user.model.securetap.SecureScoreRepo;
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl;
import my.com.dorrevia.user.secure.ISecurityQueryScore;
import my.com.dorrevia.user.secure.ISecurityScoreSp;
import my.com.dorrevia.user.secure.SecurityScoreStorageIml;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class DaggerEwalletComponent {

  private static final class ComponentImpl extends EwalletComponent {
    w3.d_2<ISearchNavigation> searchNavigationProvider;

    w3.d_2<SosBalanceRemoteDataSource> sosBalanceRemoteDataSourceProvider;

    w3.d_2<TransferDatabase> transferDatabaseProvider;

    w3.d_2<SosBalanceRepository> sosBalanceRepositoryProvider;

    w3.d_2<MoneyPacketRepositoryImpl> moneyPacketRepositoryImplProvider;

    w3.d_2<CashierService> cashierServiceProvider;

    w3.d_2<MoneyPacketCampaignManager> moneyPacketCampaignManagerProvider;

    w3.d_2<FavouriteImpl> favouriteImplProvider;

    w3.d_2<MoneyPacketCampaignThemeManager> moneyPacketCampaignThemeManagerProvider;

    w3.d_2<IPersonalInfoStorage> personalInfoStorageProvider;

    w3.d_2<IMemberInfoStorage> memberInfoStorageProvider;

    w3.d_2<BalanceStorage> balanceStorageProvider;

    w3.d_2<VoucherDataStore> voucherDataStoreProvider;

    w3.d_2<VisaCardDashBoardRepository> visaCardDashBoardRepositoryProvider;

    w3.d_2<FaceLivelinessRepository> faceLivelinessRepositoryProvider;

    w3.d_2<VisaFxRateRepository> visaFxRateRepositoryProvider;

    w3.d_2<GoYangRepository> goYangRepositoryProvider;

    w3.d_2<VisaCardOverseaBannerStorage> visaCardOverseaBannerStorageProvider;

    w3.d_2<AsapStorageImpl> asapStorageImplProvider;

    w3.d_2<VisaCardRecurringPaymentBannerStorage> visaCardRecurringPaymentBannerStorageProvider;

    w3.d_2<IAsapStorage> asapStorageProvider;

    w3.d_2<HomePageDatabase> homePageDatabaseProvider;

    w3.d_2<EsubCacheManager> esubCacheManagerProvider;

    w3.d_2<MerchantNavigator> merchantNavigatorProvider;

    w3.d_2<IValleRiaRepository> nearMeValleRiaRepositoryProvider;

    w3.d_2<F2FSubsidyPayClientImpl> f2FSubsidyPayClientImplProvider;

    w3.d_2<IRecentSearchRepository> searchRecentSearchRepositoryProvider;

    w3.d_2<ILocationSearchDataSource> locationSearchDataSourceProvider;

    w3.d_2<QrLoginImpl> qrLoginImplProvider;

    w3.d_2<MmpClaimRepoImpl> mmpClaimRepoImplProvider;

    w3.d_2<MmpDetailRepoImpl> mmpDetailRepoImplProvider;

    w3.d_2<ICardAddDeeplinkTracker> cardAddDeeplinkTrackerProvider;

    w3.d_2<MmpHuntRepoImpl> mmpHuntRepoImplProvider;

    w3.d_2<CardNavigator> cardNavigatorProvider;

    w3.d_2<MoneyPacketCampaignRepositoryImpl> moneyPacketCampaignRepositoryImplProvider;

    w3.d_2<CarInsureNavigator> carInsureNavigatorImplProvider;

    w3.d_2<my.com.dorrevia.merchant.valleria.source.IValleRiaRepository> merchantValleRiaRepositoryProvider;

    w3.d_2<ICarInsureNavigator> carInsureNavigatorProvider;

    w3.d_2<LocationDetailService> locationDetailServiceProvider;

    w3.d_2<ERefundNavigator> eRefundNavigatorProvider;

    w3.d_2<SearchResultRepository> searchResultRepositoryProvider;

    w3.d_2<ParkingI18n> parkingI18nProvider;

    w3.d_2<IShopDetailsRepository> shopDetailsRepositoryProvider;

    w3.d_2<ParkingNavigator> parkingNavigatorProvider;

    w3.d_2<IShopRemoteDataSource> shopRemoteDataSourceProvider;

    w3.d_2<IShopLocalDataSource> shopLocalDataSourceProvider;

    w3.d_2<IPayDirectNavigator> payDirectNavigatorProvider;

    w3.d_2<IShopRepository> shopRepositoryProvider;

    w3.d_2<SuggestedSearchRepository> suggestedSearchRepositoryProvider;

    w3.d_2<ISosBalanceNavigator> sosBalanceNavigatorProvider;

    w3.d_2<FamilyWalletRepository> familyWalletRepositoryProvider;

    w3.d_2<RfidNavigator> rfidNavigatorProvider;

    w3.d_2<VisaCardSecurityRepository> visaCardSecurityRepositoryProvider;

    w3.d_2<UserSecAuthInfoRepositoryImpl> userSecAuthInfoRepositoryImplProvider;

    w3.d_2<INearMeNavigation> nearMeNavigationProvider;

    w3.d_2<ReviewNavigator> reviewNavigatorProvider;

    w3.d_2<EnhancedModelManager> enhancedModelManagerProvider;

    w3.d_2<TpaNavigator> tpaNavigatorProvider;

    w3.d_2<EyeDetectionEngine> eyeDetectionEngineProvider;

    w3.d_2<IPromotionStorage> promotionStorageProvider;

    w3.d_2<BiApiClient> biApiClientProvider;

    w3.d_2<DeeplinkNavigation> deeplinkNavigationProvider;

    w3.d_2<ModuleConfigAssetReader> moduleConfigAssetReaderProvider;

    w3.d_2<IFundApi> fundApiProvider;

    w3.d_2<AnimationRepoImpl> animationRepoImplProvider;

    w3.d_2<IFundingStorage> fundingStorageProvider;

    w3.d_2<ModuleConfigManager> moduleConfigManagerProvider;

    w3.d_2<BlueTapRepository> blueTapRepositoryProvider;

    w3.d_2<ImageLoader> imageLoaderProvider;

    w3.d_2<RecentSearchDataStore> recentSearchDataStoreProvider;

    w3.d_2<AppSecurityManager> appSecurityManagerProvider;

    w3.d_2<RecentSearchRepository> recentSearchRepositoryProvider;

    w3.d_2<F2FPayClientImpl> f2FPayClientImplProvider;

    w3.d_2<LocationInfoDataStore> locationInfoDataStoreProvider;

    w3.d_2<LocationInfoManager> locationInfoManagerProvider;

    w3.d_2<my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository> brandProfileShopDetailsRepositoryProvider;

    w3.d_2<INMNavigation> nmNavigationProvider;

    w3.d_2<MerchantReviewRepository> merchantReviewRepositoryProvider;

    w3.d_2<NearMeReviewNavigator> nearMeReviewNavigatorProvider;

    /**
     * This holds the component itself, so that each SwitchingProvider and the service builder get
     * the same instance that owns the provider fields.
     */
    private final ComponentImpl componentImpl = this;

    /**
     * The app, image loader, database and transportation modules are kept as fields because the
     * accessors below hand them to factory calls on every request.
     */
    private final s3.b_2 appComponent;

    private final ImageLoaderModule imageLoaderModule;

    private final DatabaseModule databaseModule;

    private final TransportationModule transportationModule;

    private void initialize2(s3.b_2 appModule, DatabaseModule databaseModule,
        ImageLoaderModule imageLoaderModule, PromotionStorageModule promotionStorageModule,
        SearchLocationModule searchLocationModule, ShopDetailsRepoModule shopDetailsRepoModule,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule,
        ShopRepoModule shopRepoModule, ValleRiaModule valleRiaModule,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule,
        TransportationModule transportationModule) {
      // Each provider gets a fixed id, and the id, not the order of assignment, ties it to its
      // binding. When adding or moving a line, keep each id with its own field.
      this.nearMeNavigationProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 45));
      this.reviewNavigatorProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 47));
      this.tpaNavigatorProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 48));
      this.promotionStorageProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 49));
      this.deeplinkNavigationProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 50));
      this.fundApiProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 51));
      this.animationRepoImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 52));
      this.fundingStorageProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 53));
      this.blueTapRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 54));
      // The data store field (id 56) is assigned before the repository field (id 55), even though
      // its id is higher. Keep this order if the lines are rearranged.
      this.recentSearchDataStoreProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 56));
      this.recentSearchRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 55));
      // As above, the location data store (id 58) is assigned before the manager (id 57).
      this.locationInfoDataStoreProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 58));
      this.locationInfoManagerProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 57));
      this.brandProfileShopDetailsRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 59));
      this.merchantReviewRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 60));
      this.nearMeReviewNavigatorProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 61));
      // The remote data source (id 63) is assigned before the repository (id 62).
      this.sosBalanceRemoteDataSourceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 63));
      this.sosBalanceRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 62));
      this.cashierServiceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 64));
      this.favouriteImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 65));
      this.personalInfoStorageProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 66));
      this.memberInfoStorageProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 67));
      this.voucherDataStoreProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 68));
      this.faceLivelinessRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 69));
      this.goYangRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 70));
    }

    /**
     * This continues the provider setup from initialize2, starting at id 71 where initialize2
     * stopped at 70. New ids must not clash with those already in use.
     */
    private void initialize3(s3.b_2 appModule, DatabaseModule databaseModule,
        ImageLoaderModule imageLoaderModule, PromotionStorageModule promotionStorageModule,
        SearchLocationModule searchLocationModule, ShopDetailsRepoModule shopDetailsRepoModule,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule,
        ShopRepoModule shopRepoModule, ValleRiaModule valleRiaModule,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule,
        TransportationModule transportationModule) {
      // The interface binding reuses the raw implementation provider
      this.asapStorageProvider = w3.a_2.c(this.asapStorageImplProvider = new SwitchingProvider<>(componentImpl, 71));
      // From here the ids run 72 to 89, except where noted.
      this.esubCacheManagerProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 72));
      this.nearMeValleRiaRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 73));
      this.searchRecentSearchRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 74));
      this.locationSearchDataSourceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 75));
      this.mmpClaimRepoImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 76));
      this.mmpDetailRepoImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 77));
      this.mmpHuntRepoImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 78));
      this.moneyPacketCampaignRepositoryImplProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 79));
      this.merchantValleRiaRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 80));
      this.locationDetailServiceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 81));
      this.searchResultRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 82));
      this.shopDetailsRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 83));
      // The remote (85) and local (86) shop data sources are assigned before the shop repository
      // (84). Keep this order if the lines are moved.
      this.shopRemoteDataSourceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 85));
      this.shopLocalDataSourceProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 86));
      this.shopRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 84));
      this.suggestedSearchRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 87));
      this.familyWalletRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 88));
      this.visaCardSecurityRepositoryProvider = w3.a_2.c(new SwitchingProvider<>(componentImpl, 89));
    }

    @Override
    public void injectApp(HiltApp arg0) {
    }

    /**
     * Returns an immutable empty set.
     */
    @Override
    public Set<Boolean> emptyBooleanSet() {
      return ImmutableSet.of();
    }

    @Override
    public IBalanceStorage balanceStorage() {
      return balanceStorageProvider.get();
    }

    @Override
    public p3.b_2 builder() {
      return new ServiceComponentBuilder(componentImpl);
    }

    @Override
    public ICarInsureNavigator carInsureNavigator() {
      return carInsureNavigatorProvider.get();
    }

    @Override
    public ICardNavigator cardNavigator() {
      return cardNavigatorProvider.get();
    }

    /**
     * A new instance is returned on every call, so callers never share state through this
     * accessor.
     */
    @Override
    public ISecurityQueryScore delegateScoreQuery() {
      return new SecureScoreRepo();
    }

    @Override
    public DynamicBannersDao dynamicBannersDao() {
      // A new DAO is obtained from the factory on each call. Only the database behind it comes
      // from the cached provider.
      return my.com.dorrevia.db.DynamicBannersDaoFactory.provide(databaseModule, homePageDatabaseProvider.get());
    }

    @Override
    public IERefundNavigator eRefundNavigator() {
      return eRefundNavigatorProvider.get();
    }

    @Override
    @Nullable
    public AppSecurityManager getAppSecurityManager() {
      return appSecurityManagerProvider.get();
    }

    @Override
    public BiApiClient getBiApiClient() {
      return biApiClientProvider.get();
    }

    @Override
    public EnhancedModelManager getEnhancedModelManager() {
      return enhancedModelManagerProvider.get();
    }

    @Override
    public EyeDetectionEngine getEyeDetectionEngine() {
      return eyeDetectionEngineProvider.get();
    }

    @Override
    public ModuleConfigManager getModuleConfigManager() {
      return moduleConfigManagerProvider.get();
    }

    @Override
    public INMNavigation getNMNavigator() {
      return nmNavigationProvider.get();
    }

    @Override
    public ISearchNavigation getSearchNavigator() {
      return searchNavigationProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
      return imageLoaderProvider.get();
    }

    @Override
    public IMerchantNavigator merchantNavigator() {
      return merchantNavigatorProvider.get();
    }

    @Override
    public MoneyPacketCampaignManager moneyPacketCampaignManager() {
      return moneyPacketCampaignManagerProvider.get();
    }

    @Override
    public MoneyPacketCampaignThemeManager moneyPacketCampaignThemeManager() {
      return moneyPacketCampaignThemeManagerProvider.get();
    }

    /**
     * A new repository is built on every call. It combines the mock from CashierServiceModule, the
     * cached cashier service, and the value the transportation factory provides for this
     * component's module.
     */
    CashierMPassRepositoryImpl cashierMPassRepositoryImpl() {
      return new CashierMPassRepositoryImpl(CashierServiceModule.INSTANCE.provideMock(), cashierServiceProvider.get(),
          transportation.TransportationModuleFactory.provide(transportationModule));
    }

    DynamicBannersStateDao dynamicBannersStateDao() {
      // Like dynamicBannersDao, this goes through the factory on each call, backed by the same
      // home page database provider.
      return my.com.dorrevia.db.DynamicBannersStateDaoFactory.provide(databaseModule, homePageDatabaseProvider.get());
    }

    @Override
    public IParkingI18n parkingI18n() {
      return parkingI18nProvider.get();
    }

    @Override
    public IParkingNavigator parkingNavigator() {
      return parkingNavigatorProvider.get();
    }

    @Override
    public IPayDirectNavigator payDirectNavigator() {
      return payDirectNavigatorProvider.get();
    }

    @Override
    public ISosBalanceNavigator pnplNavigator() {
      return sosBalanceNavigatorProvider.get();
    }

    @Override
    public F2FPayClientImpl provideClient() {
      return f2FPayClientImplProvider.get();
    }

    @Override
    public F2FSubsidyPayClientImpl provideESubsidyClient() {
      // This uses the same provider as provideSubsidyClient, so both accessors hand out whatever
      // that one provider gives.
      return f2FSubsidyPayClientImplProvider.get();
    }

    @Override
    public IUserSecAuthInfoRepository provideRepo() {
      return userSecAuthInfoRepositoryImplProvider.get();
    }

    @Override
    public F2FSubsidyPayClientImpl provideSubsidyClient() {
      // This shares f2FSubsidyPayClientImplProvider with provideESubsidyClient.
      return f2FSubsidyPayClientImplProvider.get();
    }

    @Override
    public IVisaCardDashBoardRepository provideVisaCardDashBoardRepository() {
      return visaCardDashBoardRepositoryProvider.get();
    }

    @Override
    public IVisaFxRateRepository provideVisaFxRateRepository() {
      return visaFxRateRepositoryProvider.get();
    }

    @Override
    public VisaCardOverseaBannerStorage provideVisaOverseaBannerStorage() {
      return visaCardOverseaBannerStorageProvider.get();
    }

    @Override
    public VisaCardRecurringPaymentBannerStorage provideVisaRecurringBannerStorage() {
      return visaCardRecurringPaymentBannerStorageProvider.get();
    }

    @Override
    public RecentTransferDao recentTransferDao() {
      // The DAO is taken from the factory on each call, using the database from
      // transferDatabaseProvider.
      return transferdb.RecentTransferDaoFactory.provide(transferDatabaseProvider.get());
    }

    @Override
    public IQrLoginRepo repo() {
      return qrLoginImplProvider.get();
    }

    @Override
    public IMoneyPacketRepository repository() {
      return moneyPacketRepositoryImplProvider.get();
    }

    @Override
    public IRfidNavigator rfidNavigator() {
      return rfidNavigatorProvider.get();
    }

    @Override
    public ISecurityScoreSp scoreCache() {
      // A new storage object is created per call, not cached in a provider field.
      return new SecurityScoreStorageIml();
    }

    @Override
    public IMoneyPacketThemeManager themeManager() {
      // A new wrapper is returned on each call, separate from the cached campaign theme manager.
      return new MoneyPacketThemeWrapper();
    }

    @Override
    public ICardAddDeeplinkTracker tracker() {
      return cardAddDeeplinkTrackerProvider.get();
    }

    SmartReminderLocalDataSource smartReminderLocalDataSource() {
      // This is rebuilt on every call from the reminder storage factory. Nothing here is cached.
      return new SmartReminderLocalDataSource(reminder.SmartReminderStorageFactory.provide());
    }

    SmartReminderRepository smartReminderRepository() {
      // Each call creates a new remote data source and a new local data source, through
      // smartReminderLocalDataSource.
      return new SmartReminderRepository(new SmartReminderRemoteDataSource(), smartReminderLocalDataSource());
    }

    /**
     * Pairs the owning component with an integer id. One class stands in for every binding, and
     * the id is the only thing that tells the instances apart.
     */
    private static final class SwitchingProvider<T> implements w3.d_2<T> {
      private final ComponentImpl singletonCImpl;

      private final int id;

      /**
       * Both values are final. The id given here stays fixed for the life of the provider.
       */
      SwitchingProvider(ComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        throw new AssertionError(id);
      }
    }
  }
}
