package my.com.dorrevia.transportation

import androidx.lifecycle.SavedStateHandle
import gateway.TransportationOps
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.common.TransportationPlugin
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.LprBizChallengeExecutorImpl
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleI18n
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel
import my.com.dorrevia.transportation.parking.source.remote.ILprSp
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The LPR vehicle list, as the program joins it: the transportation plugin registers the vehicle
 * repository at start, and the repository enrols a vehicle with the stand-in gateway and lists it.
 * The add-vehicle page (LprAddVehicleActivity, which lpr/addvehicle opens) adds one through
 * its view model. On the LPR page (LprActivity, opened with the listing the navigator queried) the
 * user switches a vehicle off and removes another through the page's view model.
 */
@RunWith(RobolectricTestRunner::class)
class LprVehicleTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        Hummingbird.unregister(IMemberInfoStorage::class.java).unregister(IUapVerifyExecutor::class.java)
            .unregister(ILprSp::class.java)
        backend.close()
    }

    @Test
    fun anEnrolledVehicleIsListed() = runBlocking {
        TransportationPlugin().init(ClientHelper.getClient())
        // The LPR screens enrol through the same class, as ILprDataSource.
        val repository = provider<ILprVehicleRepository>() as ILprDataSource

        val enrolled = repository.enrollVehicles(true, "NEW", null, listOf(LprVehicle(vehicleRegNo = "WXY1234")))
        assertTrue(enrolled is CommonNetworkResultState.Success)

        val listed = repository.queryVehicles(1, 10) as CommonNetworkResultState.Success
        assertEquals(listOf("WXY1234"), listed.data.vehicles.map { it.vehicleRegNo })
    }

    /** The risk step (a user-area operation that asks for the emailed code) passes at once. */
    class PassedRiskCheck : IUapVerifyExecutor by Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
        arrayOf(IUapVerifyExecutor::class.java), { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "riskInitVerify") (args[2] as (RiskInitVerifyResult) -> Unit)(RiskInitVerifyResult())
            null
        }) as IUapVerifyExecutor

    @Test
    fun theAddVehiclePageAddsAListedVehicle() {
        TransportationPlugin().init(ClientHelper.getClient())
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, PassedRiskCheck::class.java)
        val repository = provider<ILprVehicleRepository>()
        // The page's view model, as Hilt gives it: the typed number, brand and picked colour, then "add".
        val page = LprAddVehicleViewModel(repository as ILprDataSource, LprAddVehicleI18n(), LprBizChallengeExecutorImpl())
        page.number = "VBA9876"
        page.handleBrandChanged("Perodua Myvi")
        page.colour = "Red"

        page.addVehicle()
        backend.await("the added vehicle") { page.state.value.isClosing }

        assertEquals("VBA9876", page.state.value.closingResult?.vehicleRegNo)
        val listed = runBlocking { repository.queryVehicles(1, 10) } as CommonNetworkResultState.Success
        assertEquals(listOf(Triple("VBA9876", "Perodua Myvi", "Red")),
            listed.data.vehicles.map { Triple(it.vehicleRegNo, it.vehicleMakeModel, it.colour) })
    }

    @Test
    fun aVehicleSwitchedOffAndOneRemovedAreWhatTheGatewayHolds() {
        TransportationPlugin().init(ClientHelper.getClient())
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, PassedRiskCheck::class.java)
        val held = TransportationOps.of(backend.gateway.store()).vehiclesOf(backend.user.userId)
        listOf("WXY1234", "VBA9876").forEach { held[it] = TransportationOps.Vehicle(it, "Red", "Perodua Myvi") }
        val repository = provider<ILprVehicleRepository>() as ILprDataSource
        // As LprNavigatorExecutor opens the page: the first page of vehicles, then the page's view model.
        val listing = runBlocking { repository.queryVehicles(0, 10) } as CommonNetworkResultState.Success
        val page = LprViewModel(repository, LprSp(), LprBizChallengeExecutorImpl(), Dispatchers.IO, SavedStateHandle())
        page.initInfo(listing.data)
        val vehicles = { page.lprScreenState.value.vehicleScreenState.vehicles }
        backend.await("the listed vehicles") { vehicles().size == 2 }

        // The switch of the first vehicle, off, confirmed in its dialog.
        page.sendEvent(LprVehicleScreenEvent.VehicleStatusSwitchAction(false, 0))
        backend.await("the switch dialog") { page.lprScreenState.value.vehicleScreenState.confirmUpdateVehicleStatusDialogData.isShow }
        page.sendEvent(LprVehicleScreenEvent.ConfirmUpdateStatusSwitchAction(vehicles()[0], 0, false))
        backend.await("the switched-off vehicle") { vehicles()[0].statusStr == "INACTIVE" }

        // The second vehicle removed, confirmed in its dialog.
        page.sendEvent(LprVehicleScreenEvent.RemoveVehicleAction(1))
        backend.await("the remove dialog") { page.lprScreenState.value.vehicleScreenState.removeVehicleConfirmationDialogData.isShow }
        page.sendEvent(LprVehicleScreenEvent.ConfirmRemoveVehicle(vehicles()[1], 1))
        backend.await("the list without it") { vehicles().size == 1 }

        assertEquals(listOf("WXY1234" to false), vehicles().map { it.vehicleRegNo to it.switchStatus })
        assertEquals(listOf("WXY1234" to "INACTIVE"), held.values.map { it.vehicleRegNo to it.status })
    }
}
