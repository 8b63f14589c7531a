/*
 * Event carrying a CDD update action string, such as ACTION_DONE.
 */
package my.com.dorrevia.member

class CddUpdateEvent(
    val action: String,
) {
    companion object {
        const val ACTION_DONE = "done"
    }
}
