/*
 * Each test starts a picker through UserSelectNavigator and checks, through the caller's shadow,
 * which activity was started for a result. It then builds that picker with Robolectric from the
 * same intent. Rows are created and bound by hand through the adapter and then clicked, because
 * the list is not laid out. The picker's result code and intent, together with the original
 * request code, are passed to the navigator's handler, which must accept them before its fields
 * are read.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.ui.newprofile.sq.SelectQuestionActivity
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.UserCountrySelectActivity
import my.com.dorrevia.user.R as UserR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Choosing a security question: UserSelectNavigator opens the picker with the question set to
 * show, and the row the user taps comes back to the caller through QuestionSelectResultHandler.
 * Choosing a country (the card-holder form and registration): the picker lists the gateway's
 * nationalities, and the one tapped comes back through CountrySelectResultHandler.
 */
@RunWith(RobolectricTestRunner::class)
class UserSelectQuestionTest {

    /**
     * Started per test. The country picker's nationalities come from this gateway.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
    }

    /**
     * Closes the gateway and undoes the registrations that start made.
     */
    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    @Test
    fun thePickedQuestionOfTheSecondSetComesBackToTheCaller() {
        val navigator = UserSelectNavigator()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigator.navigateToSelectQuestionTwo(caller, "")
        // Gives both the intent and the request code. The handler later needs that request code to
        // accept the result.
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(SelectQuestionActivity::class.java.name, started.intent.component?.className)

        val picker = Robolectric.buildActivity(SelectQuestionActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.Rv_Select_Question_list)
        val adapter = list.adapter!!
        val questions = picker.resources.getStringArray(R.array.question)
        // The picker lists exactly the entries of R.array.question.
        assertEquals(questions.size, adapter.itemCount)
        // Binds position 1 into a view holder of type 0. Clicking it sets the picker's result.
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()

        val handler = navigator.getQuestionSelectHandler(shadowOf(picker).resultIntent)
        // Returns true only for the result code and request code of this pick.
        assertTrue(handler.getResult(shadowOf(picker).resultCode, started.requestCode))
        // For this set, both fields carry the picked entry's string, here questions[1].
        assertEquals(questions[1], handler.questionCode)
        assertEquals(questions[1], handler.serviceKey)
    }

    @Test
    fun thePickedCountryComesBackToTheCaller() {
        val navigator = UserSelectNavigator()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // "Malaysia" is passed in as the current pick, which the list marks in row 0.
        navigator.navigateToSelectCountry(caller, "Malaysia")
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(UserCountrySelectActivity::class.java.name, started.intent.component?.className)

        val picker = Robolectric.buildActivity(UserCountrySelectActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(UserR.id.recycleview_country)
        // Waits for more than two rows, because the list is filled once the gateway answers and
        // row 2 must exist.
        UserTestSetup.awaitMain { (list.adapter?.itemCount ?: 0) > 2 }
        val adapter = list.adapter!!
        // Builds and binds a fresh view holder for the given position and returns its view.
        fun row(position: Int) = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
        // Malaysia, the current pick, is marked; the lettered groups start after Singapore.
        val current = row(0)
        assertEquals("Malaysia", current.findViewById<TextView>(UserR.id.tv_country_name).text.toString())
        assertEquals(View.VISIBLE, current.findViewById<View>(UserR.id.iv_selected_indicator).visibility)
        // Row 2 is the first row of the lettered groups. Its letter label is the first character
        // of its name.
        val picked = row(2)
        val name = picked.findViewById<TextView>(UserR.id.tv_country_name).text.toString()
        assertEquals(name.take(1), picked.findViewById<TextView>(UserR.id.tv_letter).text.toString())
        picked.performClick()

        val handler = navigator.getCountrySelectHandler(shadowOf(picker).resultIntent)
        assertTrue(handler.getSelectCountry(shadowOf(picker).resultCode, started.requestCode))
        assertEquals(name, handler.countryName)
        // The code the test expects for that first lettered nationality.
        assertEquals("AFG", handler.countryCode)
    }
}
