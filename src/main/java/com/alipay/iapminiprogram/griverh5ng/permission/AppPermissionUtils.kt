package com.alipay.iapminiprogram.griverh5ng.permission

import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerAppType
import com.alipay.miniprogram.common.utils.CommonLogger
import com.alipay.miniprogram.common.utils.PatternUtils
import android.net.Uri
import java.util.regex.Pattern

class AppPermissionUtils {
    companion object {

        // Returns true if any of the rules, taken as a regex, is found in the content
        private fun regexpCheck(content: String, ruleList: List<String>?): Boolean {
            ruleList?.forEach { keyword: String ->
                try {
                    val trim = keyword.trim { it <= ' ' }
                    val regex: Pattern = PatternUtils.compile(trim)
                    val pattern = regex.matcher(content)
                    if (pattern.find()) {
                        return true
                    }
                } catch (e: Exception) {
                    CommonLogger.e("GriverH5NGWebViewClient", "hasPermission Regex Exception", e)
                }
            }
            return false
        }

        // Scheme, host and port of the url, without user info, path, query or fragment
        private fun urlOrigin(url: String): String {
            val uri = Uri.parse(url)
            val port = if (uri.port != -1) ":${uri.port}" else ""
            return "${uri.scheme ?: ""}://${uri.host ?: ""}$port"
        }

        // For H5Plus apps that are not tiny apps, urls outside the allowed domains are overridden
        fun shouldOverrideUrlLoadingWithH5Plus(url: String, containerHelper: PelnevanH5NGUIContainerHelper?): Boolean {
            val containerContext = containerHelper?.containerContext

            if (containerContext != null && containerContext.containerApp?.appType == PelnevanH5NGWebContainerAppType.H5Plus && containerContext.containerApp?.isTinyAPP == false) {
                var domains = mutableListOf<String>()
                containerContext.containerApp?.miniProgramAppModel?.permissionModel?.webviewConfigs?.getJSONArray("allowedDomain")?.filterIsInstance<String>()?.let { domains.addAll(it) }

                return !regexpCheck(urlOrigin(url), domains)
            }
            return false
        }
    }
}
