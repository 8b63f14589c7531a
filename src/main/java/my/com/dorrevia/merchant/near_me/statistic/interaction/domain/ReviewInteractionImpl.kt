/*
 * Collects like and share actions per review in memory and passes them on to local storage and an
 * upload callback. likeAction and shareAction build a ReviewInteraction and send it into a
 * channel. A single coroutine, started at construction, drains that channel, merges each event
 * into the map under the mutex, then flushes once the map reaches the configured size.
 * triggerUpload and cleanUp both write every held record to the local repository and empty the map
 * under that same mutex, but only triggerUpload then runs the upload callback.
 */
package my.com.dorrevia.merchant.near_me.statistic.interaction.domain

import java.util.Objects

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.near_me.statistic.impression.IReviewInteraction
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.ILikeShareLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.source.local.LikeShareLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.model.ReviewInteraction
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.MerchantBackgroundConfig

class ReviewInteractionImpl(
  coroutineScope: CoroutineScope,
  private val merchantBackgroundConfig: MerchantBackgroundConfig,
  private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
  private val localStorageDispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val likeShareLocalRepository: ILikeShareLocalRepository = LikeShareLocalRepositoryImpl(),
  private val triggerUploadProcess: () -> Unit
) : IReviewInteraction {

  /**
   * Keyed by reviewId, so each review holds at most one pending record, and every later event for
   * that review is merged into it.
   */
  private val reviewInteractionMap = mutableMapOf<String, ReviewInteraction>()

  private val mapMutex = Mutex()

  /**
   * Unbuffered channel: send suspends until the consumer loop takes the event, so callers of
   * likeAction and shareAction wait while an earlier event is still being merged or flushed.
   */
  private val channel = Channel<ReviewInteraction>()

  init {
    // Events are handled one at a time in send order; the loop ends only when the channel is
    // closed or the scope is cancelled.
    coroutineScope.launch(defaultDispatcher) {
      for (event in channel) {
        mapMutex.withLock { handleEvent(event) }
        // Called outside the lock because triggerUpload takes mapMutex itself, and a Mutex is not
        // reentrant, so calling it inside withLock would suspend forever.
        triggerUploadIfExceededSize()
      }
    }
  }

  /**
   * Must run while mapMutex is held. The first event for a review is stored as it is; later events
   * are merged according to their action type.
   */
  private fun handleEvent(newReviewInteraction: ReviewInteraction) {
    val currentReviewInteraction = reviewInteractionMap[newReviewInteraction.reviewId]
    if (currentReviewInteraction == null) {
      createNewRecord(newReviewInteraction)
      return
    }

    when (newReviewInteraction.actionType) {
      // A like on an already recorded review removes the record when it holds no shares; otherwise
      // the like state is toggled and the shares are kept
      LikeShareActionType.LIKE -> when {
        currentReviewInteraction.share == 0 -> removeExistingRecord(newReviewInteraction.reviewId)
        // Example: a record with share=2 and isLike=true meets a like, so isLike becomes null and
        // share stays 2; the next like then stores that like's isLike value.
        currentReviewInteraction.isLike != null -> updateExistingRecord(
            currentReviewInteraction.copy(isLike = null)
        )
        else -> updateExistingRecord(
            currentReviewInteraction.copy(isLike = newReviewInteraction.isLike)
        )
      }
      // Adds one per share event whatever the incoming share value is; a first share is stored
      // through createNewRecord with share=1.
      LikeShareActionType.SHARE -> updateExistingRecord(
          currentReviewInteraction.copy(
              share = currentReviewInteraction.share + 1
          )
      )
    }
  }

  private fun createNewRecord(newReviewInteraction: ReviewInteraction) {
    reviewInteractionMap[newReviewInteraction.reviewId] = newReviewInteraction
  }

  private fun removeExistingRecord(reviewId: String) {
    reviewInteractionMap.remove(reviewId)
  }

  private fun updateExistingRecord(updatedRecord: ReviewInteraction) {
    reviewInteractionMap[updatedRecord.reviewId] = updatedRecord
  }

  /*
    Helpers
   */
  private fun getCurrentDateTime(): String =
      TimeUtils.getCurrentDateTimeStr("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")

  /**
   * Checks and triggers upload if exceeded size
   */
  private suspend fun triggerUploadIfExceededSize() {
    // Example: with maxVariableListSize 50, a map of 49 distinct reviews returns here, and one of
    // 50 flushes.
    if (reviewInteractionMap.size < merchantBackgroundConfig.maxVariableListSize) {
      return
    }

    triggerUpload()
  }

  /**
   * A blank or whitespace-only reviewerId, or contingency mode being on, drops the action before
   * any record is built.
   */
  private fun isAllowedToProcess(reviewerId: String): Boolean =
      !merchantBackgroundConfig.isContingencyOn && !reviewerId.isBlank()

  /*
    User actions
   */
  override suspend fun likeAction(
    reviewId: String,
    isLike: Boolean,
    partnerMerchantId: String,
    partnerOutletId: String,
    reviewerId: String
  ) {
    if (!isAllowedToProcess(reviewerId)) {
      return
    }

    // actionDate is stamped when the caller acts, not when the consumer later handles the event.
    withContext(defaultDispatcher) {
      val newLikeShare = ReviewInteraction(
          reviewId = reviewId,
          partnerMerchantId = partnerMerchantId,
          partnerOutletId = partnerOutletId,
          reviewerId = reviewerId,
          isLike = isLike,
          actionDate = getCurrentDateTime(),
          actionType = LikeShareActionType.LIKE
      )
      channel.send(newLikeShare)
    }
  }

  override suspend fun shareAction(
    reviewId: String,
    partnerMerchantId: String,
    partnerOutletId: String,
    reviewerId: String
  ) {
    if (!isAllowedToProcess(reviewerId)) {
      return
    }
    withContext(defaultDispatcher) {
      val newShare = ReviewInteraction(
          reviewId = reviewId,
          partnerMerchantId = partnerMerchantId,
          partnerOutletId = partnerOutletId,
          reviewerId = reviewerId,
          isLike = null,
          share = 1,
          actionDate = getCurrentDateTime(),
          actionType = LikeShareActionType.SHARE
      )
      channel.send(newShare)
    }
  }

  /*
    Lifecycle
   */

  /**
   * Persists to local storage.
   */
  override suspend fun cleanUp() {
    // Unlike triggerUpload, this runs on the caller's dispatcher and does not start the upload
    // callback.
    mapMutex.withLock {
      likeShareLocalRepository.insertAll(reviewInteractionMap.values.toList())
      reviewInteractionMap.clear()
    }
  }

  override suspend fun triggerUpload() {
    // The repository write runs on localStorageDispatcher, and the callback runs after the lock is
    // released, so new events can be merged while the upload starts.
    withContext(localStorageDispatcher) {
      mapMutex.withLock {
        Objects.toString(reviewInteractionMap.values.toList())
        // toList builds a separate list before clear, so the records passed to insertAll are not
        // emptied along with the map.
        likeShareLocalRepository.insertAll(reviewInteractionMap.values.toList())
        reviewInteractionMap.clear()
      }
      triggerUploadProcess.invoke()
    }
  }
}
