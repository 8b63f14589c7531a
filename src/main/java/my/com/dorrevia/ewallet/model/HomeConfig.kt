/*
 * Plain config holder with three non-null strings, each starting empty.
 */
package my.com.dorrevia.ewallet.model

/**
 * home config
 */
class HomeConfig {
    var value: String = ""
    var text: String = ""
    var hiddenForSG: String = ""
}
