/*
 * Provides header texts for tests and previews, read straight from the Context's string resources
 * with no translation lookup. Each default is resolved once at construction, and any text can be
 * replaced by passing a string.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import android.content.Context
import my.com.dorrevia.ewallet.library.ui.R

class RefreshHeaderI18nFake(context: Context,
                            override val pullingDownText: String = context.getString(R.string.refresh_layout_pull_down_refresh),
                            override val releaseText: String = context.getString(R.string.refresh_layout_release_to_refresh),
                            override val refreshing: String = context.getString(R.string.refresh_layout_refreshing),
                            override val error: String = context.getString(R.string.refresh_layout_pull_down_refresh)) : IRefreshHeaderI18n
