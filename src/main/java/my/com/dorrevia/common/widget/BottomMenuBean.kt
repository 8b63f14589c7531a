/*
 * Serializable row model for a bottom-sheet menu. It carries display text, an image, selection and
 * loading flags, and country dialing data such as code, flag, phone pattern and length limits.
 * hideLoading and showLoading move a row between its loading and settled states. The companion
 * builds two starter lists of Malaysia and Singapore entries that differ only in where maxLength
 * comes from.
 */
package my.com.dorrevia.common.widget

import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.InternationalTouristConfig
import java.io.Serializable

/**
 * minLength and maxLength default to 4 and 15; neither starter list overrides minLength, so their
 * entries keep 4.
 */
class BottomMenuBean(
    var text: String = "",
    var imgId: Int = 0,
    var showImage: Boolean = false,
    var isSelect: Boolean = false,
    var showLoading: Boolean = false,
    var countryCode: String = "",
    var countryFlag: String? = null,
    var countryFlagUrl: String? = null,
    var phonePattern: String? = null,
    var phoneDef: String? = null,
    var minLength: Int = 4,
    var maxLength: Int = 15,
    var countryName: String? = null,
    var defaultFlag: Boolean = false
) : Serializable {

    /**
     * Ends loading and sets selection to the outcome passed in; after either of these two calls a
     * row is not both loading and selected.
     */
    fun hideLoading(select: Boolean) {
        isSelect = select
        showLoading = false
    }

    /**
     * Clears selection while loading, so a pending row is not also shown as chosen.
     */
    fun showLoading() {
        isSelect = false
        showLoading = true
    }

    /**
     * Omits phonePattern, phoneDef, minLength, maxLength and countryName.
     */
    override fun toString(): String {
        return "BottomMenuBean(text='$text', countryFlag ='$countryFlag', countryCode = '$countryCode'" + "  ,countryFlagUrl=" + countryFlagUrl + " ,imgId=$imgId, showImage=$showImage, isSelect=$isSelect, showLoading=$showLoading" + " defaultFlag=$defaultFlag)"
    }

    companion object {
        /**
         * Builds a new list of new objects on each call, so changing one caller's flags doesn't
         * touch another's; neither entry is selected or marked defaultFlag.
         */
        fun getDefaultList(): MutableList<BottomMenuBean> {
            return mutableListOf(
                BottomMenuBean(
                    text = "Malaysia +60",
                    showImage = true,
                    isSelect = false,
                    showLoading = false,
                    imgId = R.drawable.ic_flag_my,
                    countryCode = "60",
                    countryFlag = "MY",
                    countryFlagUrl = "https://cdn.example/resource/flag-my.png",
                    phonePattern = null,
                    maxLength = 15,
                    countryName = "Malaysia"
                ),
                BottomMenuBean(
                    text = "Singapore +65",
                    showImage = true,
                    isSelect = false,
                    showLoading = false,
                    imgId = R.drawable.ic_flag_sg,
                    countryCode = "65",
                    countryFlag = "SG",
                    countryFlagUrl = "https://cdn.example/resource/flag-sg.png",
                    phonePattern = null,
                    maxLength = 15,
                    countryName = "Singapore"
                )
            )
        }

        /**
         * Holds the same two countries, but maxLength is read from InternationalTouristConfig each
         * time this runs instead of being fixed at 15.
         */
        fun getDefaultListForInternational(): MutableList<BottomMenuBean> {
            return mutableListOf(
                BottomMenuBean(
                    text = "Malaysia +60",
                    showImage = true,
                    isSelect = false,
                    showLoading = false,
                    imgId = R.drawable.ic_flag_my,
                    countryCode = "60",
                    countryFlag = "MY",
                    countryFlagUrl = "https://cdn.example/resource/flag-my.png",
                    phonePattern = null,
                    maxLength = InternationalTouristConfig.internationalTouristConfig.maxLength,
                    countryName = "Malaysia"
                ),
                BottomMenuBean(
                    text = "Singapore +65",
                    showImage = true,
                    isSelect = false,
                    showLoading = false,
                    imgId = R.drawable.ic_flag_sg,
                    countryCode = "65",
                    countryFlag = "SG",
                    countryFlagUrl = "https://cdn.example/resource/flag-sg.png",
                    phonePattern = null,
                    maxLength = InternationalTouristConfig.internationalTouristConfig.maxLength,
                    countryName = "Singapore"
                )
            )
        }
    }
}
