/*
 * Supplies onboarding strings at runtime by passing translate, for each property, a dotted key
 * plus the string resource that LprIOnBoardingI18NPreview reads directly. Every property is lazy,
 * so translate runs only when a string is first read, and its result is then cached for the
 * lifetime of the instance. The keys fall into two groups: lpr.onboard for the header, note, usp1
 * to usp3, list title and tip, and lpr.list.popup for the guide, benefits and additional notes.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.transportation.R

/**
 * Takes no constructor arguments, so creating it does no work until a property is read.
 */
class LprOnBoardingII18N : ILprOnBoardingI18n {
    /**
     * lazy uses its default synchronized mode, so concurrent first reads of one property call
     * translate only once.
     */
    override val headerTitle: String by lazy {
        translate("lpr.onboard.header.title", R.string.transportation_lpr_header_title)
    }
    override val headerDescription: String by lazy {
        translate("lpr.onboard.header.text", R.string.transportation_lpr_header_description)
    }
    /**
     * The description title and subtitle pair with the note keys rather than with description
     * keys.
     */
    override val descriptionTitle: String by lazy {
        translate("lpr.onboard.note.title", R.string.transportation_lpr_description_title)
    }
    override val descriptionSubTitle: String by lazy {
        translate("lpr.onboard.note.text", R.string.transportation_lpr_description_sub_title)
    }
    override val usp1Title: String by lazy {
        translate("lpr.onboard.usp1.title", R.string.transportation_lpr_usp_1_title)
    }
    override val usp1Description: String by lazy {
        translate("lpr.onboard.usp1.description", R.string.transportation_lpr_usp_1_description)
    }
    override val usp2Title: String by lazy {
        translate("lpr.onboard.usp2.title", R.string.transportation_lpr_usp_2_title)
    }
    override val usp2Description: String by lazy {
        translate("lpr.onboard.usp2.description", R.string.transportation_lpr_usp_2_description)
    }
    override val usp3Title: String by lazy {
        translate("lpr.onboard.usp3.title", R.string.transportation_lpr_usp_3_title)
    }
    override val usp3Description: String by lazy {
        translate("lpr.onboard.usp3.description", R.string.transportation_lpr_usp_3_description)
    }
    /**
     * The premises heading is keyed as the onboarding list title.
     */
    override val lprParkingPremises: String by lazy {
        translate("lpr.onboard.list.title", R.string.transportation_lpr_parking_premises)
    }
    override val sufficientDescription: String by lazy {
        translate("lpr.onboard.tip", R.string.transportation_lpr_sufficient_description)
    }
    /**
     * The guide strings use the popup work key, with item1 and item2 for its two descriptions.
     */
    override val guideTitle: String by lazy {
        translate("lpr.list.popup.work", R.string.transportation_lpr_guide_title)
    }
    override val guideDesc1: String by lazy {
        translate("lpr.list.popup.work.item1", R.string.transportation_lpr_guide_desc_1)
    }
    override val guideDesc2: String by lazy {
        translate("lpr.list.popup.work.item2", R.string.transportation_lpr_guide_desc_2)
    }
    override val benefitTitle: String by lazy {
        translate("lpr.list.popup.benefits", R.string.transportation_lpr_benefit_title)
    }
    override val additionalNotesTitle: String by lazy {
        translate("lpr.list.popup.additional.title", R.string.transportation_lpr_additional_title)
    }
    override val additionalNotes1Description: String by lazy {
        translate("lpr.list.popup.additional.content1", R.string.transportation_lpr_additional_notes_1)
    }
    override val additionalNotes2Description: String by lazy {
        translate("lpr.list.popup.additional.content2", R.string.transportation_lpr_additional_notes_2)
    }
}
