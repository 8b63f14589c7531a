/*
 * Holds one prebuilt sample response for each of seven near-me remote calls and hands them out
 * through plain getters. Each private val is built once, when the object is first used, so every
 * getter call returns the same instance to all callers. The samples reuse ids such as voucherId
 * "1", voucherCode "code123" and orderId "order789". A flow that moves from voucher detail through
 * order query to redemption therefore keeps pointing at one voucher. Money, ratings, counts and
 * distances are mostly strings, as the DTO constructors take them.
 */
package my.com.dorrevia.near_me.data.source.remote

import my.com.dorrevia.near_me.data.dto.BrandInfoRes
import my.com.dorrevia.near_me.data.dto.BusinessHourStatusDisplay
import my.com.dorrevia.near_me.data.dto.Distance
import my.com.dorrevia.near_me.data.dto.Location
import my.com.dorrevia.near_me.data.dto.MyVoucherResponseDTO
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderQueryRes
import my.com.dorrevia.near_me.data.dto.OrderQueryResponseDTO
import my.com.dorrevia.near_me.data.dto.OrderVoucherInfo
import my.com.dorrevia.near_me.data.dto.PageResInfo
import my.com.dorrevia.near_me.data.dto.PaymentInfo
import my.com.dorrevia.near_me.data.dto.RecentlyInventory
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailList
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailRes
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.UserVoucherQueryListPagination
import my.com.dorrevia.near_me.data.dto.UserVoucherQueryRes
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutRes
import my.com.dorrevia.near_me.data.dto.VoucherCheckoutResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherOrderInfo
import my.com.dorrevia.near_me.data.dto.VoucherRedeemDetail
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRes

/**
 * Kotlin initialises an object's properties top to bottom on first access. None of the vals below
 * reads another, so their order is free today, but a val that starts using another must be
 * declared after it.
 */
object MockData {

    /**
     * Returns the shared two-entry voucher list; the same instance comes back on every call.
     */
    fun getMockMyVoucherListData(): MyVoucherResponseDTO {
        return mockMyVoucherListData
    }

    /**
     * Returns the shared redeem result, whose redeemable value is "REDEEMED".
     */
    fun getMockVoucherRedeemData(): VoucherRedeemResponseDTO {
        return mockVoucherRedeemData
    }

    /**
     * Returns the shared user voucher detail, whose userVoucherInfo reads "REDEEMED_NO", the
     * counterpart of the value from getMockVoucherRedeemData.
     */
    fun getMockUserVoucherDetail(): UserVoucherDetailResponseDTO {
        return mockUserVoucherDetail
    }

    /**
     * Returns the shared order query result, with tranStatus "SUCCESS" and one voucher in
     * voucherInfos.
     */
    fun getMockOrderQueryData(): OrderQueryResponseDTO {
        return mockOrderQueryData
    }

    /**
     * Returns the shared checkout result; its placeOrderPacket is an opaque string and comes back
     * exactly as stored.
     */
    fun getMockCheckoutDate(): VoucherCheckoutResponseDTO {
        return mockCheckoutDate
    }

    /**
     * Returns the shared nearby-brand page of five entries, of which only the first is selected.
     */
    fun getMockNearShop(): NearBrandResponseDTO {
        return mockNearShop
    }

    /**
     * Returns the shared voucher detail, which pairs voucherInfo for voucher "1" with brandInfo
     * for brand123.
     */
    fun getMockVoucherDetail(): VoucherDetailResponseDTO {
        return mockVoucherDetail
    }

    /**
     * Sample voucher detail. Prices and amounts are strings, so any discount shown must be parsed
     * from them: pricing "20.00" minus displayedAmount "10.00" gives 10.00, half the price.
     * description, redemptionHowTo and tnc are raw triple-quoted strings with no trimIndent, so
     * they keep their leading newline, each line's indentation and the whitespace before the
     * closing quotes. Their numbered lines are joined by line-break tags, and tnc holds a link
     * tag, so they read as separate lines only when rendered as HTML. gpsRequired is false, and
     * recentlyInventory reports availableUserCount 5 with ISO-8601 UTC time strings.
     */
    private val mockVoucherDetail: VoucherDetailResponseDTO =
            VoucherDetailResponseDTO(
                voucherInfo = VoucherRes(
                    voucherId = "1",
                    voucherName = "50% OFF at Starbucks with a long long long long long long long name",
                    pricing = "20.00",
                    currency = "RM",
                    displayedAmount = "10.00",
                    displayedAmountUnit = "50",
                    images = listOf(
                        "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png",
                        "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
                        "https://www.wanandroid.com/blogimgs/50c115c2-cf6c-4802-aa7b-a4334de444cd.png",
                        "https://www.wanandroid.com/blogimgs/90c6cc12-742e-4c9f-b318-b912f163b8d0.png"
                    ),
                    labels = listOf("Coffee", "Discount"),
                    description = """
                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>
                    2. Valid for dine-in and takeaway.<br>
                    3. Valid for store listed above.
                """,

                    redemptionHowTo = """
                    1. Show the voucher code to the cashier before making payment.<br>
                    2. After purchase, view your voucher under “My Voucher” tab. Tap on the voucher and slide to review promo code.<br>
                    3. Once promo code revealed, considered used. 
                """,

                    tnc = """
                    1. This voucher can be used once only.<br>
                    2. This voucher cannot be combined with other offers or promotions.<br>
                    3. This voucher are non-refundable and cannot be exchanged for cash.<br>
                    4. By purchasing, you agree to the <a href="https://developer.android.com">Terms & Conditions</a> of this voucher.
                """,

                    externalContent = "For more info, visit our website.",
                    availableAmount = "150",
                    quantity = 1,
                    subscribable = false,
                    dealStatus = "ACTIVE",
                    gpsRequired = false,
                    recentlyInventory = RecentlyInventory(
                        availableUserCount = 5,
                        recentExpirationTime = "2025-10-01T00:00:00Z",
                        maxExpirationTime = "2025-12-31T23:59:59Z",
                        recentEffectiveTime = "2025-10-01T00:00:00Z",
                        maxEffectiveTime = "2025-12-31T23:59:59Z"
                    )
                ),
                brandInfo = BrandInfoRes(
                    images = listOf("https://example.com/brand1.jpg"),
                    brandProfileId = "brand123",
                    labels = listOf("Coffee Shop", "Cafe"),
                    brandName = "Starbucks",
                    businessHourStatusDisplay = BusinessHourStatusDisplay(
                        closeHour = 6,
                        closeMinute = 6,
                        status = "CLOSED",
                        time = "8:00"
                    ),
                    contacts = emptyList(),
                    rating = "4.5",
                    reviewCount = "200",
                    distance = Distance("1.2 km","km","1.2"),
                    location = Location("",""),
                    judgeDistanceSort = "1",
                    priceDisplay = "RM 1-10",
                    selected = true
                )
            )

    /**
     * Sample nearby-brand page whose five BrandInfoRes entries run in ascending distance. brand123
     * comes first at "1.2" with judgeDistanceSort "1", followed by four entries for brand456 at
     * "2.5" with judgeDistanceSort "2". Each Distance is built from a display text, a unit and the
     * bare number, in that order, so "1.2 km" splits into "km" and "1.2". Only the first entry has
     * selected true and status "CLOSED"; the others are "OPEN" with time "22:00". rating and
     * reviewCount are strings, such as "4.5" and "200". The page carries nextPageToken
     * "nextPageToken123" with next set to false.
     */
    private val mockNearShop: NearBrandResponseDTO =
            NearBrandResponseDTO(
                list = listOf(
                    // 第一个商家 - Starbucks
                    BrandInfoRes(
                        images = listOf("https://example.com/brand1.jpg"),
                        brandProfileId = "brand123",
                        labels = listOf("Coffee Shop", "Cafe"),
                        brandName = "Starbucks",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "CLOSED",
                            time = "8:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.5",
                        reviewCount = "200",
                        distance = Distance("1.2 km", "km", "1.2"),
                        location = Location("", ""),
                        judgeDistanceSort = "1",
                        priceDisplay = "RM 1-10",
                        selected = true
                    ),

                    BrandInfoRes(
                        images = listOf("https://example.com/brand2.jpg"),
                        brandProfileId = "brand456",
                        labels = listOf("Fast Food", "Burgers"),
                        brandName = "McDonald's",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "OPEN",
                            time = "22:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.0",
                        reviewCount = "150",
                        distance = Distance("2.5 km", "km", "2.5"),
                        location = Location("", ""),
                        judgeDistanceSort = "2",
                        priceDisplay = "RM 5-15",
                        selected = false
                    ),

                    BrandInfoRes(
                        images = listOf("https://example.com/brand2.jpg"),
                        brandProfileId = "brand456",
                        labels = listOf("Fast Food", "Burgers"),
                        brandName = "McDonald's",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "OPEN",
                            time = "22:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.0",
                        reviewCount = "150",
                        distance = Distance("2.5 km", "km", "2.5"),
                        location = Location("", ""),
                        judgeDistanceSort = "2",
                        priceDisplay = "RM 5-15",
                        selected = false
                    ),

                    BrandInfoRes(
                        images = listOf("https://example.com/brand2.jpg"),
                        brandProfileId = "brand456",
                        labels = listOf("Fast Food", "Burgers"),
                        brandName = "McDonald's",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "OPEN",
                            time = "22:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.0",
                        reviewCount = "150",
                        distance = Distance("2.5 km", "km", "2.5"),
                        location = Location("", ""),
                        judgeDistanceSort = "2",
                        priceDisplay = "RM 5-15",
                        selected = false
                    ),

                    BrandInfoRes(
                        images = listOf("https://example.com/brand2.jpg"),
                        brandProfileId = "brand456",
                        labels = listOf("Fast Food", "Burgers"),
                        brandName = "McDonald's",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "OPEN",
                            time = "22:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.0",
                        reviewCount = "150",
                        distance = Distance("2.5 km", "km", "2.5"),
                        location = Location("", ""),
                        judgeDistanceSort = "2",
                        priceDisplay = "RM 5-15",
                        selected = false
                    )

                ),
                nextPageToken = "nextPageToken123",
                totalCount = 2,
                next = false
            )

    /**
     * Sample checkout result built positionally around one VoucherCheckoutRes. The three
     * transaction ids are runs of 30, 21 and 35 digits, longer than the 19 digits a Long can hold,
     * so they stay strings and cannot be parsed into a Long. placeOrderDate is also a bare digit
     * string, unlike the ISO-8601 times in the other samples, so code reading it cannot share
     * their parsing. placeOrderPacket is kept verbatim as an opaque token.
     */
    private val mockCheckoutDate: VoucherCheckoutResponseDTO =
            VoucherCheckoutResponseDTO(
                VoucherCheckoutRes(
                    placeOrderPacket = "qdLoh8qD%252FMIL8YDGlkDS%252FNapX4ivRoy95mlW1l8bnStPWUXsYW3YyyZHZozu126wQkiudxXN6okTXU9kS2e6WSnWC5BfAwSmFGQrKyefogSlLJ7PBuON1Ntxr7fq6LIWO7FAXF3DUPCdEWafYiu4syLJpM9BCxjQjdxt%252F%252BOWKwTkhYK4FJT6XtadQV3sWpHcXaPMuroUKY6TaUhOLDOt5TGZF9UpAYxdjCUSixGUC4iTs6OZC5KU7qGs0c4vkjZRehS1ZdGoeigGIw5E1Z0ud4MQn6jiO26jrCCW6iOev86vo5R4W3htz51Q7M0iM1DQUOhRYrPJjATvi3QhE%252B2sQg%253D%253D",
                    partnerTransId = "202510141051031000177635200000",
                    merchantTransId = "217120000000135812946",
                    tranNo = "20251014111212800110171249400190323",

                    placeOrderDate = "1760443956391"
                )
            )


    /**
     * Sample order lookup for a completed purchase: the order reports tranStatus "SUCCESS" under
     * merchantTransID "order789", the same value used as orderId in the user voucher detail and
     * redeem samples. The payment amount "10.00" in unit "RM" equals the single voucher's
     * displayedAmount, which is half of its pricing "20.00". voucherInfos holds one
     * OrderVoucherInfo whose voucherId "1" and voucherCode "code123" match the other samples. Its
     * voucherImage is the first image of the voucher detail sample.
     */
    private val mockOrderQueryData: OrderQueryResponseDTO =
            OrderQueryResponseDTO(
                voucherPlaceOrderResult = OrderQueryRes(
                    order = VoucherOrderInfo(
                        merchantTransID = "order789",
                        placeOrderDate = "2025-10-10T10:00:00Z",
                        tranStatus = "SUCCESS"
                    ),
                    paymentInfos = PaymentInfo(
                        payMethodId = "Credit Card",
                        amount = "10.00",
                        unit = "RM"
                    ),
                    voucherInfos = listOf(
                        OrderVoucherInfo(
                            voucherId = "1",
                            voucherCode = "code123",
                            voucherName = "50% OFF at Starbucks with a long long long long long long long name",
                            effectiveTime = "2025-10-01T00:00:00Z",
                            expirationTime = "2025-12-31T23:59:59Z",
                            pricing = "20.00",
                            displayedAmount = "10.00",
                            displayedAmountUnit = "RM",
                            availableAmount = "50",
                            voucherImage = "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png"
                        )
                    )
                )
            )

    /**
     * Sample user voucher detail: the response DTO takes one UserVoucherQueryRes positionally,
     * which holds brandInfo, voucherInfo and userVoucherInfo. brandInfo and voucherInfo repeat the
     * field values of the voucher detail sample as separate instances, so editing one sample
     * leaves the other unchanged. userVoucherInfo has redeemable "REDEEMED_NO", while the redeem
     * sample reports "REDEEMED". currentServerTime and purchaseTime are both the Int 600, so any
     * difference taken between them is 600 - 600 = 0.
     */
    private val mockUserVoucherDetail: UserVoucherDetailResponseDTO =
            UserVoucherDetailResponseDTO(
                UserVoucherQueryRes(
                    brandInfo = BrandInfoRes(
                        images = listOf("https://example.com/brand1.jpg"),
                        brandProfileId = "brand123",
                        labels = listOf("Coffee Shop", "Cafe"),
                        brandName = "Starbucks",
                        businessHourStatusDisplay = BusinessHourStatusDisplay(
                            closeHour = 6,
                            closeMinute = 6,
                            status = "CLOSED",
                            time = "8:00"
                        ),
                        contacts = emptyList(),
                        rating = "4.5",
                        reviewCount = "200",
                        distance = Distance("1.2 km","km","1.2"),
                        location = Location("",""),
                        judgeDistanceSort = "1",
                        priceDisplay = "RM 1-10",
                        selected = true
                    ),
                    voucherInfo = UserVoucherDetailRes(
                        voucherId = "1",
                        voucherName = "50% OFF at Starbucks with a long long long long long long long name",
                        pricing = "20.00",
                        currency = "RM",
                        displayedAmount = "10.00",
                        displayedAmountUnit = "50",
                        images = listOf(
                            "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png",
                            "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
                            "https://www.wanandroid.com/blogimgs/50c115c2-cf6c-4802-aa7b-a4334de444cd.png",
                            "https://www.wanandroid.com/blogimgs/90c6cc12-742e-4c9f-b318-b912f163b8d0.png"
                        ),
                        labels = listOf("Coffee", "Discount"),
                        description = """
                    1. Valid from 1 Jan 2025 -  1 Feb 2025.<br>
                    2. Valid for dine-in and takeaway.<br>
                    3. Valid for store listed above.
                """,

                        redemptionHowTo = """
                    1. Show the voucher code to the cashier before making payment.<br>
                    2. After purchase, view your voucher under “My Voucher” tab. Tap on the voucher and slide to review promo code.<br>
                    3. Once promo code revealed, considered used. 
                """,

                        tnc = """
                    1. This voucher can be used once only.<br>
                    2. This voucher cannot be combined with other offers or promotions.<br>
                    3. This voucher are non-refundable and cannot be exchanged for cash.<br>
                    4. By purchasing, you agree to the <a href="https://developer.android.com">Terms & Conditions</a> of this voucher.
                """,
                        externalContent = "For more info, visit our website.",
                        availableAmount = "150",
                        quantity = 1,
                        subscribable = false,
                        dealStatus = "ACTIVE",
                        gpsRequired = false,
                        recentlyInventory = RecentlyInventory(
                            availableUserCount = 5,
                            recentExpirationTime = "2025-10-01T00:00:00Z",
                            maxExpirationTime = "2025-12-31T23:59:59Z",
                            recentEffectiveTime = "2025-10-01T00:00:00Z",
                            maxEffectiveTime = "2025-12-31T23:59:59Z"
                        )
                    ),
                    userVoucherInfo = VoucherRedeemDetail(
                        voucherId = "1",
                        voucherCode = "code123",
                        displayedCode = "PROMO2025",
                        expirationTime = "2025-10-15T10:00:00Z",
                        currentServerTime = 600,
                        purchaseTime = 600,
                        orderId = "order789",
                        redeemable = "REDEEMED_NO"
                    )
                )
            )

    /**
     * Sample redeem response: a VoucherRedeemDetail passed positionally. It has the same
     * voucherId, voucherCode, displayedCode "PROMO2025", expirationTime, times and orderId as
     * userVoucherInfo in the user voucher detail sample. Only redeemable differs, "REDEEMED" here
     * against "REDEEMED_NO" there, so moving from one sample to the other changes nothing but the
     * redemption state.
     */
    private val mockVoucherRedeemData: VoucherRedeemResponseDTO =
            VoucherRedeemResponseDTO(
                VoucherRedeemDetail(
                    voucherId = "1",
                    voucherCode = "code123",
                    displayedCode = "PROMO2025",
                    expirationTime = "2025-10-15T10:00:00Z",
                    currentServerTime = 600,
                    purchaseTime = 600,
                    orderId = "order789",
                    redeemable = "REDEEMED"
                )
            )

    /**
     * Sample user voucher page with two UserVoucherDetailList entries: voucherId "1" with
     * dealStatus "ACTIVE" and voucherId "2" with "EXPIRING". Each entry carries its image as a
     * single imgInfo string rather than a list. Paging reports currentPageNumber 1, maxPageSize 10
     * and totalRecords 2. With 2 records and up to 10 per page, the page count is ceil(2 / 10) =
     * 1, so this one page holds the whole list.
     */
    private val mockMyVoucherListData: MyVoucherResponseDTO =
            MyVoucherResponseDTO(
                userVoucherQueryListPagination = UserVoucherQueryListPagination(
                    voucherList = listOf(
                        UserVoucherDetailList(

                            imgInfo = "https://wanandroid.com/blogimgs/8a0131ac-05b7-4b6c-a8d0-f438678834ba.png",
                            voucherId = "1",
                            voucherCode = "code123",
                            voucherName = "50% OFF at Starbucks with a long long long long long long long name",
                            effectiveTime = "2025-10-01T00:00:00Z",
                            expirationTime = "2025-12-31T23:59:59Z",
                            pricing = "20.00",
                            availableAmount = "10.00",
                            displayedAmount = "50",
                            dealStatus = "ACTIVE",
                            displayedAmountUnit = "RM",

                            ),
                        UserVoucherDetailList(
                            imgInfo = "https://www.wanandroid.com/blogimgs/62c1bd68-b5f3-4a3c-a649-7ca8c7dfabe6.png",
                            voucherId = "2",
                            voucherCode = "code456",
                            voucherName = "30% OFF at McDonald's",
                            effectiveTime = "2025-11-01T00:00:00Z",
                            expirationTime = "2025-12-31T23:59:59Z",
                            pricing = "15.00",
                            availableAmount = "10.50",
                            displayedAmount = "30",
                            dealStatus = "EXPIRING",
                            displayedAmountUnit = "RM",

                            )
                    ),
                    page = PageResInfo(
                        currentPageNumber = 1,
                        maxPageSize = 10,
                        totalRecords = 2
                    )
                )
            )
}
