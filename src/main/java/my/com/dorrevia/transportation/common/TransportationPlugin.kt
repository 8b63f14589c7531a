/*
 * Plugin for the transportation module that takes part in three stages. At init it binds
 * interfaces and base types to implementations in the Hummingbird container. In registerJSBridge
 * it registers four NFC and card bridges with PelnevanManager as Griver bridge manifests. On
 * logout and on saving member info it updates TransportationStorage. Those two hooks look up
 * TransportationStorage through provider, so they rely on the binding made in init.
 */
package my.com.dorrevia.transportation.common

import com.alibaba.griver.core.bridge.GriverBridgeManifest
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.transportation.card.bridge.GetTNGCardListBridge
import my.com.dorrevia.transportation.card.bridge.NFCProductPrecheckBridge
import my.com.dorrevia.transportation.card.bridge.NFCProductPurchaseBridge
import my.com.dorrevia.transportation.card.bridge.NFCReadingCapableBridge
import my.com.dorrevia.transportation.common.data.source.TransportationReminderApi
import my.com.dorrevia.transportation.common.data.source.TransportationStorage
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import my.com.dorrevia.transportation.common.data.source.remote.CommonRemoteDataSource
import my.com.dorrevia.transportation.common.tracker.ITransportationHomeTracker
import my.com.dorrevia.transportation.common.ui.home.TransportationHomeTracker
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.LprVehicleRepositoryImpl
import my.com.dorrevia.transportation.parking.source.remote.ILprSp
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository
import my.com.dorrevia.transportation.rfid.tracker.RfidCameraScanTracker
import my.com.dorrevia.transportation.rfid.tracker.RfidOtpTracker
import my.com.dorrevia.transportation.rfid.ui.fuel.list.station.RfidFuelStationContract
import my.com.dorrevia.transportation.rfid.ui.fuel.list.station.RfidFuelStationPresenter
import my.com.dorrevia.transportation.rfid.ui.tag.camerascan.RfidTagCameraScanTracker
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkContract
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkPresenter
import my.com.dorrevia.transportation.rfid.ui.tag.otp.RfidTagOtpTracker

class TransportationPlugin : IPlugin {

    override fun init(client: IClient) {

        // Each registerPrototype call pairs a type with the class to build for it, and the
        // registrations are chained on each call's return value. ILprSp is the only binding given
        // as an instance, so LprSp() is constructed here, eagerly, during init.
        // TransportationStorage bound here is what provider resolves in onLogout and
        // onSaveMemberInfo.
        Hummingbird
            .registerPrototype(RfidTagLinkContract.Presenter::class.java, RfidTagLinkPresenter::class.java)
            .registerPrototype(RfidFuelStationContract.Presenter::class.java, RfidFuelStationPresenter::class.java)
            .registerPrototype(RfidCameraScanTracker::class.java, RfidTagCameraScanTracker::class.java)
            .registerPrototype(RfidOtpTracker::class.java, RfidTagOtpTracker::class.java)

            .registerPrototype(ITransportationHomeTracker::class.java, TransportationHomeTracker::class.java)

            .registerPrototype(
                TransportationStorage::class.java,
                TransportationStorageRepository::class.java
            )

            .registerPrototype(
                TransportationReminderApi::class.java,
                CommonRemoteDataSource::class.java
            )
            .registerPrototype(ILprVehicleRepository::class.java, LprVehicleRepositoryImpl::class.java)
            .registerSingleton(
                ILprSp::class.java,
                LprSp()
            )

    }

    /**
     * Each manifest maps one bridge class to a list holding a single action name, which is the
     * name that bridge is registered under. Changing a string changes how the bridge must be
     * addressed.
     */
    override fun registerJSBridge() {
        with(PelnevanManager) {
            registerBridges(GriverBridgeManifest(NFCReadingCapableBridge::class.java, listOf("tngdNFCReadingCapable")))
            registerBridges(GriverBridgeManifest(NFCProductPrecheckBridge::class.java, listOf("tngdNFCProductPrecheck")))
            registerBridges(GriverBridgeManifest(NFCProductPurchaseBridge::class.java, listOf("tngdNFCProductPurchase")))
            registerBridges(GriverBridgeManifest(GetTNGCardListBridge::class.java, listOf("tngdGetTNGCardList")))
        }
    }

    /**
     * Clears the transportation data and the LPR cache. The second call is made on the value
     * returned by the first, so both run on the storage that provider returns.
     */
    override fun onLogout(userId: String?) {
        provider<TransportationStorage>()
            .clearTransportationStorage()
            .clearLprCache()
    }

    /**
     * Reads only the consent field from loginResult and passes it through toValidString before
     * saving it.
     */
    override fun onSaveMemberInfo(loginResult: ILoginResult) {
        provider<TransportationStorage>()
            .saveTransportationStorage(loginResult.tngPlusConsent.toValidString())
    }
}
