/*
 * Drives a review-report page: it reads the review and reviewer ids from saved navigation state,
 * loads report reasons and submits a report through the repository. The results are posted as
 * events into a ReducerFlow, whose state is rebuilt by ReportReviewReducer. sendEvent is the
 * single entry point. It starts the two network calls for their trigger events and forwards every
 * other event to the flow. The reducer is handed sendEvent, so events it raises go through the
 * same routing.
 */
package my.com.dorrevia.merchant.near_me.review_detail.ui.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import my.com.dorrevia.common.error.domain.MviErrorEvent
import my.com.dorrevia.common.internal.network_handler.callApiSixRequest
import my.com.dorrevia.common.model.CallRequestInfo
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.merchant.near_me.review_detail.data.repo.IReportReviewRepository
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportInfo
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewOneTimeEvent
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewPageEvent
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewReducer
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewScreenEvent
import my.com.dorrevia.merchant.near_me.review_detail.domain.report.ReportReviewState

@HiltViewModel
class ReportReviewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repo: IReportReviewRepository,
    private val reportReviewInitialState: ReportReviewState,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Hilt uses this constructor with a fresh ReportReviewState and Dispatchers.IO; the primary
     * constructor lets both be supplied directly.
     */
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        repo: IReportReviewRepository,
    ) : this(savedStateHandle, repo, ReportReviewState(), Dispatchers.IO)

    /**
     * Declared before reportReviewStates because that flow's initializer takes this reducer's
     * reduce function.
     */
    private val reportReviewReducer = ReportReviewReducer(::sendEvent)
    val reportReviewStates: IReducerFlow<ReportReviewState, ReportReviewScreenEvent, ReportReviewOneTimeEvent> =
        ReducerFlow(
            initialState = reportReviewInitialState,
            reduceState = reportReviewReducer::reduce
        )

    /**
     * Both getters return null when the key is absent from the saved state.
     */
    fun getReviewId(): String? = savedStateHandle["nearMeReportReviewId"]
    fun getReviewerId(): String? = savedStateHandle["nearMeReportReviewerId"]
    /**
     * Runs on the injected dispatcher; any failure goes to the flow's generalNetworkHandling, and
     * the generic negative button closes the page.
     */
    private fun getReportReasons() = viewModelScope.launch(dispatcher) {
        callApiSixRequest(
            callRequestInfo = CallRequestInfo(true, true, true),
            requestTask = { repo.getReportReasons() },
            successHandling = {
                if (it.isNotEmpty()) {
                    // A non-empty reason list reaches the reducer as LoadReportReasons.
                    reportReviewStates.sendSuspendEvent(ReportReviewPageEvent.LoadReportReasons(it))
                } else {
                    // No reasons to choose from: show an error that closes the page when dismissed
                    reportReviewStates.sendEvent(MviErrorEvent.ShowError(
                        isShow = true,
                        errorCode = "",
                        positiveEvent = {
                            reportReviewStates.sendEvent(ReportReviewOneTimeEvent.ClosePage)
                        }
                    ))
                }
            },
            genericNegativeButtonAction = {
                reportReviewStates.sendEvent(ReportReviewOneTimeEvent.ClosePage)
            },
            generalErrorHandler = reportReviewStates.generalNetworkHandling
        )
    }

    /**
     * No general error handler is given; failures go to customErrorHandler, which posts
     * SubmitReportFailed and returns true to callApiSixRequest.
     */
    private fun submitReport(reportInfo: ReportInfo) = viewModelScope.launch(dispatcher) {
        callApiSixRequest(
            callRequestInfo = CallRequestInfo(false, false, false),
            requestTask = { repo.submitReport(reportInfo = reportInfo) },
            successHandling = {
                reportReviewStates.sendEvent(ReportReviewPageEvent.SubmitReportSuccess)
            },
            customErrorHandler = {
                reportReviewStates.sendEvent(ReportReviewPageEvent.SubmitReportFailed)
                true
            }
        )
    }

    /**
     * Routing order matters: the two specific page events are matched before the broader
     * ReportReviewScreenEvent type check, and everything else falls through to sendEvent.
     */
    fun sendEvent(event: UiEvent) {
        when (event) {
            is ReportReviewPageEvent.GetReportList -> getReportReasons()
            is ReportReviewPageEvent.SubmitReport -> {
                // The reducer sees SubmitReport before the request is launched, so it always
                // precedes the later success or failure event.
                reportReviewStates.sendEvent(event)
                submitReport(event.reportInfo)
            }
            is ReportReviewScreenEvent -> reportReviewStates.sendSuspendEvent(event)
            else -> reportReviewStates.sendEvent(event)
        }
    }
}
