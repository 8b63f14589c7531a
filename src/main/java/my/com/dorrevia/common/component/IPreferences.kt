package my.com.dorrevia.common.component

/**
 * Preferences interface
 *
 */
interface IPreferences : IModel
