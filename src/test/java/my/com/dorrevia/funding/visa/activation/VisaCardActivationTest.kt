package my.com.dorrevia.funding.visa.activation

import gateway.VisaOps
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Activating a Visa card: the code the user types goes through the activation presenter and its
 * repository to the gateway; the right code passes, a wrong one tells how many tries are left.
 */
@RunWith(RobolectricTestRunner::class)
class VisaCardActivationTest {

    private lateinit var backend: FundingBackend

    private class CodeView : IVisaCardActiveCodeView {
        var success: CardActiveCodeVerifyResult? = null
        var notMatch: Pair<String, Int>? = null
        var error: String? = null
        var loading = false
        val done get() = success != null || notMatch != null || error != null
        override fun onVerifySuccess(result: CardActiveCodeVerifyResult) { success = result }
        override fun onCodeNotMatch(status: String, remainingCount: Int) { notMatch = status to remainingCount }
        override fun onVerifyError(status: String?, message: String?) { error = "$status $message" }
        override fun isActive() = true
        override fun isLoadingShowing() = loading
        override fun showLoading() { loading = true }
        override fun hideLoading() { loading = false }
    }

    @Before
    fun setUp() {
        backend = FundingBackend()
        VisaOps.cards(backend.gateway.store()).issue(backend.user, "482913", "TRK-1")
    }

    @After
    fun tearDown() = backend.close()

    private fun verify(code: String): CodeView {
        val view = CodeView()
        VisaCardActiveVerifyCodePresenter().apply { attachView(view) }.startVerifyActiveCode(code, "TRK-1")
        backend.await("the activation answer") { view.done }
        return view
    }

    @Test
    fun theRightCodeActivatesTheCard() {
        val view = verify("482913")

        assertEquals("TRK-1", view.success?.trackingId)
        assertEquals("INIT", VisaOps.cards(backend.gateway.store()).of(backend.user).single().status)
        assertEquals(false, view.loading)
    }

    @Test
    fun aWrongCodeTellsTheTriesLeft() {
        verify("000000")
        val view = verify("111111")

        assertNull(view.success)
        assertEquals(VisaOps.CODE_NOT_MATCH to 3, view.notMatch)
    }
}
