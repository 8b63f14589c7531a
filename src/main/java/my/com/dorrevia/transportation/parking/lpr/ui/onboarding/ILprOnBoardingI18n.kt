/*
 * Declares the nineteen text values the LPR onboarding UI reads, so composables can take either
 * the resource-backed preview implementation or the translation-backed runtime one.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.onboarding

import androidx.compose.runtime.Stable

/**
 * Compose may skip recomposition for this type; both implementations fix each string once it is
 * computed.
 */
@Stable
interface ILprOnBoardingI18n {
    val headerTitle: String
    val headerDescription: String
    val descriptionTitle: String
    val descriptionSubTitle: String
    val usp1Title: String
    val usp1Description: String
    val usp2Title: String
    val usp2Description: String
    val usp3Title: String
    val usp3Description: String
    val lprParkingPremises: String
    val sufficientDescription: String
    val guideTitle: String
    val guideDesc1: String
    val guideDesc2: String
    val benefitTitle: String
    val additionalNotesTitle: String
    val additionalNotes1Description: String
    val additionalNotes2Description: String
}
