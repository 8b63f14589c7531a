/*
 * Contract for a component that can show a balance-account selection dialog when asked.
 */
package my.com.dorrevia.ewallet.ui.home;

public interface ISelectBalanceDialog {
    void showSelectBalanceDialog();
}
