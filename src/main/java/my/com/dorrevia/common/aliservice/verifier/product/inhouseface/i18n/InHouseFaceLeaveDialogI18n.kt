/*
 * Supplies the title, body and two button labels of the leave dialog, plus sub-body data for the
 * same screen. Each label is looked up through translate with a dotted key and a bundled string
 * resource id, and is resolved only once, on first read. Later reads return that cached string
 * even if translate would now give a different result.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvSubBodyData
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate

internal class InHouseFaceLeaveDialogI18n : IInHouseFaceLeaveDialogI18n {

    override val title: String by lazy {
        "in_house_face.leave_dialog.title"
            .translate(R.string.in_house_face_leave_dialog_title)
    }

    override val body: String by lazy {
        "in_house_face.leave_dialog.body"
            .translate(R.string.in_house_face_leave_dialog_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.leave_dialog.positive_button"
            .translate(R.string.in_house_face_leave_dialog_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.leave_dialog.negative_button"
            .translate(R.string.in_house_face_leave_dialog_negative_button)
    }

    /**
     * A getter rather than a stored field, so every read builds a new FvSubBodyData; two reads
     * never return the same object.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = FvSubBodyData()
}
