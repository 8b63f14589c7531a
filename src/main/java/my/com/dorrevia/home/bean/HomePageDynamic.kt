/*
 * Mutable record for a dynamic home-page unit, holding its ids, image, deeplink and campaign. The
 * no-arg @Inject constructor lets an injector build it. @JvmField exposes each property as a plain
 * field.
 */
package my.com.dorrevia.home.bean

import javax.inject.Inject
import kotlin.jvm.JvmField

class HomePageDynamic @Inject constructor() {
    @JvmField
    var unitIDDate: String = ""
    @JvmField
    var unitID: String = ""
    @JvmField
    var customTag: String = ""
    @JvmField
    var image: String = ""
    @JvmField
    var deeplink: String = ""
    @JvmField
    var campaign: String = ""
    /**
     * Starts at 0, and isShow starts false; nothing shown here changes either.
     */
    @JvmField
    var exposureCount: Int = 0
    @JvmField
    var createDate: Float = 0f
    @JvmField
    var isShow: Boolean = false
}
