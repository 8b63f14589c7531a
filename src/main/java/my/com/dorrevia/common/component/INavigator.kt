package my.com.dorrevia.common.component

/**
 * the Navigator interface,
 */
interface INavigator : ISingleton
