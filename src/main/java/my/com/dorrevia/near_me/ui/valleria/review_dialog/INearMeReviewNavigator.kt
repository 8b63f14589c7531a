package my.com.dorrevia.near_me.ui.valleria.review_dialog

/**
 * @ClassName INearMeReviewNavigator
 * @Description Provides the review dialogs.
 */
interface INearMeReviewNavigator {
    /**
     * See -> [INearMeReviewDialog]
     */
    val reviewDialog: INearMeReviewDialog

    /**
     * See -> [INearMeReviewSuccessDialog]
     */
    val reviewSuccessDialog: INearMeReviewSuccessDialog
}
