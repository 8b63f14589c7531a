/*
 * Implements IToBeReviewedI18n with constant English text in every getter. It makes no translation
 * lookup, so each property returns the same string on every read.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

class PreviewToBeReviewedI18n : IToBeReviewedI18n {
    override val pageTitle: String
        get() = "Activity"

    override val exploreNow: String
        get() = "Explore now"

    override val emptyTitle: String
        get() = "No orders yet"

    override val emptyDesc: String
        get() = "You haven’t reviewed anything yet. Share your thoughts to help others and keep track of your experiences."

    override val errorTitle: String
        get() = "Something went wrong..."

    /**
     * The embedded newline splits this message over two lines wherever it is shown as is.
     */
    override val errorDesc: String
        get() = "Something unexpected has occurred.\nPlease try again later."

    override val errorTryAgain: String
        get() = "Try Again"

}
