/*
 * Supplies the ValleRia screens' localized strings; the error screen reads only the three error
 * entries.
 */
package my.com.dorrevia.near_me.ui.valleria.ui

interface IToBeReviewedI18n {

    val pageTitle: String

    val emptyTitle: String

    val emptyDesc: String

    val exploreNow: String

    val errorTitle: String

    val errorDesc: String

    val errorTryAgain: String
}
