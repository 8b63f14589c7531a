package my.com.dorrevia.ewallet;

import coil.ImageLoader;
import com.miridex.fv.api.FaceLivelinessRepository;
import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine;
import com.miridex.utility.api.BiApiClient;
import com.miridex.utility.manager.ml.EnhancedModelManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import modules.CommonModule;
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider;
import my.com.dorrevia.common.internal.imageloader.di.ImageLoaderModule;
import my.com.dorrevia.common.merchant.repository.MerchantReviewRepository;
import my.com.dorrevia.common.navigation.INearMeNavigation;
import my.com.dorrevia.common.navigation.NearMeNavigation;
import my.com.dorrevia.common.security.shielding.AppSecurityManager;
import my.com.dorrevia.db.DatabaseModule;
import my.com.dorrevia.db.dynamic.HomePageDatabase;
import my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl;
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository;
import my.com.dorrevia.funding.merchant.moneypacket.common.MmpSp;
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl;
import my.com.dorrevia.funding.model.storage.BalanceStorage;
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager;
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl;
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager;
import my.com.dorrevia.funding.rpc.IFundApi;
import my.com.dorrevia.funding.storage.IFundingStorage;
import my.com.dorrevia.funding.transfers.favourite.di.FavouriteImpl;
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase;
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository;
import my.com.dorrevia.funding.visa.dashboard.VisaCardSecurityRepository;
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository;
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage;
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage;
import my.com.dorrevia.home.control.asap.AsapStorageImpl;
import my.com.dorrevia.home.control.asap.IAsapStorage;
import my.com.dorrevia.home.fuel.cache.EsubCacheManager;
import my.com.dorrevia.home.ui.banner.BannerListEventTracker;
import my.com.dorrevia.initialization.checker.NearMeModuleChecker;
import my.com.dorrevia.initialization.data.repository.LocationInfoManager;
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager;
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader;
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore;
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository;
import my.com.dorrevia.member.ILoginStorage;
import my.com.dorrevia.member.IMemberInfoStorage;
import my.com.dorrevia.member.IMobileInfoStorage;
import my.com.dorrevia.member.IPersonalInfoStorage;
import my.com.dorrevia.member.IPromotionStorage;
import my.com.dorrevia.member.PromotionStorageModule;
import my.com.dorrevia.merchant.navigation.MerchantNavigator;
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.IShopDetailsRepository;
import my.com.dorrevia.merchant.near_me.shop_details.di.ShopDetailsRepoModule;
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository;
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource;
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource;
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule;
import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.near_me.api.INMNavigation;
import my.com.dorrevia.near_me.di.NearMeNavigator;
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
import my.com.dorrevia.payment.common.repository.CashierService;
import my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl;
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl;
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl;
import my.com.dorrevia.payment.tpa.ReviewNavigator;
import my.com.dorrevia.payment.tpa.old.TpaNavigator;
import my.com.dorrevia.plugin_search.api.ISearchNavigation;
import my.com.dorrevia.promotion.goyang.data.GoYangRepository;
import my.com.dorrevia.search.SearchNavigator;
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation;
import my.com.dorrevia.search.data.recent.respository.IRecentSearchRepository;
import my.com.dorrevia.search.data.searchresult.SearchResultRepository;
import my.com.dorrevia.search.data.suggested.SuggestedSearchRepository;
import my.com.dorrevia.transportation.card.CardNavigator;
import my.com.dorrevia.transportation.card.tracker.ICardAddDeeplinkTracker;
import my.com.dorrevia.transportation.card.ui.add.CardAddNotificationTracker;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigator;
import my.com.dorrevia.transportation.carinsure.ICarInsureNavigator;
import my.com.dorrevia.transportation.common.di.TransportationModule;
import my.com.dorrevia.transportation.erefund.ERefundNavigator;
import my.com.dorrevia.transportation.parking.ParkingI18n;
import my.com.dorrevia.transportation.parking.ParkingNavigator;
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator;
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator;
import my.com.dorrevia.transportation.pnpl.ISosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.SosBalanceNavigator;
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource;
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository;
import my.com.dorrevia.transportation.rfid.RfidNavigator;
import my.com.dorrevia.user.consent.DeviceScanConsentManagerInstanceHolderImpl;
import my.com.dorrevia.user.model.FamilyWalletRepository;
import my.com.dorrevia.user.rpc.authmethod.repo.UserSecAuthInfoRepositoryImpl;

@DaggerGenerated
public final class DaggerEwalletComponent {
  /**
   * This is the only way to obtain a Builder, because the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder collects modules for one component. Only appModule is required; every other module
   * is created in build() when absent.
   */
  public static final class Builder {
    private CommonModule appModule;

    private DatabaseModule databaseModule;

    private ImageLoaderModule imageLoaderModule;

    private PromotionStorageModule promotionStorageModule;

    private SearchLocationModule searchLocationModule;

    private ShopDetailsRepoModule shopDetailsRepoModule;

    private my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule;

    private ShopRepoModule shopRepoModule;

    private ValleRiaModule valleRiaModule;

    private my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule;

    private TransportationModule transportationModule;

    private Builder() {
    }

    public Builder appModule(CommonModule appModule) {
      // A null argument fails here with a NullPointerException, so a missing appModule shows up at
      // the call site instead of later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule is the only module this builder lets a caller supply. build() therefore throws if
     * it was never set, rather than falling back to a default.
     */
    public EwalletComponent build() {
      // If appModule was never given, this throws IllegalStateException naming CommonModule. No
      // component is created in that case.
      Preconditions.checkBuilderRequirement(appModule, CommonModule.class);
      // The remaining modules have no setter on this builder, so each is always null at this point
      // and gets a fresh instance with its no-argument constructor.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (promotionStorageModule == null) {
        this.promotionStorageModule = new PromotionStorageModule();
      }
      if (searchLocationModule == null) {
        this.searchLocationModule = new SearchLocationModule();
      }
      if (shopDetailsRepoModule == null) {
        this.shopDetailsRepoModule = new ShopDetailsRepoModule();
      }
      // There are two distinct ShopDetailsRepoModule types, one from the brand_profile package,
      // and each gets its own field and instance. Mixing them up would bind the wrong repository
      // module.
      if (brandProfileShopDetailsRepoModule == null) {
        this.brandProfileShopDetailsRepoModule = new my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule();
      }
      if (shopRepoModule == null) {
        this.shopRepoModule = new ShopRepoModule();
      }
      if (valleRiaModule == null) {
        this.valleRiaModule = new ValleRiaModule();
      }
      // There are likewise two ValleRiaModule types, the near_me one and the merchant one, kept
      // as separate instances.
      if (nearMeValleRiaModule == null) {
        this.nearMeValleRiaModule = new my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule();
      }
      if (transportationModule == null) {
        this.transportationModule = new TransportationModule();
      }
      // Calling build() twice on the same builder reuses the module instances already stored on
      // it. The two components would then share those module objects, but not their memoized
      // providers.
      return new ComponentImpl(appModule, databaseModule, imageLoaderModule, promotionStorageModule, searchLocationModule, shopDetailsRepoModule, brandProfileShopDetailsRepoModule, shopRepoModule, valleRiaModule, nearMeValleRiaModule, transportationModule);
    }
  }

  /**
   * ComponentImpl holds one memoized provider per binding that is wrapped in DoubleCheck, plus the
   * modules it was built with. Scoped objects live as long as this instance does.
   */
  private static final class ComponentImpl extends EwalletComponent {
    /**
     * These provider fields are not final because the initialize methods assign them after the
     * constructor starts, not at declaration. They stay null until their initialize method has
     * run.
     */
    Provider<ISearchNavigation> iSearchNavigationProvider;
    Provider<SosBalanceRemoteDataSource> sosBalanceRemoteDataSourceProvider;
    Provider<TransferDatabase> transferDatabaseProvider;
    Provider<SosBalanceRepository> sosBalanceRepositoryProvider;
    Provider<MoneyPacketRepositoryImpl> moneyPacketRepositoryImplProvider;
    Provider<CashierService> cashierServiceProvider;
    Provider<MoneyPacketCampaignManager> moneyPacketCampaignManagerProvider;
    Provider<FavouriteImpl> favouriteImplProvider;
    Provider<MoneyPacketCampaignThemeManager> moneyPacketCampaignThemeManagerProvider;
    Provider<IPersonalInfoStorage> personalInfoStorageProvider;
    Provider<SecurityStoreProvider> securityStoreProviderProvider;
    Provider<IMemberInfoStorage> memberInfoStorageProvider;
    Provider<BalanceStorage> balanceStorageProvider;
    Provider<VoucherDataStore> voucherDataStoreProvider;
    Provider<VisaCardDashBoardRepository> visaCardDashBoardRepositoryProvider;
    Provider<FaceLivelinessRepository> faceLivelinessRepositoryProvider;
    Provider<VisaFxRateRepository> visaFxRateRepositoryProvider;
    Provider<GoYangRepository> goYangRepositoryProvider;
    Provider<VisaCardOverseaBannerStorage> visaCardOverseaBannerStorageProvider;
    Provider<AsapStorageImpl> asapStorageImplProvider;
    Provider<VisaCardRecurringPaymentBannerStorage> visaCardRecurringPaymentBannerStorageProvider;
    Provider<IAsapStorage> asapStorageProvider;
    Provider<HomePageDatabase> homePageDatabaseProvider;
    Provider<EsubCacheManager> esubCacheManagerProvider;
    Provider<MerchantNavigator> merchantNavigatorProvider;
    Provider<IValleRiaRepository> nearMeValleRiaRepositoryProvider;
    Provider<F2FSubsidyPayClientImpl> f2FSubsidyPayClientImplProvider;
    Provider<IRecentSearchRepository> iRecentSearchRepositoryProvider;
    Provider<ILoginStorage> loginStorageProvider;
    Provider<ILocationSearchDataSource> locationSearchDataSourceProvider;
    Provider<QrLoginImpl> qrLoginImplProvider;
    Provider<MmpClaimRepoImpl> mmpClaimRepoImplProvider;
    Provider<CardAddNotificationTracker> cardAddNotificationTrackerProvider;
    Provider<MmpDetailRepoImpl> mmpDetailRepoImplProvider;
    Provider<ICardAddDeeplinkTracker> cardAddDeeplinkTrackerProvider;
    Provider<MmpHuntRepoImpl> mmpHuntRepoImplProvider;
    Provider<CardNavigator> cardNavigatorProvider;
    Provider<MoneyPacketCampaignRepositoryImpl> moneyPacketCampaignRepositoryImplProvider;
    Provider<CarInsureNavigator> carInsureNavigatorProvider;
    Provider<my.com.dorrevia.merchant.valleria.source.IValleRiaRepository> merchantValleRiaRepositoryProvider;
    Provider<ICarInsureNavigator> iCarInsureNavigatorProvider;
    Provider<LocationDetailService> locationDetailServiceProvider;
    Provider<ERefundNavigator> eRefundNavigatorProvider;
    Provider<SearchResultRepository> searchResultRepositoryProvider;
    Provider<ParkingI18n> parkingI18nProvider;
    Provider<IShopDetailsRepository> shopDetailsRepositoryProvider;
    Provider<ParkingNavigator> parkingNavigatorProvider;
    Provider<IShopRemoteDataSource> shopRemoteDataSourceProvider;
    Provider<PayDirectNavigator> payDirectNavigatorProvider;
    Provider<IShopLocalDataSource> shopLocalDataSourceProvider;
    Provider<IPayDirectNavigator> iPayDirectNavigatorProvider;
    Provider<IShopRepository> shopRepositoryProvider;
    Provider<SosBalanceNavigator> sosBalanceNavigatorProvider;
    Provider<SuggestedSearchRepository> suggestedSearchRepositoryProvider;
    Provider<ISosBalanceNavigator> iSosBalanceNavigatorProvider;
    Provider<FamilyWalletRepository> familyWalletRepositoryProvider;
    Provider<RfidNavigator> rfidNavigatorProvider;
    Provider<VisaCardSecurityRepository> visaCardSecurityRepositoryProvider;
    Provider<UserSecAuthInfoRepositoryImpl> userSecAuthInfoRepositoryImplProvider;
    Provider<P2pGiftingRepository> p2pGiftingRepositoryProvider;
    Provider<IMobileInfoStorage> mobileInfoStorageProvider;
    Provider<MmpSp> mmpSpProvider;
    Provider<DeviceScanConsentManagerInstanceHolderImpl> deviceScanConsentManagerInstanceHolderImplProvider;
    Provider<BannerListEventTracker> bannerListEventTrackerProvider;
    Provider<NearMeNavigation> nearMeNavigationProvider;
    Provider<INearMeNavigation> iNearMeNavigationProvider;
    Provider<ReviewNavigator> reviewNavigatorProvider;
    Provider<EnhancedModelManager> enhancedModelManagerProvider;
    Provider<TpaNavigator> tpaNavigatorProvider;
    Provider<EyeDetectionEngine> eyeDetectionEngineProvider;
    Provider<IPromotionStorage> promotionStorageProvider;
    Provider<BiApiClient> biApiClientProvider;
    Provider<DeeplinkNavigation> deeplinkNavigationProvider;
    Provider<ModuleConfigAssetReader> moduleConfigAssetReaderProvider;
    Provider<IFundApi> fundApiProvider;
    Provider<ModuleConfigDataStore> moduleConfigDataStoreProvider;
    Provider<AnimationRepoImpl> animationRepoImplProvider;
    Provider<ModuleConfigRemoteRepository> moduleConfigRemoteRepositoryProvider;
    Provider<IFundingStorage> fundingStorageProvider;
    Provider<ModuleConfigManager> moduleConfigManagerProvider;
    Provider<BlueTapRepository> blueTapRepositoryProvider;
    Provider<ImageLoader> imageLoaderProvider;
    Provider<RecentSearchDataStore> recentSearchDataStoreProvider;
    Provider<AppSecurityManager> appSecurityManagerProvider;
    Provider<RecentSearchRepository> recentSearchRepositoryProvider;
    Provider<F2FPayClientImpl> f2FPayClientImplProvider;
    Provider<LocationInfoDataStore> locationInfoDataStoreProvider;
    Provider<NearMeModuleChecker> nearMeModuleCheckerProvider;
    Provider<LocationInfoManager> locationInfoManagerProvider;
    Provider<NearMeNavigator> nearMeNavigatorProvider;
    Provider<my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository> brandProfileShopDetailsRepositoryProvider;
    Provider<INMNavigation> iNMNavigationProvider;
    Provider<MerchantReviewRepository> merchantReviewRepositoryProvider;
    Provider<SearchNavigator> searchNavigatorProvider;
    Provider<NearMeReviewNavigator> nearMeReviewNavigatorProvider;
    /**
     * This initializer runs before the constructor body, so componentImpl is already set when the
     * initialize methods pass it into each SwitchingProvider. The providers keep the reference and
     * resolve their dependencies through it later, on get().
     */
    private final ComponentImpl componentImpl = this;
    private final CommonModule appModule;
    private final ImageLoaderModule imageLoaderModule;
    private final DatabaseModule databaseModule;
    private final PromotionStorageModule promotionStorageModule;
    private final TransportationModule transportationModule;
    private final my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModule;
    private final my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModule;
    private final SearchLocationModule searchLocationModule;
    private final ValleRiaModule valleRiaModule;
    private final ShopDetailsRepoModule shopDetailsRepoModule;
    private final ShopRepoModule shopRepoModule;

    /**
     * The parameters come straight from Builder.build() and are never null there. Every module is
     * either required or default-created just before this call.
     */
    ComponentImpl(CommonModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // The module fields are assigned before any initialize call. This way they are already in
      // place by the time a provider reaches them through the static accessors below.
      this.appModule = appModuleParam;
      this.imageLoaderModule = imageLoaderModuleParam;
      this.databaseModule = databaseModuleParam;
      this.promotionStorageModule = promotionStorageModuleParam;
      this.transportationModule = transportationModuleParam;
      this.brandProfileShopDetailsRepoModule = brandProfileShopDetailsRepoModuleParam;
      this.nearMeValleRiaModule = nearMeValleRiaModuleParam;
      this.searchLocationModule = searchLocationModuleParam;
      this.valleRiaModule = valleRiaModuleParam;
      this.shopDetailsRepoModule = shopDetailsRepoModuleParam;
      this.shopRepoModule = shopRepoModuleParam;
      // Provider setup is split across several methods to keep each one small.
      initialize(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
      initialize2(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
      initialize3(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
      initialize4(appModuleParam, databaseModuleParam, imageLoaderModuleParam, promotionStorageModuleParam, searchLocationModuleParam, shopDetailsRepoModuleParam, brandProfileShopDetailsRepoModuleParam, shopRepoModuleParam, valleRiaModuleParam, nearMeValleRiaModuleParam, transportationModuleParam);
    }

    /**
     * These static accessors hand out the module instances held by a component. The provider code
     * reads modules through them instead of taking its own copies, so each provider sees the
     * instance passed to the constructor.
     */
    static CommonModule appModuleOf(ComponentImpl impl) {
      return impl.appModule;
    }

    static DatabaseModule databaseModuleOf(ComponentImpl impl) {
      return impl.databaseModule;
    }

    static ImageLoaderModule imageLoaderModuleOf(ComponentImpl impl) {
      return impl.imageLoaderModule;
    }

    static PromotionStorageModule promotionStorageModuleOf(ComponentImpl impl) {
      return impl.promotionStorageModule;
    }

    static SearchLocationModule searchLocationModuleOf(ComponentImpl impl) {
      return impl.searchLocationModule;
    }

    static my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleOf(ComponentImpl impl) {
      return impl.brandProfileShopDetailsRepoModule;
    }

    static ShopDetailsRepoModule shopDetailsRepoModuleOf(ComponentImpl impl) {
      return impl.shopDetailsRepoModule;
    }

    static ShopRepoModule shopRepoModuleOf(ComponentImpl impl) {
      return impl.shopRepoModule;
    }

    static my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleOf(ComponentImpl impl) {
      return impl.nearMeValleRiaModule;
    }

    static ValleRiaModule valleRiaModuleOf(ComponentImpl impl) {
      return impl.valleRiaModule;
    }

    static TransportationModule transportationModuleOf(ComponentImpl impl) {
      return impl.transportationModule;
    }

    private void initialize(CommonModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // Each DoubleCheck.provider wrapper memoizes its first result, so every later get() on that
      // field returns the same instance for the life of this component. Replacing it with the bare
      // SwitchingProvider would change that sharing.
      this.enhancedModelManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 0));
      this.eyeDetectionEngineProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 1));
      this.biApiClientProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 2));
      this.moduleConfigAssetReaderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 4));
      this.moduleConfigDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 5));
      this.moduleConfigRemoteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 6));
      // Id 3 is assigned after ids 4, 5 and 6, so a provider's id is not its position in this
      // list. The id only selects what the SwitchingProvider builds, so keep each id paired with
      // its field when reordering lines.
      this.moduleConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 3));
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 7));
      this.appSecurityManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 8));
      this.f2FPayClientImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 9));
      this.nearMeModuleCheckerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 11));
      this.nearMeNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 12));
      // Id 10 comes after ids 11 and 12, and id 13 after id 14 below. Keep the id with its field
      // rather than renumbering in sequence.
      this.iNMNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 10));
      this.searchNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 14));
      this.iSearchNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 13));
      this.transferDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 15));
      this.moneyPacketRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 16));
      this.moneyPacketCampaignManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 17));
      this.moneyPacketCampaignThemeManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 18));
      this.securityStoreProviderProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 20));
      // Id 19 follows id 20. As above, an id must stay with the field it belongs to.
      this.balanceStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 19));
      this.visaCardDashBoardRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 21));
      this.visaFxRateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 22));
      this.visaCardOverseaBannerStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 23));
      this.visaCardRecurringPaymentBannerStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 24));
    }

    /**
     * Like initialize, this method only assigns fields and never calls get(). That keeps the later
     * initialize steps free to fill in any providers these ones resolve lazily.
     */
    private void initialize2(CommonModule appModuleParam, DatabaseModule databaseModuleParam,
        ImageLoaderModule imageLoaderModuleParam, PromotionStorageModule promotionStorageModuleParam,
        SearchLocationModule searchLocationModuleParam, ShopDetailsRepoModule shopDetailsRepoModuleParam,
        my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule brandProfileShopDetailsRepoModuleParam,
        ShopRepoModule shopRepoModuleParam, ValleRiaModule valleRiaModuleParam,
        my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule nearMeValleRiaModuleParam,
        TransportationModule transportationModuleParam) {
      // The wrappers in this method also memoize, so each field here yields one instance per
      // component, apart from the concrete-type fields noted below.
      this.homePageDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 25));
      this.merchantNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 26));
      this.f2FSubsidyPayClientImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 27));
      this.loginStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 29));
      // Id 28 follows id 29. The same rule applies.
      this.qrLoginImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 28));
      // The concrete CardAddNotificationTracker field keeps the bare SwitchingProvider, and only
      // the ICardAddDeeplinkTracker field is wrapped in DoubleCheck. Code asking for the concrete
      // type through this field does not go through that memoized wrapper, so it can get a
      // different object from code asking for the interface. The raw Provider cast is needed
      // because the provider's type parameter differs from the interface field's type.
      this.cardAddDeeplinkTrackerProvider = DoubleCheck.provider((Provider) (cardAddNotificationTrackerProvider = new SwitchingProvider<>(componentImpl, 30)));
      this.cardNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 31));
      // Same pattern as the tracker: carInsureNavigatorProvider is unwrapped and
      // iCarInsureNavigatorProvider memoizes. Do not assume both fields hand out one shared
      // CarInsureNavigator.
      this.iCarInsureNavigatorProvider = DoubleCheck.provider((Provider) (carInsureNavigatorProvider = new SwitchingProvider<>(componentImpl, 32)));
      this.eRefundNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 33));
      this.parkingI18nProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 34));
      this.parkingNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 35));
      // PayDirectNavigator follows the same pattern. Only the IPayDirectNavigator path is cached
      // through DoubleCheck.
      this.iPayDirectNavigatorProvider = DoubleCheck.provider((Provider) (payDirectNavigatorProvider = new SwitchingProvider<>(componentImpl, 36)));
      // SosBalanceNavigator follows the same pattern. Only the ISosBalanceNavigator path is
      // cached.
      this.iSosBalanceNavigatorProvider = DoubleCheck.provider((Provider) (sosBalanceNavigatorProvider = new SwitchingProvider<>(componentImpl, 37)));
      this.rfidNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 38));
      this.userSecAuthInfoRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 39));
      this.p2pGiftingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 40));
      this.mobileInfoStorageProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 41));
      this.mmpSpProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 42));
      this.deviceScanConsentManagerInstanceHolderImplProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 43));
      this.bannerListEventTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 44));
      // Id 46 is assigned here for NearMeNavigation while INearMeNavigation's field stays unset in
      // this method. Anything that reads iNearMeNavigationProvider depends on a later initialize
      // step having assigned it.
      this.nearMeNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(componentImpl, 46));
    }
  }
}
