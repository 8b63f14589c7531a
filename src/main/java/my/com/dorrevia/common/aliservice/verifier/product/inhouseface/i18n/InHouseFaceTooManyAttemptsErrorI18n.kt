/*
 * Gives the title, body and two button labels of the too-many-attempts error. Each is resolved
 * once by translate from a dotted key and the matching resource id. Unlike the dialog and timeout
 * text classes in this package, it exposes no sub-body data.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

internal class InHouseFaceTooManyAttemptsErrorI18n : IInHouseFaceTooManyAttemptsErrorI18n {

    /**
     * Evaluated on the first read only; subsequent reads skip translate and return the stored
     * result.
     */
    override val title: String by lazy {
        "in_house_face.too_many_attempts_error.title"
            .translate(R.string.in_house_face_too_many_attempts_error_title)
    }

    override val body: String by lazy {
        "in_house_face.too_many_attempts_error.body"
            .translate(R.string.in_house_face_too_many_attempts_error_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.too_many_attempts_error.positive_button"
            .translate(R.string.in_house_face_too_many_attempts_error_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.too_many_attempts_error.negative_button"
            .translate(R.string.in_house_face_too_many_attempts_error_negative_button)
    }
}
