/*
 * Declares an empty class with no members or behaviour.
 */
package my.com.dorrevia.common

class ReservedMarker
