/*
 * Builds the kill-switch profile row, shown only when killSwtichEnable returns true at build time.
 * On tap it opens a web page under the build's web base URL.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.killSwtichEnable
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem

class KillSwitchManager(notifyLiveData: MutableLiveData<Int>) :
        AbsProfileItemManager(notifyLiveData) {
    override fun initItem() =
            ProfileItem(
                    key = ProfileItem.Key.KILL_SWITCH,
                    iconRes = R.drawable.ic_profile_kill_switch,
                    titleI18n = I18n(
                            "killswitch.field.body", R.string.user_profile_kill_switch
                    ),
                    visible = killSwtichEnable()
            )

    override fun onClick(activity: BaseActivity) {
        // The path is appended with no separator, so webBaseUrl must end with a slash for the two
        // parts to join into a valid address.
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, ClientHelper.tngBuildConfig.webBaseUrl + "s/kill-switch/index.html")
    }
}
