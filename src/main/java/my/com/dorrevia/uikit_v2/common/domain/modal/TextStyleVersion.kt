/*
 * Two constants that name a text style version, with no other members.
 */
package my.com.dorrevia.uikit_v2.common.domain.modal

enum class TextStyleVersion {

    VERSION_1,

    VERSION_2
}
