/*
 * A help entry with a localized title that leads either to a web page by URL or to a native target
 * given by an id resource.
 */
package my.com.dorrevia.user.model.fvaa

import androidx.annotation.IdRes
import my.com.dorrevia.common.multilingual.I18n

sealed class CommonIssueItem(
    val titleI18n: I18n,
) {
    class H5Item(
        titleI18n: I18n,
        val url: String,
    ) : CommonIssueItem(
        titleI18n
    )

    class NativeItem(
        titleI18n: I18n,
        @IdRes val id: Int,
    ) : CommonIssueItem(
        titleI18n
    )

}
