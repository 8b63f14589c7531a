/*
 * Runs the shop review list screen as an MVI view model: UI events and executor responses both go
 * into one ReducerFlow, whose reducer returns the next ShopProfileReviewState. For paging and
 * filter events, the reducer also asks ShopProfileReviewApiExecutor to fetch in viewModelScope.
 * The executor calls back into sendEvent, so fetched results come back as later events instead of
 * inside the reducer's own return. The scroll-prompt flag is read from and saved to the review
 * repository.
 */
package my.com.dorrevia.near_me.ui.review.all_review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import coil.ImageLoader

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.near_me.ui.review.all_review.data.ShopProfileReviewApiExecutor
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewOneTimeEvent
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopProfileReviewState
import my.com.dorrevia.near_me.ui.review.all_review.respository.ShopProfileReviewPagingExecutor
import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18n
import my.com.dorrevia.near_me.ui.review.ui.ReviewI18n
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState

@HiltViewModel
class ShopProfileReviewViewModel(
  private val reviewInitialState: ShopProfileReviewState,
  private val mviDispatcher: CoroutineDispatcher,
  private val reviewsRepository: INearMeReviewRepository,
  private val shopProfileReviewApiExecutor: ShopProfileReviewApiExecutor,
  recordEvent: Boolean = false,
) : ViewModel() {

  /**
   * Field-injected after construction completes, so it is not yet set while init or property
   * initializers run.
   */
  @Inject
  lateinit var imageLoader: ImageLoader

  val shopReviewFilterI18n = ShopReviewFilterI18n()
  val reviewI18n = ReviewI18n()



  init {
    // Registers sendEvent as the executor's response callback, so fetched results go through the
    // same reducer as UI events.
    shopProfileReviewApiExecutor.addResponseCallback(::sendEvent)
  }


  private val shopProfileReviewState:
      IReducerFlow<ShopProfileReviewState, ShopProfileReviewEvent, ShopProfileReviewOneTimeEvent> =
      ReducerFlow(reviewInitialState, { state, event ->

        when (event) {

          is ShopProfileReviewEvent.InitAllReviews -> {
              // Only starts loading from the current pagingData; the state stays unchanged until
              // the executor reports back.
              shopProfileReviewApiExecutor.initItems(state.pagingData, this.viewModelScope)
              state
          }

          is ShopProfileReviewEvent.OnRefresh -> {
            // Uses the event's brandId, not the stored one, together with the current filter.
            shopProfileReviewApiExecutor.refresh(
              state.selectedFilter,
                event.brandId,
              this.viewModelScope,
            )
            // Stores brandId so later OnLoadMore and UpdateFilter fetch for the same brand;
            // isLoadOnce resets until OnReviewListLoaded recomputes it.
            state.copy(paginationState = PaginationState.OnRefreshing(true),
              shouldScroll = true,
              isLoadOnce = false,
              brandId = event.brandId
            )
          }

          is ShopProfileReviewEvent.OnLoadMore -> {
            // Pages with the filter and brandId saved by the latest refresh or filter update.
            shopProfileReviewApiExecutor.loadMore(state.selectedFilter, state.brandId, this.viewModelScope)
            state.copy(paginationState = PaginationState.OnLoadingMore)
          }

          is ShopProfileReviewEvent.OnLoadedMore -> {
            val returnState =
              state.addLoadMoreItems(event.items, event.paginationState)
            returnState
          }
          is ShopProfileReviewEvent.OnRefreshedError -> {
            // Passes the current reviewItems back in, so the list already shown is kept when a
            // refresh fails.
            val returnState = state.onRefreshedError(state.reviewItems, event.paginationState)
            returnState
          }

          is ShopProfileReviewEvent.InitReviewData -> {
              val returnState = state.onRefreshed(
                event.merchantReview,
                event.paginationState,
                false,
                event.pagingData
              )
              returnState
          }

          is ShopProfileReviewEvent.PagingStateUpdate -> {
            state.copy(paginationState = event.pagingState)
          }

          is ShopProfileReviewEvent.UpdateFilter -> {
            // Restarts paging with the new filter and the stored brandId before the state records
            // the filter.
            updateSelectedFilter(filter = event.filter, state.brandId)
            state.copy(selectedFilter = event.filter, shouldScroll = true)
          }

          is ShopProfileReviewEvent.GetIsShowScrollPrompt -> {
              // Reads the stored flag synchronously inside the reducer, on mviDispatcher.
              state.copy(isShowScrollPrompt = reviewsRepository.getIsShowScrollPrompt())
          }


          is ShopProfileReviewEvent.SaveIsShowScrollPrompt -> {
                //保存用户不在提示 提示信息
            reviewsRepository.saveIsShowScrollPrompt(event.isShowScrollPrompt)
            state.copy(isShowScrollPrompt = event.isShowScrollPrompt)
          }

          is ShopProfileReviewEvent.OnReviewListLoaded -> {
            // 用于计算是否是空白界面，需要判断某个筛选条件加载完成,再判断筛选之后是否有Item
              state.copy(shouldScroll = false, isLoadOnce = state.reviewItems.isEmpty())
          }

          is ShopProfileReviewEvent.RefreshProfileReview -> {
              state.copy(isRefreshProfileReview = event.needRefresh)
          }
        }
      },
          dispatcher = mviDispatcher,
          recordEvent = recordEvent)

  /**
   * Same refresh call as OnRefresh, but it leaves paginationState untouched.
   */
  private fun updateSelectedFilter(filter: ReviewFilterTag, brandId: String) {
    shopProfileReviewApiExecutor.refresh(
      selectedFilter = filter,
      brandId,
      this.viewModelScope,
    )
  }

  /**
   * a [IReducerFlow] which receives [ShopProfileReviewEvent] to modify
   * [ShopProfileReviewState] and send [ShopProfileReviewOneTimeEvent]
   */
  val state = shopProfileReviewState

  /**
   * Entry point for the UI and for executor responses alike.
   */
  fun sendEvent(event: UiEvent) {
    shopProfileReviewState.sendEvent(event)
  }

  /**
   * Hilt path: starts from an empty ShopProfileReviewState, runs the reducer on
   * Dispatchers.Default and fetches on Dispatchers.IO with the same repository, and recordEvent
   * stays false.
   */
  @Inject
  constructor(reviewsRepository: INearMeReviewRepository)
      : this(ShopProfileReviewState(),
      Dispatchers.Default,
      reviewsRepository = reviewsRepository,
    shopProfileReviewApiExecutor = ShopProfileReviewApiExecutor (
      Dispatchers.IO,
      reviewsRepository,
      ShopProfileReviewPagingExecutor(),
      ))
}
