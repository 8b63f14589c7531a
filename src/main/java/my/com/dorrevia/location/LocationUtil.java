/*
 * Holds no members; nothing can be called on it.
 */
package my.com.dorrevia.location;

public final class LocationUtil {

}
