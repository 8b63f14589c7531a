/*
 * Configures an image dialog: a drawable, filling the title, content and OK texts, and click and
 * dismiss hooks that do nothing by default.
 */
package my.com.dorrevia.common.dialogs

import androidx.annotation.DrawableRes
import com.torlador.uikitsdk.view.FontTextView

interface ImgDialogController {
    @get:DrawableRes
    val imgRes: Int

    /**
     * fill texts with multilingual
     */
    fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView)

    fun onClick() {
    }

    fun onDismiss() {
    }
}
