package my.com.dorrevia.common

/**
 * The name some screens and bridges use for the app's activity tracker (top and current activity,
 * current page); one tracker serves both names.
 */
typealias AppEntryPoint = TopActivityProvider
