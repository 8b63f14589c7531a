/*
 * Holds one process-wide mutable flag in a singleton, starting false.
 */
package my.com.dorrevia.near_me.api

object NearMeMemoryCache {
	var isFirstLocationRequestDenied: Boolean = false
}
