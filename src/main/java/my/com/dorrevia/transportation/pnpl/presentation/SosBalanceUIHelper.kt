/*
 * Maps each SosBalanceData state to the label style shown for it, and answers whether a state
 * shows action buttons or guide content. getStatus picks a SOSBalanceStatus for each state, and
 * the private builder turns that status into a localized title plus two colors from cColor(). The
 * two extension checks look up the state's exact class in fixed sets.
 */
package my.com.dorrevia.transportation.pnpl.presentation

import androidx.compose.runtime.Composable
import my.com.dorrevia.transportation.pnpl.domain.model.SOSBalanceLabelStatusStyle
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.presentation.i18n.ISOSBalanceI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor

object SosBalanceUIHelper {

    // States that show action buttons
    private val statesWithButtons = setOf(
        SosBalanceData.PaymentNeeded::class,
        SosBalanceData.Suspended::class,
        SosBalanceData.UnavailableWithPending::class
    )

    // States that show guide content
    private val statesWithGuide = setOf(
        SosBalanceData.Unavailable::class,
        SosBalanceData.UnavailableWithPending::class
    )

    /**
     * Each status pairs a localized title with a light color and then a stronger color from
     * cColor(), in the order the SOSBalanceLabelStatusStyle constructor receives them.
     */
    @Composable
    private fun getSOSBalanceLabelStatusStyle(
        i18n: ISOSBalanceI18n, status: SOSBalanceStatus
    ): SOSBalanceLabelStatusStyle {
        return when (status) {
            SOSBalanceStatus.READY_TO_USE -> SOSBalanceLabelStatusStyle(
                i18n.readyToUseTitle,
                cColor().tngdSuccessLight,
                cColor().tngdSuccessVeryStrong
            )

            SOSBalanceStatus.PAYMENT_NEEDED -> SOSBalanceLabelStatusStyle(
                i18n.paymentNeededTitle,
                cColor().tngdBackgroundLightYellow,
                cColor().tngdPendingStrong
            )

            SOSBalanceStatus.SUSPENDED -> SOSBalanceLabelStatusStyle(
                i18n.suspendedTitle,
                cColor().tngdAlertLight,
                cColor().tngdTextAlertDark
            )

            SOSBalanceStatus.UNAVAILABLE -> SOSBalanceLabelStatusStyle(
                i18n.unavailableTitle,
                cColor().tngdBackgroundDisabled,
                cColor().tngdTextDisabled
            )
        }
    }

    /**
     * Both unavailable states share the UNAVAILABLE style, so a pending balance does not change
     * the label. The when has no else branch, so a new SosBalanceData subtype will not compile
     * here until it is mapped.
     */
    @Composable
    fun getStatus(
        data: SosBalanceData, i18n: ISOSBalanceI18n
    ): SOSBalanceLabelStatusStyle {
        return when (data) {
            is SosBalanceData.ReadyToUse -> getSOSBalanceLabelStatusStyle(
                i18n, SOSBalanceStatus.READY_TO_USE
            )

            is SosBalanceData.PaymentNeeded -> getSOSBalanceLabelStatusStyle(
                i18n, SOSBalanceStatus.PAYMENT_NEEDED
            )

            is SosBalanceData.Suspended -> getSOSBalanceLabelStatusStyle(
                i18n, SOSBalanceStatus.SUSPENDED
            )

            is SosBalanceData.Unavailable,
            is SosBalanceData.UnavailableWithPending,
                -> getSOSBalanceLabelStatusStyle(
                i18n, SOSBalanceStatus.UNAVAILABLE
            )

        }
    }

    fun SosBalanceData.hasActionButtons(): Boolean {
        return this::class in statesWithButtons
    }

    fun SosBalanceData.shouldShowGuide(): Boolean {
        return this::class in statesWithGuide
    }

}
