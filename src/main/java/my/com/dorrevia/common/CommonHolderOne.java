/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package my.com.dorrevia.common;

public final class CommonHolderOne {
}
