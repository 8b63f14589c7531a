/*
 * A single hook, refreshRate, that takes no arguments and returns nothing.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

public interface GnRefreshRate {

    void refreshRate();
}
