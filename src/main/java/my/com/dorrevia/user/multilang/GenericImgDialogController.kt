/*
 * Fills a generic contingency image dialog: initViews binds the title, message and close button
 * through setStrInMultilingual, and imgRes names the image. Every resource here comes from the
 * common module's R, which is imported instead of the user module's.
 */
package my.com.dorrevia.user.multilang

import com.torlador.uikitsdk.view.FontTextView
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.ImgDialogController
import my.com.dorrevia.common.multilingual.setStrInMultilingual

class GenericImgDialogController : ImgDialogController {
    override fun initViews(ftvTitle: FontTextView, ftvContent: FontTextView, ftvOk: FontTextView) {
        setStrInMultilingual(
            view = ftvTitle,
            key = "visa.contingency.opps.title",
            valueId = R.string.common_contingency_title
        )

        setStrInMultilingual(
            view = ftvContent,
            key = "visa.opps.dialog.message",
            valueId = R.string.common_contingency_subtitle
        )

        setStrInMultilingual(
            view = ftvOk,
            key = "base.contingency.btn.close",
            valueId = R.string.common_btn_close
        )
    }

    /**
     * A getter, so the resource id is read on each access. It is the same image that
     * GeneralErrorState uses.
     */
    override val imgRes: Int
        get() = R.drawable.common_img_contingency
}
