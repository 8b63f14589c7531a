/*
 * Declares an empty final class with no members and no behaviour.
 */
package my.com.dorrevia.payment.consolidated;

public final class ConsolidatedPlaceholder {
}
