package my.com.dorrevia.home.bean

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * One home service tile (scan, pay, a partner mini-program ...): its label, tag, module id, icon and
 * multilingual key, with the mini-program (MPC) data, corner mark and float-view animation set on
 * it at run time. Beans are shared by the mapping table, so two beans are equal only when they are
 * the same instance.
 */
class ServiceBean @JvmOverloads constructor(
    @JvmField var name: String = "",
    @JvmField var nameTag: String = "",
    @JvmField var moduleId: String = "",
    @JvmField var isMiniProgram: Boolean = false,
    @JvmField var isShow: Boolean = true,
    @JvmField @DrawableRes var icon: Int = 0,
    @JvmField var multilingualismId: String = "",
    @JvmField var description: String = "",
    @JvmField var descMultilingualismId: String = ""
) : Serializable {
    var mpId: String? = null
    @JvmField var mpcName: String? = null
    var mpIconUrl: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var contentId: String? = null
    @JvmField var isShowCornerMark: Boolean = false
    @JvmField var cornermarkType: String? = null
    @JvmField var cornerMarkText: String? = null
    @JvmField var isAnimating: Boolean = false
    @JvmField var animationUrl: String? = null
    @JvmField var animationAssets: String? = null
    @JvmField var animationImageAssets: String? = null
    var cdpLink: String? = null
    var sourceType: String? = null

    /**
     * A shimmer tile shown while the services load (icon url HomeServicesHelper.SHIMMER_STATUS).
     */
    fun isPlaceHolder(): Boolean = mpIconUrl == "shimmer_status"
}
