/*
 * Provides localized strings for the brand profile: voucher, review, highlight-photo, error,
 * opening-status and operating-hours texts, implementing IBrandProfileI18n. Plain labels pass a
 * dotted key and an Android string resource id to translate. Texts with a variable part first
 * translate a template, then hand it to the build method of a TNGLangPlaceHolderBuilder that was
 * constructed with the value to insert. Apart from the review-filter helper, nothing is stored, so
 * each call or property read runs translate again. The validTime getter passes a literal
 * "Validity:" where the other members pass a resource id.
 */
package my.com.dorrevia.near_me.ui.brand_profile

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.utils.formatCount
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.review.extra.ShopReviewFilterI18n

class BrandProfileI18n : IBrandProfileI18n {

    /**
     * Created eagerly with the instance, and every reader of this property gets that same object;
     * review-filter texts come from it rather than from methods here.
     */
    override val shopProfileFilterI18n: ShopReviewFilterI18n = ShopReviewFilterI18n()

    /**
     *Vouchers
     */
    override fun vouchersTitle(): String {
        return translate("brand.profile.vouchers.title", R.string.brand_profile_voucher_title)
    }

    /**
     * See 3 more XXX
     */
    override fun viewThreeMore(num: String): String {
        // num goes to TNGLangPlaceHolderBuilder unchanged, so the caller must format it, unlike
        // basedOnReview, which formats its own count.
        return TNGLangPlaceHolderBuilder(num).build(
            translate(
                "brand.profile.voucher.viewMore",
                R.string.brand_profile_voucher_view_more
            )
        )
    }

    /**
     * Buy
     */
    override fun voucherBuyButton(): String {
        return translate("brand.profile.voucher.buy", R.string.brand_profile_voucher_buy)
    }

    override fun collapse(): String {
        return translate("brand.profile.voucher.collapse", R.string.brand_profile_voucher_collapse)
    }

    /**
     * Sold out
     */
    override fun soldOutLabel(): String {
        return translate(
            "nearme.voucher.label.sold.out",
            R.string.brand_profile_voucher_label_sold_out
        )
    }

    /**
     * Validity:
     */
    override val validTime: String
        get() = translate("near.me.voucher.order.summary.validtime.desc", "Validity:")

    /**
     *Reviews
     */
    override fun reviewsTitle(): String {
        return translate("brand.profile.reviews.title", R.string.brand_profile_review_title)
    }

    /**
     *Be the first to rate
     */
    override fun beTheFirstToRate(): String {
        return translate(
            "brand.profile.review.beTheFirst", R.string.brand_profile_review_be_the_first
        )
    }

    /**
     *Based on 3 reviews
     */
    override fun basedOnReview(count: Int): String {
        // Counts above 1 take the plural key and are formatted with formatCount(false); every
        // other value, including 0 and negatives, takes the singular key with plain toString. For
        // example, 1 gives the singular template built with "1", while 3 gives the plural template
        // built with formatCount's output for 3.
        if (count > 1) {
            return TNGLangPlaceHolderBuilder(count.formatCount(false)).build(
                translate("brand.profile.review.basedOnReviews", R.string.brand_profile_review_base_on_num))
        }
        else return TNGLangPlaceHolderBuilder(count.toString()).build(
            translate("brand.profile.review.basedOnReview", R.string.brand_profile_review_base_on_num_1))
    }

    /**
     *Write a review
     */
    override fun writeAReview(): String {
        return translate("brand.profile.review.writeReview", R.string.brand_profile_review_write_review)
    }

    /**
     *Empty Rating
     */
    override fun emptyRating(): String {
        return translate("brand.profile.review.emptyRating", R.string.brand_profile_review_empty_rating)
    }

    /**
     *view all reviews
     */
    override fun seeAllReviews(): String {
        return translate("brand.profile.review.see_all_reviews", R.string.near_me_review_see_all_reviews)
    }

    /**
     *Highlight all photos title
     */
    override fun highLightAllPhotoTitle(): String {
        return translate(
            "brand.profile.highlight.all_photo.title",
            R.string.brand_profile_high_light_all_title
        )
    }

    /**
     *There are currently no more photos available
     */
    override fun highLightAllPhotoEnd(): String {
        return translate(
            "brand.profile.highlight.all_photo.end_des",
            R.string.brand_profile_high_light_end_des
        )
    }

    /**
     *View more photos XX
     */
    override fun highLightPhotoViewMore(): String {
        // Takes no argument, so this method inserts nothing into the translated text.
        return translate(
            "brand.profile.highlight.photo.view_more",
            R.string.brand_profile_highlight_photo_view_more
        )
    }

    /**
     *How was your experience
     */
    override fun howWasYourExperience(): String {
        return translate(
            "brand.profile.review.howWasYourExperience",
            R.string.brand_profile_review_your_experience
        )
    }

    /**
     *Oops, something went wrong
     */
    override fun reviewErrorTipsTitle(): String {
        return translate(
            "brand.profile.review.error.tips.title",
            R.string.brand_profile_error_tips_title
        )
    }

    /**
     *We were unable to load this section. Please check your connection and try again
     */
    override fun reviewErrorTipsDesc(): String {
        return translate(
            "brand.profile.review.error.tips.message",
            R.string.brand_profile_error_tips_message
        )
    }

    /**
     *Try Again
     */
    override fun tryAgain(): String {
        return translate(
            "brand.profile.review.error.tips.tryAgain",
            R.string.brand_profile_error_tips_tryAgain
        )
    }

    /**
     *Visited on XX XXX XXXX
     */
    override fun visitedOn(time: String): String {
        // time is inserted as an already formatted string; this method does no date handling, so
        // the caller decides the visible date layout.
        return TNGLangPlaceHolderBuilder(time).build(
            translate("pending.review.visit.time", R.string.review_pending_visit_time)
        )
    }

    /**
     *Next close at XX:XX
     */
    override fun statusNextCloseXXX(time: String): String {
        // Like statusNextOpenXXX, this takes a pre-formatted time string and only places it into
        // the translated template.
        return TNGLangPlaceHolderBuilder(time).build(
            translate("brand.profile.info.status.next.close", R.string.brand_profile_next_status_closes_xxx))
    }

    /**
     *Next open at XX:XX
     */
    override fun statusNextOpenXXX(time: String): String {
        return TNGLangPlaceHolderBuilder(time).build(
            translate("brand.profile.info.status.next.open", R.string.brand_profile_next_status_open_xxx))
    }

    /**
     *Closed
     */
    override fun statusClosed(): String {
        // The status and drawer methods from here to nextHoursNotAvailable use the same keys and
        // resources as BrandProfileDetailTimeI18n, so the two classes return identical text for
        // them.
        return translate("brand.profile.info.status.open.closed", R.string.brand_profile_open_status_closed)
    }

    /**
     *Open
     */
    override fun statusOpen(): String {
        return translate("brand.profile.info.status.open.open", R.string.brand_profile_open_status_open)
    }

    /**
     *Closing soon
     */
    override fun statusClosingSoon(): String {
        return translate("brand.profile.info.status.open.closingSoon", R.string.brand_profile_open_status_closingsoon)
    }

    /**
     *Open 24 hours
     */
    override fun statusOpen24Hours(): String {
        return translate("brand.profile.info.status.open.open24", R.string.brand_profile_open_status_open24)
    }

    /**
     *operating hours
     */
    override fun operatingHoursSubTitle(): String {
        return translate("brand.profile.info.openTime.drawer.title", R.string.brand_profile_info_drawer_title)
    }

    /**
     *Close-cta
     */
    override fun operatingHoursDrawerCta(): String {
        return translate("brand.profile.info.openTime.drawer.close", R.string.brand_profile_info_drawer_close)
    }

    /**
     *next status info not available
     */
    override fun nextHoursNotAvailable(): String {
        return translate(
            "brand.profile.info.status.noOperating",
            R.string.brand_profile_next_status_noOperating
        )
    }

    /**
     *monday
     */
    override fun monday(): String {
        // Weekday names here use the brand.profile.info.openTime keys and drawer resources, which
        // differ from the merchant.near_me keys in BrandProfileDetailTimeI18n, so the two day
        // lists can translate differently. These are also functions that translate on each call,
        // not lazy properties.
        return translate("brand.profile.info.openTime.mon", R.string.brand_profile_info_drawer_mon)
    }

    /**
     *tuesday
     */
    override fun tuesday(): String {
        return translate("brand.profile.info.openTime.tue", R.string.brand_profile_info_drawer_tue)
    }

    /**
     *wednesday
     */
    override fun wednesday(): String {
        return translate("brand.profile.info.openTime.wed", R.string.brand_profile_info_drawer_wed)
    }

    /**
     *thursday
     */
    override fun thursday(): String {
        // Thursday's key ends in thr, unlike the three-letter suffixes of the other days here and
        // the thur used in BrandProfileDetailTimeI18n.
        return translate("brand.profile.info.openTime.thr", R.string.brand_profile_info_drawer_thr)
    }

    /**
     *friday
     */
    override fun friday(): String {
        return translate("brand.profile.info.openTime.fri", R.string.brand_profile_info_drawer_fri)
    }

    /**
     *saturday
     */
    override fun saturday(): String {
        return translate("brand.profile.info.openTime.sat", R.string.brand_profile_info_drawer_sat)
    }

    /**
     *sunday
     */
    override fun sunday(): String {
        return translate("brand.profile.info.openTime.sun", R.string.brand_profile_info_drawer_sun)
    }
}
