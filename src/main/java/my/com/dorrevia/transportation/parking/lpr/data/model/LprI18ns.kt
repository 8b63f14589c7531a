/*
 * Gathers the text-resource objects used by the LPR screens, coach marks, error screen and two
 * shared error dialogs into one immutable value. Each property is typed by an interface and
 * defaults to a concrete instance, so callers override only the entries they need by named
 * argument or copy().
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.NetworkWeakI18n
import my.com.dorrevia.common.dialogs.generalerrordialog.multilang.RateLimitI18n
import my.com.dorrevia.transportation.parking.lpr.ui.coachmark.ILprCoachMarkI18n
import my.com.dorrevia.transportation.parking.lpr.ui.coachmark.LprCoachMarkI18n
import my.com.dorrevia.transportation.parking.lpr.ui.error.ILprErrorScreenI18n
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorScreenI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.ILprRfidEnrollmentI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.ILprScreenI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprRfidEnrollmentI18n
import my.com.dorrevia.transportation.parking.lpr.ui.landing.LprScreenI18n
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.ILprOnBoardingI18n
import my.com.dorrevia.transportation.parking.lpr.ui.onboarding.LprOnBoardingII18N
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.ILprVehicleListI18n
import my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting.LprVehicleListI18n

/**
 * Default arguments are evaluated on each construction, so every LprI18ns built without arguments
 * gets its own fresh instances rather than shared ones.
 */
data class LprI18ns(
    val lprMainScreenI18n: ILprScreenI18n = LprScreenI18n(),
    val lprLandingI18n: ILprOnBoardingI18n = LprOnBoardingII18N(),
    val lprRfidEnrollmentI18n: ILprRfidEnrollmentI18n = LprRfidEnrollmentI18n(),
    val lprVehicleListI18n: ILprVehicleListI18n = LprVehicleListI18n(),
    val lprCoachMarkI18n: ILprCoachMarkI18n = LprCoachMarkI18n(),
    val lprErrorScreenI18n: ILprErrorScreenI18n = LprErrorScreenI18n(),

    val rateLimitCommonErrorI18n: ICommonImageTipsDialogI18n = RateLimitI18n(),
    val connectionWeakCommonErrorI18n: ICommonImageTipsDialogI18n = NetworkWeakI18n()
)
