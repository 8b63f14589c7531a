/*
 * Provides the texts for the screen shown when a face check fails, all keyed by the DRABELIO group
 * in FaceVerificationLanguageKey. The set methods write a keyed string straight into a caller's
 * view through setStrInMultilingual. getHeader and getSubHeader instead return translated text for
 * the caller to place itself. The class has no state and is built by injection, so one instance
 * can serve any number of views.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R
import javax.inject.Inject

class FaceVerificationFailMultiLangProvider @Inject constructor() {
    fun setTitle(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.DRABELIO_FACEDETECTEDUNSUCCESSFUL_TITLE,
            valueId = R.string.user_drabelio_facedetectedunsuccessful_title
        )
    }

    fun setSubTitle(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.DRABELIO_FACEDETECTEDUNSUCCESSFUL_SUBTITLE,
            valueId = R.string.user_drabelio_facedetectedunsuccessful_subtitle
        )
    }

    /**
     * Returns a String instead of binding a view, so the caller decides where the header appears;
     * each call runs translate again.
     */
    fun getHeader(
    ): String {
        return translate(
            key = FaceVerificationLanguageKey.DRABELIO_FACEDETECTEDUNSUCCESSFUL_HEADER,
            default = R.string.user_drabelio_facedetectedunsuccessful_header
        )
    }

    fun getSubHeader(
    ): String {
        return translate(
            key = FaceVerificationLanguageKey.DRABELIO_FACEDETECTEDUNSUCCESSFUL_SUBHEADER,
            default = R.string.user_drabelio_facedetectedunsuccessful_subheader
        )
    }

    fun setButtonPositive(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.DRABELIO_FACEDETECTEDUNSUCCESSFUL_BUTTON_RETRY,
            valueId = R.string.user_drabelio_facedetectedunsuccessful_button_retry
        )
    }
}
