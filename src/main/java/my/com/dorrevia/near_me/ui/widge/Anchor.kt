/*
 * Names one of two ends, Start or End, with no data attached.
 */
package my.com.dorrevia.near_me.ui.widge

enum class Anchor {
    Start,

    End
}
