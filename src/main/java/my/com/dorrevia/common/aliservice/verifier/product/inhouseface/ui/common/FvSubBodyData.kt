/*
 * Supplies the header and three step texts of the face detection instructions, each resolved
 * through translate from a text key paired with an Android string resource, and builds each value
 * lazily on first access.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * Sub body data holding the translated face detection instructions.
 */
class FvSubBodyData :
    IFvSubBodyData {
    /**
     * Computed once on first read and then cached for the life of this instance, so a language
     * change after that read does not update it.
     */
    override val subBodyTitle: String by lazy {
        translate(
            "in_house_face.detection_issue_dialog.header",
            R.string.in_house_face_verification_instructions_title
        )
    }

    /**
     * The three entries keep the order step_1, step_2, step_3, and each key is paired with the
     * resource of the same number.
     */
    override val subBodyDescriptions: List<String> by lazy {
        listOf(
            translate(
                "in_house_face.detection_issue_dialog.step_1",
                R.string.in_house_face_verification_instructions_desc1
            ),
            translate(
                "in_house_face.detection_issue_dialog.step_2",
                R.string.in_house_face_verification_instructions_desc2
            ),
            translate(
                "in_house_face.detection_issue_dialog.step_3",
                R.string.in_house_face_verification_instructions_desc3
            )
        )
    }
}
