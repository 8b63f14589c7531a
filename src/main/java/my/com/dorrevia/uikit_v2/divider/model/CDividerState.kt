/*
 * Closed set of divider colour levels the Line dividers accept.
 */
package my.com.dorrevia.uikit_v2.divider.model

sealed class CDividerState {

  sealed class Color : CDividerState() {

    object Light : Color()
    object Medium : Color()

    object Strong : Color()
  }

}
