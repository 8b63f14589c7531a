package my.com.dorrevia.common.component

/**
 * Prototype interface.
 *
 */
interface IPrototype : IComponent
