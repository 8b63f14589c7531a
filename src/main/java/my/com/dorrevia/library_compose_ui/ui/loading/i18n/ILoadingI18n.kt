/*
 * Contract for the loading text, which is read inside composition.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import androidx.compose.runtime.Composable

interface ILoadingI18n {
    @Composable
    fun getLoadingText(): String
}
