package my.com.dorrevia.transportation

import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.transportation.common.TransportationPlugin
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The LPR vehicle list, as the program joins it: the transportation plugin registers the vehicle
 * repository at start, and the repository enrols a vehicle with the stand-in gateway and lists it.
 */
@RunWith(RobolectricTestRunner::class)
class LprVehicleJobTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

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
}
