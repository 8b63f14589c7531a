/*
 * Per-request error-handling flags; with no arguments, general errors are checked, generic errors
 * allowed, cancel errors handled, and errors are not shown full screen.
 */
package my.com.dorrevia.common.model

data class CallRequestInfo(val needCheckGeneralError: Boolean = true,
                              val allowGenericError: Boolean = true,
                              val isFullScreenError: Boolean = false,

                              val isHandleCancelError: Boolean = true
 )
