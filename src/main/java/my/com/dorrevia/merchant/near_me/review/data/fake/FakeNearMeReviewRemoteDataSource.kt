/*
 * Supplies generated review data in place of a remote source by implementing
 * INearMeReviewRemoteDataSource from fixed string pools and random picks, with no network access.
 * The media and text pools feed carouselList and contentList once, when the instance is built. The
 * 100-entry items list then draws one content list per entry and derives the media flags, contents
 * and review type from it. getDiscoverListing builds a fresh set of eleven hand-shaped items
 * through mockResult on every call, while getMerchantReviews returns the same items list each
 * time. Page, size and filter arguments never change which reviews come back.
 */
package my.com.dorrevia.merchant.near_me.review.data.fake

import java.util.UUID
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.util.GpsData
import my.com.dorrevia.merchant.api.near_me.data.Content
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.domain.MerchantReview
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ReviewFilterTag
import my.com.dorrevia.merchant.near_me.review_detail.data.model.ShopReviewFilterGroup
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Property initializers run top to bottom, so the pools must stay declared above carouselList,
 * contentList and items. If items moved above contentList, contentList would still be null when
 * the items initializer reads it, and construction would fail.
 */
@ExcludeFromGeneratedJacocoReport
class FakeNearMeReviewRemoteDataSource: INearMeReviewRemoteDataSource {

    /**
     * Five image URLs. They are the source for carouselList, the image entries in contentList,
     * every random coverPic, and the image contents in mockResult.
     */
    val listOfImages = listOf(
        "https://images.pexels.com/photos/323682/pexels-photo-323682.jpeg",
        "https://images.pexels.com/photos/541216/pexels-photo-541216.jpeg",
        "https://images.pexels.com/photos/2871757/pexels-photo-2871757.jpeg",
        "https://images.pexels.com/photos/3670580/pexels-photo-3670580.jpeg",
        "https://images.pexels.com/photos/958545/pexels-photo-958545.jpeg",
    )

    /**
     * Five video URLs. contentList holds this whole list as one choice, so an entry that draws it
     * carries all five videos, not a single one.
     */
    val listOfVideos = listOf(
        "https://videos.pexels.com/video-files/1111421/1111421-hd_1280_720_60fps.mp4",
        "https://videos.pexels.com/video-files/1111420/1111420-hd_1920_1080_30fps.mp4",
        "https://videos.pexels.com/video-files/3829084/3829084-hd_1080_1920_30fps.mp4",
        "https://videos.pexels.com/video-files/4135965/4135965-hd_1080_1920_30fps.mp4",
        "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_3fps.mp4",
    )

    /**
     * Six rating texts, from one short line up to several repeated sentences. Both items and
     * mockResult draw ratingDescription from here.
     */
    val ratingContent = listOf(
        "Shit food",
        "Lorem ipsum some text to test the long rating",
        "Lorem ipsum some text to test the long rating some text to test the long rating",
        "Lorem ipsum some text to test the long rating some text long rating",
        "Lorem ipsum some text to test the long rating some text to test the long rating some text to test the long rating",
        "Lorem ipsum some text to test the long rating o test the long rating"
    )

    // Five random images; the same image may appear more than once
    private val carouselList = listOf(
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random()
    )

    private val video = listOf(listOfVideos.random())

    /**
     * The five candidate media lists are the carousel, all videos, a single blank entry, three
     * random images and one random image. This list is evaluated once per instance, so its random
     * picks stay fixed. Every item that draws the carousel therefore shows the same five images.
     */
    private val contentList = listOf(carouselList, listOfVideos, listOf(""), listOf(listOfImages.random(), listOfImages.random(), listOfImages.random()), listOf(listOfImages.random()))

    /**
     * Picks a new value from six fixed timestamp strings on each call, unlike the pools above,
     * which are fixed at construction. The first value is listed twice, so it is drawn two times
     * in six.
     */
    private fun getRandomDate(): String {
        val dateList = listOf(
            "2024-07-16T10:30:45.123+0800",
            "2024-07-16T10:30:45.123+0800",
            "2024-07-16T09:30:45.123+0800",
            "2024-07-16T07:30:45.123+0800",
            "2024-07-14T10:30:45.123+0800",
            "2024-07-10T10:30:45.123+0800",
        )
        return dateList.random()
    }

    // Content is tagged as video only when the list holds videos and no images
    private fun packageContent(list: List<String>, hasImage: Boolean, hasVideo: Boolean): List<Content> {
        // map keeps the input size and order. Because the flags describe the whole list, every
        // Content in one call gets the same contentType. For example, the all-videos list has
        // hasImage false and hasVideo true, so it yields five "video" entries.
        return list.map { content ->
            Content(content, contentType = if (hasImage) "image" else if (hasVideo) "video" else "image") }
    }

    /**
     * Built once, when the instance is constructed. The index runs 0 to 99, so ids run "1" to
     * "100". Every later call sees these same objects.
     */
    val items = List(100) {
        val listType = contentList.random()
        // Both flags are substring checks on the file extension. A list where no entry contains
        // either extension leaves both false, and that case falls to the last branch of the type
        // choice below.
        val hasImage = listType.any { it.contains(".jpeg") }
        val hasVideo = listType.any { it.contains(".mp4") }
        // Forty-one values from 1.0 to 5.0 in steps of 0.1. One pick is stored in both rating and
        // showRating, so the two always match within an entry.
        val randomRating = listOf(
            1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f,
            2f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f,
            3f, 3.1f, 3.2f, 3.3f, 3.4f, 3.5f, 3.6f, 3.7f, 3.8f, 3.9f,
            4f, 4.1f, 4.2f, 4.3f, 4.4f, 4.5f, 4.6f, 4.7f, 4.8f, 4.9f,
            5.0f
        ).random()
        // The type follows the flags: any image gives MERCHANT, videos without images give PAID,
        // and neither gives MERCHANT or GOOGLE at random. coverPic is the first entry of the drawn
        // list, so for the video list the cover is a video URL. like and dislike are drawn
        // independently in 1..100 inclusive. distance appends "km" to a number, so 37 becomes
        // "37km".
        ReviewItem(
            id = "${it + 1}",
            bizName = listOf(
                "Stall 168",
                "Golden Spoon Family Kitchen Corner Stop Garden Heights Riverside Township Eastland",
                "Golden Spoon Family Kitchen Corner Stop Garden Heights Riverside Township",
                "Golden Spoon Family Kitchen Corner Stop Garden Heights",
                "Lucky Star Herbal Soup House",
                "Maple's Cafe"
            ).random(),
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            rating = randomRating,
            showRating = randomRating,
            ratingDescription = ratingContent.random(),
            coverPic = listType.first(),
            userName = listOf(
                "John Doe",
                "Jane Doe",
                "Wong Kah Seng",
                "Sivakumar Ramasamy S/O Ganesan Periasamy Letchumanan",
                "Ahmad Faizal Ibrahim Hassan Osman"
            ).random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            contents = packageContent(listType, hasImage, hasVideo),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
            approveStatus = "Approved",
            type = if (hasImage) ReviewType.MERCHANT else if (hasVideo) ReviewType.PAID else listOf(ReviewType.MERCHANT, ReviewType.GOOGLE).random(),
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )
    }

    /**
     * Builds eleven items with fresh random values on each call. page, pageSize and finalPage only
     * go into Pagination, so the page always holds eleven items whatever pageSize says.
     */
    private fun mockResult(page: Int, pageSize: Int, finalPage: Boolean): PagingData<ReviewItem> {
        // Drawn once per call and shared by all eleven items, as are userName and
        // totalSpendingStr. As a result, one page shows a single business and a single reviewer
        // name throughout.
        val bizName = listOf(
            "Stall 168",
            "Golden Spoon Family Kitchen Corner Stop Garden Heights Riverside Township Eastland",
            "Golden Spoon Family Kitchen Corner Stop Garden Heights Riverside Township",
            "Golden Spoon Family Kitchen Corner Stop Garden Heights",
            "Lucky Star Herbal Soup House",
            "Maple's Cafe"
        ).random()
        val userName = listOf(
            "John Doe",
            "Jane Doe",
            "Wong Kah Seng",
            "Sivakumar Ramasamy S/O Ganesan Periasamy Letchumanan",
            "Ahmad Faizal Ibrahim Hassan Osman"
        ).random()
        val totalSpendingStr = listOf("< RM 10", "RM 10 - 25", "> RM 50").random()
        val bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes")
        val ratingDesc = ratingContent.random()
        // These precomputed contents, counts, date and user id belong to the first item only. The
        // later items draw their own values inline.
        val contents = listOf(Content("https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerJoyrides.mp4", "video"))
        val dislike = (1L..100L).random()
        val like = (1L..100L).random()
        val reviewDate = getRandomDate()
        // Only the first two items use this PAID type. Items with ids 3 to 10 are MERCHANT, and id
        // 11 is GOOGLE.
        val type = ReviewType.PAID
        val userId = UUID.randomUUID().toString()

        // Item with id "1": a video cover with a single video content. Every item built here fixes
        // showRating at 4.0 instead of drawing a random rating.
        val mockItem = ReviewItem(
            id = "1",
            bizName = bizName,
            bizCoverTag = bizCoverTag,
            showRating = 4.0f,
            ratingDescription = ratingDesc,
            coverPic = "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_30fps.mp4",
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = contents,
            dislike = dislike,
            like = like,
            reviewDate = reviewDate,
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = type,
            userId = userId,
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // Item with id "2": PAID, with a video cover and a single video content from a different
        // host.
        val mockItem1 = ReviewItem(
            id = "2",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = "https://videos.pexels.com/video-files/4135965/4135965-hd_1080_1920_30fps.mp4",
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(Content("https://media-storage.example/samples/clip_01.mp4", "video")),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = type,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // Ids "3" to "5" follow this shape: an image cover with a single video content, typed
        // MERCHANT.
        val mockItem2 = ReviewItem(
            id = "3",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            userName = userName,
            contents = listOf(Content("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4", "video")),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        val mockItem3 = ReviewItem(
            id = "4",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(Content("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ElephantsDream.mp4", "video")),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        val mockItem4 = ReviewItem(
            id = "5",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(Content("http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/SubaruOutbackOnStreetAndDirt.mp4", "video")),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // Ids "6" and "7" carry all five pool images in pool order, each tagged "image".
        val mockItem5 = ReviewItem(
            id = "6",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOfImages.map { Content(it, "image") },
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        val mockItem6 = ReviewItem(
            id = "7",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOfImages.map { Content(it, "image") },
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // Ids "8" and "9" map all five images and then keep one random pick, so each holds exactly
        // one image.
        val mockItem7 = ReviewItem(
            id = "8",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(listOfImages.map { Content(it, "image") }.random()),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        val mockItem8 = ReviewItem(
            id = "9",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(listOfImages.map { Content(it, "image") }.random()),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // Ids "10" and "11" have empty contents. This one is MERCHANT and the next is GOOGLE, so
        // both review types appear without media.
        val mockItem9 = ReviewItem(
            id = "10",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.MERCHANT,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        val mockItem10 = ReviewItem(
            id = "11",
            bizName = bizName,
            bizCoverTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
            showRating = 4.0f,
            ratingDescription = ratingContent.random(),
            coverPic = listOfImages.random(),
            avator = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
            userName = userName,
            contents = listOf(),
            dislike = (1L..100L).random(),
            like = (1L..100L).random(),
            reviewDate = getRandomDate(),
            totalSpendingStr = totalSpendingStr,
            approveStatus = "Approved",
            type = ReviewType.GOOGLE,
            userId = UUID.randomUUID().toString(),
            distance = (1..100).random().toString() + "km",
            visits = (1..100).random(),
            spend = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
        )

        // The order of this list sets the order in which the caller receives the items, ids "1"
        // through "11".
        val mockItems = listOf(
            mockItem, mockItem1, mockItem2, mockItem3, mockItem4, mockItem5, mockItem6, mockItem7, mockItem8, mockItem9, mockItem10
        )
        // Pagination takes the arguments exactly as passed. For example, page 3 with size 20
        // produces Pagination(3, 20, false) around eleven items.
        return PagingData<ReviewItem>(Pagination(page, pageSize, finalPage), mockItems)
    }

    /**
     * userId, paidContentFlag and gpsData are not read. The declared return type is nullable, but
     * this always returns a value.
     */
    override suspend fun getDiscoverListing(
        pageSize: Int, page: Int, userId: String, paidContentFlag: Boolean, gpsData: GpsData
    ): PagingData<ReviewItem>? {
        // finalPage is always false here, so a caller that pages until the last page never sees
        // one from this source.
        return mockResult(page, pageSize, false)
    }

    /**
     * Five groups in a fixed order: ALL, WITH_MEDIA, LATEST, HIGHEST_RATING, LOWEST_RATING.
     * getMerchantReviews builds the same five inline rather than calling this, so the two must be
     * changed together to stay in step.
     */
    fun getFilterList(): List<ShopReviewFilterGroup> {
        return listOf(
            ShopReviewFilterGroup(
                ReviewFilterTag.ALL
            ),
            ShopReviewFilterGroup(
                ReviewFilterTag.WITH_MEDIA
            ),
            ShopReviewFilterGroup(
                ReviewFilterTag.LATEST
            ),
            ShopReviewFilterGroup(
                ReviewFilterTag.HIGHEST_RATING
            ),
            ShopReviewFilterGroup(
                ReviewFilterTag.LOWEST_RATING
            )
        )
    }

    /**
     * Ignores page, pageSize, userId, shopExtraInfo and selectedFilter. Choosing a filter or page
     * therefore never changes the returned reviews or their order.
     */
    override suspend fun getMerchantReviews(
        pageSize: Int, page: Int, userId: String, shopExtraInfo: ShopExtraInfo,  selectedFilter: ReviewFilterTag
    ): MerchantReview? {
        // The first argument is a fresh random number in 1..100 and the second is a fixed 0. Each
        // call also makes two new UUID strings, while items is the same list instance every time.
        return MerchantReview(
            (1..100).random(), 0,
            UUID.randomUUID().toString(),
            UUID.randomUUID().toString(),
            ThirdPartyAcquisition(),
            listOf(ShopReviewFilterGroup(ReviewFilterTag.ALL), ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA), ShopReviewFilterGroup(ReviewFilterTag.LATEST), ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING), ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING)),
            items = items
        )
    }
}
