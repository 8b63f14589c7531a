package my.com.dorrevia.transportation

import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.rfid.data.model.CustomerInfo
import my.com.dorrevia.transportation.rfid.data.source.remote.RfidRemoteDataSource
import my.com.dorrevia.transportation.rfid.data.source.repository.RfidTagLinkRepository
import my.com.dorrevia.transportation.rfid.ui.tag.link.ActivateTagFailureState
import my.com.dorrevia.transportation.rfid.ui.tag.link.ActivateTagState
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormContract
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormPresenter
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.IUapVerifyExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Linking and activating an RFID tag (the tag link page RfidNavigator opens from a deep
 * link): its view model checks the typed tag number at the gateway stand-in and activates the tag for
 * the vehicle, which makes the tag the user's. The page's risk step (a user-area operation) is passed
 * over; the page isn't drawn (its terms Check box's colour is a hidden string), so the test runs its
 * view model as the page's activate button and state observers drive it: a wrong tag number first. The
 * activation form saves the card holder's details at the gateway and gets them back.
 */
@RunWith(RobolectricTestRunner::class)
class RfidTagLinkTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        Hummingbird.unregister(IMemberInfoStorage::class.java)
        backend.close()
    }

    @Test
    fun aSoldTagIsActivatedForTheVehicle() {
        TransportationOps.of(backend.gateway.store()).unlinkedRfidTags.add("RF-9")
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
        val noVerify = Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
            arrayOf(IUapVerifyExecutor::class.java)) { _, _, _ -> null } as IUapVerifyExecutor
        val viewModel = RfidTagLinkViewModel(RfidTagLinkRepository(RfidRemoteDataSource(), noVerify))

        // A number no tag carries is refused with the gateway's message, which the page marks on its field.
        viewModel.validateTag("RF-0")
        backend.await("the refusal") { viewModel.validateTagState.value is ActivateTagState.Failure }
        assertEquals(ActivateTagState.Failure(ActivateTagFailureState.Error("Invalid RFID tag number.")), viewModel.validateTagState.value)
        viewModel.validateTag("RF-9")
        backend.await("the tag check") { viewModel.validateTagState.value == ActivateTagState.Success }
        viewModel.activateTag("RF-9", "wxy1234")
        backend.await("the activation") { viewModel.activateTagState.value == ActivateTagState.Success }

        val tag = TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId).single()
        assertEquals(listOf("RF-9", "WXY1234", "ACTIVE"), listOf(tag.rfidTagID, tag.vehicleRegNo, tag.status))
    }

    /** The activation form's customer details (rfid.customer.update): saved at the gateway, the form gets them back. */
    @Test
    fun theActivationFormsCustomerDetailsAreSavedAndGivenBack() {
        var saved = false
        var given: GetRfidCustomerResult? = null
        val presenter = RfidUserActivationFormPresenter().apply {
            attachView(Proxy.newProxyInstance(RfidUserActivationFormContract.View::class.java.classLoader,
                arrayOf(RfidUserActivationFormContract.View::class.java)) { _, method, args ->
                when (method.name) {
                    "onUpdateCustomerSuccess" -> { saved = true; null }
                    "onGetCustomerSuccess" -> { given = args[0] as GetRfidCustomerResult; null }
                    "onUpdateCustomerError", "onGetCustomerError" -> throw AssertionError("${method.name}: ${args[0]}")
                    "isActive" -> true
                    "isLoadingShowing" -> false
                    else -> null
                }
            } as RfidUserActivationFormContract.View)
        }

        presenter.updateCustomer(backend.sessionId, backend.user.loginId(), "TNG", CustomerInfo("Siti Aminah", "123456789", "60",
            "siti@example.com", "01", "MYKAD", "900101145678", "MYS", "1990-01-01", "F", "12 Jalan Ampang", "", "50450",
            "Kuala Lumpur", "14", "MYS"))
        backend.await("the saved details") { saved }
        presenter.getCustomer(backend.sessionId, backend.user.loginId(), "TNG", "1", "1")
        backend.await("the details") { given != null }

        assertEquals(listOf("Siti Aminah", "900101145678", "12 Jalan Ampang"), listOf(given!!.name, given!!.idNumber, given!!.address1))
    }
}
