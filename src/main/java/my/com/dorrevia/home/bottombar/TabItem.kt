/*
 * Holds one bottom-bar tab's identity and icon resources, plus mutable marks, links and image or
 * Lottie addresses that are set after creation.
 */
package my.com.dorrevia.home.bottombar

import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

data class TabItem(
    val id: String,
    val name: String,
    val multiLanguageKey: String,
    val iconActive: Int,
    val iconInActive: Int,
    val bigIconActive: Int = 0,
    val bigIconInActive: Int = 0
) {
    /**
     * Data-class equals, hashCode and copy ignore these vars, so copy resets them to defaults.
     */
    var coachMark: CoachMark? = null
    var cornerMark: CdpCornerMark? = null
    var midIcon: Boolean = false
    var showBigIcon: Boolean = false

    var deeplink: String = ""
    var selectedImageUrl: String = ""
    var imageUrl: String = ""

    // lottie
    var enLottieUrl: String = ""
    var cnLottieUrl: String = ""
    var myLottieUrl: String = ""

}
