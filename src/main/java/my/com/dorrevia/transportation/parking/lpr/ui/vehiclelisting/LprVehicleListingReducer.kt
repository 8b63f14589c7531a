/*
 * Turns vehicle-listing screen events into new LprStates. Each branch returns a copied state at
 * once and may also start network calls through the base reducer's callRequest. Request results
 * come back as further screen events such as AddVehicles, EditVehicleListData and FailedLoadMore,
 * sent with sendEvent, so a request's effect lands in a later reduce call rather than the one that
 * started it. Paging and quota counters live in mutable fields outside the state: init and fetch
 * results set them, and add, remove and failed load-more adjust them. Enabling a vehicle first
 * passes a business challenge, whose success re-enters as EnableSwitch.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.vehiclelisting

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.common.data.model.LprVehicleListInfo
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.data.model.AddVehicleActionType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprBottomSheetContentType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprCoachMarkType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprDialogConfirmationData
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.transportation.parking.lpr.data.model.LprLandingEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprStates
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenEvent
import my.com.dorrevia.transportation.parking.lpr.data.model.LprVehicleScreenState
import my.com.dorrevia.transportation.parking.lpr.data.model.UpdateVehicleListAction
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.CallRequestInfo
import my.com.dorrevia.transportation.parking.lpr.ui.LprBaseReducer

/**
 * callRequest, sendEvent, updateEvent, showFullScreenLoading and the bottom-dialog helpers come
 * from LprBaseReducer, which receives the scope, dispatcher and both callbacks.
 */
class LprVehicleListingReducer(
    private val lprRepository: ILprDataSource,
    private val viewModelScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val bizChallenge: ILprBizChallengeExecutor,
    sendInternalEvent: (LprStates, LprScreenEvent) -> LprStates,
    event: (UiEvent) -> Unit
) : LprBaseReducer(viewModelScope, dispatcher, event, sendInternalEvent) {
    /**
     * Sent with page on every queryVehicles call, so page N asks for the items after the first N *
     * 10.
     */
    private val pageSize = 10

    /**
     * Overwritten by init and by each fetch result, incremented on ADD_NEW and decremented after a
     * successful remove. It decides isLastItem and whether the max-vehicle event reports a full
     * quota.
     */
    private var totalEnrolledVehicle = 0
    /**
     * Holds 10 only until init or the first fetch result overwrites it with the server value.
     */
    private var maxVehicleAllowed = 10
    /**
     * Page index for the next query. Refresh resets it to 0, load-more increments it before
     * requesting, and a failed load-more decrements it. Example: after page 0, load-more sets 1
     * and requests queryVehicles(1, 10); if that fails it returns to 0.
     */
    private var page = 0

    /**
     * Lets tests set the quota without going through init.
     */
    @VisibleForTesting
    fun setMaxVehicleAllowedTest(value: Int) {
        maxVehicleAllowed = value
    }

    /**
     * Lets tests set the enrolled count without going through init.
     */
    @VisibleForTesting
    fun setTotalEnrolledVehicleTest(value: Int) {
        totalEnrolledVehicle = value
    }

    /**
     * Pure state transitions for most events. RefreshVehicleList, FetchVehicles,
     * ConfirmRemoveVehicle, EnableSwitch and ConfirmUpdateStatusSwitchAction also start requests
     * or dialogs as side effects before returning.
     */
    fun reduce(
        currentState: LprStates,
        event: LprVehicleScreenEvent
    ): LprStates {
        val vehicleScreenState = currentState.vehicleScreenState
        return when (event) {
            is LprVehicleScreenEvent.InitVehicles -> init(currentState, event.vehicleListInfo)
            is LprVehicleScreenEvent.FetchVehicles -> {
                currentState.copy(
                    vehicleScreenState = fetchVehiclesNextPageRequest(vehicleScreenState)
                )
            }
            is LprVehicleScreenEvent.AddVehicles -> {
                // The coach-mark check runs on the incoming state, then the merge runs on that
                // result. Finally the quota check reads totalEnrolledVehicle, which ADD_NEW has
                // just incremented inside handleAddVehicle.
                handleAddVehicle(
                    verifyNeedShowCoachMark(currentState, event.addVehicleActionType),
                    event.addVehicleActionType,
                    event.vehicles
                ).checkMaxVehicleEnrolled()
            }
            is LprVehicleScreenEvent.RefreshVehicleList -> {
                // The bottom dialog is closed before the refresh request starts and the refreshing
                // flags are set.
                closeBottomDialog()
                refreshVehicleList(
                    currentState,
                    event.refreshType,
                    event.isEmptyListAfterRemoved
                )
            }
            is LprVehicleScreenEvent.RemoveVehicleAction -> {
                // event.index is used directly on the current vehicles list, so it must be in
                // range for that list.
                currentState.copy(
                    vehicleScreenState = vehicleScreenState.copy(
                        removeVehicleConfirmationDialogData = LprDialogConfirmationData(
                            isShow = true,
                            vehicle = vehicleScreenState.vehicles[event.index],
                            index = event.index
                        )
                    )
                )
            }
            is LprVehicleScreenEvent.CancelRemoveVehicle -> {
                currentState.copy(
                    vehicleScreenState = vehicleScreenState.copy(
                        removeVehicleConfirmationDialogData = LprDialogConfirmationData()
                    )
                )
            }
            is LprVehicleScreenEvent.ConfirmRemoveVehicle -> {
                // Only starts the request. The list changes later, when success sends
                // EditVehicleListData REMOVE; the confirmation dialog and last-item banner are
                // cleared now.
                removeVehicleRequest(event.vehicle, event.index)
                currentState.copy(
                    vehicleScreenState = vehicleScreenState.copy(
                        isShowLastItem = false,
                        removeVehicleConfirmationDialogData = LprDialogConfirmationData()
                    )
                )
            }
            is LprVehicleScreenEvent.Manage -> {
                // Manage mode is entered only when the pending-transaction check yields null;
                // otherwise the state it returns is used.
                currentState.showPendingTransactionErrorIfHasPendingTransaction()
                    ?: currentState.copy(
                        vehicleScreenState = vehicleScreenState.copy(isManage = true)
                    )
            }
            is LprVehicleScreenEvent.DoneManage -> {
                currentState.copy(
                    vehicleScreenState = doneManage(
                        event.isVehicleListEmpty,
                        vehicleScreenState
                    )
                )
            }
            is LprVehicleScreenEvent.EnableSwitch -> {
                // Reached after a successful business challenge. The state is returned unchanged,
                // and the list is edited only when the status request succeeds.
                startUpdateVehicleStatusRequest(event.vehicle, event.index, true, event.bizSecurityId)
                currentState
            }
            is LprVehicleScreenEvent.CancelDisableSwitchAction -> {
                currentState.copy(
                    vehicleScreenState = vehicleScreenState.copy(
                        confirmUpdateVehicleStatusDialogData = LprDialogConfirmationData(false)
                    )
                )
            }
            is LprVehicleScreenEvent.ConfirmUpdateStatusSwitchAction -> {
                handleConfirmUpdateStatusSwitch(currentState, event.vehicle, event.index, event.isSwitchOn)
            }
            is LprVehicleScreenEvent.VehicleStatusSwitchAction -> {
                // Turning a vehicle on is refused while the landing screen reports a pending
                // transaction. Turning one off still opens the confirmation dialog.
                if (event.isSwitchOn && currentState.landingScreenState.hasPendingTransaction) {
                    currentState.showPendingTransactionError()
                } else {
                    currentState.copy(
                        vehicleScreenState = handleVehicleSwitchAction(
                            vehicleScreenState,
                            vehicleScreenState.vehicles[event.index],
                            event.index,
                            event.isSwitchOn
                        )
                    )
                }
            }
            is LprVehicleScreenEvent.EditVehicleListData -> {
                // The quota is re-checked after every edit, because a successful remove has
                // already lowered totalEnrolledVehicle.
                editVehicleListData(
                    currentState,
                    event.action,
                    event.vehicle,
                    event.index
                ).checkMaxVehicleEnrolled()
            }
            is LprVehicleScreenEvent.CloseVehicleRemovedDialog -> {
                currentState.copy(
                    vehicleScreenState = handleCloseRemovedVehicleDialog(
                        vehicleScreenState,
                        event.newList
                    )
                )
            }
            is LprVehicleScreenEvent.FailedLoadMore -> {
                // The page counter was already rolled back in handleFetchVehicleErrorResult; this
                // branch only stops the load-more indicator.
                currentState.copy(
                    vehicleScreenState = vehicleScreenState.copy(isLoadMore = false)
                )
            }
        }
    }

    /**
     * Attaches the add-vehicle coach mark only for REFRESH and ADD_NEW. LOAD_MORE and the other
     * refresh types leave the state's events as they are.
     */
    private fun verifyNeedShowCoachMark(
        states: LprStates,
        addVehicleActionType: AddVehicleActionType
    ): LprStates {
        return states.updateEventIf(
            LprCoachMarkEvent.ShowCoachMark(LprCoachMarkType.ADD_VEHICLE)
        ) {
            addVehicleActionType == AddVehicleActionType.REFRESH
                    || addVehicleActionType == AddVehicleActionType.ADD_NEW
        }
    }

    /**
     * newList is the list computed inside removeVehicleFromList's delayed block, so this swaps the
     * list and hides the removed dialog in one step.
     */
    private fun handleCloseRemovedVehicleDialog(
        vehicleScreenState: LprVehicleScreenState,
        newList: List<LprVehicle>
    ): LprVehicleScreenState {
        return vehicleScreenState.copy(
            vehicles = newList,
            isShowVehicleRemovedDialog = false
        )
    }

    /**
     * Only opens the confirmation dialog with the vehicle, its index and the requested switch
     * position; no request is made here.
     */
    private fun handleVehicleSwitchAction(
        vehicleScreenState: LprVehicleScreenState,
        lprVehicle: LprVehicle,
        index: Int,
        isSwitchOn: Boolean
    ): LprVehicleScreenState {
        return vehicleScreenState.copy(
            confirmUpdateVehicleStatusDialogData = LprDialogConfirmationData(
                isShow = true,
                vehicle = lprVehicle,
                index = index,
                isSwitchOn = isSwitchOn
            )
        )
    }

    /**
     * Switching on goes through the business challenge, whose result arrives later via
     * handleBizChallengeResult. Switching off sends the status request directly with no security
     * id. The dialog is dismissed in both cases.
     */
    private fun handleConfirmUpdateStatusSwitch(
        currentState: LprStates,
        lprVehicle: LprVehicle,
        index: Int,
        isSwitchOn: Boolean
    ): LprStates {
        if (isSwitchOn) {
            enableVehicleActiveBizChallenge(lprVehicle, index)
        } else {
            startUpdateVehicleStatusRequest(lprVehicle, index, false, null)
        }
        return currentState.copy(
            vehicleScreenState = currentState.vehicleScreenState.copy(
                confirmUpdateVehicleStatusDialogData = LprDialogConfirmationData(false)
            )
        )
    }

    private fun editVehicleListData(
        currentState: LprStates,
        action: UpdateVehicleListAction,
        lprVehicle: LprVehicle,
        index: Int = 0
    ): LprStates {
        // index defaults to 0 when no position is given.
        val stateScreenState = when (action) {
            UpdateVehicleListAction.EDIT -> {
                currentState.vehicleScreenState.copy(
                    vehicles = currentState.vehicleScreenState.editVehicle(lprVehicle, index)
                )
            }
            // The vehicles list is not changed here. removeVehicleFromList schedules the removal
            // on the pre-dialog screen state and sends a follow-up event, while this state only
            // shows the removed dialog.
            UpdateVehicleListAction.REMOVE -> {
                removeVehicleFromList(currentState.vehicleScreenState, index)
                currentState.vehicleScreenState.copy(
                    isShowVehicleRemovedDialog = true
                )
            }
        }
        return currentState.copy(
            vehicleScreenState = stateScreenState
        )
    }

    /**
     * Shows full-screen loading and hands handleBizChallengeResult to the executor as its
     * callback; that callback hides the loading again.
     */
    private fun enableVehicleActiveBizChallenge(lprVehicle: LprVehicle, index: Int = 0) {
        showFullScreenLoading(true)
        bizChallenge.enableVehicleActiveBizChallenge(
            lprVehicle,
            index,
            ::handleBizChallengeResult,
            viewModelScope
        )
    }

    /**
     * Internal so the challenge executor's callback can reach it. Success re-enters reduce as
     * EnableSwitch carrying the bizSecurityId. Failure passes the error code to
     * handleBizChallengeError.
     */
    internal fun handleBizChallengeResult(
        isSuccess: Boolean,
        index: Int = 0,
        lprVehicle: LprVehicle,
        bizSecurityId: String?,
        errorCode: String?
    ) {
        showFullScreenLoading(false)
        if (isSuccess) {
            sendEvent(LprVehicleScreenEvent.EnableSwitch(lprVehicle, index, bizSecurityId))
        } else {
            handleBizChallengeError(errorCode)
        }
    }

    /**
     * The counters are set before the chain because checkMaxVehicleEnrolled reads them. The chain
     * then shows the RFID sheet, loads the list, checks the quota and finally checks for a pending
     * transaction.
     */
    private fun init(currentState: LprStates, vehicleListInfo: LprVehicleListInfo): LprStates {
        totalEnrolledVehicle = vehicleListInfo.totalVehicles
        maxVehicleAllowed = vehicleListInfo.maxVehicleAllowed
        return currentState.showRfidBottomSheetIfNotEmpty(vehicleListInfo)
            .addVehiclesIfNotEmpty(vehicleListInfo.vehicles)
            .checkMaxVehicleEnrolled()
            .checkHasPendingTransaction(vehicleListInfo.hasPendingTxn)
    }

    private fun handleAddVehicle(
        currentState: LprStates,
        addVehicleActionType: AddVehicleActionType,
        newList: List<LprVehicle>,
    ): LprStates {
        // switchStatus is true only when statusStr is exactly "ACTIVE"; any other status string,
        // including "INACTIVE", gives an off switch.
        val lprVehicleRecords = newList.map { vehicle ->
            vehicle.copy(switchStatus = vehicle.statusStr == "ACTIVE")
        }
        val vehicleRecords = currentState.vehicleScreenState.vehicles
        val updatedRecordsList = ArrayList<LprVehicle>()
        // LOAD_MORE appends the new page after the current list. The three refresh types replace
        // the list. ADD_NEW puts the new vehicles first, above the existing ones, and counts one
        // more enrolled vehicle.
        when (addVehicleActionType) {
            AddVehicleActionType.LOAD_MORE -> {
                updatedRecordsList.addAll(vehicleRecords)
                updatedRecordsList.addAll(lprVehicleRecords)
            }
            AddVehicleActionType.REFRESH,
            AddVehicleActionType.REFRESH_AFTER_REMOVE,
            AddVehicleActionType.REFRESH_AFTER_ACTIVITY_DESTROY -> {
                updatedRecordsList.addAll(lprVehicleRecords)
            }
            AddVehicleActionType.ADD_NEW -> {
                totalEnrolledVehicle += 1
                updatedRecordsList.addAll(lprVehicleRecords)
                updatedRecordsList.addAll(vehicleRecords)
            }
        }
        // A newly added vehicle does not change whether more pages remain
        val isLastItem = when (addVehicleActionType) {
            // For the other types the end is reached once the list holds the server total.
            // Example: with 23 vehicles, sizes 10, 20 and 23 after three pages give false, false,
            // true.
            AddVehicleActionType.ADD_NEW -> currentState.vehicleScreenState.isLastItem
            else -> updatedRecordsList.size >= totalEnrolledVehicle
        }
        // Clears both loading flags and marks the list as shown. scrollToTop only increases on
        // ADD_NEW, so each new vehicle yields a new value the screen can react to.
        return currentState.copy(
            vehicleScreenState = currentState.vehicleScreenState.copy(
                isRefresh = false,
                isLoadMore = false,
                isLastItem = isLastItem,
                vehicles = updatedRecordsList,
                scrollToTop = if (addVehicleActionType == AddVehicleActionType.ADD_NEW) currentState.vehicleScreenState.scrollToTop + 1 else currentState.vehicleScreenState.scrollToTop,
                isShowedOnceOnScreen = true
            )
        )
    }

    /**
     * Resets the page and starts a full-screen-loading request, then marks the state as
     * refreshing. Manage mode stays on only for REFRESH_AFTER_REMOVE while more pages remain;
     * every other refresh leaves it.
     */
    private fun refreshVehicleList(
        currentState: LprStates,
        refreshType: AddVehicleActionType,
        isEmptyListAfterRemoved: Boolean = false
    ): LprStates {
        refreshVehicleListRequest(refreshType)
        return currentState.copy(
            vehicleScreenState = currentState.vehicleScreenState.copy(
                isRefresh = true,
                isManage = refreshType == AddVehicleActionType.REFRESH_AFTER_REMOVE && !currentState.vehicleScreenState.isLastItem,
                vehicles = if (isEmptyListAfterRemoved) emptyList() else currentState.vehicleScreenState.vehicles,
                isShowVehicleRemovedDialog = false
            )
        )
    }

    /**
     * At the last page no request is made and the last-item banner is shown instead. Otherwise
     * page is incremented first, because the request lambda reads page when it runs.
     */
    private fun fetchVehiclesNextPageRequest(currentState: LprVehicleScreenState): LprVehicleScreenState {
        return if (currentState.isLastItem) {
            currentState.copy(
                isRefresh = false,
                isLoadMore = false,
                isShowLastItem = true
            )
        } else {
            page += 1
            fetchVehicleRequest(
                addVehicleActionType = AddVehicleActionType.LOAD_MORE,
                needShowFullScreenLoading = false
            )
            currentState.copy(
                isLoadMore = true
            )
        }
    }

    /**
     * Server values replace both counters before AddVehicles is sent, so the merge and quota check
     * that follow use the fresh totals.
     */
    private fun handleFetchVehicleResult(
        addVehicleActionType: AddVehicleActionType,
        response: LprVehicleListInfo
    ) {
        maxVehicleAllowed = response.maxVehicleAllowed
        totalEnrolledVehicle = response.totalVehicles
        sendEvent(LprVehicleScreenEvent.AddVehicles(addVehicleActionType, response.vehicles))
    }

    /**
     * Returns true only for LOAD_MORE, after undoing the page increment and sending the
     * FailedLoadMore event and a toast. Every other type returns false to the base callRequest.
     */
    private fun handleFetchVehicleErrorResult(addVehicleActionType: AddVehicleActionType): Boolean {
        when (addVehicleActionType) {
            AddVehicleActionType.LOAD_MORE -> {
                page -= 1
                sendEvent(LprVehicleScreenEvent.FailedLoadMore())
                sendEvent(LprOneTimeEvent.ShowLoadMoreFailedToast())
                return true
            }
            else -> return false
        }
    }

    /**
     * Refreshes always restart from page 0, and their errors are requested as full-screen errors.
     */
    private fun refreshVehicleListRequest(addVehicleActionType: AddVehicleActionType) {
        page = 0
        fetchVehicleRequest(
            isFullScreenError = true,
            addVehicleActionType = addVehicleActionType,
            needShowFullScreenLoading = true
        )
    }

    private fun fetchVehicleRequest(
        isFullScreenError: Boolean = false,
        addVehicleActionType: AddVehicleActionType,
        needShowFullScreenLoading: Boolean
    ) {
        // General error checking is requested for every type except LOAD_MORE. The finally block
        // finishes the activity for REFRESH_AFTER_ACTIVITY_DESTROY.
        callRequest(
            needFullScreenLoading = needShowFullScreenLoading,
            callRequestInfo = CallRequestInfo(
                needCheckGeneralError = addVehicleActionType != AddVehicleActionType.LOAD_MORE,
                isFullScreenError = isFullScreenError
            ),
            startRequest = {
                lprRepository.queryVehicles(page, pageSize)
            },
            successHandling = {
                handleFetchVehicleResult(addVehicleActionType, it)
            },
            customErrorHandler = {
                handleFetchVehicleErrorResult(addVehicleActionType)
            },
            finally = {
                if (addVehicleActionType == AddVehicleActionType.REFRESH_AFTER_ACTIVITY_DESTROY) {
                    finishActivityEvent()
                }
            }
        )
    }

    /**
     * Works on the screen state passed in, inside delayTimer. An empty result triggers a server
     * refresh when more pages remain, or leaves manage mode with an empty list otherwise. A
     * non-empty result is sent back through CloseVehicleRemovedDialog.
     */
    private fun removeVehicleFromList(
        currentState: LprVehicleScreenState,
        index: Int
    ) {
        delayTimer {
            val newList = currentState.removeVehicle(index)
            if (newList.isEmpty()) {
                // Reload from the server while more pages remain, otherwise leave manage mode
                if (!currentState.isLastItem) {
                    sendEvent(
                        LprVehicleScreenEvent.RefreshVehicleList(
                            refreshType = AddVehicleActionType.REFRESH_AFTER_REMOVE,
                            isEmptyListAfterRemoved = true
                        )
                    )
                } else {
                    sendEvent(LprVehicleScreenEvent.DoneManage(isVehicleListEmpty = true))
                }
            } else {
                sendEvent(LprVehicleScreenEvent.CloseVehicleRemovedDialog(newList))
            }
        }
    }

    /**
     * Returns true only when the error code matches the pending-transaction code, after asking for
     * the pending-transaction dialog.
     */
    private fun handlePendingTransactionError(errorCode: String?): Boolean {
        if (errorCode == LprErrorType.PENDING_TRANSACTION.errorCodeStr) {
            sendEvent(LprErrorEvent.ShowPendingTransactionDialog())
            return true
        }
        return false
    }

    /**
     * On success the enrolled count drops by one before the REMOVE edit is sent, so the following
     * quota check already sees the lower total.
     */
    private fun removeVehicleRequest(
        vehicle: LprVehicle,
        index: Int
    ) {
        callRequest(
            callRequestInfo = CallRequestInfo(),
            startRequest = {
                lprRepository.removeVehicle(vehicle.vehicleRegNo)!!
            },
            successHandling = {
                totalEnrolledVehicle -= 1
                sendEvent(
                    LprVehicleScreenEvent.EditVehicleListData(
                        vehicle,
                        index,
                        UpdateVehicleListAction.REMOVE
                    )
                )
            },
            customErrorHandler = {
                handlePendingTransactionError(it.status)
            }
        )
    }

    /**
     * Maps the switch to "ACTIVE" or "INACTIVE". On success it sends an EDIT with a vehicle copy
     * whose statusStr and switchStatus agree. bizSecurityId is null on the switch-off path.
     */
    private fun startUpdateVehicleStatusRequest(lprVehicle: LprVehicle, index: Int, isSwitchOn: Boolean, bizSecurityId: String?) {
        val status = if (isSwitchOn) {
            "ACTIVE"
        } else {
            "INACTIVE"
        }
        callRequest(
            needFullScreenLoading = true,
            callRequestInfo = CallRequestInfo(
                isFullScreenError = false
            ),
            startRequest = {
                lprRepository.updateVehicleStatus(lprVehicle.vehicleRegNo, status, bizSecurityId)!!
            },
            successHandling = {
                val isActive = (status == "ACTIVE")
                val editedLprVehicle = lprVehicle.copy(
                    statusStr = status,
                    switchStatus = isActive
                )
                sendEvent(
                    LprVehicleScreenEvent.EditVehicleListData(
                        editedLprVehicle,
                        index,
                        UpdateVehicleListAction.EDIT
                    )
                )
            },
            customErrorHandler = {
                handlePendingTransactionError(it.status)
            }
        )
    }

    /**
     * An empty first page only marks the list as complete, skipping handleAddVehicle and so
     * leaving isShowedOnceOnScreen unchanged. A non-empty page replaces the list as a REFRESH,
     * without the coach mark.
     */
    private fun LprStates.addVehiclesIfNotEmpty(
        newList: List<LprVehicle>
    ): LprStates {
        return if (newList.isEmpty()) {
            copy(
                vehicleScreenState = vehicleScreenState.copy(isLastItem = true)
            )
        } else {
            handleAddVehicle(this, AddVehicleActionType.REFRESH, newList)
        }
    }

    /**
     * Side effect only: the RFID enrollment sheet opens when the list is non-null and non-empty,
     * and the receiver is returned unchanged.
     */
    private fun LprStates.showRfidBottomSheetIfNotEmpty(vehicleListInfo: LprVehicleListInfo): LprStates {
        if (!vehicleListInfo.rfidVehicles.isNullOrEmpty()) {
            showBottomDialog(LprBottomSheetContentType.RFID_ENROLLMENT)
        }
        return this
    }

    /**
     * Always emits the event with the current comparison. Example: 10 enrolled with a maximum of
     * 10 gives isMax true; 9 gives false.
     */
    private fun LprStates.checkMaxVehicleEnrolled(): LprStates {
        return updateEvent(
            this,
            LprLandingEvent.HitMaxVehicleAllowed(
                isMax = totalEnrolledVehicle >= maxVehicleAllowed
            )
        )
    }

    /**
     * Adds the pending-transaction dialog event only when the server reported a pending
     * transaction.
     */
    private fun LprStates.checkHasPendingTransaction(hasPendingTxn: Boolean): LprStates {
        return if (hasPendingTxn) {
            updateEvent(this, LprErrorEvent.ShowPendingTransactionDialog())
        } else {
            this
        }
    }

    /**
     * Both paths leave manage mode and hide the removed dialog. The empty case also clears the
     * list after the last vehicle has been removed.
     */
    private fun doneManage(
        isVehicleEmpty: Boolean,
        vehicleScreenState: LprVehicleScreenState
    ): LprVehicleScreenState {
        return if (isVehicleEmpty) {
            vehicleScreenState.copy(
                isManage = false,
                vehicles = emptyList(),
                isShowVehicleRemovedDialog = false
            )
        } else {
            vehicleScreenState.copy(
                isManage = false,
                isShowVehicleRemovedDialog = false
            )
        }
    }

}
