/*
 * Runs the wallet-to-wallet transfer and the transfer page's presenter under Robolectric, against
 * a FundingBackend that is created before each test and closed after it. The gateway store on that
 * backend holds the users, and the tests read balances and users from it. The send helper adds a
 * payee, runs DefaultTransferFlow with an Outcome callback, and blocks until a final callback has
 * fired. The presenter tests register the verifier before building TransferWalletPresenterImpl.
 * They implement the page view and the recent-transfer DAO as dynamic proxies and watch the
 * presenter's calls by method name or through liveTransferResult.
 */
package my.com.dorrevia.funding.transfers

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfers.p2p.LoadContactParam
import my.com.dorrevia.funding.transfers.flows.DefaultTransferFlow
import my.com.dorrevia.funding.transfers.flows.TransferFlow
import my.com.dorrevia.funding.transfers.flows.TransferNormalRepository
import my.com.dorrevia.funding.transfers.p2p.TransferWalletPresenterImpl
import my.com.dorrevia.funding.transfers.p2p.contract.TransferWalletView
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult
import my.com.dorrevia.funding.transfers.rpc.duitnow.WalletTransferParam
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.model.UapVerifyExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Sending money to another wallet user: the P2P transfer flow asks the gateway for a pay channel,
 * submits the transfer and polls its result; a balance too small leaves no channel and fails. (The
 * amount page that builds this flow, TransferWalletInputAmountActivity, is driven from a favourite
 * in DuitNowAndFavouriteTest; here the flow is built as that page does.)
 * Before that, the transfer page's presenter takes a typed number through the risk pre-check and
 * the name enquiry: a wallet user's name goes to the page, an unknown number is told;
 * the page lists the phone's contacts and whom the user last sent money to.
 */
@RunWith(RobolectricTestRunner::class)
class P2pTransferTest {

    /**
     * Replaced in setUp for every test, so balances and users never carry over from one test to
     * the next.
     */
    private lateinit var backend: FundingBackend

    private class Outcome : TransferFlow.TransferCallback {
        var success: TransferResult? = null
        var failed: TransferResult? = null
        /**
         * Holds a short label, with the error code where one is given, for any outcome that is
         * neither success nor failure; a later callback overwrites an earlier one.
         */
        var other: String? = null
        /**
         * onPinSuccess and onRiskSuccess set nothing, so the wait in send goes on past those steps
         * until a final callback arrives.
         */
        val done get() = success != null || failed != null || other != null
        override fun onPinSuccess() {}
        override fun onPinFailed(errorCode: String?, errorMsg: String?) { other = "pin $errorCode" }
        override fun onRiskSuccess() {}
        override fun onRiskFailed(errorCode: String?, errorMsg: String?) { other = "risk $errorCode" }
        override fun onTransferSuccess(transferResult: TransferResult) { success = transferResult }
        override fun onTransferProcessing(transferResult: TransferResult) { other = "processing" }
        override fun onTransferFailed(transferResult: TransferResult) { failed = transferResult }
        override fun onLimit() { other = "limit" }
        override fun onShowCompleteCddDialog() { other = "cdd" }
        override fun onExecuteTransferRiskFailed(errorCode: String?, errorMsg: String?, verificationMethod: String?) {
            other = "execute risk $errorCode"
        }
        override fun onCoolingOffPage() { other = "cooling off" }
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        // Removes the verifier that registerVerifier installs, so a later test that never
        // registers it does not inherit one.
        Hummingbird.unregister(IUapVerifyExecutor::class.java)
    }

    private fun send(cents: Long): Outcome {
        // Adds the payee anew on every call; after a 2500-cent send the test expects this user to
        // hold 2500 cents.
        val payee = backend.gateway.store().addUser("60", "187654321", "654321", 0)
        val param = WalletTransferParam().apply {
            // The amount is passed as a string of cents, so 2500 becomes "2500".
            money = cents.toString()
            senderUserId = backend.user.userId
            senderPhoneNo = backend.user.loginId()
            remark = "lunch"
            payeeInfo = PayeeInfo().apply {
                userId = payee.userId
                mobileNo = payee.loginId()
                countryCode = "60"
            }
        }
        // A blank Activity that has been set up, because the flow's constructor takes an Activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The recent-transfers cache is off by its remote switch, so nothing is written to it.
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ ->
            throw AssertionError("recent transfers are not cached")
        } as RecentTransferDao
        val outcome = Outcome()
        // transfer returns before the outcome is known; the result arrives through the callbacks
        // on outcome.
        DefaultTransferFlow(activity, outcome, TransferNormalRepository(), dao).transfer(param)
        // Blocks until one of Outcome's fields is set; the label names what was being awaited.
        backend.await("the transfer outcome") { outcome.done }
        return outcome
    }

    @Test
    fun theMoneyMovesToThePayee() {
        val outcome = send(2500)

        // If other is null, the elvis falls through to the failure's error code, so this one
        // assertion rules out both and reports whichever occurred.
        assertNull(outcome.other ?: outcome.failed?.errorCode)
        // The sender starts with 10000 cents, as the failing test confirms: 10000 minus 2500
        // leaves 7500.
        assertEquals(7500, backend.user.balanceCents())
        assertEquals(2500, backend.gateway.store().findUser("60", "187654321").balanceCents())
        assertEquals("lunch", outcome.success?.greetingMessage)
    }

    @Test
    fun aBalanceTooSmallFailsTheTransfer() {
        // 20000 cents is more than the sender's 10000, so no pay channel is offered and the
        // balance stays at 10000.
        val outcome = send(20000)

        assertEquals("BALANCE_NOT_ENOUGH", outcome.failed?.errorCode)
        assertEquals(10000, backend.user.balanceCents())
    }

    /** As the user plugin registers it; the transfer page's presenter takes it when built. */
    private fun registerVerifier() {
        // Unregisters first and then registers the prototype on the returned value, so calling
        // this twice leaves exactly one registration.
        Hummingbird.unregister(IUapVerifyExecutor::class.java)
            .registerPrototype(IUapVerifyExecutor::class.java, UapVerifyExecutor::class.java)
    }

    @Test
    fun thePayeeIsListedAmongTheRecentRecipients() {
        // The earlier send gives the gateway a transfer to this payee that it can report as
        // recent.
        send(2500)
        registerVerifier()
        // This DAO throws on every call, so the asserted list has to come without writing to the
        // recent-transfers cache.
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ ->
            throw AssertionError("recent transfers are not cached")
        } as RecentTransferDao

        // loadTransferRecent is a suspend function, so it runs inside runBlocking; its result may
        // be null, which is why the mapping below uses ?.map.
        val recent = runBlocking { TransferWalletPresenterImpl(recentTransferDao = dao).loadTransferRecent() }
        assertEquals(listOf("187654321"), recent?.map { it.mobileNumber })
    }

    @Test
    fun aTypedNumberIsLookedUpAndItsWalletUserHandedToThePage() {
        // Naming the stored user lets the test check that the enquiry carries the name through to
        // the page.
        backend.gateway.store().addUser("60", "187654321", "654321", 0).name = "Aina"
        registerVerifier()
        val said = mutableListOf<String>()
        var found: TransferContactSelectionBean? = null
        // Every method not handled here is recorded by name in said. That makes an assertion like
        // listOf("found") prove that no other page method was called. The loading, hashCode and
        // toString calls are answered without being recorded.
        val page = Proxy.newProxyInstance(TransferWalletView::class.java.classLoader, arrayOf(TransferWalletView::class.java)) { _, method, args ->
            when (method.name) {
                "isActive" -> true
                "onTransferVerify" -> { found = args[0] as TransferContactSelectionBean; said += "found" }
                "isLoadingShowing" -> false
                "showLoading", "hideLoading" -> null
                "hashCode" -> 0
                "toString" -> "transfer page"
                else -> { said += method.name; null }
            }
        } as TransferWalletView
        // Unlike the cache-checking DAO above, this one returns null for every call instead of
        // throwing.
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ -> null } as RecentTransferDao
        val presenter = TransferWalletPresenterImpl(recentTransferDao = dao).apply { attachView(page) }

        // The typed number contains a plus sign, spaces and a dash, yet the lookup finds the user
        // stored under 60 and 187654321.
        presenter.transferVerifyUser("+60 18-765 4321", null)
        backend.await("the name enquiry") { said.isNotEmpty() }
        assertEquals(listOf("found"), said)
        assertEquals("Aina", found?.tngName)
        assertEquals(backend.gateway.store().findUser("60", "187654321").userId, found?.tngUserId)

        // Clearing said makes the next wait hold until the page has been called again.
        said.clear()
        // No user is stored under this number, so the only call the page receives is
        // showNotTngUserDialog.
        presenter.transferVerifyUser("0199999999", null)
        backend.await("the unknown number") { said.isNotEmpty() }
        assertEquals(listOf("showNotTngUserDialog"), said)
    }

    /** The phone's address book, as the contacts provider answers a query of its phone rows. */
    class PhoneContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the uri, selection and sort order and returns the same three rows for every
         * query; each row fills the requested columns in order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(projection).apply {
                addRow(arrayOf("1", "+60 18-765 4321", "Aina", ContactsContract.DisplayNameSources.STRUCTURED_NAME))
                addRow(arrayOf("2", "012-345 6789", "Bakar", ContactsContract.DisplayNameSources.STRUCTURED_NAME))
                // This row is Aina's number written another way: "60187654321" is the same as "+60
                // 18-765 4321" once normalised, so the expected list holds one entry for it, under
                // the first row's name.
                addRow(arrayOf("3", "60187654321", "Aina Office", ContactsContract.DisplayNameSources.STRUCTURED_NAME))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun thePhonesContactsAreListedOncePerNumber() {
        // Registers the provider under the contacts authority, so the presenter's contact queries
        // are answered by PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
        registerVerifier()
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ -> null } as RecentTransferDao
        val presenter = TransferWalletPresenterImpl(recentTransferDao = dao)

        // As the page asks once the contacts permission is granted.
        presenter.loadContacts(LoadContactParam(true, false, true, true), false) { emptyList() }
        // Waits until the presenter publishes a result that reports local contacts have been
        // found.
        backend.await("the phone's contacts") { presenter.liveTransferResult.value?.hasLocalContacts == true }
        // Only the "All Contacts" group is checked. The expected Bakar entry shows "012-345 6789"
        // turning into "60123456789": the leading 0 is dropped and 60 is prefixed.
        val listed = presenter.liveTransferResult.value!!.contacts.filter { it.groupId == "All Contacts" }
        assertEquals(listOf("Aina" to "60187654321", "Bakar" to "60123456789"), listed.map { it.localName to it.mobileNumber })
        // Detaches the presenter from the page once the assertions have run.
        presenter.detachView()
    }
}
