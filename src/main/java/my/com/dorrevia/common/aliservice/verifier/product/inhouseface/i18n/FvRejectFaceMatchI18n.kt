/*
 * Supplies the title, body and single positive-button label for a face-match rejection message;
 * this contract has no negative button. The main class works out each value through translate on
 * every read. Preview fixes them from Context.getString when it is constructed.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

internal class FvRejectFaceMatchI18n : IFvRejectFaceMatchI18n {

    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val body: String
        get() = translate(KEY_BODY, BodyRes)

    override val positiveButton: String
        get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvRejectFaceMatchI18n {

        override val title: String = context.getString(TitleRes)

        override val body: String = context.getString(BodyRes)

        override val positiveButton: String = context.getString(PositiveButtonRes)
    }

    /**
     * Resource ids use an in_house_reject_face_match prefix while the keys use
     * in_house_face.mismatch_error, so each key and id are paired only in this block.
     */
    companion object {
        private const val KEY_TITLE = "in_house_face.mismatch_error.title_v3"
        private const val KEY_BODY = "in_house_face.mismatch_error.body_v3"
        private const val KEY_POSITIVE_BUTTON = "in_house_face.mismatch_error.positive_button"

        val TitleRes: Int = R.string.in_house_reject_face_match_error_title

        val BodyRes: Int = R.string.in_house_reject_face_match_error_body

        val PositiveButtonRes: Int = R.string.in_house_reject_face_match_error_positive_button
    }
}
