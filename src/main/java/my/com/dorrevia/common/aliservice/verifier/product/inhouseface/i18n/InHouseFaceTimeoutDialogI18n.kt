/*
 * Holds the labels of the timeout dialog. Its keys and resource ids use the
 * individual_timeout_dialog segment, which differs from the wording of the class name. Each label
 * is translated once, on first access, and then reused. A new sub-body data object is returned
 * every time it is read.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvSubBodyData
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate

internal class InHouseFaceTimeoutDialogI18n : IInHouseFaceTimeoutDialogI18n {

    /**
     * The key and the resource name differ only in separators: dots in the key, underscores in the
     * resource id, for example title in both.
     */
    override val title: String by lazy {
        "in_house_face.individual_timeout_dialog.title"
            .translate(R.string.in_house_face_individual_timeout_dialog_title)
    }

    override val body: String by lazy {
        "in_house_face.individual_timeout_dialog.body"
            .translate(R.string.in_house_face_individual_timeout_dialog_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.individual_timeout_dialog.positive_button"
            .translate(R.string.in_house_face_individual_timeout_dialog_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.individual_timeout_dialog.negative_button"
            .translate(R.string.in_house_face_individual_timeout_dialog_negative_button)
    }

    /**
     * A custom getter with no backing field, so nothing is shared between calls.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = FvSubBodyData()
}
