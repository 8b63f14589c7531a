/*
 * Builds a StringExtEnvInfo from host environment info plus device and location extras.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

class AblEnvInfoFactory : AbsEnvInfoFactory() {

    override fun getEnvInfo(): BaseEnvInfo {
        var value = StringExtEnvInfo(info)
        value.addExtendInfo(getLbsInfo())
        return value
    }
}
