/*
 * Supplies the title and the wrong-way and correct-way texts that FvInstructions shows. The main
 * class calls translate on every read, and the nested Preview takes the same resource ids once
 * through Context.getString. The timeout dialog builds one form or the other inside its sub-body
 * lambda.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Stateless: each getter calls translate again with its key and resource id, so changing what
 * translate returns changes what the next read returns.
 */
internal class FvInstructionsI18n : IFvInstructionsI18n {

    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val wrongWayText: String
        get() = translate(KEY_WRONG_WAY, WrongWayRes)

    override val correctWayText: String
        get() = translate(KEY_CORRECT_WAY, CorrectWayRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvInstructionsI18n {

        override val title: String = context.getString(TitleRes)

        override val wrongWayText: String = context.getString(WrongWayRes)

        override val correctWayText: String = context.getString(CorrectWayRes)
    }

    /**
     * All keys share the face_block_guide_dialog prefix. The ids are public, unlike the keys,
     * which lets Preview and the getters share one source of resource ids.
     */
    companion object {
        private const val KEY_TITLE: String = "in_house_face.face_block_guide_dialog.title"
        private const val KEY_WRONG_WAY = "in_house_face.face_block_guide_dialog.wrong_way"
        private const val KEY_CORRECT_WAY = "in_house_face.face_block_guide_dialog.correct_way"

        val TitleRes: Int = R.string.in_house_face_block_guide_dialog_title

        val WrongWayRes: Int = R.string.in_house_face_block_guide_dialog_wrong_way

        val CorrectWayRes: Int = R.string.in_house_face_block_guide_dialog_correct_way
    }
}
