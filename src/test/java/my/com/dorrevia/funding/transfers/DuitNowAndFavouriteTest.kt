package my.com.dorrevia.funding.transfers

import android.app.Activity
import gateway.TransferOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowViewModel
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel
import my.com.dorrevia.funding.transfers.favourite.P2P
import my.com.dorrevia.funding.transfers.flows.TransferDuitNowFlow
import my.com.dorrevia.funding.transfers.flows.TransferFlow
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferParam
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 78, a DuitNow transfer to a bank account: the DuitNow page's view model looks the account up
 * at the gateway and the DuitNow flow sends the amount to it. Job 79: a receiver added as a favourite
 * from the transfer success page is listed on the favourites page.
 */
@RunWith(RobolectricTestRunner::class)
class DuitNowAndFavouriteTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aDuitNowTransferReachesTheLookedUpBankAccount() {
        TransferOps.addBankAccount(backend.gateway.store(), "MBBEMYKL", "5140123456", "SITI AMINAH")
        val viewModel = TransferDuitnowViewModel()
        viewModel.requestAccountEnquiry("MBBEMYKL", "SVGS", "5140123456")
        backend.await("the account enquiry") { viewModel.transferEvent.value != null }
        val receiver = viewModel.transferEvent.value!!.peekContent().receiverInfo!!
        assertEquals("SITI AMINAH", receiver.receiverName)

        var outcome: String? = null
        val callback = Proxy.newProxyInstance(TransferFlow.TransferCallback::class.java.classLoader,
            arrayOf(TransferFlow.TransferCallback::class.java)) { _, method, args ->
            if (method.name.startsWith("on") && method.name != "onPinSuccess" && method.name != "onRiskSuccess") {
                outcome = method.name + ((args?.firstOrNull() as? TransferResult)?.errorCode?.let { " $it" } ?: "")
            }
            null
        } as TransferFlow.TransferCallback
        // The recent-transfers cache is off by its remote switch, so nothing is written to it.
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ ->
            throw AssertionError("recent transfers are not cached")
        } as RecentTransferDao
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransferDuitNowFlow(activity, callback, DuitnowService(), dao).transfer(DuitNowTransferParam().apply {
            setReceiverInfo(receiver)
            senderUserId = backend.user.userId
            senderPhoneNo = backend.user.loginId()
            money = "3000"
            remark = "rent"
        })
        backend.await("the transfer outcome") { outcome != null }

        assertEquals("onTransferSuccess", outcome)
        assertEquals(7000, backend.user.balanceCents())
    }

    @Test
    fun aFavouriteAddedAfterATransferIsListed() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0)
        val viewModel = CommonFavouriteViewModel()
        viewModel.addP2pFavourite(TransferContactSelectionBean().apply {
            nickName = "Kak Long"
            name = "Aina"
            countryCode = friend.callingCode
            mobileNumber = friend.mobileNumber
        })
        backend.await("the favourite added") { viewModel.favouriteAddResult.value is CommonState.Success }

        viewModel.queryFavouriteList(P2P)
        backend.await("the favourites") { viewModel.favouriteResult.value is CommonState.Success }
        val listed = (viewModel.favouriteResult.value as CommonState.Success).data.p2pFavouriteList.orEmpty()
        assertEquals(listOf("Kak Long"), listed.map { it.nickName })
    }
}
