package my.com.dorrevia.update.os_decom

/**
 * The remote "android decommission" settings: from preDecomDate on, devices below minSdkVersion
 * are told their Android version goes out of support; from postDecomDate on they can't go on.
 * Dates are epoch milliseconds; learnMoreUrl is what "Learn more" opens.
 */
class AndroidDecomConfig {
    var preDecomDate: Long? = null
    var postDecomDate: Long = AndroidOsDecomUtil.POST_DECOM_DATE
    var minSdkVersion: Int = AndroidOsDecomUtil.MIN_ANDROID_SDK_VERSION
    var learnMoreUrl: String? = null
}
