package my.com.dorrevia.funding.reload.cardholder.home

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract

/**
 * Asks on the home page whether the saved card in the "fund_channel" extra is the user's own. Yes
 * sets the user as its owner; No opens the cardholder form, which sets the owner from the form.
 * The result is RESULT_OK once ownership is set; back (when the popup may be cancelled) leaves it
 * unset.
 */
@AndroidEntryPoint
class HomeCardholderConfirmActivity : Hilt_HomeCardholderConfirmActivity(), IBizErrorView<Nothing> {

    private val viewModel: HomeCardholderConfirmViewModel by viewModels()

    private val i18n = HomeCardholderConfirmI18n()

    private val formLauncher = registerForActivityResult(CardholderFormActivityContract()) { result ->
        if (result is CardholderFormActivityContract.Result.CardOwnershipSetSuccess) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBizErrorViewCreate(savedInstanceState)
        setContent {
            val state by viewModel.uiState.collectAsState()
            HomeCardholderConfirmScreen(
                i18n = i18n,
                state = state,
                onBackClick = { onBackPressed() },
                onYesClick = { viewModel.setCardOwnershipForMyCard(viewModel.channelIndex) },
                onNoClick = {
                    formLauncher.launch(CardholderFormActivityContract.Request(true, viewModel.channelIndex))
                }
            )
        }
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
                    showBizError(state.error)
                }

                null -> Unit
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewModel.uiState.value.cancelable) {
            super.onBackPressed()
        }
    }
}
