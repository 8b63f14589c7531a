/*
 * Drives a notification preference screen: it loads preferences from the repository, groups child
 * entries under their top-level parents, tracks toggles and saves the selections back. Each
 * NotificationListEvent passes through sendEvent into StateReducerFlow, whose reducer is
 * reduceState, while one-time events such as loading, toasts and error pop-ups go out on a shared
 * flow. The network calls are launched from inside the reducer, which returns the state unchanged
 * and later feeds the results back as UpdateList or SaveResult events. UpdateListById and SaveData
 * share sourceData, so a save sends the selections as they stood after the most recent toggle.
 */
package my.com.dorrevia.user.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.isConnectionWeak
import my.com.dorrevia.common.internal.rpccore.isRateLimit
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.user.model.preferencesetting.INotificationPreferenceSetting
import my.com.dorrevia.user.model.preferencesetting.NotificationPreferenceConfig
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreference
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceQueryRequest
import my.com.dorrevia.user.model.preferencesetting.model.NotificationPreferenceSaveRequest
import my.com.dorrevia.user.view.model.NotificationListEvent
import my.com.dorrevia.user.view.model.NotificationListOneTimeEvent
import my.com.dorrevia.user.view.model.NotificationListState

/**
 * The primary constructor exposes the dispatcher and channel buffer size for StateReducerFlow, and
 * the injected constructor fixes them to Dispatchers.IO and 0.
 */
@HiltViewModel
class PreferenceSettingViewModel(
    private val repository: INotificationPreferenceSetting,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    channelBufferSize: Int,
) : ViewModel() {

    @Inject
    constructor(repository: INotificationPreferenceSetting) :
            this(repository, Dispatchers.IO, 0)

    /**
     * With no replay, an event emitted while nothing collects is lost rather than delivered later.
     */
    private val _oneTimeEvent = MutableSharedFlow<NotificationListOneTimeEvent>()
    val oneTimeEvent = _oneTimeEvent.asSharedFlow()

    val state =
        StateReducerFlow(NotificationListState(), this::reduceState, channelBufferSize, dispatcher)


    /**
     * Parents are entries with a null or empty parentId and a non-empty id, sorted by priority, so
     * the insertion-ordered map lists groups in priority order. For example, parents A (priority
     * 2) and B (priority 1) with children a1→A, b1→B and c1→C give {B=[b1], A=[a1]}. c1 is
     * dropped, and a parent with no children gets no key.
     */
    private fun groupDataByParentId(list: List<NotificationPreference>): Map<String, List<NotificationPreference>> {
        // Top-level entries with an id, ordered by priority
        val parentItems = list.filter { (it.parentId == null || it.parentId?.isEmpty() == true) && !it.id.isNullOrEmpty() }.sortedBy{it.priority}
        val parentList: MutableMap<String, MutableList<NotificationPreference>> = mutableMapOf()
        // Entries with an empty parentId also land here, but they never match because every parent
        // id is non-empty.
        val subItems = list.filter { it.parentId != null }
        parentItems.forEach { parent ->
            subItems.forEach { child ->
                if (parent.id == child.parentId) {
                    // The filter already guarantees a non-null id; the let only satisfies the
                    // nullable type.
                    parent.id?.let {
                        parentList.getOrPut(it) { mutableListOf() }.add(child)
                    }
                }
            }
        }
        return parentList
    }


    private fun reduceState(
        state: NotificationListState,
        event: NotificationListEvent
    ): NotificationListState {
        return when (event) {
            is NotificationListEvent.FetchData -> {
                // The reducer must return synchronously, so the query runs in its own coroutine
                // and reports back through sendEvent.
                viewModelScope.launch {
                    try {
                        val queryRequest = NotificationPreferenceQueryRequest()
                        val listResult = repository.queryPreferenceSetting(queryRequest)
                        // Group children under their parent entries
                        val grouped = groupDataByParentId(listResult.notificationPreferenceList)
                        // An empty grouping, meaning no parent has any children, is shown as a
                        // generic query error.
                        if (grouped.isEmpty()) {
                            sendEvent(NotificationListOneTimeEvent.ShowErrorPopUp("query", ErrorScreenTypes.GENERIC))
                        } else {
                            sendEvent(
                                NotificationListEvent.UpdateList(
                                    grouped,
                                    listResult.notificationPreferenceList
                                )
                            )
                        }
                    } catch (e: RpcApiException) {
                        // Rate-limit and weak-connection failures get their own screen types, and
                        // any other RpcApiException falls back to GENERIC.
                        val type = when {
                            e.isRateLimit() -> ErrorScreenTypes.RATE_LIMIT
                            e.isConnectionWeak() -> ErrorScreenTypes.CONNECTION_WEAK
                            else -> ErrorScreenTypes.GENERIC
                        }

                        sendEvent(
                            NotificationListOneTimeEvent.ShowErrorPopUp(
                                "query",
                                type
                            )
                        )

                    }

                }
                state
            }

            NotificationListEvent.ShowShimmer -> {
                state.copy(showShimmer = true)
            }

            is NotificationListEvent.UpdateList -> {
                // The banner is shown when the config reports notifications as disabled.
                sendEvent(NotificationListOneTimeEvent.ShowLoading(false))
                state.copy(
                    items = event.items,
                    fullList = event.originList,
                    showShimmer = false,
                    showNotificationBanner = !NotificationPreferenceConfig.notificationEnable()
                )
            }

            is NotificationListEvent.UpdateListById -> {
                // Only the map is copied. The lists and items are the same objects as in the
                // previous state, so setting subscribed changes them there too.
                val map = state.items.toMutableMap()
                for (entity in map.entries) {
                    val currentList = entity.value
                    for (item in currentList) {
                        // Every child with a matching id is updated, across all groups.
                        if (item.id == event.id) {
                            item.subscribed = event.enable
                        }
                    }
                }
                // The selections are rebuilt from every child in every group, and top-level
                // parents are never included. A null id is passed through toValidString.
                sourceData.clear()
                for( entity in map.values){
                    val currentList = entity
                    for (item in currentList) {
                        sourceData.add(Selection(item.id.toValidString(), item.subscribed))
                    }
                }
                // A toggle enables Save even if it restores the original value.
                state.copy(items = map, isSaveBtnEnabled = true)
            }

            NotificationListEvent.SaveData -> {
                // Loading is shown before the coroutine starts, and each outcome below hides it
                // again.
                sendEvent(NotificationListOneTimeEvent.ShowLoading(true))
                viewModelScope.launch {
                    try {
                        val preferenceSaveRequest = NotificationPreferenceSaveRequest()
                        // If nothing has been toggled since this ViewModel was created, the list
                        // is empty.
                        val json = sourceData.toJson()
                        preferenceSaveRequest.selections = json

                        val listResult = repository.savePreferenceSetting(preferenceSaveRequest)
                        // Group children under their parent entries
                        val grouped = groupDataByParentId(listResult.notificationPreferenceList)
                        // A save response that yields no groups counts as a failure, and the list
                        // is left as it was.
                        if (grouped.isEmpty()) {
                            sendEvent(NotificationListEvent.SaveResult(false))
                            return@launch
                        } else {
                            sendEvent(NotificationListEvent.SaveResult(true))
                            sendEvent(
                                NotificationListEvent.UpdateList(
                                    grouped,
                                    listResult.notificationPreferenceList
                                )
                            )
                        }



                    } catch (e: RpcApiException) {
                        val type = when {
                            e.isRateLimit() -> ErrorScreenTypes.RATE_LIMIT
                            e.isConnectionWeak() -> ErrorScreenTypes.CONNECTION_WEAK
                            else -> null
                        }
                        // For other API errors, SaveResult(false) shows the failure toast and
                        // hides loading itself. Rate-limit and weak-connection errors instead get
                        // a pop-up and an explicit loading dismissal.
                        if (type == null) sendEvent(NotificationListEvent.SaveResult(false)) else sendEvent(
                            NotificationListOneTimeEvent.ShowErrorPopUp(
                                "save",
                                type
                            )
                        )
                        if (type != null) sendEvent(NotificationListOneTimeEvent.ShowLoading(false))

                    }
                }
                state
            }

            is NotificationListEvent.SaveResult -> {
                sendEvent(NotificationListOneTimeEvent.ShowToast(event.success))
                sendEvent(NotificationListOneTimeEvent.ShowLoading(false))
                // After a failure, Save stays enabled so the user can retry.
                state.copy(isSaveBtnEnabled = !event.success)
            }

            is NotificationListEvent.ShowNotificationBanner -> {
                // The stored flag is the negation of event.show, so show = true hides the banner.
                state.copy(showNotificationBanner = !event.show)
            }
        }
    }

    /**
     * UiEvent types other than these two are ignored.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is NotificationListOneTimeEvent -> {
                // Each emission runs in its own coroutine, so sendEvent returns without waiting
                // for a collector.
                viewModelScope.launch(dispatcher) {
                    _oneTimeEvent.emit(event)
                }
            }

            is NotificationListEvent -> {
                state.sendEvent(event)
            }

            else -> Unit
        }
    }

    /**
     * Holds one id/subscribed pair per child, rebuilt on each toggle and serialized to JSON by
     * SaveData.
     */
    private var sourceData :MutableList<Selection> = mutableListOf()
}
