package my.com.dorrevia.transportation.card.ui.list.faq

import my.com.dorrevia.common.ClientHelper

/**
 * The FAQ pages of the transport services, opened in the web container. Each points at its
 * landing list on the web FAQ page; the URL is built on each read, after the settings are loaded.
 */
sealed class FaqFlow(private val field: String, private val title: String = "Toll") {

    val faqUrl: String
        get() = ClientHelper.getTngBuildConfig().webBaseUrl +
            "s/faq/faq.html#/landing?id=landingList-6&title=$title&field=${this.field}&titleBarColor={0}"

    /** The transit card FAQ. */
    object FaqMain : FaqFlow("TNG%20Card")

    /** The number-plate parking FAQ. */
    object FaqLprMainFaq : FaqFlow("LPR", "Parking")

    /** Where number-plate parking is accepted. */
    object FaqLprParkingLocation : FaqFlow("LPR%20Parking%20Locations", "Parking")
}
