/*
 * Declares an empty final class in the bridge package, with no fields or methods.
 */
package my.com.dorrevia.common.h5.bridge;

public final class PlaceholderV {
}
