/*
 * Drives a "my reviews" screen by keeping its state in a ReducerFlow whose reducer computes each
 * new state and also starts network loads. A full refresh requests profile stats, the pending
 * review list and the user's own reviews at the same time on the injected dispatcher. Each result
 * comes back through sendEvent as a further event, which the reducer then folds into state. The
 * isRefresh and isInitialized flags keep FirstInitRefresh from reloading again until resetState is
 * called. The pending list can also be trimmed, or stepped through item by item, which emits a
 * ClickItem one-time event.
 */
package my.com.dorrevia.merchant.near_me.myreviews.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torlador.networksdk.common.model.exception.NetworkException

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.toPaginationError
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.common.pagination.PaginationNetworkResultErrorState
import my.com.dorrevia.common.pagination.PaginationState
import my.com.dorrevia.common.pagination.PagingData
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.common.util.userId
import my.com.dorrevia.merchant.near_me.myreviews.data.source.repo.IMyReviewsRepository
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsOneTimeEvent
import my.com.dorrevia.merchant.near_me.myreviews.domain.MyReviewsState
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.merchant.near_me.review.domain.UserReview
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository
import my.com.dorrevia.payment.api.IReviewNavigator

/**
 * The primary constructor takes the initial state and the coroutine dispatcher as parameters. The
 * injected constructor supplies MyReviewsState() and Dispatchers.IO, and reorders its navigator
 * and reviewsRepo arguments into the primary constructor's order.
 */
@HiltViewModel
class MyReviewsViewModel internal constructor(
    private val repo: IMyReviewsRepository,
    private val reviewsRepo: INearMeReviewRepository,
    private val valleRiaRepository: IValleRiaRepository,
    private val myReviewsInitialState: MyReviewsState,
    private val dispatcher: CoroutineDispatcher,
    val iReviewNavigator:IReviewNavigator
) : ViewModel() {

    @Inject
    constructor(
        repo: IMyReviewsRepository,
        valleRiaRepository: IValleRiaRepository,
        navigator: IReviewNavigator,
    reviewsRepo: INearMeReviewRepository

    ) : this(
        repo,
        reviewsRepo,
        valleRiaRepository,
        MyReviewsState(),
        Dispatchers.IO,
        navigator
    )

    /**
     * Once set to true, this is never cleared anywhere in this class.
     */
    private var isInitialized : Boolean = false
    /**
     * Starts as true, so the first FirstInitRefresh loads the page. That event sets it to false,
     * and only resetState sets it back to true.
     */
    private var isRefresh: Boolean = true

    /**
     * Every event passed to sendEvent goes through reduce, starting from myReviewsInitialState.
     */
    internal val myReviewStates: IReducerFlow<MyReviewsState, MyReviewsEvent, MyReviewsOneTimeEvent> =
        ReducerFlow(myReviewsInitialState, this::reduce)

    /**
     * Several branches start coroutines and return at once. Their data arrives later as separate
     * events, such as LoadedProfileStats or LoadedValleRiaList, each handled in its own reduce
     * call.
     */
    private inline fun reduce(currentState: MyReviewsState, event: MyReviewsEvent): MyReviewsState {
        return when (event) {
            is MyReviewsEvent.OnRefresh -> {
                // The load runs asynchronously, so the refreshing state returned below is applied
                // before any of its results.
                refreshWholePage()
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = PaginationState.OnRefreshing(true)
                    )
                )
            }
            is MyReviewsEvent.FirstInitRefresh -> {
                // Trace: the first call with flags (true, false) reloads and leaves (false, true).
                // A second call finds isRefresh false and isInitialized true, so it returns early.
                // After resetState the flags are (true, true) and the page reloads again.
                if(isRefresh){
                    isRefresh = false
                    isInitialized = true
                    refreshWholePage()
                }else{
                    if(!isInitialized){
                        isInitialized = true
                        refreshWholePage()
                    }else{
                        // Returns the current state as is, so no refreshing indicator is shown and
                        // no request is made.
                        return currentState
                    }

                }
                // Reached only when a reload was started above.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = PaginationState.OnRefreshing(true)
                    )
                )
            }
            is MyReviewsEvent.PopulateValleRiaList -> {
               // A failed pending-list call is turned into an empty PagingData with a default
               // Pagination, so success always runs. The third LoadedValleRiaList argument is
               // true only when pageNumber is 0.
               getToBeReviews(
                   action = {
                       val result = valleRiaRepository.getPendingReviewList(
                           page = 1,
                           pageSize = 12,
                           userId = userId
                       )
                       if (result is CommonNetworkResultState.Success) {
                           result.data
                       } else {
                           PagingData(Pagination(), mutableListOf<ValleRiaItem>())
                       }
                   },
                   success = {
                       sendEvent(
                           MyReviewsEvent.LoadedValleRiaList(
                               it.items,
                               it.pagination.isFinalPage,
                               it.pagination.pageNumber == 0
                           )
                       )
                   }
               )
                // State is unchanged here. The pending list is filled in only when the
                // LoadedValleRiaList event from the coroutine is reduced.
                currentState
            }
            is MyReviewsEvent.LoadedProfileStats -> {
               // Replaces only profileStats. Pagination and the two review lists stay as they are.
               currentState.copy(
                    screenState = currentState.screenState.copy(
                        profileStats = event.data
                    )
                )
            }

            is MyReviewsEvent.OnRefreshedError -> {
                // Receives the error state built in refreshWholePage, when the profile call fails
                // or returns no profileStatistics.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = event.paginationState
                    )
                )
            }
            // Shows the same refreshing state as OnRefresh but starts no load.
            MyReviewsEvent.OnRefreshing-> {
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = PaginationState.OnRefreshing(true)
                    )
                )
            }
            is MyReviewsEvent.LoadedReviewList-> {
                // Replaces the whole review list with the first page from refreshWholePage, clears
                // isError and sets pagination back to Idle.
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = PaginationState.Idle
                    ),
                    getReviewState = currentState.getReviewState.copy(
                        isError = false,
                        totalReview = event.data.totalAvailableReview,
                        reviews = event.data.items,
                        isLastPage = event.data.pagination.isFinalPage
                    )
                )
            }
            // Keeps any reviews already in the list and marks the load as failed.
            MyReviewsEvent.OnReviewLoadFailed -> {
                currentState.copy(
                    screenState = currentState.screenState.copy(
                        paginationState = PaginationState.Idle
                    ),
                    getReviewState = currentState.getReviewState.copy(
                        isLoading = false,
                        isError = true
                    )
                )
            }
            is MyReviewsEvent.LoadedValleRiaList -> {


                // Replaces the pending list outright. On failure, handlePendingReviews sends an
                // empty list, so any earlier items are dropped.
                currentState.copy(
                    valleRiaState = currentState.valleRiaState.copy(
                        isLoading = false,
                        isLastPage = event.finalPag,
                        isError = event.isError,
                        reviews = event.data
                    )
                )
            }
            is MyReviewsEvent.Remove -> {
                // The current list is copied into a new mutable list so the previous state's list
                // is left as is.
                val mutableReviews = mutableListOf<ValleRiaItem>()
                mutableReviews.addAll(currentState.valleRiaState.reviews.toList())
                // Removes the first element equal to event.data. If none matches, the copy is
                // unchanged.
                mutableReviews.remove(event.data)
                currentState.copy(
                    valleRiaState = currentState.valleRiaState.copy(
                        reviews = mutableReviews
                    )
                )
            }
            is MyReviewsEvent.OpenNext -> {
                // Removes the given item and opens the one that takes its place. Example: with [A,
                // B, C] and B, index 1 leaves [A, C] and opens C with showClose true. With C,
                // index 2 equals the new size 2, so it wraps to A.
                val mutableReviews = mutableListOf<ValleRiaItem>()
                mutableReviews.addAll(currentState.valleRiaState.reviews.toList())
                // The index is taken before removal, so after removal it points at the item that
                // followed the removed one.
                var mIndex= mutableReviews.indexOf(event.data)
                mutableReviews.remove(event.data)

                    // An item not in the list sends no event, but the copied list is still stored
                    // below.
                    if(mIndex<0){

                    }else{
                        // Wrap around to the first item when the removed one was the last
                        if(mIndex == mutableReviews.size){
                            mIndex=0
                        }
                        // When the last item has just been removed, nothing is opened and the
                        // pending list becomes empty.
                        if(mutableReviews.size>0){
                            sendEvent(
                                MyReviewsOneTimeEvent.ClickItem(
                                    item = mutableReviews[mIndex],
                                    start = 0,
                                    showClose = mutableReviews.size>1
                                )
                            )
                        }
                    }
                currentState.copy(
                    valleRiaState = currentState.valleRiaState.copy(
                        reviews = mutableReviews
                    )
                )
            }
            is MyReviewsEvent.UpdateReviews -> {

                // Replaces only the reviews field. Totals, the last-page flag and the error flags
                // stay as they are.
                currentState.copy(
                    getReviewState = currentState.getReviewState.copy(
                        reviews = event.reviews
                    )
                )
            }
        }
    }

    /**
     * Starts all three requests before awaiting any of them, so they run concurrently. The review
     * and pending results are handled only when the profile call succeeds with non-null
     * profileStatistics. Otherwise they are never awaited, and only an OnRefreshedError event is
     * sent.
     */
    private fun refreshWholePage() {
        viewModelScope.launch(dispatcher) {
            // Launching all coroutines asynchronously
            val deferredProfile = async { repo.getProfileStats() }
            val deferredToBeReviews = async {
                // These are the same first-page parameters that PopulateValleRiaList uses: page
                // 1 with 12 items.
                valleRiaRepository.getPendingReviewList(
                    page = 1,
                    pageSize = 12,
                    userId = userId
                )
            }

            // The user's own reviews, first page of 12.
            val deferredReviews = async {
                reviewsRepo.getUserMyReviews(page = 1, pageSize = 12,
                    userId = userId)
            }

            // The profile result decides everything else, so it is awaited first while the other
            // two keep running.
            val profileState = deferredProfile.await()
            when (profileState) {
                is CommonNetworkResultState.Success -> {
                    // A successful response without profileStatistics counts as a load error, with
                    // a plain Exception and an empty status and message.
                    if (profileState.data.profileStatistics==null) {
                        sendEvent(
                            MyReviewsEvent.OnRefreshedError(
                                paginationState = PaginationState.OnLoadedError(
                                    paginationErrorState = PaginationNetworkResultErrorState.Error(
                                        throwable = Exception(),
                                        status = "",
                                        message = ""
                                    )
                                )
                            )
                        )
                    } else {
                        // Profile Stats success
                        sendEvent(MyReviewsEvent.LoadedProfileStats(profileState.data))

                        // Handle the review state
                        val reviewResult = deferredReviews.await()
                        // Reviews are handled before pending reviews, so the review-list event
                        // reaches the reducer ahead of LoadedValleRiaList.
                        handleReviews(reviewResult!!)

                        // Handle to-be-review state
                        val valleRiaResult = deferredToBeReviews.await()
                        // Awaited last. By now this request has usually been running alongside the
                        // others.
                        handlePendingReviews(valleRiaResult)
                    }
                }
                is CommonNetworkResultState.Failure -> {
                    // NetworkException failures are mapped to their pagination error. Any other
                    // throwable is shown as a load error with an empty error code.
                    when (val throwable = profileState.throwable) {
                        is NetworkException -> {
                            sendEvent(
                                MyReviewsEvent.OnRefreshedError(
                                    paginationState = PaginationState.OnLoadedError(
                                        paginationErrorState = (throwable).toPaginationError()
                                    )
                                )
                            )
                        }
                        else -> {
                            sendEvent(
                                MyReviewsEvent.OnRefreshedError(
                                    paginationState = PaginationState.OnLoadedError(
                                        paginationErrorState = PaginationNetworkResultErrorState.Error(
                                            throwable = throwable,
                                            status = "",
                                            message = throwable.message ?: ""
                                        )
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs action and then success one after the other in a single coroutine on the dispatcher. If
     * action throws, success is not called.
     */
    private fun getToBeReviews(
        action: suspend () -> PagingData<ValleRiaItem>,
        success: suspend (PagingData<ValleRiaItem>) -> Unit
    ) {
        viewModelScope.launch(dispatcher) {
            success(action())
        }
    }
    /**
     * A failure becomes an empty list with isError and finalPag both true. A success passes
     * through the items and the page's isFinalPage, with isError false.
     */
    private fun handlePendingReviews(result: CommonNetworkResultState<PagingData<ValleRiaItem>>) {
        when (result) {
            is CommonNetworkResultState.Failure -> {
                sendEvent(
                    MyReviewsEvent.LoadedValleRiaList(
                        data = emptyList(),
                        isError = true,
                        finalPag = true
                    )
                )
            }
            is CommonNetworkResultState.Success -> {
                sendEvent(
                    MyReviewsEvent.LoadedValleRiaList(
                        data = result.data.items,
                        isError = false,
                        finalPag = result.data.pagination.isFinalPage
                    )
                )
            }
        }
    }

    /**
     * Maps the review result to exactly one event: OnReviewLoadFailed on failure or
     * LoadedReviewList on success.
     */
    private fun handleReviews(reviewResult: CommonNetworkResultState<UserReview>) {
        when (reviewResult) {
            is CommonNetworkResultState.Failure -> {
                sendEvent(MyReviewsEvent.OnReviewLoadFailed)
            }
            is CommonNetworkResultState.Success -> {
                sendEvent(MyReviewsEvent.LoadedReviewList(reviewResult.data))            }
        }
    }

    /**
     * Only re-arms the reload. Nothing is fetched and the state is unchanged until the next
     * FirstInitRefresh.
     */
    fun resetState() {
        isRefresh=true
    }
    /**
     * The single entry point for both reducer events and one-time events. It is called from the
     * UI, from reduce itself and from the coroutines started here.
     */
    fun sendEvent(event: UiEvent) {
        myReviewStates.sendEvent(event)
    }
}
