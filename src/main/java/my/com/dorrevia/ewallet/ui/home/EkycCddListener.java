/*
 * Callback pair that a host implements to show and hide the CDD dialog.
 */
package my.com.dorrevia.ewallet.ui.home;

public interface EkycCddListener {
    void showCddDialog();
    void dismissCddDialog();
}
