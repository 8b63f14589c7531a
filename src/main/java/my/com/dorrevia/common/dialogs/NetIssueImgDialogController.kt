/*
 * Supplies the weak-connection drawable and fills the title, content and OK views from
 * error_screen.connection translation keys, each paired with a uikit string resource. The click
 * and dismiss hooks keep the interface's empty defaults.
 */
package my.com.dorrevia.common.dialogs

import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.uikit_v2.R

@StabilityInferred(parameters = 1)
class NetIssueImgDialogController : ImgDialogController {
    override val imgRes: Int
        get() = R.drawable.ic_connection_weak

    /**
     * fill texts with multilingual
     */
    override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
        ftvTitle.setStrInMultilingual("error_screen.connection.title", R.string.error_screen_connection_title)
        ftvContent.setStrInMultilingual("error_screen.connection.body", R.string.error_screen_connection_body)
        // The OK view takes the cta2 key together with the negative CTA resource.
        ftvOk.setStrInMultilingual("error_screen.connection.cta2", R.string.error_screen_connection_negative_cta)
    }

}
