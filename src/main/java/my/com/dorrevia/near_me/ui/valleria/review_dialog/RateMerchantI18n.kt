/*
 * Builds the localized texts for the merchant rating and review screen. Each method passes a
 * dotted key under the merchant. prefix and an Android string resource id to translate, and
 * returns what translate gives back. Methods that take an argument then turn the argument into a
 * TNGLangPlaceHolderBuilder and return its build output for the translated template. The class
 * holds no state, so its methods can be called in any order and as often as needed.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.near_me.R

class RateMerchantI18n {
    /**
     * The outlet name goes into the builder and merchant.rating.title supplies the template; the
     * name is passed unchanged, so an empty name is handed on as empty.
     */
    fun userExperienceTitle(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "merchant.rating.title",
                R.string.payment_experience_outlet
            )
        )
    }

    fun anonymousTitle(): String {
        return translate(
            "merchant.rating.review.annonymously",
            R.string.payment_merchant_anonymous_title
        )
    }

    /**
     * Takes the same name argument as anonymousHideContent; the two differ only by the .hidden
     * suffix on the key and by their resource.
     */
    fun anonymousContent(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "merchant.rating.review.name.desp",
                R.string.payment_merchant_anonymous_content
            )
        )
    }

    /**
     * Key is the anonymousContent key plus .hidden, with its own hide-content resource.
     */
    fun anonymousHideContent(name: String): String {
        return TNGLangPlaceHolderBuilder(name).build(
            translate(
                "merchant.rating.review.name.desp.hidden",
                R.string.payment_merchant_anonymous_hide_content
            )
        )
    }

    fun ratePhotosTitle(): String {
        return translate(
            "merchant.rating.review.uploadphoto.title",
            R.string.payment_merchant_rate_photos_title
        )
    }

    /**
     * The count becomes plain decimal text before it reaches the builder, so 3 is passed as "3"
     * and a negative count such as -2 as "-2"; nothing here checks the range.
     */
    fun upLoadPhotosCounts(count: Int): String {
        return TNGLangPlaceHolderBuilder(count.toString()).build(
            translate(
                "merchant.rating.review.upload_photos",
                R.string.payment_merchant_rate_photos_count
            )
        )
    }

    /**
     * Each star label pairs one merchant.rating key with the resource of the same level and takes
     * no argument.
     */
    fun twoStar(): String {
        return translate(
            "merchant.rating.two_star", R.string.payment_two_star
        )
    }

    fun threeStar(): String {
        return translate(
            "merchant.rating.three_star", R.string.payment_three_star
        )
    }

    fun fourStar(): String {
        return translate(
            "merchant.rating.four_star", R.string.payment_four_star
        )
    }

    fun fiveStar(): String {
        return translate(
            "merchant.rating.five_star", R.string.payment_five_star
        )
    }

    /**
     * Kept after fiveStar in the class, yet it follows the same key and resource pattern as the
     * other levels.
     */
    fun oneStar(): String {
        return translate(
            "merchant.rating.one_star", R.string.payment_one_star
        )
    }

    fun doneCta(): String {
        return translate(
            "merchant.rating.done", R.string.payment_merchant_done
        )
    }

    fun naviMerchantReview(): String {
        return translate(
            "merchant.rating.navi.rate_review",
            R.string.payment_rate_and_review
        )
    }

    /**
     * The time text reaches the builder as given, so any formatting of the visit time must be done
     * by the caller first.
     */
    fun getVisitTime(time: String): String {
        return TNGLangPlaceHolderBuilder(time).build(
            translate(
                "merchant.rating.review.visit.time",
                R.string.payment_merchant_review_visit_time
            )
        )
    }

    /**
     * The exit popup keys use the merchant.rate. prefix, not merchant.rating. like most of the
     * others.
     */
    fun confirmDialogTitle(): String {
        return translate(
            "merchant.rate.exit.popup.title",
            R.string.payment_merchant_confirm_dialog_title
        )
    }

    fun confirmDialogContent(): String {
        return translate(
            "merchant.rate.exit.popup.msg",
            R.string.payment_merchant_confirm_dialog_content
        )
    }

    fun confirmDialogPositive(): String {
        return translate(
            "merchant.rate.exit.popup.cta.complete",
            R.string.payment_merchant_confirm_dialog_negative
        )
    }

    fun confirmDialogNegative(): String {
        return translate(
            "merchant.rate.exit.popup.cta.leave",
            R.string.payment_merchant_confirm_dialog_positive
        )
    }

    fun editTellMore(): String {
        return translate(
            "merchant.rating.review.tell_us_more",
            R.string.payment_merchant_tell_us_more
        )
    }

    fun detailComment(): String {
        return translate(
            "merchant.rating.additional.comment",
            R.string.payment_merchant_addtional_comment
        )
    }

    fun getNonRateComment(): String {
        return translate(
            "merchant.rating.desc", R.string.payment_merchant_rate_hint_comment
        )
    }

    fun reviewLimitTitle(): String {
        return translate(
            "merchant.rating.review.limit.title",
            R.string.payment_merchant_review_limit_title
        )
    }

    fun reviewLimitContent(): String {
        return translate(
            "merchant.rating.review.limit.content",
            R.string.payment_merchant_review_limit_content
        )
    }

    /**
     * The resource comes from the payment.api module's R, not from the near_me R imported above.
     */
    fun reviewLimitCta(): String {
        return translate("merchant.rating.review.limit.cta", my.com.dorrevia.payment.api.R.string.close)

    }

    fun submitCta(): String {
        return translate(
            "merchant.rating.review.btn.submit", R.string.payment_merchant_cta
        )
    }

    /**
     * Returns only the translated text; nothing here turns it into links.
     */
    fun getTermsAndConditions(): String {
        return translate(
            "merchant.rating.review.terms",
            R.string.payment_merchant_terms_conditions
        )
    }
}
