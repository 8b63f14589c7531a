/*
 * Supplies the texts of the face-block dialog plus a composable sub-body slot. The main class
 * translates each text on every read from a dotted key and a resource id, and returns a sub-body
 * whose lambda draws nothing. The nested Preview fixes the texts from Android string resources at
 * construction. It fills the slot with FvInstructions built from FvInstructionsI18n.Preview, so
 * the slot shows instruction content only in that variant.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvInstructions
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvFaceBlockingI18n : IFvFaceBlockingI18n {
    companion object {
        private const val KEY_TITLE = "in_house_face.face_block_dialog.title_v3"
        private const val KEY_BODY = "in_house_face.face_block_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON = "in_house_face.face_block_dialog.positive_button"
        private const val KEY_NEGATIVE_BUTTON = "in_house_face.face_block_dialog.negative_button"

        @StringRes
        private val TitleRes = R.string.in_house_face_block_dialog_title

        @StringRes
        private val BodyRes = R.string.in_house_face_block_dialog_body
        @StringRes
        private val PositiveButtonRes = R.string.in_house_face_block_positive_button
        @StringRes
        private val NegativeButtonRes = R.string.in_house_face_block_negative_button

        val titleRes: Int get() = TitleRes

        val bodyRes: Int get() = BodyRes

        val positiveButtonRes: Int get() = PositiveButtonRes

        val negativeButtonRes: Int get() = NegativeButtonRes
    }

    /**
     * Each read builds a fresh anonymous IFvSubBodyData; its customContent is an empty composable,
     * so the slot renders nothing for this class.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = object : IFvSubBodyData {
            override val customContent: @Composable () -> Unit = { }
        }

    /**
     * Each text getter calls translate again on every read; no value is cached.
     */
    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val body: String
        get() = translate(KEY_BODY, BodyRes)

    override val positiveButton: String
        get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

    override val negativeButton: String
        get() = translate(KEY_NEGATIVE_BUTTON, NegativeButtonRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(private val context: Context) : IFvFaceBlockingI18n {
        override val title: String = context.getString(titleRes)
        override val body: String = context.getString(bodyRes)
        override val fvSubBodyData: IFvSubBodyData = object : IFvSubBodyData {
            override val customContent: @Composable () -> Unit = {
                FvInstructions(FvInstructionsI18n.Preview(context))
            }
        }
        override val positiveButton: String = context.getString(positiveButtonRes)
        override val negativeButton: String = context.getString(negativeButtonRes)
    }
}
