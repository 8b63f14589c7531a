/*
 * Builds a new header map in which $system.<name>$ placeholders in values are filled from the
 * registered SystemInfoProxy. Values without the $system. marker are copied unchanged. Headers are
 * dropped when their placeholder name is not recognised or when no proxy is registered. The input
 * map is not modified, and the result keeps insertion order.
 */
package com.iap.android.container.resource.util

import com.iap.android.container.resource.proxy.ResourceProxyManager
import com.iap.android.container.resource.proxy.SystemInfoProxy

object SystemVariableReplacer {

    fun replaceSystemVariables(header: MutableMap<String?, String?>): MutableMap<String?, String?> {
        val replacedHeaders = linkedMapOf<String?, String?>()
        for ((key, value) in header) {
            var replacedValue: String? = null
            if (value!!.contains("\$system.")) {
                val systemInfoProxy = ResourceProxyManager.get(SystemInfoProxy::class.java)
                        ?: continue
                // Only the first placeholder's name is resolved. For example,
                // "$system.language$-$system.platform$" with language "en" becomes
                // "en-$system.platform$".
                when (extractBetween(value, "\$system.", "\$")) {
                    "language" -> replacedValue = value.replace("\$system.language\$", systemInfoProxy.getLanguage())
                    "appName" -> replacedValue = value.replace("\$system.appName\$", systemInfoProxy.getAppName())
                    "statusBarHeight" -> replacedValue = value.replace("\$system.statusBarHeight\$", systemInfoProxy.statusBarHeight())
                    "platform" -> replacedValue = value.replace("\$system.platform\$", systemInfoProxy.platform())
                    "titleBarHeight" -> replacedValue = value.replace("\$system.titleBarHeight\$", systemInfoProxy.titleBarHeight())
                }

                // An unrecognised name such as "$system.foo$" leaves replacedValue null, so the
                // header is omitted.
                if (replacedValue != null) {
                    replacedHeaders[key] = replacedValue
                }

            } else {
                replacedHeaders[key] = value
            }
        }

        return replacedHeaders
    }

    /**
     * Returns the text between the first startTag and the next endTag after it, or null if either
     * is missing. For example, ("a$system.x$b", "$system.", "$") gives "x".
     */
    fun extractBetween(text: String, startTag: String, endTag: String): String? {
        val startIndex = text.indexOf(startTag)
        val endIndex = text.indexOf(endTag, startIndex + startTag.length)
        return if (startIndex == -1 || endIndex == -1) {
            null
        } else {
            text.substring(startIndex + startTag.length, endIndex)
        }
    }

}
