package my.com.dorrevia.common.component

/**
 * Model interface.
 *
 */
interface IModel : ISingleton
