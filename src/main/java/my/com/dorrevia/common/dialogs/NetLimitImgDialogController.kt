/*
 * Supplies the rate-limit drawable and fills the title, content and OK views from
 * error_screen.rate_limit translation keys, each paired with a uikit string resource. The click
 * and dismiss hooks keep the interface's empty defaults.
 */
package my.com.dorrevia.common.dialogs

import androidx.compose.runtime.internal.StabilityInferred
import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.uikit_v2.R

@StabilityInferred(parameters = 1)
class NetLimitImgDialogController : ImgDialogController {
    override val imgRes: Int
        get() = R.drawable.ic_rate_limit

    /**
     * fill texts with multilingual
     */
    override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
        ftvTitle.setStrInMultilingual("error_screen.rate_limit.title", R.string.error_screen_rate_limit_title)
        ftvContent.setStrInMultilingual("error_screen.rate_limit.body", R.string.error_screen_rate_limit_body)
        // The OK view uses the rate_limit cta key with its matching resource.
        ftvOk.setStrInMultilingual("error_screen.rate_limit.cta", R.string.error_screen_rate_limit_cta)
    }

}
