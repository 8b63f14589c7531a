/*
 * Keeps a map from each EnvInfoType to its factory, filled once when the object initializes, and
 * returns that factory's environment info; a type with no entry falls back to ABL.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

object EnvInfoProvider {

    val map: HashMap<EnvInfoType, EnvInfoFactory> = HashMap()

    init {
        map[EnvInfoType.REGISTER] = RegisterEnvInfoFactory()
        map[EnvInfoType.ABL] = AblEnvInfoFactory()
        map[EnvInfoType.LOGIN] = LoginEnvInfoFactory()
        map[EnvInfoType.RISK] = RiskEnvInfoFactory()
    }

    fun getEnvInfo(type: EnvInfoType = EnvInfoType.ABL): BaseEnvInfo {
        return if (map.containsKey(type)) {
            map[type]?.getEnvInfo()!!
        } else {
            map[EnvInfoType.ABL]?.getEnvInfo()!!
        }
    }
}
