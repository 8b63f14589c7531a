/*
 * Fills every onboarding string directly from Android string resources through the supplied
 * Context, resolving all nineteen when the object is constructed. The Context is only used by the
 * property initializers and is not stored, so the instance holds plain strings. Its resource ids
 * are the same ones LprOnBoardingII18N passes to translate, so it shows the bundled resource text
 * without any translation lookup.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import android.content.Context

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.R

@ExcludeFromGeneratedJacocoReport
class LprIOnBoardingI18NPreview(context: Context) : ILprOnBoardingI18n {
    /**
     * getString resolves against the Context's configuration at construction time, so a later
     * locale change shows up only in a new instance.
     */
    override val headerTitle: String =
        context.getString(R.string.transportation_lpr_header_title)
    override val headerDescription: String =
        context.getString(R.string.transportation_lpr_header_description)
    override val descriptionTitle: String =
        context.getString(R.string.transportation_lpr_description_title)
    override val descriptionSubTitle: String =
        context.getString(R.string.transportation_lpr_description_sub_title)
    override val usp1Title: String =
        context.getString(R.string.transportation_lpr_usp_1_title)
    override val usp1Description: String =
        context.getString(R.string.transportation_lpr_usp_1_description)
    override val usp2Title: String =
        context.getString(R.string.transportation_lpr_usp_2_title)
    override val usp2Description: String =
        context.getString(R.string.transportation_lpr_usp_2_description)
    override val usp3Title: String =
        context.getString(R.string.transportation_lpr_usp_3_title)
    override val usp3Description: String =
        context.getString(R.string.transportation_lpr_usp_3_description)
    override val lprParkingPremises: String =
        context.getString(R.string.transportation_lpr_parking_premises)
    override val sufficientDescription: String =
        context.getString(R.string.transportation_lpr_sufficient_description)
    /**
     * From here on the resources pair with the lpr.list.popup keys of the runtime implementation,
     * covering the guide, benefits and additional notes.
     */
    override val guideTitle: String =
        context.getString(R.string.transportation_lpr_guide_title)
    override val guideDesc1: String =
        context.getString(R.string.transportation_lpr_guide_desc_1)
    override val guideDesc2: String =
        context.getString(R.string.transportation_lpr_guide_desc_2)
    override val benefitTitle: String =
        context.getString(R.string.transportation_lpr_benefit_title)
    /**
     * This title's resource id leaves out the notes segment that its two sibling entries carry.
     */
    override val additionalNotesTitle: String =
        context.getString(R.string.transportation_lpr_additional_title)
    override val additionalNotes1Description: String =
        context.getString(R.string.transportation_lpr_additional_notes_1)
    override val additionalNotes2Description: String =
        context.getString(R.string.transportation_lpr_additional_notes_2)
}
