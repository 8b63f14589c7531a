package my.com.dorrevia.merchant.near_me.statistic.impression

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.IImpressionLocalRepository
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.ImpressionLocalRepositoryImpl
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ImpressionMediaType
import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ReviewImpressionView
import my.com.dorrevia.merchant.near_me.statistic.interaction.domain.IReviewImpression
import my.com.dorrevia.merchant.near_me.statistic.upload.domain.model.MerchantBackgroundConfig
import java.util.Date

private const val TAG = "Impression"

@StabilityInferred(parameters = 0)
class ReviewImpressionImpl(coroutineScope: CoroutineScope,
                           dispatcher: CoroutineDispatcher = Dispatchers.Default,
                           private val merchantBackgroundConfig: MerchantBackgroundConfig,
                           private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
                           private val impressionLocalRepository: IImpressionLocalRepository = ImpressionLocalRepositoryImpl(),
                           private val channel: Channel<ImpressionActionEvent> = Channel(),
                           private val triggerUploadProcess: () -> Unit) : IReviewImpression {
    private val impressionMap: MutableMap<String, ReviewImpressionView> = mutableMapOf()
    private val impressions = mutableListOf<ReviewImpressionView>()

    init {
        coroutineScope.launch(dispatcher) {
            // The loop is the only consumer of the channel, so every event is handled one at a
            // time on this coroutine; the map and list are not locked and rely on this single
            // reader. The default Channel() is unbuffered, so each send suspends until the loop
            // takes the event.
            for (event in channel) {
                handleRecord(event)
            }
        }
    }

    /**
     * Adds an impression to the appropriate list based on media type.
     *
     * @param record The review impression data to be added
     */
    private fun addIntoList(record: ReviewImpressionView) {
        when (record.mediaType) {
            ImpressionMediaType.TEXT -> impressions.add(record)
            ImpressionMediaType.IMAGE -> impressions.add(record)
            // Combined text-and-image items are stored as IMAGE, so TEXT_WITH_IMAGE never reaches
            // the list.
            ImpressionMediaType.TEXT_WITH_IMAGE -> impressions.add(record.copy(mediaType = ImpressionMediaType.IMAGE))
            ImpressionMediaType.VIDEO -> impressions.add(record)
            ImpressionMediaType.NOT_VALID -> {
            }
        }
    }

    /**
     * Calculates the duration between two dates in millisecond.
     *
     * @param existingDate The older date.
     * @param newDate The newer date.
     * @return The duration in milliseconds.
     */
    private fun calculateDurationInMillisecond(existingDate: Date, newDate: Date): Long {
        return TimeUtils.getDateDifferenceInMillis(existingDate, newDate)
    }

    /**
     * Create a new record into the map
     */
    private fun createNewRecord(newReviewImpressionView: ReviewImpressionView) {
        impressionMap[newReviewImpressionView.reviewId] = newReviewImpressionView
    }

    private fun getCurrentDateTime(): Date {
        return TimeUtils.getCurrentUtcDateTime()
    }

    /**
     * Handles actions events, record or trigger upload.
     *
     * @param actionEvent The event to handle.
     */
    private suspend fun handleRecord(actionEvent: ImpressionActionEvent) {
        when (actionEvent) {
            is ImpressionActionEvent.Record -> {
                handleRecord(actionEvent.reviewImpressionView)
                triggerUploadIfExceededSize()
            }

            ImpressionActionEvent.TriggerUpload -> {
                // lifecycle clean up
                insertLeftOverItemsFromMapIntoList()
                // Open map records are moved into the list first, so this flush also includes
                // them.
                startUpload()
            }
        }
    }

    /**
     * Inserts leftover items from the map into the list.
     * Calls during lifecycle clean up.
     */
    private fun insertLeftOverItemsFromMapIntoList() {
        val now = getCurrentDateTime()
        for (entry in impressionMap) {
            val reviewImpressionView = entry.value
            val millis =
                calculateDurationInMillisecond(reviewImpressionView.actionDate, now)

            if (isTrashData(millis)) continue

            // A record still open at clean-up is closed at the current time, and that time also
            // becomes its actionDate. This differs from updateExistingRecord, which keeps the
            // opening date.
            val updatedReview =
                reviewImpressionView.copy(actionDate = now, duration = millis)
            addIntoList(updatedReview)

        }
        // The map is cleared after the loop rather than entry by entry, because removing entries
        // while iterating the map would fail.
        impressionMap.clear()
    }

    /**
     * Checks that contingency is off and the reviewer id is not blank.
     *
     * @return `true` if publish record, `false` otherwise.
     */
    private fun isAllowedToProcess(reviewerId: String): Boolean {
        // Nothing is recorded while contingency is on or when the reviewer id is blank.
        return !merchantBackgroundConfig.isContingencyOn && reviewerId.isNotBlank()
    }

    /**
     * Checks the media type needs to record visibility.
     * Video will not record visibility.
     *
     * @param mediaType The target media type.
     * @return `true` if allowed to record visibility, `false` otherwise.
     */
    private fun isMediaTypeNeedRecordVisibility(mediaType: ImpressionMediaType) =
        mediaType != ImpressionMediaType.VIDEO


    /**
     * @param duration The duration millisecond value.
     * @return `true` if duration val is under the threshold time, `false` otherwise.
     */
    private fun isTrashData(duration: Long) =
        duration < merchantBackgroundConfig.minDurationInMillis

    private suspend fun startUpload() {
        // The flush runs on ioDispatcher while the list is still owned by the channel loop.
        // Because handleRecord suspends here, no other event is handled until the insert, clear
        // and trigger have all finished.
        withContext(ioDispatcher) {
            //flush to db
            impressionLocalRepository.insertAll(impressions)

            //clear list
            impressions.clear()

            //trigger upload
            triggerUploadProcess.invoke()
        }
    }

    /**
     * Check for the threshold, trigger upload if threshold exceeded
     */
    private suspend fun triggerUploadIfExceededSize() {
        // The list is flushed once it reaches maxVariableListSize items. A limit of zero or below
        // flushes after every recorded event.
        if (impressions.size >= merchantBackgroundConfig.maxVariableListSize) {
            startUpload()
        }
    }

    /**
     * Moves an existing record into the list with its duration, or drops it if too short.
     *
     * @param existingRecord The existing review impression data.
     * @param newRecord The new record with the actionDate update on from UI module.
     */
    private fun updateExistingRecord(
        existingRecord: ReviewImpressionView,
        newRecord: ReviewImpressionView
    ) {
        val key = existingRecord.reviewId

        val existingDate = existingRecord.actionDate
        val newDate = newRecord.actionDate
        // The duration runs from the stored record's date to the new event's date. For example,
        // stored at 10:00:00.000 and closed at 10:00:01.500 gives 1500 ms.
        val duration = calculateDurationInMillisecond(existingDate, newDate)

        // A record shorter than minDurationInMillis is dropped from the map without reaching the
        // list, so it is never stored or uploaded.
        if (isTrashData(duration)) {
            impressionMap.remove(key)
            return
        }

        // The stored record keeps its opening actionDate and only gets the duration. The closing
        // record is used only for its date.
        addIntoList(existingRecord.copy(duration = duration))
        impressionMap.remove(key)
    }

    override suspend fun cleanUp() {
        channel.send(ImpressionActionEvent.TriggerUpload)
    }

    @VisibleForTesting
    fun getImpression(): List<ReviewImpressionView> {
        // This returns the live list, not a copy, so it changes as events are handled.
        return impressions
    }

    @VisibleForTesting
    fun getImpressionMap(): Map<String, ReviewImpressionView> {
        // This returns the live map, not a copy.
        return impressionMap
    }

    override suspend fun recordItemDisappear(
        reviewId: String,
        partnerMerchantId: String,
        partnerOutletId: String,
        reviewerId: String,
        mediaType: ImpressionMediaType
    ) {
        // Video visibility is not recorded here; video time comes only through
        // recordVideoDuration.
        if (isAllowedToProcess(reviewerId) && isMediaTypeNeedRecordVisibility(mediaType)) {
            val impressionActionEvent = ImpressionActionEvent.Record(
                ReviewImpressionView(
                    reviewId = reviewId,
                    reviewerId = reviewerId,
                    partnerOutletId = partnerOutletId,
                    partnerMerchantId = partnerMerchantId,
                    actionDate = getCurrentDateTime(),
                    mediaType = mediaType
                )
            )
            channel.send(impressionActionEvent)
        }
    }

    override suspend fun recordItemVisible(
        reviewId: String,
        partnerMerchantId: String,
        partnerOutletId: String,
        reviewerId: String,
        mediaType: ImpressionMediaType
    ) {
        if (isAllowedToProcess(reviewerId) && isMediaTypeNeedRecordVisibility(mediaType)) {
            val impressionActionEvent = ImpressionActionEvent.Record(
                ReviewImpressionView(
                    reviewId = reviewId,
                    reviewerId = reviewerId,
                    partnerOutletId = partnerOutletId,
                    partnerMerchantId = partnerMerchantId,
                    actionDate = getCurrentDateTime(),
                    mediaType = mediaType
                )
            )
            channel.send(impressionActionEvent)
        }
    }

    override suspend fun recordVideoDuration(
        reviewId: String,
        partnerMerchantId: String,
        partnerOutletId: String,
        reviewerId: String,
        durationInMillis: Long
    ) {
        if (isAllowedToProcess(reviewerId)) {
            val impressionActionEvent = ImpressionActionEvent.Record(
                ReviewImpressionView(
                    reviewId = reviewId,
                    reviewerId = reviewerId,
                    partnerOutletId = partnerOutletId,
                    partnerMerchantId = partnerMerchantId,
                    actionDate = getCurrentDateTime(),
                    mediaType = ImpressionMediaType.VIDEO,
                    duration = durationInMillis
                )
            )
            channel.send(impressionActionEvent)
        }
    }

    @VisibleForTesting
    suspend fun testHandleRecord(actionEvent: ImpressionActionEvent) {
        // This runs the handler directly, outside the channel loop, so it is not ordered with
        // events sent through the channel.
        handleRecord(actionEvent)
    }

    override suspend fun triggerUpload() {
        channel.send(ImpressionActionEvent.TriggerUpload)
    }

    /**
     * Handles an action impression event by categorizing it by visibility or video-related event, and creates or updates the corresponding record.
     *
     * @param newReviewImpressionView The new review impression data.
     */
    private fun handleRecord(newReviewImpressionView: ReviewImpressionView) {
        // NOT_VALID records are dropped before they can open a map entry.
        if (newReviewImpressionView.mediaType == ImpressionMediaType.NOT_VALID) return

        // Video records arrive with their duration already set by recordVideoDuration, so they
        // skip pairing and go straight to the list. They are never checked against
        // minDurationInMillis.
        if (newReviewImpressionView.mediaType == ImpressionMediaType.VIDEO) {
            addIntoList(newReviewImpressionView)
        } else {
            // Visibility is paired per reviewId: the first event for an id opens a record and the
            // next one for the same id closes it. Visible and disappear events are not told apart,
            // so two visible events in a row also close the record.
            val existingRecord = impressionMap[newReviewImpressionView.reviewId]
            if (existingRecord == null) {
                createNewRecord(newReviewImpressionView)
            } else {
                updateExistingRecord(existingRecord, newReviewImpressionView)
            }
        }
    }
}
