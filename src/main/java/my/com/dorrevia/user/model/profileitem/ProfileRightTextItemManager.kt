/*
 * Implemented by managers whose items react to taps on right-hand text.
 */
package my.com.dorrevia.user.model.profileitem

import my.com.dorrevia.common.view.BaseActivity

interface ProfileRightTextItemManager {

    /**
     * 右侧文案是否可点击
     */
    fun onRightTextClick(activity: BaseActivity): Boolean
}
