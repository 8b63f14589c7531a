/*
 * Supplies the display strings for the merchant rating and review screens. Each member passes a
 * dotted text key together with an Android string resource id to translate and returns its result.
 * Members that take a value (a name, a visit time or a photo count) then pass the translated text
 * to a TNGLangPlaceHolderBuilder created with that value and return its build result. Nothing is
 * cached or stored, so every call translates again, and an instance can be created wherever it is
 * needed.
 */
package my.com.dorrevia.payment.tpa.review

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.payment.R

class RateMerchantI18n {

    /**
     * The name goes into the builder, not into translate. The key differs from the one in
     * anonymousHideContent only by the ".hidden" suffix.
     */
    fun anonymousContent(
        name: String
    ): String {
        return TNGLangPlaceHolderBuilder(name).build(
                translate(
                        "merchant.rating.review.name.desp",
                        R.string.payment_merchant_anonymous_content
                )
        )
    }

    fun anonymousHideContent(
        name: String
    ): String {
        return TNGLangPlaceHolderBuilder(name).build(
                translate(
                        "merchant.rating.review.name.desp.hidden",
                        R.string.payment_merchant_anonymous_hide_content
                )
        )
    }

    /**
     * Keys are matched exactly as written, so changing this string's spelling would look up a
     * different entry.
     */
    fun anonymousTitle(): String {
        return translate(
                "merchant.rating.review.annonymously",
                R.string.payment_merchant_anonymous_title
        )
    }

    /**
     * The four confirmDialog members supply the exit popup's title, message and two button labels.
     * The key suffixes "cta.leave" and "cta.complete" mark which button each label belongs to.
     */
    fun confirmDialogContent(): String {
        return translate(
                "merchant.rate.exit.popup.msg",
                R.string.payment_merchant_confirm_dialog_content
        )
    }

    fun confirmDialogNegative(): String {
        return translate(
                "merchant.rate.exit.popup.cta.leave",
                R.string.payment_merchant_confirm_dialog_positive
        )
    }

    fun confirmDialogPositive(): String {
        return translate(
                "merchant.rate.exit.popup.cta.complete",
                R.string.payment_merchant_confirm_dialog_negative
        )
    }

    fun confirmDialogTitle(): String {
        return translate(
                "merchant.rate.exit.popup.title",
                R.string.payment_merchant_confirm_dialog_title
        )
    }

    fun detailComment(): String {
        return translate(
                "merchant.rating.additional.comment",
                R.string.payment_merchant_addtional_comment
        )
    }

    fun doneCta(): String {
        return translate(
                "merchant.rating.done",
                R.string.payment_merchant_done
        )
    }

    fun editTellMore(): String {
        return translate(
                "merchant.rating.review.tell_us_more",
                R.string.payment_merchant_tell_us_more
        )
    }

    /**
     * The star labels are five separate members rather than one indexed lookup, so a caller that
     * picks a label from a numeric rating must map 1 to 5 onto them itself.
     */
    fun fiveStar(): String {
        return translate(
                "merchant.rating.five_star",
                R.string.payment_five_star
        )
    }

    fun fourStar(): String {
        return translate(
                "merchant.rating.four_star",
                R.string.payment_four_star
        )
    }

    /**
     * This is a computed getter, not a stored value, so translate runs again on every read.
     */
    val nonRateComment: String
        get() = translate(
                "merchant.rating.desc",
                R.string.payment_merchant_rate_hint_comment
        )

    /**
     * Like nonRateComment, this getter repeats the lookup on every access.
     */
    val termsAndConditions: String
        get() = translate(
                "merchant.rating.review.terms",
                R.string.payment_merchant_terms_conditions
        )

    /**
     * The time string is passed through without formatting, so any date or time formatting must be
     * done before the call.
     */
    fun getVisitTime(
        time: String
    ): String {
        return TNGLangPlaceHolderBuilder(time).build(
                translate(
                        "merchant.rating.review.visit.time",
                        R.string.payment_merchant_review_visit_time
                )
        )
    }

    fun naviMerchantReview(): String {
        return translate(
                "merchant.rating.navi.rate_review",
                R.string.payment_rate_and_review
        )
    }

    fun oneStar(): String {
        return translate(
                "merchant.rating.one_star",
                R.string.payment_one_star
        )
    }

    fun ratePhotosTitle(): String {
        return translate(
                "merchant.rating.review.uploadphoto.title",
                R.string.payment_merchant_rate_photos_title
        )
    }

    fun reviewLimitContent(): String {
        return translate(
                "merchant.rating.review.limit.content",
                R.string.payment_merchant_review_limit_content
        )
    }

    /**
     * Takes its string from my.com.dorrevia.payment.api.R, written out in full because the
     * imported R points to this package's own resources.
     */
    fun reviewLimitCta(): String {
        return translate(
                "merchant.rating.review.limit.cta",
                my.com.dorrevia.payment.api.R.string.close
        )
    }

    fun reviewLimitTitle(): String {
        return translate(
                "merchant.rating.review.limit.title",
                R.string.payment_merchant_review_limit_title
        )
    }

    fun submitCta(): String {
        return translate(
                "merchant.rating.review.btn.submit",
                R.string.payment_merchant_cta
        )
    }

    fun threeStar(): String {
        return translate(
                "merchant.rating.three_star",
                R.string.payment_three_star
        )
    }

    fun twoStar(): String {
        return translate(
                "merchant.rating.two_star",
                R.string.payment_two_star
        )
    }

    /**
     * The Int is turned into its decimal text before it reaches the builder; for example, a count
     * of 3 becomes "3". Zero and negative counts are passed through unchanged.
     */
    fun upLoadPhotosCounts(
        count: Int
    ): String {
        return TNGLangPlaceHolderBuilder("$count").build(
                translate(
                        "merchant.rating.review.upload_photos",
                        R.string.payment_merchant_rate_photos_count
                )
        )
    }

    /**
     * The name goes into the builder, while translate receives only the key and resource id.
     */
    fun userExperienceTitle(
        name: String
    ): String {
        return TNGLangPlaceHolderBuilder(name).build(
                translate(
                        "merchant.rating.title",
                        R.string.payment_experience_outlet
                )
        )
    }


}
