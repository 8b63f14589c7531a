package my.com.dorrevia.transportation

import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagContract
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 114, the RFID tag list (the tag page of RfidListActivity, which RfidMicroApp opens): its
 * presenter asks the gateway stand-in for the user's tags and lists them by status, drafts first and
 * terminated last. Job 121's card-holder consent: the consent the page's popup gives is recorded at
 * the gateway and kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
class RfidTagListJobTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    private var listed: List<RfidTagItem.Item>? = null
    private var consented: String? = null

    private fun presenter() = RfidListTagPresenter().apply {
        attachView(Proxy.newProxyInstance(RfidListTagContract.View::class.java.classLoader,
            arrayOf(RfidListTagContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "onGetTagListSuccess" -> { @Suppress("UNCHECKED_CAST") run { listed = args[0] as List<RfidTagItem.Item> }; null }
                "onUpdateTngPlusConsentSuccess" -> { consented = args[0] as String; null }
                "onRequestFail" -> throw AssertionError("request failed: ${args[1]}")
                "isActive" -> true
                "isLoadingShowing" -> false
                else -> null
            }
        } as RfidListTagContract.View)
    }

    @Test
    fun theUsersTagsAreListedByStatus() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId).apply {
            add(TransportationOps.RfidTag("RF-2", "WXY1234").apply { status = "TERMINATED" })
            add(TransportationOps.RfidTag("RF-1", "VBA9876"))
        }
        val presenter = presenter()

        presenter.getTagList(backend.sessionId, backend.user.loginId(), "TNG", true)
        backend.await("the tag list") { listed != null }

        assertEquals(listOf("RF-1" to "ACTIVE", "RF-2" to "TERMINATED"), listed!!.map { it.tag.rfidTagID to it.tag.rfidTagStatus })
        assertEquals("VBA9876", listed!![0].tag.vehicleRegNo)
    }

    @Test
    fun theConsentGivenIsRecorded() {
        val presenter = presenter()

        presenter.updateTngPlusConsent(backend.sessionId, backend.user.loginId(), "TNG", "1")
        backend.await("the consent answer") { consented != null }

        assertEquals("1", TransportationOps.of(backend.gateway.store()).tngPlusConsent[backend.user.userId])
        assertEquals("1", presenter.storageGetTngPlusConsent())
    }
}
