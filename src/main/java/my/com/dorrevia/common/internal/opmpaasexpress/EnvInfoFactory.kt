/*
 * Contract for producing a BaseEnvInfo snapshot of the client environment.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

interface EnvInfoFactory {

    fun getEnvInfo(): BaseEnvInfo
}
