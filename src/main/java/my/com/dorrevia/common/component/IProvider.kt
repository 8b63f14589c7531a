/*
 * Declares the lookup contract that Hummingbird implements for resolving component types.
 */
package my.com.dorrevia.common.component

/**
 * Provider interface.
 *
 */
interface IProvider {
    fun <T : IComponent> provide(_interface: Class<T>): T
}
