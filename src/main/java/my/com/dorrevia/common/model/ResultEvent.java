/*
 * Holds a single mutable boolean flag, enabled, which starts as false.
 */
package my.com.dorrevia.common.model;

public class ResultEvent {

    public boolean enabled;
}
