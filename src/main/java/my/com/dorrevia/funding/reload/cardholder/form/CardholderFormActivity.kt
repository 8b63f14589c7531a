/*
 * Connects a Compose screen to CardholderFormViewModel. The screen edits the shared
 * CardholderInputForm. The activity fills it from the date picker and the country picker, and on
 * submit it either returns the form data or asks the view model to set ownership. The form state
 * lives in the activity, so it is written to and read back from the instance-state Bundle.
 * Loading, success and error results arrive on setCardOwnershipEvent, and eventIfNotHandled hands
 * each one out once.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableFloatStateOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract.Companion.OUTPUT_FORM_DATA
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract.Companion.RESULT_CODE_ERROR
import my.com.dorrevia.funding.reload.cardholder.tracker.CardholderFormActivityTracker
import my.com.dorrevia.user.ISelectNavigator

/**
 * The cardholder details form (name, date of birth, address, city, country), opened through
 * CardholderFormActivityContract. When the request asks for it, the details are sent as the
 * card's owner ("not my card") and the form ends with RESULT_OK; otherwise the filled form goes
 * back in OUTPUT_FORM_DATA. A failed request ends the form with RESULT_CODE_ERROR when the request
 * says so, else shows the error.
 */
@AndroidEntryPoint
class CardholderFormActivity : Hilt_CardholderFormActivity(), IBizErrorView<Nothing> {

    /**
     * Supplies the two flags that steer the flow: needToSetCardOwnership, read on submit, and
     * closeWhenHitError, read on a failed request.
     */
    private val viewModel: CardholderFormViewModel by viewModels()

    private val i18n = CardholderFormI18n()

    /**
     * Holds the field values the screen renders and edits, built with the same i18n instance the
     * screen is given.
     */
    private val form = CardholderInputForm(i18n)

    /**
     * Keyboard height in dp, written by the insets listener and passed to the screen as state.
     */
    private val bottomInsets = mutableFloatStateOf(0F)

    private lateinit var tracker: CardholderFormActivityTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBizErrorViewCreate(savedInstanceState)
        // Restores only on recreation; on a first launch the Bundle is null and the form keeps its
        // initial values.
        savedInstanceState?.let { form.restoreState(it) }
        tracker = CardholderFormActivityTracker()
        pageTrackerObserver.add(tracker)

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Converts pixels to dp, e.g. an IME bottom of 840 px at density 2.625 gives 320.
            bottomInsets.floatValue = imeBottom / resources.displayMetrics.density
            // Returns the default handling so the insets still reach the view hierarchy.
            ViewCompat.onApplyWindowInsets(view, insets)
        }

        setContent {
            CardholderFormScreen(
                form = form,
                onBackClick = { onBackPressed() },
                onSelectDobClick = { selectDob() },
                onSelectCountryClick = {
                    provider(ISelectNavigator::class.java)
                        .navigateToSelectCountry(this, form.getCurrentCountryName())
                },
                bottomInsets = bottomInsets,
                onSubmitClick = { onSubmit() },
                i18n = i18n
            )
        }

        // A null eventIfNotHandled means the event was already consumed, for example when LiveData
        // re-delivers its last value after recreation, so the activity does not finish twice.
        viewModel.setCardOwnershipEvent.observe(this) { event ->
            when (val state = event.eventIfNotHandled) {
                is CommonEvent.Loading -> showLoading()
                is CommonEvent.Success -> {
                    hideLoading()
                    setResult(RESULT_OK)
                    finish()
                }

                is CommonEvent.Error -> {
                    hideLoading()
                    // When the request asked for it, the caller gets RESULT_CODE_ERROR instead of
                    // this page showing the error.
                    if (viewModel.closeWhenHitError) {
                        setResult(RESULT_CODE_ERROR)
                        finish()
                    } else {
                        showBizError(state.error)
                    }
                }

                null -> Unit
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        form.saveState(outState)
    }

    private fun selectDob() {
        val current = form.dateOfBirth.text.value
        // An empty field opens the picker on today; otherwise the shown text is parsed back
        // through the view model.
        val date = if (current.isEmpty()) LocalDate.now() else viewModel.parseDob(current)
        // DatePickerDialog months are zero-based: picking March gives month 2, which becomes
        // LocalDate.of(year, 3, day), and the initial month is monthValue - 1.
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            form.dateOfBirth.text.value = viewModel.formatDobDisplay(LocalDate.of(year, month + 1, dayOfMonth))
        }, date.year, date.monthValue - 1, date.dayOfMonth).apply {
            // Caps the picker at the current moment so no future date of birth can be chosen.
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    private fun onSubmit() {
        tracker.onDoneCLick()
        // Invalid input stops here, after the click has already been tracked.
        if (!form.isInputValid()) return
        val formData = form.getFormData()
        if (viewModel.needToSetCardOwnership) {
            viewModel.setCardOwnershipForOtherCard(formData)
        } else {
            // With no ownership request, the caller receives the filled form under
            // OUTPUT_FORM_DATA.
            setResult(RESULT_OK, Intent().putExtra(OUTPUT_FORM_DATA, formData))
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the country handler. Only when getSelectCountry accepts the
        // result and request codes are the name and code written into the form.
        val handler = provider(ISelectNavigator::class.java).getCountrySelectHandler(data)
        if (handler.getSelectCountry(resultCode, requestCode)) {
            form.updateCountry(handler.countryName, handler.countryCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        tracker.onBackClick()
        // Sets RESULT_CANCELED before the default back handling finishes the activity.
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
