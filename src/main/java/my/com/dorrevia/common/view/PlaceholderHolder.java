/*
 * Declares an empty final class with no members or behaviour.
 */
package my.com.dorrevia.common.view;

public final class PlaceholderHolder {}
