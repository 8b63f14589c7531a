package my.com.dorrevia.ewallet;

import com.miridex.fv.di.FvEntryPoint;
import com.miridex.fv.di.FvModule;
import com.miridex.utility.di.UtilityModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;

import javax.inject.Singleton;

import my.com.dorrevia.NearMePlugin;
import my.com.dorrevia.common.di.ImageLoaderEntryPoint;
import my.com.dorrevia.common.internal.imageloader.di.ImageLoaderModule;
import my.com.dorrevia.common.navigation.NearMeNavigationModule;
import my.com.dorrevia.common.security.AppSecurityManagerAccessor;
import my.com.dorrevia.common.security.SecurityModule;
import my.com.dorrevia.db.DatabaseModule;
import my.com.dorrevia.ewallet.router.LocalQrCodeBridge;
import my.com.dorrevia.ewallet.router.MerchantNearMeMicroApp;
import my.com.dorrevia.ewallet.router.UniversalSearchMicroApp;
import my.com.dorrevia.funding.FundDomainSpModule;
import my.com.dorrevia.funding.FundingPlugin;
import my.com.dorrevia.funding.ads.data.di.AnimationRepoModule;
import my.com.dorrevia.funding.merchant.moneypacket.detail.di.MmpDetailRepoModule;
import my.com.dorrevia.funding.merchant.moneypacket.hunt.di.MmpHuntRepoModule;
import my.com.dorrevia.funding.model.storage.BalanceModule;
import my.com.dorrevia.funding.model.storage.BalanceObservableModule;
import my.com.dorrevia.funding.moneypacket.MoneyPacketThemeEntryPoint;
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketEntryPoint;
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketModule;
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketRepositoryModule;
import my.com.dorrevia.funding.storage.BalanceStorageEntryPoint;
import my.com.dorrevia.funding.transfers.p2p.di.FundingDatabaseModule;
import my.com.dorrevia.funding.visa.model.di.VisaRepoEntryPoint;
import my.com.dorrevia.funding.visa.model.di.VisaRepoModules;
import my.com.dorrevia.home.HomePlugin;
import my.com.dorrevia.home.di.AsapModule;
import my.com.dorrevia.home.reminder.di.SmartReminderLocalDataSourceModule;
import my.com.dorrevia.home.reminder.di.SmartReminderRemoteDataSourceModule;
import my.com.dorrevia.home.reminder.di.SmartReminderRepositoryModule;
import my.com.dorrevia.home.reminder.di.SmartReminderSharedPreferencesModule;
import my.com.dorrevia.initialization.di.DataStoreModule;
import my.com.dorrevia.initialization.di.LocationInfoModule;
import my.com.dorrevia.initialization.di.ModuleConfigManagerModule;
import my.com.dorrevia.member.PromotionStorageModule;
import my.com.dorrevia.merchant.api.navigation.di.MerchantNavigatorEntryPoint;
import my.com.dorrevia.merchant.navigation.di.MerchantNavigatorModule;
import my.com.dorrevia.merchant.near_me.shop_details.di.ShopDetailsRepoModule;
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule;
import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.near_me.di.SearchDataStoreModule;
import my.com.dorrevia.near_me.ui.search_location.di.SearchLocationModule;
import my.com.dorrevia.near_me.ui.valleria.di.ReviewNavigatorModule;
import my.com.dorrevia.payment.PaymentPlugin;
import my.com.dorrevia.payment.bridge.BScanCBridge;
import my.com.dorrevia.payment.di.CashierRepoModule;
import my.com.dorrevia.payment.di.CashierServiceModule;
import my.com.dorrevia.payment.di.MPassRepoModule;
import my.com.dorrevia.payment.merchantreview.di.MerchantModules;
import my.com.dorrevia.payment.mmp.claim.di.MmpClaimRepoModule;
import my.com.dorrevia.payment.navigator.INMPaymentResultNavigatorModule;
import my.com.dorrevia.payment.qrlogin.di.QrLoginEntryPoint;
import my.com.dorrevia.payment.qrlogin.di.QrLoginModules;
import my.com.dorrevia.payment.tpa.f2f.F2FPayClientEntryPoint;
import my.com.dorrevia.payment.tpa.old.ITpaNavigatorModule;
import my.com.dorrevia.search.data.recent.respository.RecentSearchRepositoryModule;
import my.com.dorrevia.search.di.SearchNavigatorModule;
import my.com.dorrevia.transportation.card.di.CardAddNotificationTrackerEntryPoint;
import my.com.dorrevia.transportation.card.di.CardAddNotificationTrackerModule;
import my.com.dorrevia.transportation.card.di.CardNavigatorEntryPoint;
import my.com.dorrevia.transportation.card.di.CardNavigatorModule;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigatorEntryPoint;
import my.com.dorrevia.transportation.carinsure.CarInsureNavigatorModule;
import my.com.dorrevia.transportation.common.di.TransportationModule;
import my.com.dorrevia.transportation.erefund.ERefundNavigatorEntryPoint;
import my.com.dorrevia.transportation.erefund.ERefundNavigatorModule;
import my.com.dorrevia.transportation.parking.di.ParkingI18nEntryPoint;
import my.com.dorrevia.transportation.parking.di.ParkingI18nModule;
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorEntryPoint;
import my.com.dorrevia.transportation.parking.di.ParkingNavigatorModule;
import my.com.dorrevia.transportation.parking.lpr.di.LprRepoModule;
import my.com.dorrevia.transportation.paydirect.PayDirectNavigatorEntryPoint;
import my.com.dorrevia.transportation.paydirect.di.PayDirectNavigatorModule;
import my.com.dorrevia.transportation.pnpl.data.di.SosBalanceDataModule;
import my.com.dorrevia.transportation.pnpl.data.di.SosBalanceNavigatorModule;
import my.com.dorrevia.transportation.pnpl.di.PnplNavigatorEntryPoint;
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorEntryPoint;
import my.com.dorrevia.transportation.rfid.di.RfidNavigatorModule;
import my.com.dorrevia.uikit_v2.di.AppModule;
import my.com.dorrevia.user.consent.DeviceScanConsentModule;
import my.com.dorrevia.user.rpc.authmethod.di.UserSecAuthInfoRepoEntryPoint;
import my.com.dorrevia.user.rpc.authmethod.di.UserSecAuthModules;
import my.com.dorrevia.user.secure.ProfileSecureScoreModule;
import my.com.dorrevia.user.secure.SecurityScoreEntryPoint;
import my.com.dorrevia.user.secure.SecurityScoreModule;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-wide singleton component that aggregates the feature modules and entry points.
 */
@Component(
        modules = {
                AnimationRepoModule.class,
                AppModule.class,
                ApplicationContextModule.class,
                AsapModule.class,
                BalanceModule.class,
                BalanceObservableModule.class,
                CarInsureNavigatorModule.class,
                CardAddNotificationTrackerModule.class,
                CardNavigatorModule.class,
                CashierRepoModule.class,
                CashierServiceModule.class,
                DataStoreModule.class,
                DatabaseModule.class,
                DeviceScanConsentModule.class,
                ERefundNavigatorModule.class,
                FundDomainSpModule.class,
                FundingDatabaseModule.class,
                FvModule.class,
                ActivityRetainedModule.class,
                ServiceModule.class,
                HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                HummingBirdHiltModule.class,
                INMPaymentResultNavigatorModule.class,
                ITpaNavigatorModule.class,
                ImageLoaderModule.class,
                LocationInfoModule.class,
                LprRepoModule.class,
                MPassRepoModule.class,
                MerchantModules.class,
                MerchantNavigatorModule.class,
                MmpClaimRepoModule.class,
                MmpDetailRepoModule.class,
                MmpHuntRepoModule.class,
                ModuleConfigManagerModule.class,
                MoneyPacketModule.class,
                MoneyPacketRepositoryModule.class,
                NearMeNavigationModule.class,
                my.com.dorrevia.near_me.di.NearMeNavigationModule.class,
                ParkingI18nModule.class,
                ParkingNavigatorModule.class,
                PayDirectNavigatorModule.class,
                ProfileSecureScoreModule.class,
                PromotionStorageModule.class,
                QrLoginModules.class,
                RecentSearchRepositoryModule.class,
                ReviewNavigatorModule.class,
                my.com.dorrevia.payment.tpa.ReviewNavigatorModule.class,
                RfidNavigatorModule.class,
                SearchDataStoreModule.class,
                SearchLocationModule.class,
                SearchNavigatorModule.class,
                SecurityModule.class,
                SecurityScoreModule.class,
                ShopDetailsRepoModule.class,
                my.com.dorrevia.near_me.ui.brand_profile.di.ShopDetailsRepoModule.class,
                ShopRepoModule.class,
                SmartReminderLocalDataSourceModule.class,
                SmartReminderRemoteDataSourceModule.class,
                SmartReminderRepositoryModule.class,
                SmartReminderSharedPreferencesModule.class,
                SosBalanceDataModule.class,
                SosBalanceNavigatorModule.class,
                ValleRiaModule.class,
                my.com.dorrevia.near_me.ui.valleria.di.ValleRiaModule.class,
                TransportationModule.class,
                UserSecAuthModules.class,
                UtilityModule.class,
                VisaRepoModules.class
        }
)
@Singleton
abstract public class EwalletComponent implements
        FvEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        SingletonComponent,
        GeneratedComponent,
        NearMePlugin.ModuleConfigEntryPoint,
        ImageLoaderEntryPoint,
        AppSecurityManagerAccessor,
        HiltAppEntryPoint,
        LocalQrCodeBridge.LocalQrCodeBridgeEntryPoint,
        MerchantNearMeMicroApp.NMNavigationEntryPoint,
        UniversalSearchMicroApp.SearchNavigationEntryPoint,
        FundingPlugin.FundingDatabaseEntryPoint,
        MoneyPacketThemeEntryPoint,
        MoneyPacketEntryPoint,
        BalanceStorageEntryPoint,
        VisaRepoEntryPoint,
        HomePlugin.DynamicBannerEntryPoint,
        MerchantNavigatorEntryPoint,
        PaymentPlugin.LogoutHelperEntryPoint,
        BScanCBridge.BScanCBridgeEntryPoint,
        QrLoginEntryPoint,
        F2FPayClientEntryPoint,
        CardAddNotificationTrackerEntryPoint,
        CardNavigatorEntryPoint,
        CarInsureNavigatorEntryPoint,
        ERefundNavigatorEntryPoint,
        ParkingI18nEntryPoint,
        ParkingNavigatorEntryPoint,
        PayDirectNavigatorEntryPoint,
        PnplNavigatorEntryPoint,
        RfidNavigatorEntryPoint,
        UserSecAuthInfoRepoEntryPoint,
        SecurityScoreEntryPoint {
}
