/*
 * Empty final class with no fields or methods of its own.
 */
package my.com.dorrevia.common.view;

public final class PlaceholderHolder2
{
}
