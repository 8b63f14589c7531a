/*
 * Produces the same review screen texts as RateMerchantI18n, with the same methods, arguments and
 * string resource ids, but every translate key begins with review_dialog. in place of merchant.
 * Plain methods return translate's result for the key and resource. Methods taking a name, count
 * or time pass the translated template to a TNGLangPlaceHolderBuilder made from that value and
 * return its build output. No state is kept, so calls have no required order.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class RateMerchantI18nV2 {
    /**
     * The name is the builder's value and review_dialog.rating.title the key; the resource is the
     * same one RateMerchantI18n uses.
     */
    fun userExperienceTitle(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "review_dialog.rating.title",
                R.string.payment_experience_outlet
            )
        )
    }

    fun anonymousTitle(): String {
        return translate(
            "review_dialog.rating.review.annonymously",
            R.string.payment_merchant_anonymous_title
        )
    }

    /**
     * Shares its name argument with anonymousHideContent; only the .hidden key suffix and the
     * resource differ.
     */
    fun anonymousContent(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "review_dialog.rating.review.name.desp",
                R.string.payment_merchant_anonymous_content
            )
        )
    }

    fun anonymousHideContent(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "review_dialog.rating.review.name.desp.hidden",
                R.string.payment_merchant_anonymous_hide_content
            )
        )
    }

    fun ratePhotosTitle(): String {
        return translate(
            "review_dialog.rating.review.uploadphoto.title",
            R.string.payment_merchant_rate_photos_title
        )
    }

    /**
     * The count is turned into decimal text first, for example 5 becomes "5"; zero and negative
     * values pass through unchecked.
     */
    fun upLoadPhotosCounts(count: Int): String {
        return TNGLangPlaceHolderBuilder(count.toString()).build(
            translate(
                "review_dialog.rating.review.upload_photos",
                R.string.payment_merchant_rate_photos_count
            )
        )
    }

    /**
     * Star labels keep the resource ids of the first class and swap only the key prefix, so both
     * classes fall back on the same resources for each level.
     */
    fun twoStar(): String {
        return translate(
            "review_dialog.rating.two_star", R.string.payment_two_star
        )
    }

    fun threeStar(): String {
        return translate(
            "review_dialog.rating.three_star", R.string.payment_three_star
        )
    }

    fun fourStar(): String {
        return translate(
            "review_dialog.rating.four_star", R.string.payment_four_star
        )
    }

    fun fiveStar(): String {
        return translate(
            "review_dialog.rating.five_star", R.string.payment_five_star
        )
    }

    fun oneStar(): String {
        return translate(
            "review_dialog.rating.one_star", R.string.payment_one_star
        )
    }

    /**
     * Label for the done action, under review_dialog.rating.done.
     */
    fun doneCta(): String {
        return translate(
            "review_dialog.rating.done", R.string.payment_merchant_done
        )
    }

    fun naviMerchantReview(): String {
        return translate(
            "review_dialog.rating.navi.rate_review",
            R.string.payment_rate_and_review
        )
    }

    /**
     * The time is handed to the builder as it arrives; this method does no date formatting.
     */
    fun getVisitTime(time: String): String {
        return TNGLangPlaceHolderBuilder(time).build(
            translate(
                "review_dialog.rating.review.visit.time",
                R.string.payment_merchant_review_visit_time
            )
        )
    }

    /**
     * The exit popup keys keep the rate.exit.popup part after the new prefix, mirroring
     * merchant.rate.exit.popup in the first class.
     */
    fun confirmDialogTitle(): String {
        return translate(
            "review_dialog.rate.exit.popup.title",
            R.string.payment_merchant_confirm_dialog_title
        )
    }

    fun confirmDialogContent(): String {
        return translate(
            "review_dialog.rate.exit.popup.msg",
            R.string.payment_merchant_confirm_dialog_content
        )
    }

    fun confirmDialogPositive(): String {
        return translate(
            "review_dialog.rate.exit.popup.cta.complete",
            R.string.payment_merchant_confirm_dialog_negative
        )
    }

    fun confirmDialogNegative(): String {
        return translate(
            "review_dialog.rate.exit.popup.cta.leave",
            R.string.payment_merchant_confirm_dialog_positive
        )
    }

    fun editTellMore(): String {
        return translate(
            "review_dialog.rating.review.tell_us_more",
            R.string.payment_merchant_tell_us_more
        )
    }

    fun detailComment(): String {
        return translate(
            "review_dialog.rating.additional.comment",
            R.string.payment_merchant_addtional_comment
        )
    }

    /**
     * Key review_dialog.rating.desc paired with the rate hint comment resource.
     */
    fun getNonRateComment(): String {
        return translate(
            "review_dialog.rating.desc", R.string.payment_merchant_rate_hint_comment
        )
    }

    fun reviewLimitTitle(): String {
        return translate(
            "review_dialog.rating.review.limit.title",
            R.string.payment_merchant_review_limit_title
        )
    }

    fun reviewLimitContent(): String {
        return translate(
            "review_dialog.rating.review.limit.content",
            R.string.payment_merchant_review_limit_content
        )
    }

    /**
     * Uses the close resource of the payment.api module rather than the near_me R imported above.
     */
    fun reviewLimitCta(): String {
        return translate("review_dialog.rating.review.limit.cta", my.com.dorrevia.payment.api.R.string.close)

    }

    fun submitCta(): String {
        return translate(
            "review_dialog.rating.review.btn.submit", R.string.payment_merchant_cta
        )
    }

    /**
     * Terms text under the review_dialog.rating.review.terms key.
     */
    fun getTermsAndConditions(): String {
        return translate(
            "review_dialog.rating.review.terms",
            R.string.payment_merchant_terms_conditions
        )
    }
}
