/*
 * Holds a user's auth methods grouped by auth group and answers which method is enabled or
 * enrolled. Each query walks the list stored under one group, or every list for enrollment,
 * comparing the authMethod, enableStatus and enrollStatus strings of each entry. The update
 * methods change entries in place and persist nothing; UserAuthMethodManager stores the whole
 * object as JSON.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.util.toValidString
import java.io.Serializable

/**
 * Key used both in preferences and in the memory cache for the JSON string of the whole
 * UserAuthInfo.
 */
const val KEY_SECAUTH_RESPONSE              = "KEY_SECAUTH_RESPONSE"

/**
 * Memory-cache key for the parsed UserAuthInfo object; it is never written to preferences.
 */
const val KEY_USER_AUTH_INFO                = "KEY_USER_AUTH_INFO"

const val KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME = "KEY_SECAUTH_RESPONSE_LAST_UPDATE_TIME"

class UserAuthInfo : Serializable {
    /**
     * Auth group name to its method entries; list order decides which entry a lookup finds first.
     */
    var authMethodsMap: HashMap<String, List<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>> = HashMap()

    fun getAuthMethodsInfoForAuthGroup(authGroup: String): List<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>? {
        return authMethodsMap[authGroup]
    }

    /**
     * 获取认证分组authGroup下已启用的认证方式
     */
    fun getEnabledAuthMethodForAuthGroup(authGroup: String): String {
        // Returns the first ENABLED entry in list order; an unknown group or no enabled entry
        // gives "".
        val authMethodInfos = getAuthMethodsInfoForAuthGroup(authGroup)
        if (authMethodInfos != null) {
            for (authMethodInfo in authMethodInfos) {
                if ("ENABLED" == authMethodInfo.enableStatus) {
                    return toValidString(authMethodInfo.authMethod)
                }
            }
        }
        return ""
    }

    fun hasAuthGroup(authGroup: String): Boolean {
        return authMethodsMap.containsKey(authGroup)
    }

    /**
     * AuthGroup下是否有该认证方式
     */
    fun hasAuthMethodForAuthGroup(authGroup: String, authMethod: String): Boolean {
        // Only presence counts; enable and enroll status are ignored.
        val authMethodInfos = getAuthMethodsInfoForAuthGroup(authGroup)
        if (authMethodInfos != null) {
            for (authMethodInfo in authMethodInfos) {
                if (authMethodInfo.authMethod == authMethod) {
                    return true
                }
            }
        }
        return false
    }

    val isAuthGroupEmpty: Boolean
        get() = authMethodsMap.isEmpty()

    /**
     * 在authGroup分组下，authMethod认证方式是否被启用
     * @param authGroup
     * @param authMethod
     * @return 是否被启用
     */
    fun isAuthMethodEnabled(authGroup: String, authMethod: String): Boolean {
        // Only the first entry with a matching authMethod decides; later duplicates are never
        // checked.
        val authMethodInfos = getAuthMethodsInfoForAuthGroup(authGroup)
        if (authMethodInfos != null) {
            for (authMethodInfo in authMethodInfos) {
                if (authMethodInfo.authMethod == authMethod) {
                    return "ENABLED" == authMethodInfo.enableStatus
                }
            }
        }
        return false
    }

    /** authMethod认证方式是否注册 */
    fun isEnrolled(authMethod: String): Boolean {
        // Searches every group, so a method enrolled under any group counts.
        for ((key, authMethodInfos) in authMethodsMap) {
            for (authMethodInfo in authMethodInfos) {
                if (authMethodInfo.authMethod == authMethod) {
                    if ("ENROLLED" == authMethodInfo.enrollStatus) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /** payment场景下DeviceBio认证方式是否未注册 */
    val isPaymentDeviceBioNotEnrolled: Boolean
        get() {
            // True only for an explicit "NOT_ENROLLED"; a missing PAYMENTS group, no deviceBio
            // entry, or a null status all give false, so this is not simply the negation of
            // isEnrolled("deviceBio").
            val authMethodInfos = authMethodsMap["PAYMENTS"]
            if (authMethodInfos != null) {
                for (authMethodInfo in authMethodInfos) {
                    if ("deviceBio" == authMethodInfo.authMethod) {
                        return "NOT_ENROLLED" == authMethodInfo.enrollStatus
                    }
                }
            }
            return false
        }

    /**
     * 更新某个认证方式的启用状态
     * @param authGroup
     * @param authMethod
     */
    fun updateEnabledStatus(authGroup: String?, authMethod: String?) {
        if (authMethod.isNullOrEmpty() || authGroup.isNullOrEmpty()) {
            return
        }
        val authMethodInfos = authMethodsMap[authGroup]
        var newAuthMethodInfos: MutableList<UserSecAuthInfoQueryResult.AuthGroupInfo.AuthMethodInfo>? = null
        if (authMethodInfos != null) {
            newAuthMethodInfos = ArrayList(authMethodInfos.size)
            // Makes authMethod the sole enabled entry of the group and clears every other entry's
            // status to null; if authMethod is not in the group, all entries end up cleared, and
            // an absent group is left untouched.
            for (authMethodInfo in authMethodInfos) {
                if (authMethodInfo.authMethod == authMethod) {
                    authMethodInfo.enableStatus = "ENABLED"
                } else {
                    authMethodInfo.enableStatus = null
                }
                newAuthMethodInfos.add(authMethodInfo)
            }
        }
        if (newAuthMethodInfos != null) {
            authMethodsMap[authGroup] = newAuthMethodInfos
        }
    }

    /**
     * 更新某个认证方式注册状态
     * @param authMethod
     * @param enrollStatus
     */
    fun updateEnrollStatusForAuthMethod(authMethod: String?, enrollStatus: String?) {
        if (authMethod.isNullOrEmpty() || enrollStatus.isNullOrEmpty()) {
            return
        }
        // Touches the matching entry in every group, unlike updateEnabledStatus, which changes one
        // group.
        for ((key, authMethodInfos) in authMethodsMap) {
            for (authMethodInfo in authMethodInfos) {
                if (authMethodInfo.authMethod == authMethod) {
                    authMethodInfo.enrollStatus = enrollStatus
                }
            }
        }
    }
}
