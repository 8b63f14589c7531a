/*
 * Supplies review data for the near-me review screens from memory, with no network call. On
 * construction it builds a list of 100 ReviewItem objects. Merchants, users, ratings, comments,
 * media and tags are picked at random from fixed lists, and getMerchantReviews returns that same
 * list on every call. Media URLs come from contentList, which is built once per instance from
 * listOfImages and listOfVideos; packageContent then types each URL as image or video. Kotlin runs
 * property initializers and the init block in declaration order, so the URL and comment lists must
 * stay declared above contentList, and all of them above init.
 */
package my.com.dorrevia.near_me.ui.review.data.fake

import java.util.UUID
import javax.inject.Inject
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.api.near_me.data.Content
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ReviewType
import my.com.dorrevia.merchant.api.near_me.data.ThirdPartyAcquisition
import my.com.dorrevia.near_me.ui.review.all_review.model.ReviewFilterTag
import my.com.dorrevia.near_me.ui.review.all_review.model.ShopReviewFilterGroup
import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.domain.MerchantReview
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

/**
 * Implements INearMeReviewRemoteDataSource with data held in memory. The injectable constructor
 * takes no arguments, so the injector needs no bindings to create it.
 */
@ExcludeFromGeneratedJacocoReport
class FakeNearMeReviewRemoteDataSource @Inject constructor(
) : INearMeReviewRemoteDataSource {
    /**
     * Has no initializer of its own; the init block assigns it once. It is the list
     * getMerchantReviews returns, so every request sees the same 100 reviews until a new instance
     * is created.
     */
    val items: List<ReviewItem>
    /**
     * Every entry contains .jpeg, which is the marker the image check in init looks for. An image
     * URL without that text would not count as image content.
     */
    val listOfImages = listOf(
        "https://images.pexels.com/photos/323682/pexels-photo-323682.jpeg",
        "https://images.pexels.com/photos/541216/pexels-photo-541216.jpeg",
        "https://images.pexels.com/photos/2871757/pexels-photo-2871757.jpeg",
        "https://images.pexels.com/photos/3670580/pexels-photo-3670580.jpeg",
        "https://images.pexels.com/photos/958545/pexels-photo-958545.jpeg",
    )

    /**
     * Every entry contains .mp4, which is matched by the video check in init. contentList uses
     * this whole list as one of its choices, so a generated review can carry all five videos at
     * once.
     */
    val listOfVideos = listOf(
        "https://videos.pexels.com/video-files/1111421/1111421-hd_1280_720_60fps.mp4",
        "https://videos.pexels.com/video-files/1111420/1111420-hd_1920_1080_30fps.mp4",
        "https://videos.pexels.com/video-files/3829084/3829084-hd_1080_1920_30fps.mp4",
        "https://videos.pexels.com/video-files/4135965/4135965-hd_1080_1920_30fps.mp4",
        "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_3fps.mp4",
    )

    /**
     * Comment texts of varying length. init and mockResult each draw one at random per review.
     */
    val ratingContent = listOf(
        "Shit food",
        "Lorem ipsum some text to test the long rating",
        "Lorem ipsum some text to test the long rating some text to test the long rating",
        "Lorem ipsum some text to test the long rating some text long rating",
        "Lorem ipsum some text to test the long rating some text to test the long rating some text to test the long rating",
        "Lorem ipsum some text to test the long rating o test the long rating",
    )

    /**
     * Five independent draws from listOfImages, so the same URL can appear more than once. The
     * draws happen once per instance, so every review that picks this carousel shares the same
     * five URLs.
     */
    private val carouselList = listOf(
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random(),
        listOfImages.random()
    )

    /**
     * Drawn once, when the instance is constructed.
     */
    private val video = listOf(listOfVideos.random())

    /**
     * The five content choices init picks from for each review: the five-image carousel, all five
     * videos, a list with one blank entry, three random images, or one random image. Of these,
     * only the blank-entry choice contains neither marker, so it is the only choice that reaches
     * the MERCHANT or GOOGLE coin toss for reviewTag.
     */
    private val contentList = listOf(carouselList, listOfVideos, listOf(""), listOf(listOfImages.random(), listOfImages.random(), listOfImages.random()), listOf(listOfImages.random()))

    /**
     * Runs after every property initializer above it, so contentList, ratingContent and the URL
     * lists are already filled when the reviews are generated.
     */
    init {
        // 100 random reviews with ids 1..100
        items = (1..100).map { index ->
            val contents = contentList.random()
            // True when any URL in the chosen content contains .jpeg. contains matches anywhere in
            // the string, not only at the end.
            val imageContent = contents.any {
                it.contains(".jpeg")
            }
            // Computed independently of the image flag. No choice in contentList mixes images and
            // videos, so at most one of the two flags is true for any review.
            val videoContent = contents.any {
                it.contains(".mp4")
            }
            // One of 41 ratings from 1.0 to 5.0 in steps of 0.1. The same value is used below as
            // both the review rating and the merchant average, so the two always match for a
            // generated review.
            val rating = listOf(
                1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f,
                2.0f, 2.1f, 2.2f, 2.3f, 2.4f, 2.5f, 2.6f, 2.7f, 2.8f, 2.9f,
                3.0f, 3.1f, 3.2f, 3.3f, 3.4f, 3.5f, 3.6f, 3.7f, 3.8f, 3.9f,
                4.0f, 4.1f, 4.2f, 4.3f, 4.4f, 4.5f, 4.6f, 4.7f, 4.8f, 4.9f,
                5.0f
            ).random()
            // The thumbnail is the first URL of the chosen content. reviewId comes from a random
            // UUID, not from the loop index, so ids differ between instances. likeCount and the
            // number in distance are each drawn from 1 to 100 inclusive; for example, a draw of 37
            // gives distance "37km".
            ReviewItem(
                merchantName = listOf("Stall 168", "Sample Rice House Demo Garden Example Town Testville", "Sample Rice House Demo Garden Example Town", "Sample Rice House Demo Garden","Example Herbal Soup Kitchen", "Demo's Coffee Corner").random(),
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                reviewRating = rating,
                merchantAvgRating = rating,
                reviewComment = ratingContent.random(),
                contentThumbnail = contents.first(),
                userName = listOf("John Doe", "Jane Doe", "Sam Placeholder", "Alexander Maximilian Example Longname Testcase Samplesurname", "Jordan Sample Demo Tester Person").random(),
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = packageContent(contents, imageContent, videoContent),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = listOf("< RM 10", "RM 10-25", "> RM 50").random(),
                status = "Approved",
                reviewTag = if (imageContent) {
                    // Any .jpeg URL makes the review MERCHANT. This check comes before the video
                    // check, so images win if both flags were ever true.
                    ReviewType.MERCHANT
                } else if (videoContent) {
                    // Content that has videos but no images is tagged PAID.
                    ReviewType.PAID
                } else {
                    // Reached only by content with neither marker, which gets MERCHANT or GOOGLE
                    // with equal chance.
                    listOf(
                        ReviewType.MERCHANT,
                        ReviewType.GOOGLE
                    ).random()
                },
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            )
        }
    }

    /**
     * Picks one of six fixed timestamp strings that share one zone offset. The first two entries
     * are identical, so that value comes back with a 2 in 6 chance, against 1 in 6 for each of the
     * others.
     */
    private fun getRandomDate(): String {
        return listOf(
            "2024-07-16T10:30:45.123+0800",
            "2024-07-16T10:30:45.123+0800",
            "2024-07-16T09:30:45.123+0800",
            "2024-07-16T07:30:45.123+0800",
            "2024-07-14T10:30:45.123+0800",
            "2024-07-10T10:30:45.123+0800"
        ).random()
    }

    // Entries are typed as video only when the list holds videos and no images
    private fun packageContent(
        contents: List<String>,
        imageContent: Boolean,
        videoContent: Boolean
    ): List<Content> {
        // Image is the starting type, and it stays image for content with neither flag set.
        var type = "image"
        if (!imageContent && videoContent) {
            type = "video"
        }
        // One type is applied to every URL in the list. For example, a list of three .jpeg URLs
        // yields three Content entries, all typed image.
        return contents.map { Content(it, type) }
    }

    /**
     * Builds one page of eleven hand-written reviews and wraps them with the caller's paging
     * values. page, pageSize and isFinalPage go only into the Pagination and do not change which
     * items are returned.
     */
    private fun mockResult(
        page: Int,
        pageSize: Int,
        isFinalPage: Boolean
    ): PagingData<ReviewItem> {
        // Drawn once per call, so all eleven reviews in a page share the same merchant name; the
        // user name and price range below work the same way.
        val shopName = listOf("Stall 168", "Sample Rice House Demo Garden Example Town Testville", "Sample Rice House Demo Garden Example Town", "Sample Rice House Demo Garden","Example Herbal Soup Kitchen", "Demo's Coffee Corner").random()
        val nickName = listOf("John Doe", "Jane Doe", "Sam Placeholder", "Alexander Maximilian Example Longname Testcase Samplesurname", "Jordan Sample Demo Tester Person").random()
        val perCapita = listOf("< RM 10", "RM 10 - 25", "> RM 50").random()
        // The order walks through the media cases: two PAID single-video reviews, three MERCHANT
        // single-video reviews, two with all five images, two with one random image, and two with
        // no media, the last of which is tagged GOOGLE. The merchant average is fixed at 4.0, and
        // no reviewRating is passed for any of them.
        val reviewItem = listOf(
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = "https://videos.pexels.com/video-files/4135935/4135935-hd_1080_1920_30fps.mp4",
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(
                    Content(url = "https://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ForBiggerJoyrides.mp4", type = "video"),
                ),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.PAID,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = "https://videos.pexels.com/video-files/4135965/4135965-hd_1080_1920_30fps.mp4",
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(
                    Content(url = "https://media.example/paidcontentreview/review009/review009_01.mp4", type = "video"),
                ),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.PAID,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                reviewContents = listOf(
                    Content(url = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/BigBuckBunny.mp4", type = "video"),
                ),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(
                    Content(url = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/ElephantsDream.mp4", type = "video"),
                ),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(
                    Content(url = "http://commondatastorage.googleapis.com/gtv-videos-bucket/sample/SubaruOutbackOnStreetAndDirt.mp4", type = "video"),
                ),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOfImages.map {
                    // Maps every URL in listOfImages, so this review always has five image entries
                    // in the listOfImages order.
                    Content(url = it, type = "image")
                },
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOfImages.map {
                    Content(url = it, type = "image")
                },
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(listOfImages.map {
                    // Builds Content for all five images and then keeps one at random, which gives
                    // a single-entry list.
                    Content(url = it, type = "image")
                }.random()),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = listOf(listOfImages.map {
                    Content(url = it, type = "image")
                }.random()),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = emptyList(),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.MERCHANT,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            ),
            ReviewItem(
                merchantName = shopName,
                merchantBusinessTag = listOf("Restaurant and Cafe", "Family dining", "Rice dishes"),
                merchantAvgRating = 4.0f,
                reviewComment = ratingContent.random(),
                contentThumbnail = listOfImages.random(),
                userName = nickName,
                userPhoto = "https://images.pexels.com/photos/1040881/pexels-photo-1040881.jpeg",
                reviewContents = emptyList(),
                likeCount = (1..100).random().toLong(),
                reviewDatetime = getRandomDate(),
                priceRangeStr = perCapita,
                status = "Approved",
                reviewTag = ReviewType.GOOGLE,
                reviewId = UUID.randomUUID().toString(),
                distance =  (1..100).random().toString() + "km",
            )
        )
        // The arguments go into Pagination unchanged. For example, page 2 with pageSize 20 and
        // isFinalPage false returns the same eleven kinds of review, labeled as page 2 of size 20.
        return PagingData(
            pagination = Pagination(
                pageNumber = page,
                pageSize = pageSize,
                isFinalPage = isFinalPage
            ),
            items = reviewItem
        )
    }

    /**
     * Builds a new list on each call, in a fixed order: ALL, WITH_MEDIA, LATEST, HIGHEST_RATING,
     * LOWEST_RATING. getMerchantReviews builds the same five groups inline rather than calling
     * this method.
     */
    fun getFilterList(): List<ShopReviewFilterGroup> {
        return listOf(
            ShopReviewFilterGroup(ReviewFilterTag.ALL),
            ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA),
            ShopReviewFilterGroup(ReviewFilterTag.LATEST),
            ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING),
            ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING),
        )
    }

    /**
     * None of the four parameters is read. Every call returns all 100 items from init, in
     * generation order and without filtering, so each page and each filter tag yields the same
     * reviews.
     */
    override suspend fun getMerchantReviews(
        pageSize: Int,
        page: Int,
        brandId: String,
        selectedFilter: ReviewFilterTag
    ): MerchantReview {
        // totalAvailableReview and merchantId are drawn fresh on each call, so they change between
        // calls while reviews stays the same list. totalAvailableReview is a random value from 1
        // to 100, drawn independently of items.size. tpa is a ThirdPartyAcquisition built with no
        // arguments.
        return MerchantReview(
            totalAvailableReview = (1..100).random(),
            merchantId = UUID.randomUUID().toString(),
            tpa = ThirdPartyAcquisition(),
            reviewFilters = listOf(ShopReviewFilterGroup(ReviewFilterTag.ALL), ShopReviewFilterGroup(ReviewFilterTag.WITH_MEDIA), ShopReviewFilterGroup(ReviewFilterTag.LATEST), ShopReviewFilterGroup(ReviewFilterTag.HIGHEST_RATING), ShopReviewFilterGroup(ReviewFilterTag.LOWEST_RATING)),
            reviews = items
        )
    }
}
