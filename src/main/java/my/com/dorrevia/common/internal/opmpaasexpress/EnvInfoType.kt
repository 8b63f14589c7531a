/*
 * Kinds of environment info, each mapped to a factory by EnvInfoProvider.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

enum class EnvInfoType {
    REGISTER,
    LOGIN,
    ABL,
    RISK
}
