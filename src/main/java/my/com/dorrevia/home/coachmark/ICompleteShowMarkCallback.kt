/*
 * Notifies the host once the user has acknowledged a coach mark.
 */
package my.com.dorrevia.home.coachmark

interface ICompleteShowMarkCallback {
    fun completeShowMark()
}
