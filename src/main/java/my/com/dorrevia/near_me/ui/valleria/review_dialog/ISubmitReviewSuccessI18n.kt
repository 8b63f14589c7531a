package my.com.dorrevia.near_me.ui.valleria.review_dialog

/**
 * @ClassName ISubmitReviewSuccessI18n
 * @Description Interface defining needed i18n for code inside review_success_dialog.
 */
interface ISubmitReviewSuccessI18n {
    /**
     * An Int, unlike the texts below, so it is a resource id rather than a string.
     */
    val reviewDoneBanner: Int

    val doneCta: String

    val exploreCta: String
}
