/*
 * Supplies the strings of the camera-permission dialog: a title, a body, two button labels and a
 * sub-body made of a header and three step lines. Each string comes from translate, using a
 * private key and a string resource id passed as the default, and is recomputed on every read. The
 * sub-body is its own IFvSubBodyData class with its own keys, and fvSubBodyData returns a fresh
 * instance of it. Preview classes at both levels read the same resource ids from a Context at
 * construction, so a preview never calls translate.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

internal class FvCameraPermissionI18n : IFvCameraPermissionI18n {

    /**
     * Recomputed on each access, so the value is whatever translate returns at the time of the
     * read.
     */
    override val title: String
        get() = translate(
            key = KEY_TITLE,
            default = TitleRes,
        )

    override val body: String
        get() = translate(
            key = KEY_BODY,
            default = BodyRes,
        )

    /**
     * Returns a new sub-body object on every read; its strings are resolved only when its own
     * properties are read.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = FvCameraPermissionSubBodyI18n()

    override val positiveButton: String
        get() = translate(
            key = KEY_POSITIVE_BUTTON,
            default = PositiveButtonRes,
        )

    override val negativeButton: String
        get() = translate(
            key = KEY_NEGATIVE_BUTTON,
            default = NegativeButtonRes,
        )

    internal class FvCameraPermissionSubBodyI18n : IFvSubBodyData {

        override val subBodyTitle: String
            get() = translate(
                key = KEY_HEADER,
                default = HeaderRes,
            )

        // Builds a new list on each read with exactly three entries in step order 1, 2, 3. A new
        // step needs a key, a resource id and an entry here and in the nested Preview, so both
        // lists keep the same length.
        override val subBodyDescriptions: List<String>
            get() = listOf(
                translate(
                    key = KEY_STEP_1,
                    default = Step1Res,
                ),
                translate(
                    key = KEY_STEP_2,
                    default = Step2Res,
                ),
                translate(
                    key = KEY_STEP_3,
                    default = Step3Res,
                )
            )

        @ExcludeFromGeneratedJacocoReport
        internal class Preview(context: Context) : IFvSubBodyData {
            override val subBodyTitle: String = context.getString(HeaderRes)

            // Lists the same resource ids in the same order as the translated list above, so
            // previews show each step in the matching position.
            override val subBodyDescriptions: List<String> = listOf(
                context.getString(Step1Res),
                context.getString(Step2Res),
                context.getString(Step3Res),
            )
        }

        // This companion is separate from the outer one and holds only the header and step pairs.
        internal companion object {
            private const val KEY_HEADER = "in_house_face.camera_permission_dialog.header"
            private const val KEY_STEP_1 = "in_house_face.camera_permission_dialog.step_1"
            private const val KEY_STEP_2 = "in_house_face.camera_permission_dialog.step_2"
            private const val KEY_STEP_3 = "in_house_face.camera_permission_dialog.step_3"

            val HeaderRes: Int = R.string.in_house_face_camera_permission_dialog_header
            val Step1Res: Int = R.string.in_house_face_camera_permission_dialog_step_1
            val Step2Res: Int = R.string.in_house_face_camera_permission_dialog_step_2
            val Step3Res: Int = R.string.in_house_face_camera_permission_dialog_step_3
        }
    }

    /**
     * An implementation of [IFvCameraPermissionI18n] for previews that reads its strings
     * directly from the given [Context]'s resources.
     */
    @ExcludeFromGeneratedJacocoReport
    internal class Preview(context: Context) : IFvCameraPermissionI18n {
        override val title: String = context.getString(TitleRes)
        override val body: String = context.getString(BodyRes)
        /**
         * Uses the sub-body Preview, so the whole preview tree reads from resources.
         */
        override val fvSubBodyData: IFvSubBodyData = FvCameraPermissionSubBodyI18n.Preview(context)
        override val positiveButton: String = context.getString(PositiveButtonRes)
        override val negativeButton: String = context.getString(NegativeButtonRes)
    }

    /**
     * The title and body keys end in _v3 but their resource names do not, so a key and its
     * resource are linked only by this pairing, not by name.
     */
    internal companion object {
        private const val KEY_TITLE = "in_house_face.camera_permission_dialog.title_v3"
        private const val KEY_BODY = "in_house_face.camera_permission_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON =
            "in_house_face.camera_permission_dialog.positive_button"
        private const val KEY_NEGATIVE_BUTTON =
            "in_house_face.camera_permission_dialog.negative_button"

        val TitleRes: Int = R.string.in_house_face_camera_permission_dialog_title

        val BodyRes: Int = R.string.in_house_face_camera_permission_dialog_body

        val PositiveButtonRes: Int =
            R.string.in_house_face_camera_permission_dialog_positive_button

        val NegativeButtonRes: Int =
            R.string.in_house_face_camera_permission_dialog_negative_button
    }
}
