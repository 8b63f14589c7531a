/*
 * Provides the four texts of the face mismatch error, each translated lazily and cached. The keys
 * use the in_house_face.mismatch_error prefix, while the resource ids use
 * in_house_reject_face_match_error. A search by one name will not find the other.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

internal class InHouseRejectFaceMatchErrorI18n : IInHouseRejectFaceMatchErrorI18n {

    /**
     * The key and the resource id follow different naming here, so a rename must update both
     * separately.
     */
    override val title: String by lazy {
        "in_house_face.mismatch_error.title"
            .translate(R.string.in_house_reject_face_match_error_title)
    }

    override val body: String by lazy {
        "in_house_face.mismatch_error.body"
            .translate(R.string.in_house_reject_face_match_error_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.mismatch_error.positive_button"
            .translate(R.string.in_house_reject_face_match_error_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.mismatch_error.negative_button"
            .translate(R.string.in_house_reject_face_match_error_negative_button)
    }
}
