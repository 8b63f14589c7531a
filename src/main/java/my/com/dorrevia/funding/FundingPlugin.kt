/*
 * Hooks the funding module into the app through IPlugin. init registers
 * interface-to-implementation bindings with Hummingbird. onLogout clears cached balances, recent
 * transfers, Visa and money packet caches, reaching Hilt-managed objects through entry points on
 * the application context. Several of those steps run only when their feature switch is on.
 * registerJSBridge declares bridge classes to Pelnevan under their JS names and also hands
 * JsBridgeUtil a map of names to bridge instances.
 */
package my.com.dorrevia.funding

import android.util.ArrayMap
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.apt.JsBridgeUtil
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isRecentTransferSwitchEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaCardOverseaSpendingEnable
import my.com.dorrevia.common.aliservice.amcs.isVisaEcommEnhancementEnable
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.aiainsurance.AIAInsuranceNavigator
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.balance.CbhBalanceStorage
import my.com.dorrevia.funding.bridge.AddCardOtpBridge
import my.com.dorrevia.funding.bridge.MicroLendingPTATransferBridge
import my.com.dorrevia.funding.bridge.OCRBridge
import my.com.dorrevia.funding.bridge.OpenWebNativeBridge
import my.com.dorrevia.funding.bridge.OssUploaderWithTokenBridge
import my.com.dorrevia.funding.bridge.ShowBalanceDrawerBridge
import my.com.dorrevia.funding.bridge.StartReloadForResultBridge
import my.com.dorrevia.funding.bridge.TNTBridge
import my.com.dorrevia.funding.bridge.TngdGetContactListBridge
import my.com.dorrevia.funding.bridge.TngdSendVoucher
import my.com.dorrevia.funding.bridge.TngdUploaderBridge
import my.com.dorrevia.funding.bridge.TopUpPay3DsVerifyBridge
import my.com.dorrevia.funding.bridge.UploaderBridge
import my.com.dorrevia.funding.bridge.VisaCardBridge
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.credits.navigator.GoCreditNavigator
import my.com.dorrevia.funding.merchant.moneypacket.hunt.navigator.MmpNavigator
import my.com.dorrevia.funding.mmp.IMmpNavigator
import my.com.dorrevia.funding.model.storage.FundingStorage
import my.com.dorrevia.funding.moneypacket.IOneLinkDecodeProcessor
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketEntryPoint
import my.com.dorrevia.funding.moneypacket.receive.OneLinkDecodeProcessor
import my.com.dorrevia.funding.paymentorder.IPaymentOrderNavigator
import my.com.dorrevia.funding.paymentorder.PaymentOrderNavigator
import my.com.dorrevia.funding.reload.IReloadNavigator
import my.com.dorrevia.funding.reload.ReloadNavigator
import my.com.dorrevia.funding.rpc.FundAccountRepository
import my.com.dorrevia.funding.rpc.FundService
import my.com.dorrevia.funding.rpc.IFundAccountRepository
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.storage.BalanceStorageEntryPoint
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.funding.transfer.TransferNavigator
import my.com.dorrevia.funding.transfer.rpc.DuitnowApiImpl
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.visa.IVisaCardNavigator
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.IVisaCardVerifyCodeHandler
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.funding.visa.model.VisaCardVerifyCodeHandler
import my.com.dorrevia.funding.visa.model.di.VisaRepoEntryPoint
import my.com.dorrevia.funding.visa.navigator.VisaCardNavigator
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.webView.bridge.IBridgeCommand
import dagger.hilt.components.SingletonComponent

class FundingPlugin : IPlugin {

    /**
     * registerPrototype receives a class, while registerSingleton receives an object built right
     * here during init, so each navigator and storage passed that way is created once, before any
     * lookup. The calls chain because each registration returns the registry.
     */
    override fun init(client: IClient) {
        // bind implementation
        Hummingbird.registerPrototype(IFundApi::class.java, FundService::class.java)
            .registerPrototype(IDuitnowApi::class.java, DuitnowApiImpl::class.java)
            .registerPrototype(
                IFundAccountRepository::class.java,
                FundAccountRepository::class.java
            )
            .registerSingleton(IReloadNavigator::class.java, ReloadNavigator())
            .registerSingleton(IPaymentOrderNavigator::class.java, PaymentOrderNavigator())
            .registerSingleton(IAIAInsuranceNavigator::class.java, AIAInsuranceNavigator())
            .registerPrototype(
                IVisaCardVerifyCodeHandler::class.java,
                VisaCardVerifyCodeHandler::class.java
            )
            .registerSingleton(IMmpNavigator::class.java, MmpNavigator())
            .registerSingleton(IVisaCardNavigator::class.java, VisaCardNavigator())
            .registerSingleton(IVisaCardStatusStorage::class.java, VisaCardStatusStorageImpl())
            .registerSingleton(IGoCreditNavigator::class.java, GoCreditNavigator())
            .registerSingleton(IFundingStorage::class.java, FundingStorage())
            .registerPrototype(
                IOneLinkDecodeProcessor::class.java,
                OneLinkDecodeProcessor::class.java
            )
            .registerSingleton(ITransferNavigator::class.java, TransferNavigator())
    }

    /**
     * The steps run one after another with nothing catching exceptions, so a failure in an earlier
     * clear skips every step after it.
     */
    override fun onLogout(userId: String?) {

        //清除cache缓存的balance
        EntryPointAccessors
            .fromApplication(
                ClientHelper.getClient().context,
                BalanceStorageEntryPoint::class.java
            )
            .balanceStorage()
            .clear()

        // The switch is read at logout time. When it is off, recent transfer rows stay in the
        // database.
        if (isRecentTransferSwitchEnable) {
            // The entry point is resolved on the calling thread, and only the DAO call moves to
            // the background.
            val entrypoint = EntryPointAccessors.fromApplication(
                ClientHelper.getClient().context,
                FundingDatabaseEntryPoint::class.java
            )
            // The clear runs on the IO dispatcher in the client scope, so onLogout returns before
            // the table is emptied and the later steps do not wait for it.
            ClientHelper.getClientScope().launch(Dispatchers.IO) {
                entrypoint.recentTransferDao().clearAll()
            }
        }
        // Looks up the funding storage through provider and clears it.
        provider(IFundingStorage::class.java).clear()
        // 登出之后，需要清理Visa汇率的缓存
        EntryPointAccessors
            .fromApplication(
                ClientHelper.getClient().context,
                VisaRepoEntryPoint::class.java
            )
            .provideVisaFxRateRepository()
            .clearAllCache()
        // The dashboard repository is fetched twice through separate lookups. This first one
        // clears the monthly deal badge cache and the stored card info.
        EntryPointAccessors
            .fromApplication(
                ClientHelper.getClient().context,
                VisaRepoEntryPoint::class.java
            )
            .provideVisaCardDashBoardRepository().apply {
                clearVisaMonthlyDealBadgeUserCache()
                clearVisaCardInfo()
            }
        // This second lookup clears only the click-to-pay status.
        EntryPointAccessors
            .fromApplication(
                ClientHelper.getClient().context,
                VisaRepoEntryPoint::class.java
            )
            .provideVisaCardDashBoardRepository()
            .clearVisaClickToPayStatus()
        // Banner dismiss counts are reset only while their matching switch is on, so with a switch
        // off the count carries over to the next login.
        if(isVisaCardOverseaSpendingEnable) {
            EntryPointAccessors.fromApplication(
                ClientHelper.getClient().context,
                VisaRepoEntryPoint::class.java,
            ).provideVisaOverseaBannerStorage().resetDismissCount()
        }
        if (isVisaEcommEnhancementEnable) {
            EntryPointAccessors.fromApplication(
                ClientHelper.getClient().context,
                VisaRepoEntryPoint::class.java,
            ).provideVisaRecurringBannerStorage().resetDismissCount()
        }
        // apply runs all three clears against the same MoneyPacketEntryPoint instance.
        EntryPointAccessors.fromApplication(
            ClientHelper.getClient().context,
            MoneyPacketEntryPoint::class.java,
        ).apply {
            moneyPacketCampaignManager().clearCollectionDesignCache()
            moneyPacketCampaignManager().clearCache()
            moneyPacketCampaignThemeManager().clearCache()
        }
        // These last two steps are plain calls on objects, with no entry point lookup.
        HideBalanceAmcsCenter.logoutReset()
        CbhBalanceStorage.clear()

    }

    /**
     * Registers each bridge class with Pelnevan under its JS names, then builds a name-to-instance
     * map for JsBridgeUtil.
     */
    override fun registerJSBridge() {
        // addCardOtp is declared only to Pelnevan and has no entry in the map below.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                AddCardOtpBridge::class.java,
                listOf("addCardOtp")
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                OCRBridge::class.java,
                listOf("OCRopen")
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                StartReloadForResultBridge::class.java,
                listOf("startReloadForResult")
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                TopUpPay3DsVerifyBridge::class.java,
                listOf("tngdTopup3ds")
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                MicroLendingPTATransferBridge::class.java,
                listOf("tngdMicroLendingPTATransfer")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                VisaCardBridge::class.java,
                listOf(
                    "tngdQueryVisaCardInfo"
                )
            )
        )
        // One class serves both names here. In the map, tngdDeleteOssFile gets an UploaderBridge
        // instance and tngdUploader gets a TngdUploaderBridge instance.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                UploaderBridge::class.java,
                listOf(
                    "tngdUploader",
                    "tngdDeleteOssFile"
                )
            )
        )
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                OssUploaderWithTokenBridge::class.java,
                listOf("tngdOssUploaderWithToken")
            )
        )
        // The bridges from OpenWebNativeBridge onward, except ShowBalanceDrawer and
        // GetContactList, go to Pelnevan only and are absent from the map.
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                OpenWebNativeBridge::class.java,
                listOf("tngdOpenWebNative")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                ShowBalanceDrawerBridge::class.java,
                listOf("tngdShowBalanceDrawer")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                TNTBridge::class.java,
                listOf("tngdStartTntConversion")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                TngdGetContactListBridge::class.java,
                listOf("tngdGetContactList")
            )
        )

        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                TngdSendVoucher::class.java,
                listOf("tngdSendVoucher")
            )
        )
        // binding map
        val bridgesMap = ArrayMap<String, IBridgeCommand>().apply {
            // Each put creates a new instance, separate from anything Pelnevan builds from the
            // registered classes. A repeated key would replace the earlier entry.
            put("tngdTopup3ds", TopUpPay3DsVerifyBridge())
            put("OCRopen", OCRBridge())
            put("startReloadForResult", StartReloadForResultBridge())
            put("tngdMicroLendingPTATransfer", MicroLendingPTATransferBridge())
            put("tngdQueryVisaCardInfo", VisaCardBridge())
            put("tngdOssUploaderWithToken", OssUploaderWithTokenBridge())

            put("tngdDeleteOssFile", UploaderBridge())
            put("tngdUploader", TngdUploaderBridge())

            put("tngdShowBalanceDrawer", ShowBalanceDrawerBridge())
            put("tngdGetContactList", TngdGetContactListBridge())
        }
        // The map is passed only after it is filled, so JsBridgeUtil receives all ten entries at
        // once.
        JsBridgeUtil.addBridge(bridgesMap)
    }

    /**
     * Lets onLogout, which runs in a class Hilt does not inject, get RecentTransferDao from the
     * singleton component through EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FundingDatabaseEntryPoint {

        fun recentTransferDao(): RecentTransferDao
    }

}
