package my.com.dorrevia.transportation

import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagContract
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagPresenter
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageContract
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManagePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 116, paying for fuel with an RFID tag (the fuel page RfidFuelActivity and its manage page):
 * the fuel list shows the tag's auto-debit amount, the manage page changes it at the gateway
 * stand-in, and the list then shows the new amount; a tag opted out there is listed with its
 * auto-debit off.
 */
@RunWith(RobolectricTestRunner::class)
class RfidFuelJobTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    private fun <T> view(type: Class<T>, answer: (String, Array<Any?>) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "isActive" -> true
                "isLoadingShowing" -> false
                "onGetFuelListFailure", "showRpcError" -> throw AssertionError("failed: ${args[0]}")
                else -> { answer(method.name, args ?: emptyArray()); null }
            }
        })

    private fun fuelList(): List<FuelTag> {
        var listed: FuelGetFuelListResult? = null
        RfidFuelTagPresenter().apply {
            attachView(view(RfidFuelTagContract.View::class.java) { name, args ->
                if (name == "onGetFuelListSuccess") listed = args[0] as FuelGetFuelListResult
            })
        }.rpcGetFuelList()
        backend.await("the fuel list") { listed != null }
        return listed!!.fuelTags!!
    }

    @Test
    fun theNewAmountIsWhatTheFuelListShows() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        val tag = fuelList().single()
        assertEquals(50, tag.denoAmount)

        var updated: FuelTag? = null
        RfidFuelManagePresenter(tag).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, args ->
                if (name == "navigateToStatus") updated = args[0] as FuelTag
            })
            updateDenomination(100)
        }.rpcFuelUpdate()
        backend.await("the update") { updated != null }

        assertEquals(listOf(100), fuelList().map { it.denoAmount })
    }

    @Test
    fun aTagOptedOutIsListedWithItsAutoDebitOff() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })

        var backToList = false
        RfidFuelManagePresenter(fuelList().single()).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, _ ->
                if (name == "navigateToList") backToList = true
            })
        }.rpcFuelOptOut()
        backend.await("the opt-out") { backToList }

        assertEquals(listOf(FuelTag.FUEL_STATUS_DEACTIVE), fuelList().map { it.rfidFuelStatus })
    }
}
