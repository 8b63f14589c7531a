package my.com.dorrevia.home.ui.dialog

/**
 * Sealed hierarchy of dialog events for the Home module.
 */
sealed class HomeDialogEvent {

    /** Business dialog events */
    data object ShowBlueTapEmergency : HomeDialogEvent()
}
