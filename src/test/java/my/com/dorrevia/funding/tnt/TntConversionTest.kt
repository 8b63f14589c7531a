package my.com.dorrevia.funding.tnt

import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.tnt.conversion.sdk.ITNTConversionSDK
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionListener
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 91, converting non-transferable balance before a transfer: the conversion SDK the transfer
 * screens (and the tngdStartTntConversion bridge) start asks the gateway what converting costs, shows
 * the amount and admin fee in its drawer, and hands the chosen amount back on confirm.
 */
@RunWith(RobolectricTestRunner::class)
class TntConversionTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theDrawerShowsTheGatewaysFeeAndConfirmsTheAmount() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed: TngAmount? = null
        ITNTConversionSDK.getInstance().startConversion(activity,
            TNTConversionModel(TngAmount.cent(2000), TngAmount.cent(5000), TngAmount.cent(1000),
                "Convert", "Amount", "Convert RM20.00", "Confirm"),
            object : TNTConversionListener {
                override fun onConversionDrawerShow() {}
                override fun onConvertConsultFailed(errorCode: String) { throw AssertionError(errorCode) }
                override fun onConversionConfirmed(amount: TngAmount) { confirmed = amount }
            })
        backend.await("the conversion drawer") {
            activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null }
        }
        val drawer = activity.supportFragmentManager.fragments.first { it is DialogFragment }.requireView()

        assertEquals(activity.getString(my.com.dorrevia.common.R.string.rm_no_space_param, "20.00"),
            drawer.findViewById<TextView>(R.id.tv_conversion_amount).text.toString())
        assertEquals(activity.getString(my.com.dorrevia.common.R.string.rm_no_space_param, "0.20"),
            drawer.findViewById<TextView>(R.id.tv_admin_fee).text.toString())
        // The confirm button takes no click in the first second (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertEquals(2000, confirmed?.centValue)
    }
}
