package my.com.dorrevia.search.common.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.search.common.multilingual.SearchI18n

/**
 * error handling container - automatically handling page switching of errors
 * @param holder holder that implements ErrorStateHolder
 * @param onRetry retry callback
 * @param onBack back callback
 * @param content original content container
 */

@Composable
fun ErrorStateContainer(
    holder: ErrorStateHolder,
    i18n: SearchI18n? = SearchI18n,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    // Collected with lifecycle awareness, so error updates stop arriving while the screen is below
    // STARTED.
    val errorState by holder.errorState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // Content is always composed first, so the error page draws on top of it rather than replacing
    // it.
    content()

    // Initial means no error; any other state shows the error page.
    if (errorState != CommonErrorState.Initial) {
        CommonErrorPageView(
            error = errorState,
            onBackClick = onBack,
            onRetryClick = { scope.launch {
                holder.resetError()
                // The error is cleared and the error page dismissed before retrying, and the 200
                // ms pause lets that recomposition settle before onRetry runs.
                delay(200)
                onRetry()
            } },
            i18n = i18n ?: SearchI18n
        )
    }
}
