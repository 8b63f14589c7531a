package my.com.dorrevia.common

/**
 * Interface for Activity observable. Observers can be registered or unregistered to listen to
 * Activity changes.
 *
 */
interface ActivityObservable {
    /**
     * Registering and unregistering must be paired so observers are not kept after use.
     */
    fun registerActivityObserver(observer: ActivityObserver)
    fun unregisterActivityObserver(observer: ActivityObserver)
}
