/*
 * Accessors for a single height value, read and written as an int.
 */
package my.com.dorrevia.ewallet.ui.paymentorders;

public interface IItemRowSpace {
    int getHeight();

    void setHeight(int height);
}
