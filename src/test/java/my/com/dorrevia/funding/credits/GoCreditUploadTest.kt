/*
 * Robolectric tests drive GoCredit's bridge calls and its link against a gateway started once for
 * the class, with a FundingBackend built before each test and closed after it. The upload test
 * goes from the tngdUploader call, through the upload screen it starts and a simulated picker
 * result served by the Documents provider, to a reply checked against the gateway's object store,
 * and then deletes that object through tngdDeleteOssFile. The link test changes a remote switch
 * with publish, which loops until the config center has caught up, before it dispatches the link
 * again. The transfer test sends tngdMicroLendingPTATransfer twice, varying only the transaction
 * type.
 */
package my.com.dorrevia.funding.credits

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import gateway.OssOps
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.credits.view.UploadActivity
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * GoCredit's document upload: the credit page's tngdUploader opens the upload screen for its
 * loan application; the screen offers the document picker the page asked for and uploads the picked PDF with the STS credentials the
 * gateway gives for that application, to the object store (the OSS stand-in) they name, and the page
 * is answered with the object's key; the page's delete removes it again. The GoCredit link (the
 * gocredit route, GoCreditNavigator) opens the credit page while the service is switched on. A
 * credit page's payment to a bank account (tngdMicroLendingPTATransfer) opens the DuitNow amount page
 * for that account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class GoCreditUploadTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Emptied first so that services registered by an earlier test class do not carry into
            // this class's starts.
            clearRegistry()
            // The port is read back from the started server rather than fixed here.
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // Undone in reverse order of setup: the property is cleared, the server closed, then
            // the registry emptied for the next class.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }

        /**
         * The picked file's content; the upload test compares the stored object with this same
         * array byte for byte.
         */
        val statement = "%PDF-1.4 bank statement".toByteArray()
    }

    /** The document picker's provider, holding the one PDF the user picks. */
    class Documents : ContentProvider() {
        /**
         * A getter, so each query or openFile rewrites the cache file before using it, and the
         * file exists whichever call comes first.
         */
        private val file get() = File(context!!.cacheDir, "picked.pdf").apply { writeBytes(statement) }
        override fun onCreate() = true
        /**
         * Answers any URI with one row, and the size comes from the file as just written.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("statement.pdf", file.length())) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Writes are refused: no URI from insert, and zero rows from delete and update.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // Removes these two storages so that none is left over from an earlier test when the
        // backend is built.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        // The backend is closed before the registry is cleared.
        backend.close()
        clearRegistry()
    }

    @Test
    fun thePickedDocumentIsUploadedToTheApplicationsFolderAndDeletedAgain() {
        // Registers Documents under the "documents" authority, which the picked URI below names.
        Robolectric.buildContentProvider(Documents::class.java).create("documents")
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Replies may come from another thread, so a thread-safe queue collects them and the test
        // takes them with poll after an await.
        val replies = LinkedBlockingQueue<JSONObject>()
        // All three send methods feed the one queue, so the test does not depend on which one the
        // bridge uses.
        val page = object : BridgeCallback {
            override fun sendJSONResponse(data: JSONObject) { replies.add(data) }
            override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) { replies.add(data) }
            override fun sendBridgeResponse(response: BridgeResponse) { replies.add(response.get()) }
        }
        // true only says the bridge took the call; the result comes later through page.
        assertTrue(PelnevanManager.callBridge("tngdUploader", TngBridgeApiContext(),
            JSONObject().fluentPut("loanApplicationId", "LOAN-7").fluentPut("sourceType", listOf("document")), page))
        // The bridge starts the upload screen from the application context, so its intent is read
        // from the application's shadow.
        val intent = shadowOf(backend.app).nextStartedActivity
        val screen = Robolectric.buildActivity(UploadActivity::class.java, intent).setup().get()

        // Only the document picker was asked for; the user picks the statement in it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_take_photo).visibility)
        // The tap starts the picker for a result; receiveResult then hands back the URI as if the
        // user had chosen the file.
        screen.findViewById<View>(R.id.tv_upload_document).performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://documents/statement.pdf")))

        // Polls until the upload and its reply are done; poll then takes that reply off the queue.
        backend.await("the page's answer") { replies.isNotEmpty() }
        val reply = replies.poll()!!
        assertEquals(reply.toString(), "SUCCESS", reply.getString("status"))
        assertTrue(screen.isFinishing)
        // For LOAN-7 the key must begin "<userId>/LOAN-7/LOAN-7_", and the key itself is shown if
        // it does not.
        assertTrue(reply.getString("objectKey"), reply.getString("objectKey").startsWith("${backend.user.userId}/LOAN-7/LOAN-7_"))
        val oss = OssOps.of(backend.gateway.store())
        // Bucket and key both come from the reply, so this reads back exactly what the page was
        // told was stored.
        assertArrayEquals(statement, oss.`object`(reply.getString("bucketName"), reply.getString("objectKey")))

        // The page takes the document back: a new token, and the object is gone.
        assertTrue(PelnevanManager.callBridge("tngdDeleteOssFile", TngBridgeApiContext(),
            JSONObject().fluentPut("filePath", reply.getString("objectKey")), page))
        // The first reply was already polled off, so this wait is for the delete's own answer.
        backend.await("the delete's answer") { replies.isNotEmpty() }
        assertEquals("SUCCESS", replies.poll()!!.getString("status"))
        // A null read means no object remains under that key.
        assertEquals(null, oss.`object`(reply.getString("bucketName"), reply.getString("objectKey")))
    }

    /** Publishes a remote config (null: withdraws it) and waits until the config center holds it (as CardReloadTest). */
    private fun publish(key: String, value: String?) {
        // Putting or removing a key changes the store's version, and the loop compares against
        // that version.
        val configs = AliserviceOps.configs(backend.gateway.store())
        // Repeats until the config center reports the store's current version, so a refresh that
        // brought back an older snapshot is retried; each round waits up to 15 seconds for either
        // callback.
        do {
            if (value == null) configs.remove(key) else configs.put(key, value)
            val done = CountDownLatch(1)
            // Left at -1 when the update fails, because only the success callback sets it.
            var held = -1L
            // A new listener each round keeps the latch and held tied to this round's refresh.
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    @Test
    fun theGoCreditLinkOpensTheCreditPageOnlyWhileTheServiceIsOn() {
        // The settings as the start reads them, their ${'$'}{...} references resolved (the pages' URLs).
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Counted first so the dispatch with no switch published can be shown to open no page.
        val opened = PelnevanManager.getOpenPages().size

        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/gocredit/open")
        assertEquals(opened, PelnevanManager.getOpenPages().size)

        // publish returns only once the config center holds ON, so the next dispatch sees the
        // service on.
        publish("in-app-services-gokredit", "ON")
        // finally withdraws the switch even when the assertion fails, so later tests start with it
        // off.
        try {
            URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/gocredit/open")
            // The last opened page must start with the GoCredit URL plus "?from=home", and the
            // actual URL is shown if it does not.
            assertTrue(PelnevanManager.getOpenPages().last(), PelnevanManager.getOpenPages().last().startsWith(AppUrls.GO_CREDIT_URL + "?from=home"))
        } finally {
            publish("in-app-services-gokredit", null) // as with none published: the service off for the other tests
        }
    }

    @Test
    fun theCreditPagesPaymentToTheBankOpensTheDuitNowAmountPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val replies = LinkedBlockingQueue<JSONObject>()
        val page = object : BridgeCallback {
            override fun sendJSONResponse(data: JSONObject) { replies.add(data) }
            override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) { replies.add(data) }
            override fun sendBridgeResponse(response: BridgeResponse) { replies.add(response.get()) }
        }
        // Only txnType varies between calls; the name and account number carry spaces at both
        // ends, which the checks below expect removed.
        fun transfer(txnType: String) = JSONObject().fluentPut("enquiryResponse", JSONObject()
            .fluentPut("duitNowTxnType", txnType).fluentPut("duitnowAccountEnquiryInfo",
                JSONObject().fluentPut("receiverAccountName", " SITI BINTI ALI ").fluentPut("receiverAccountNo", " 5140 1234 ")))
            .fluentPut("transferType", "ACCOUNT").fluentPut("ptaTransferTypeCode", "FUND_TRANSFER")
            .fluentPut("amount", "150.00").fluentPut("remark", "loan").fluentPut("bankName", "Maybank").fluentPut("bankCode", "MBB")

        // An account of neither kind (on-us, off-us) opens nothing, and the page is told so.
        assertTrue(PelnevanManager.callBridge("tngdMicroLendingPTATransfer", TngBridgeApiContext(), transfer("RPP"), page))
        assertEquals(null, shadowOf(host).peekNextStartedActivity())
        // A reply is expected; poll gives null if none came, and the assertion then fails.
        assertEquals(false, replies.poll()?.getBoolean("success"))

        // OFF_US is accepted: the reply reports success and an activity is started on the host.
        assertTrue(PelnevanManager.callBridge("tngdMicroLendingPTATransfer", TngBridgeApiContext(), transfer("OFF_US"), page))
        assertEquals(true, replies.poll()?.getBoolean("success"))
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(TransferDuitnowInputAmountActivity::class.java.name, opened.component?.className)
        // The string-only getSerializableExtra is deprecated on newer Android APIs.
        @Suppress("DEPRECATION")
        val receiver = opened.getSerializableExtra("contactbean") as ReceiverInfo
        assertEquals("SITI BINTI ALI", receiver.proxyUserinfo?.receiverAccountName)
        // Only the outer spaces are removed; the inner space in "5140 1234" stays.
        assertEquals("5140 1234", receiver.proxyUserinfo?.receiverAccountNo)
        assertEquals("150.00", receiver.amount)
        // The request's bankCode "MBB" is carried over as the selected bank's code.
        assertEquals("MBB", receiver.selectedBank?.code)
    }
}
