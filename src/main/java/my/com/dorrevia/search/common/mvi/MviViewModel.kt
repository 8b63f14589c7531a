/*
 * Base view model that keeps UI state in a StateReducerFlow built from the subclass's handleEvent,
 * and exposes two shared flows of one-time events: one of type O fed by sendOneTimeEvent and one
 * of error events fed by the error handler. UI events go through sendEvent to the reducer.
 * Failures passed to handleGeneralError go through handleApiSixGeneralError to a handler, by
 * default generalErrorHandling, whose callback emits on the error flow. Screens read both flows
 * through the two getters.
 */
package my.com.dorrevia.search.common.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.internal.network_handler.handleApiSixGeneralError
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.mvi.OneTimeEvent
import my.com.dorrevia.common.mvi.StateReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.mvi.UiState
import my.com.dorrevia.search.common.error.MviErrorEvent
import my.com.dorrevia.search.common.error.MviErrorHandlerImpl

/**
 * 基础的ViewModel,支持状态响应和一次性事件
 */
abstract class MviViewModel<S : UiState, E : UiEvent, O : OneTimeEvent>(
    // 初始化的UI自定义状态参数
    val initialState: S,
    // dispatchers 线程
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    //单个事件流 继承[OneTimeEvent]的流,只能发送[OneTimeEvent]类型的流
    private val _oneTimeEvent = MutableSharedFlow<O>()
    /**
     * Both MutableSharedFlows use default settings, with no replay and no buffer, so emit suspends
     * until every current collector takes the event, and an event emitted while nobody collects is
     * lost.
     */
    private val oneTimeEvent: SharedFlow<O> = _oneTimeEvent.asSharedFlow()

    //单个错误events事件
    //error 和 toast 一样可直接从 IGeneralErrorHandler 上发送一次性Event
    internal val _oneTimeErrorEvent = MutableSharedFlow<MviErrorEvent>()
    private val oneTimeErrorEvent: SharedFlow<MviErrorEvent> =
        _oneTimeErrorEvent.asSharedFlow()

    /**
     * 负责管理状态转换
     */
    val state: StateReducerFlow<S, E> = StateReducerFlow(
        initialState, ::handleEvent,
        dispatcher = dispatcher
    )

    // 错误视图处理
    private val generalErrorHandling: IGeneralErrorHandler =
        MviErrorHandlerImpl(viewModelScope, dispatcher) {
            // Each error is emitted in its own coroutine on viewModelScope with the same
            // dispatcher, so pending emissions are cancelled when the view model is cleared.
            viewModelScope.launch(dispatcher) {
                _oneTimeErrorEvent.emit(it)
            }
        }


    /**
     * 只读的事件流
     *
     * @return 返回StateFlow的SharedFlow
     */
    fun getOneTimeErrorEvent(): SharedFlow<MviErrorEvent> {
        return oneTimeErrorEvent
    }

    /**
     * 只读的事件流
     *
     * @return 返回StateFlow的SharedFlow
     */
    fun getOneTimeEvent(): SharedFlow<O> {
        return oneTimeEvent
    }

    /**
     * 处理事件
     *
     * ### 原则
     *  > 1/状态变化的原因
     * 某些事件会导致状态的变化
     *  > 2/事件的类型
     * 根据不同的事件类型可以用不同的方式处理
     *
     * @param currentState 自定义的UI状态参数 [S] 可以取出来进行各种逻辑参数运算
     * @param event 处理的事件
     * @return 返回参数 [S]
     */
    abstract fun handleEvent(currentState: S, event: E): S

    //关于错误视图的统一封装
    suspend fun handleGeneralError(
        response: CommonNetworkResultState.Failure,
        isFullScreenError: Boolean = true,
        generalErrorHandler: IGeneralErrorHandler = generalErrorHandling,
        retryRequest: (() -> Unit) = {}
    ) {
        // Only the full-screen flag goes into CallRequestInfo, and the trailing lambda passed here
        // is empty.
        handleApiSixGeneralError(
            CallRequestInfo(isFullScreenError = isFullScreenError),
            response,
            retryRequest,
            generalErrorHandler = generalErrorHandler
        ) {}
    }

    /**
     * 发送事件 这里是UI试图层的事件
     *
     * @param event 参数 这里我们约定是手机UI的行为事件 `handleEvent` 方法会收到[E]的参数
     */
    open fun sendEvent(event: E) {
        // The reducer was built with handleEvent, which turns the current state and this event
        // into the next state.
        state.sendSuspendEvent(event)
    }
    //send one time event 发送一次性的事件
    suspend fun sendOneTimeEvent(event: O) {
        // Suspends until every current collector of getOneTimeEvent has taken the event.
        _oneTimeEvent.emit(event)
    }

}
