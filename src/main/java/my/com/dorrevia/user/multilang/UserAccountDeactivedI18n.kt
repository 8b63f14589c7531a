/*
 * Supplies the texts for the deactivated-account screen: a title, a subtitle, four steps and a
 * close label. Each getter calls translate with a copy key and a string resource, and keeps no
 * state of its own.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

import javax.inject.Inject

class UserAccountDeactivedI18n @Inject constructor(): IUserAccountDeactivedI18n {

    /**
     * Indexes 0 to 3 give the four steps in order. Any other index, including a negative one,
     * returns an empty string rather than throwing, so a caller looping to 5 gets two blanks.
     */
    override fun getItem(index: Int): String {
        return when (index) {
            0 -> translate("killswitch.body.toreactivate.submitreq", my.com.dorrevia.user.R.string.user_account_deactivated_item1)
            1 -> translate("killswitch.body.toreactivate.accupdate", my.com.dorrevia.user.R.string.user_account_deactivated_item2)
            2 -> translate("killswitch.body.toreactivate.accreactivate", my.com.dorrevia.user.R.string.user_account_deactivated_item3)
            3 -> translate("killswitch.body.toreactivate.uploaddetails", my.com.dorrevia.user.R.string.user_account_deactivated_item4)
            else -> ""
        }
    }

    override fun getSubTitle(): String {
            return translate("killswitch.body.toreactivate.needto", my.com.dorrevia.user.R.string.user_account_deactivated_subTitle)
        }
    override fun getTitle(): String {
            return translate("killswitch.title.deactivated", my.com.dorrevia.user.R.string.user_account_deactivated_title)
        }
    override fun getClose(): String {
            // Only this label uses the common module's R imported above. The other texts fully
            // qualify the user module's R.
            return translate("killswitch.cta.primary.close", R.string.common_btn_close)
        }
}
