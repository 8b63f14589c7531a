/*
 * Supplies the translated text for the RFID fuel how-to screen by pairing each dotted lookup key
 * with an Android string resource and passing the pair to text helpers inherited from
 * TransportationI18nLifecycleObserver. One getter returns the page title as a String. Every other
 * method takes a View and hands it, with its pair, to the inherited setString. Steps one to three
 * each have a title, subtitle and content, while step four has a title and subtitle plus three
 * staged title/subtitle pairs. The class keeps no state of its own, so the setters can be called
 * in any order.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.howto

import android.view.View

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.common.i18n.TransportationI18nLifecycleObserver

/**
 * Declared open so other classes can extend it; it adds only methods and private key constants to
 * its parent.
 */
open class RfidFuelHowToI18n : TransportationI18nLifecycleObserver() {
    /**
     * Each key here is used in exactly one I18n pair below, next to one R.string id; when renaming
     * a key or adding a step, keep the key and its resource id describing the same text, because
     * each I18n object carries both.
     */
    companion object {
        private const val RFID_FUEL_HOW_TO_TITLE = "rfid.fuel.howto.title"
        private const val RFID_FUEL_HOW_TO_SUBTITLE = "rfid.fuel.howto.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_1_TITLE = "rfid.fuel.howto.pump.step1.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_1_SUBTITLE = "rfid.fuel.howto.pump.step1.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_1_CONTENT = "rfid.fuel.howto.pump.step1.content"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_2_TITLE = "rfid.fuel.howto.pump.step2.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_2_SUBTITLE = "rfid.fuel.howto.pump.step2.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_2_CONTENT = "rfid.fuel.howto.pump.step2.content"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_3_TITLE = "rfid.fuel.howto.pump.step3.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_3_SUBTITLE = "rfid.fuel.howto.pump.step3.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_3_CONTENT = "rfid.fuel.howto.pump.step3.content"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_TITLE = "rfid.fuel.howto.pump.step4.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_SUBTITLE = "rfid.fuel.howto.pump.step4.subtitle"
        /**
         * Step four has no content key; instead it splits into three stages (reserving the pump,
         * beginning fuelling and fuelling completed), each with its own title and subtitle key.
         */
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_RESERVING_PUMP_TITLE =
            "rfid.fuel.howto.pump.step4.reserving_pump.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_RESERVING_PUMP_SUBTITLE =
            "rfid.fuel.howto.pump.step4.reserving_pump.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_BEGIN_FUELLING_TITLE =
            "rfid.fuel.howto.pump.step4.begin_fuelling.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_BEGIN_FUELLING_SUBTITLE =
            "rfid.fuel.howto.pump.step4.begin_fuelling.subtitle"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_FUELLING_COMPLETED_TITLE =
            "rfid.fuel.howto.pump.step4.fuelling_completed.title"
        private const val RFID_FUEL_HOW_TO_PUMP_STEP_4_FUELLING_COMPLETED_SUBTITLE =
            "rfid.fuel.howto.pump.step4.fuelling_completed.subtitle"
    }

    /**
     * The only member that returns the text as a String instead of handing a view to setString, so
     * the caller decides where the title is shown.
     */
    fun getHowToTitle(): String =
        getString(I18n(RFID_FUEL_HOW_TO_TITLE, R.string.transportation_rfid_fuel_how_to_title))

    /**
     * Uses the page-level subtitle key, not a pump step key, even though its name includes Pump.
     */
    fun setHowToPumpSubtitle(view: View) {
        setString(
            view,
            I18n(RFID_FUEL_HOW_TO_SUBTITLE, R.string.transportation_rfid_fuel_how_to_subtitle)
        )
    }

    /**
     * Every setter below has the same shape: it builds one I18n pair and passes it, with the view,
     * to the inherited setString, so what happens to the view is decided by the parent class.
     */
    fun setHowToPumpStep1Title(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_1_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step1_title
            )
        )
    }

    fun setHowToPumpStep1Subtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_1_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step1_subtitle
            )
        )
    }

    fun setHowToPumpStep1Content(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_1_CONTENT,
                R.string.transportation_rfid_fuel_how_to_pump_step1_content
            )
        )
    }

    /**
     * The step two and step three setters mirror step one and differ only in their key and
     * resource id.
     */
    fun setHowToPumpStep2Title(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_2_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step2_title
            )
        )
    }

    fun setHowToPumpStep2Subtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_2_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step2_subtitle
            )
        )
    }

    fun setHowToPumpStep2Content(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_2_CONTENT,
                R.string.transportation_rfid_fuel_how_to_pump_step2_content
            )
        )
    }

    fun setHowToPumpStep3Title(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_3_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step3_title
            )
        )
    }

    fun setHowToPumpStep3Subtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_3_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step3_subtitle
            )
        )
    }

    fun setHowToPumpStep3Content(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_3_CONTENT,
                R.string.transportation_rfid_fuel_how_to_pump_step3_content
            )
        )
    }

    fun setHowToPumpStep4Title(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_title
            )
        )
    }

    fun setHowToPumpStep4Subtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_subtitle
            )
        )
    }

    /**
     * The stage setters run in the order reserving, begin fuelling and fuelling completed, and
     * each title setter is directly followed by its subtitle setter.
     */
    fun setHowToPumpStep4ReservingPumpTitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_RESERVING_PUMP_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_reserving_pump_title
            )
        )
    }

    fun setHowToPumpStep4ReservingPumpSubtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_RESERVING_PUMP_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_reserving_pump_subtitle
            )
        )
    }

    fun setHowToPumpStep4BeginFuellingTitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_BEGIN_FUELLING_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_begin_fuelling_title
            )
        )
    }

    fun setHowToPumpStep4BeginFuellingSubtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_BEGIN_FUELLING_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_begin_fuelling_subtitle
            )
        )
    }

    fun setHowToPumpStep4FuellingCompletedTitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_FUELLING_COMPLETED_TITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_fuelling_completed_title
            )
        )
    }

    /**
     * Last setter in the class; adding another stage means adding a key constant, a string
     * resource and a setter shaped like this one.
     */
    fun setHowToPumpStep4FuellingCompletedSubtitle(view: View) {
        setString(
            view,
            I18n(
                RFID_FUEL_HOW_TO_PUMP_STEP_4_FUELLING_COMPLETED_SUBTITLE,
                R.string.transportation_rfid_fuel_how_to_pump_step4_fuelling_completed_subtitle
            )
        )
    }
}
