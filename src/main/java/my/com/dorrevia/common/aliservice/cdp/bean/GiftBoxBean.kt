/*
 * Serializable, mutable gift-box settings whose image type decides whether the box may be shown as
 * an animation.
 */
package my.com.dorrevia.common.aliservice.cdp.bean

import java.io.Serializable

const val GiftBox_ID = "GIFTBOX"
const val GiftBox_TAG = "GIFTBOX"
const val ANIMATION_TYPE = "Animation"
class GiftBoxBean : Serializable{
    var imageUrl : String ?= null
    var ctaUrl : String ?= null
    var imageType : String ?= null
    var activityType : String ?= null

    /**
     * True only when imageType equals "Animation" exactly, so a null or differently cased type
     * gives false.
     */
    fun canUseAnimation() : Boolean {
        return (ANIMATION_TYPE == imageType) ;
    }
}
