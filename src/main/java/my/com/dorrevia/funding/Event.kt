package my.com.dorrevia.funding

/**
 * Used as a wrapper for data that represents an event.
 */
data class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set // Allow external read but not write
    /**
     * Returns the content and prevents its use again.
     * Returns the content if not used || return null
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) {
        null
    } else {
        hasBeenHandled = true
        content
    }
    /**
     * Returns the content if not used || return the content if used
     */
    fun peekContent(): T = content
}
