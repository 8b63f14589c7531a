/*
 * Provides the four texts of the session timeout error and builds sub-body data on each read. Each
 * text pairs a dotted key with a resource id whose name repeats the same segments joined by
 * underscores. Each text is fetched lazily through translate and kept for the life of the
 * instance, so the key and the resource id must be renamed together.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvSubBodyData
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate

internal class InHouseFaceSessionTimeoutErrorI18n : IInHouseFaceSessionTimeoutErrorI18n {

    /**
     * By default, lazy synchronizes the first computation, so translate runs once even if several
     * threads read the title at the same moment.
     */
    override val title: String by lazy {
        "in_house_face.session_timeout_error.title"
            .translate(R.string.in_house_face_session_timeout_error_title)
    }

    override val body: String by lazy {
        "in_house_face.session_timeout_error.body"
            .translate(R.string.in_house_face_session_timeout_error_body)
    }

    override val positiveButton: String by lazy {
        "in_house_face.session_timeout_error.positive_button"
            .translate(R.string.in_house_face_session_timeout_error_positive_button)
    }

    override val negativeButton: String by lazy {
        "in_house_face.session_timeout_error.negative_button"
            .translate(R.string.in_house_face_session_timeout_error_negative_button)
    }

    /**
     * Not cached, unlike the strings above; each access yields a fresh instance.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = FvSubBodyData()
}
