/*
 * Multi-select currency picker built on the base selection screen. Done sends the chosen values to
 * the view model, and the screen follows its save state: loading shows and hides the spinner, and
 * only success returns RESULT_OK and finishes, so the caller knows to reload.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.multilingual.IBaseSelectionActivityI18n
import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.funding.visa.multilanguage.CurrencySelectionActivityI18n

/**
 * Picks the bookmarked currencies of the FX rate dashboard; Done saves them as the user's
 * favourite rates and closes with RESULT_OK once saved.
 */
class BookmarkCurrencySelectionActivity : Hilt_BookmarkCurrencySelectionActivity() {

    private val viewModel: BookmarkCurrencySelectionViewModel by viewModels()

    /**
     * Built for multiple selection, matching isMultipleSelection returning true.
     */
    private val i18ns: IBaseSelectionActivityI18n = CurrencySelectionActivityI18n(isMultipleSelection = true)

    override fun getI18ns(): IBaseSelectionActivityI18n = i18ns

    override fun isMultipleSelection(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the activity as owner, so updates stop once it is destroyed; a failure
        // only hides loading and leaves the picker open.
        viewModel.updateUserFavoriteFxRateState.observe(this) { state ->
            when (state) {
                is CommonState.Loading -> showLoading()
                is CommonState.Failure -> hideLoading()
                is CommonState.Success -> {
                    hideLoading()
                    // The dashboard reloads its bookmark section only when it gets RESULT_OK back.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun onPageDoneCtaClick(selectedOption: List<Option>) {
        // Only each selected option's optionValue is sent, in list order.
        viewModel.updateUserFavoriteFxRate(selectedOption.map { it.optionValue })
    }
}
