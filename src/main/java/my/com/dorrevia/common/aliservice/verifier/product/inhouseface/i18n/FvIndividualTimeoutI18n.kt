/*
 * Supplies the text for an individual-timeout dialog through IFvIndividualTimeoutI18n in two
 * forms. The main class works out each string on every read by passing a private dotted key and a
 * public string resource id from its companion to translate. The nested Preview reads the same ids
 * once from a Context. Each form adds a composable sub-body that draws FvInstructions with the
 * matching form of FvInstructionsI18n, so runtime text and preview text come from the same ids.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import androidx.compose.runtime.Composable
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvInstructions
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Holds no state: every property has a custom getter, so each read calls translate again and
 * nothing is cached.
 */
internal class FvIndividualTimeoutI18n : IFvIndividualTimeoutI18n {

    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val body: String
        get() = translate(KEY_BODY, BodyRes)

    // A new sub-body instance is created on every access
    override val fvSubBodyData: IFvSubBodyData
        get() = object : IFvSubBodyData {
            // Each run of this lambda builds a new FvInstructionsI18n, so the instruction text is
            // looked up when it renders, not when the dialog object is made.
            override val customContent: @Composable() () -> Unit = {
                FvInstructions(FvInstructionsI18n())
            }
        }

    override val positiveButton: String
        get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

    override val negativeButton: String
        get() = translate(KEY_NEGATIVE_BUTTON, NegativeButtonRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvIndividualTimeoutI18n {

        override val title: String = context.getString(TitleRes)

        override val body: String = context.getString(BodyRes)

        // Unlike the main class, this sub-body is made once per Preview instance and then reused.
        override val fvSubBodyData: IFvSubBodyData = object: IFvSubBodyData {
            override val customContent: @Composable() () -> Unit = {
                FvInstructions(FvInstructionsI18n.Preview(context))
            }
        }

        override val positiveButton: String = context.getString(PositiveButtonRes)

        override val negativeButton: String = context.getString(NegativeButtonRes)
    }

    /**
     * The keys and resource names don't follow one pattern. For example, KEY_BODY ends in body_v3
     * while BodyRes ends in dialog_body, so the pairs are matched only here.
     */
    companion object {
        private const val KEY_TITLE = "in_house_face.individual_timeout_dialog.title"
        private const val KEY_BODY = "in_house_face.individual_timeout_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON = "in_house_face.individual_timeout_dialog.positive_button"
        private const val KEY_NEGATIVE_BUTTON = "in_house_face.individual_timeout_dialog.negative_button"

        val TitleRes: Int = R.string.in_house_face_individual_timeout_dialog_title

        val BodyRes: Int = R.string.in_house_face_individual_timeout_dialog_body

        val PositiveButtonRes: Int = R.string.in_house_face_individual_timeout_dialog_positive_button

        val NegativeButtonRes: Int = R.string.in_house_face_individual_timeout_dialog_negative_button
    }
}
