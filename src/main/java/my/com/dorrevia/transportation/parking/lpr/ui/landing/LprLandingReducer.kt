/*
 * Reduces landing-screen events into new LprStates and drives RFID vehicle enrollment through a
 * chain of asynchronous steps. The enroll action shows full-screen loading and starts a business
 * challenge. The challenge's callback hides the loading, then either launches the enroll request
 * in viewModelScope or hands the error code on. A successful request sends
 * ShowRfidVehicleAddedDialog back through the event channel. That branch sets isShowRfidAdded and
 * schedules CloseRfidVehicleAddedDialog, which clears the flag and requests a vehicle list
 * refresh. Other branches toggle landing flags for the vehicle limit, the notification permission
 * dialog and pending transactions.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.landing

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.data.model.LprBottomSheetContentType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.LprNotificationInfo
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.source.local.LprSp
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.CallRequestInfo
import my.com.dorrevia.transportation.parking.lpr.ui.LprBaseReducer

/**
 * dispatcher, event and sendInternalEvent go only to LprBaseReducer, which supplies sendEvent,
 * updateEvent, callRequest, delayTimer and the loading and dialog helpers used here.
 */
class LprLandingReducer(
    internal val lprRepository: ILprDataSource,
    private val viewModelScope: CoroutineScope,
    private val bizChallenge: ILprBizChallengeExecutor,
    private val sp: LprSp,
    dispatcher: CoroutineDispatcher,
    event: ((UiEvent) -> Unit),
    sendInternalEvent: ((LprStates, LprScreenEvent) -> LprStates),
) : LprBaseReducer(viewModelScope, dispatcher, event, sendInternalEvent) {
    /**
     * Lets tests feed a challenge outcome straight into handleBizChallengeResult without running
     * the real challenge executor.
     */
    @VisibleForTesting
    fun handleBizChallengeResultTest(
        vehicles: List<LprVehicle>,
        isSuccess: Boolean,
        bizSecurityId: String?,
        errorCode: String?,
    ) = handleBizChallengeResult(vehicles, isSuccess, bizSecurityId, errorCode)

    /**
     * Returns the landing state unchanged, because every visible result of enrollment arrives
     * later through events sent by the challenge and request callbacks.
     */
    private fun addRfidVehicle(landingScreenState: LprLandingScreenState, rfidVehicles: List<LprVehicle>): LprLandingScreenState {
        rfidEnrollBizChallenge(rfidVehicles)
        return landingScreenState
    }

    private fun closeRfidAddedDialog(currentState: LprStates): LprStates {
        return currentState.copy(
            landingScreenState = currentState.landingScreenState.copy(isShowRfidAdded = false),
        )
    }

    private fun enrollRfidRequest(vehicles: List<LprVehicle>, bizSecurityId: String?) {
       // Uses viewModelScope so the request is tied to the view model's lifetime and not to a
       // single reduce call. needFullScreenLoading is false because full screen loading was already
       // managed around the challenge.
       viewModelScope.launch {
           callRequest(
                       false,
                       CallRequestInfo(),
                       {
                           lprRepository.enrollVehicles(
                               consented = true,
                               enrollType = "RFID",
                               bizSecurityId = bizSecurityId,
                               vehicles = vehicles,
                           )!!
                       },
                       { handleEnrollRfidSuccess() },
                       { handleEnrollRfidError(it) },
                   )
       }
    }

    /**
     * Maps the exception's status string to an LprErrorType; null means the status is not
     * recognised and falls into the else branch of handleEnrollRfidError.
     */
    private fun getErrorCode(opMpException: OpMpException): LprErrorType? =
        LprErrorType.getErrorCodeByString(opMpException.status)

    /**
     * Passed by reference to the challenge executor as its completion callback.
     */
    internal fun handleBizChallengeResult(
        vehicles: List<LprVehicle>,
        isSuccess: Boolean,
        bizSecurityId: String?,
        errorCode: String?,
    ) {
        // Hides the loading shown in rfidEnrollBizChallenge on both outcomes, so the spinner never
        // outlives the challenge.
        showFullScreenLoading(false)
        if (isSuccess) {
            // bizSecurityId from the challenge is forwarded unchanged into the enroll request.
            enrollRfidRequest(vehicles, bizSecurityId)
        } else {
            handleBizChallengeError(errorCode)
        }
    }

    /**
     * Returns true when the error type has its own screen or dialog here, and false for any other
     * type, including a null mapping, with nothing sent.
     */
    internal fun handleEnrollRfidError(opMpException: OpMpException): Boolean {
        val errorCode = getErrorCode(opMpException)
        when (errorCode) {
            // Enrollment failure closes the bottom sheet before the full error screen is shown.
            LprErrorType.VEHICLE_ENROLLMENT_FAILED -> {
                closeBottomDialog()
                sendEvent.invoke(
                    LprOneTimeEvent.ShowErrorScreen(
                        LprErrorScreenState(isShow = true, errorCode = LprErrorType.VEHICLE_ENROLLMENT_FAILED),
                    ),
                )
            }

            LprErrorType.DUPLICATE_ADD_VEHICLE -> {
                closeBottomDialog()
                sendEvent.invoke(
                    LprOneTimeEvent.ShowErrorScreen(
                        LprErrorScreenState(
                            isShow = true,
                            errorCode = LprErrorType.DUPLICATE_ADD_VEHICLE,
                            positiveEvent = {
                                sendEvent.invoke(LprVehicleScreenEvent.RefreshVehicleList())
                            },
                        ),
                    ),
                )
            }

            // Pending-transaction and vehicle-limit errors leave the bottom sheet open and only
            // show a dialog on top.
            LprErrorType.PENDING_TRANSACTION -> {
                sendEvent.invoke(LprErrorEvent.ShowPendingTransactionDialog())
            }

            LprErrorType.MAX_VEHICLE_LIMIT -> {
                sendEvent.invoke(LprErrorEvent.ShowMaxVehicleDialog())
            }

            else -> {
                return false
            }
        }

        return true
    }

    internal fun handleEnrollRfidSuccess() {
        // Routes back through reduce as an event instead of changing state here, because this runs
        // inside the request coroutine, which holds no current state.
        sendEvent.invoke(LprLandingEvent.ShowRfidVehicleAddedDialog())
    }

    private fun handleShowRfidVehicleAddedDialog(currentState: LprStates): LprStates {
        // The close event fires after the base class's timer delay, so the added dialog hides
        // itself without user input.
        delayTimer {
            sendEvent.invoke(LprLandingEvent.CloseRfidVehicleAddedDialog())
        }
        return currentState.copy(
            landingScreenState = currentState.landingScreenState.copy(
                isShowRfidAdded = true,
            ),
        )
    }

    /**
     * Sets only hasPendingTransaction and leaves the rest of the state as it was.
     */
    private fun hasPendingTransaction(currentState: LprStates) =
        currentState.copy(
            landingScreenState = currentState.landingScreenState.copy(
                hasPendingTransaction = true,
            ),
        )

    private fun rfidEnrollBizChallenge(vehicles: List<LprVehicle>) {
        showFullScreenLoading(true)
        // The executor receives viewModelScope, so the challenge runs for as long as the view
        // model does.
        bizChallenge.enrollVehicleBizChallenge(vehicles, ::handleBizChallengeResult, viewModelScope)
    }

    fun reduce(currentState: LprStates, event: LprLandingEvent): LprStates {
        val landingScreenState = currentState.landingScreenState
        // Each branch returns a new LprStates, or currentState when the event only causes side
        // effects.
        return when (event) {
            is LprLandingEvent.EnrollRfidVehiclesAction -> {
                currentState.copy(landingScreenState = addRfidVehicle(landingScreenState, event.vehicles))
            }

            is LprLandingEvent.HitMaxVehicleAllowed -> {
                val currentHitVehicleLimit = landingScreenState.isHitVehicleLimit
                val isMax = event.isMax
                // Copies only when the flag actually changes. For example, isMax = true with a
                // current value of false yields true, while isMax = true with a current value of
                // true keeps the same instance.
                val newLandingState = when {
                    isMax && !currentHitVehicleLimit ->
                        landingScreenState.copy(isHitVehicleLimit = true)

                    !isMax && currentHitVehicleLimit ->
                        landingScreenState.copy(isHitVehicleLimit = false)

                    else -> landingScreenState
                }
                currentState.copy(landingScreenState = newLandingState)
            }

            is LprLandingEvent.CloseRfidVehicleAddedDialog -> {
                // Clears isShowRfidAdded and also passes RefreshVehicleList through updateEvent,
                // so the list shows the newly enrolled vehicles.
                updateEvent.invoke(closeRfidAddedDialog(currentState), LprVehicleScreenEvent.RefreshVehicleList())
            }

            is LprLandingEvent.ShowRfidVehicleAddedDialog -> {
                // Closes the enrollment bottom sheet before the success dialog appears.
                closeBottomDialog()
                handleShowRfidVehicleAddedDialog(currentState)
            }
            is LprLandingEvent.CloseNotificationPermissionDialog -> {
                // A default LprNotificationInfo resets both the dialog flag and isNotificationChannelDenied. This
                // way a later show event never inherits a stale channel value.
                currentState.copy(
                    landingScreenState = landingScreenState.copy(
                        notificationPermissionInfo = LprNotificationInfo(),
                    ),
                )
            }
            is LprLandingEvent.ShowNotificationPermissionDialog -> {
                // Carries the channel-denied flag from the event, so the dialog can tell a denied
                // channel apart from a plain missing permission.
                currentState.copy(
                    landingScreenState = landingScreenState.copy(
                        notificationPermissionInfo = LprNotificationInfo(
                            isShow = true,
                            isNotificationChannelDenied = event.isNotificationChannel,
                        ),
                    ),
                )
            }
            is LprLandingEvent.HasPendingTransaction -> {
                closeBottomDialog()
                // The DoneManage event is paired with a predicate on vehicleScreenState.isManage,
                // read from the state after the flag is set.
                return hasPendingTransaction(currentState).updateEventIf(
                    event = LprVehicleScreenEvent.DoneManage(),
                ) { states -> states.vehicleScreenState.isManage }
            }
            is LprLandingEvent.CloseDialogManually -> {
                // Only a manual dismissal of the RFID enrollment sheet counts toward the stored
                // pop-up limit; other content types just close.
                if (event.contentType == LprBottomSheetContentType.RFID_ENROLLMENT) {
                    sp.incrementPopUpLimit()
                }
                closeBottomDialog()
                // Closing the sheet is handled by the base helper, so the returned state stays as
                // it was.
                return currentState
            }
        }
    }
}
