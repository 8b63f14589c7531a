/*
 * Describes one backend bottom bar entry whose visible and type are plain strings compared
 * exactly, case included, against fixed values. isValid is the gate for an item. It needs a
 * non-empty id, deeplink and both images, a non-null priority, and visible and type from their
 * allowed sets.
 */
package my.com.dorrevia.home.bottombar

import java.io.Serializable

import org.jetbrains.annotations.VisibleForTesting

class BottomBarItem : Serializable {
        var id: String = ""
        var type: String = ""
        var priority: Int? = null
        /** true/false/auto */
        var visible: String = ""
        var deeplink: String = ""
        /** 默认icon(未被选中状态) */
        var imageUrl: String = ""
        /** 被选中状态需要显示的icon */
        var selectedImage: String = ""
        /** 是否需要大图展示(默认小图展示) */
        var showBigIcon: Boolean = false

    fun isShow(): Boolean {
        return visible == "true"
    }

    fun isHide(): Boolean {
        return visible == "false"
    }

    fun isAuto(): Boolean {
        return visible == "auto"
    }

    fun isProductType(): Boolean {
        return type == "PRODUCT"
    }

    fun isCommonType(): Boolean {
        return type == "COMMON"
    }

    /**
     * 合法性校验
     */
    fun isValid(): Boolean {
        // The defaults are empty strings and a null priority, so a freshly built item is never
        // valid until all these fields are filled.
        return id.isNotEmpty() && visibleValid() && typeValid() && priority != null && deeplink.isNotEmpty()
                && imageUrl.isNotEmpty() && selectedImage.isNotEmpty()
    }

    @VisibleForTesting
    fun visibleValid(): Boolean {
        return visible == "true" || visible == "false" || visible == "auto"
    }

    @VisibleForTesting
    fun typeValid(): Boolean {
        return type == "PRODUCT" || type == "COMMON"
    }
}
