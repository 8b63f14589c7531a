/*
 * Decides from a remote JSON config whether a CDP space code may be requested. Every missing or
 * empty setting means allowed.
 */
package my.com.dorrevia.common.aliservice.cdp

import android.text.TextUtils
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.member.provideIMobileInfoStorage

class CdpLoadSpaceCodeManager {
    companion object {
        private const val config = "app_cdp_control_config"

        private fun getConfig(spaceCode : String):Boolean{
            val jsonObjectConfig = getJSONObjectConfig(config)
            // A missing config object gives a null switch and therefore allows the call.
            val control = jsonObjectConfig?.getString("switch")
            if (TextUtils.isEmpty(control)) {//配置为空允许调用
                return true
            }
            // Blocking applies only to users whose mobile number matches the switch pattern; for
            // everyone else, every space code is allowed.
            val patternMatching = patternMatching(control,provideIMobileInfoStorage().queryMobileNumber())
            if (!patternMatching) {//未匹配到正则
                return true
            }
            val disableCODES = jsonObjectConfig?.getString("disableSpaceCodes")
            if (TextUtils.isEmpty(disableCODES)) {//配置为空允许调用
                return true
            }
            // Splits on commas with no trimming, so "A,B" blocks "B" but "A, B" does not, because
            // the entry there is " B".
            val disables = disableCODES?.split(",")
            //配置spaceCodes 为空允许调用
            return if (disables == null || disables.isEmpty()) {
                true
            }else{
                !disables.contains(spaceCode)
            }
        }

        /***
         * 是否允许调用cdp
         */
        fun isEnable(spaceCode: String) : Boolean {
            return getConfig(spaceCode)
        }
    }

}
