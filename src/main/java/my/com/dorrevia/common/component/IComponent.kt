package my.com.dorrevia.common.component

/**
 * Base interface of component.
 *
 */
interface IComponent
