/*
 * Holds process-wide SDK flags set by initSdk; reading buildEnvironment before initSdk runs
 * throws, since it is lateinit.
 */
package my.com.dorrevia.plugin_base.common

object BaseSdkInit {

    //是否是Debug模式
    internal var isDebug: Boolean = false
    //打包环境
    internal lateinit var buildEnvironment: String

    fun initSdk(isDebug: Boolean,buildEnvironment:String) {
        this.isDebug = isDebug
        this.buildEnvironment = buildEnvironment
    }

}
