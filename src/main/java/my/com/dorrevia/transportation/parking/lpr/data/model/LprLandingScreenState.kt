/*
 * Holds the whole UI state of the LPR landing screen as one value: the vehicles, visibility and
 * loading flags, notification-bar info and coach marks keyed by string.
 */
package my.com.dorrevia.transportation.parking.lpr.data.model

import androidx.compose.runtime.Immutable
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.transportation.common.data.model.LprVehicle

/**
 * Compose treats this type as stable and can skip recomposition when state is equal, so change
 * state only by building a new instance with copy().
 */
@Immutable
data class LprLandingScreenState(
    val vehicles: List<LprVehicle> = arrayListOf(),
    val isRfidLoadMore: Boolean = false,
    val isHitVehicleLimit: Boolean = false,
    val isShowGuideBottomSheet: Boolean = false,
    val isShowRfidEnrollment: Boolean = false,
    val isShowFullScreenLoading: Boolean = false,
    val isShowRfidAdded: Boolean = false,
    val notificationPermissionInfo: LprNotificationInfo = LprNotificationInfo(),
    val coachMarkMap: Map<String, LprCoachMarkInfo> = mapOf(),
    val hasPendingTransaction: Boolean = false,
) : UiState
