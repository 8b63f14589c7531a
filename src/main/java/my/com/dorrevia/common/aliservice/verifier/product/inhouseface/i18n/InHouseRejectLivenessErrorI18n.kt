/*
 * Supplies the four liveness error texts, each looked up once through translate and then reused.
 * The class name carries Reject, but its keys and resource ids both use the in_house_face
 * liveness_error naming. Like the other error texts, it has no sub-body data.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

internal class InHouseRejectLivenessErrorI18n : IInHouseRejectLivenessErrorI18n {

    /**
     * Stays unresolved until first read, then holds the translated title for later reads.
     */
    override val title: String by lazy {
        "in_house_face.liveness_error.title"
            .translate(R.string.in_house_face_liveness_error_title)
    }

    override val body: String by lazy {
        "in_house_face.liveness_error.body"
            .translate(R.string.in_house_face_liveness_error_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.liveness_error.positive_button"
            .translate(R.string.in_house_face_liveness_error_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.liveness_error.negative_button"
            .translate(R.string.in_house_face_liveness_error_negative_button)
    }
}
