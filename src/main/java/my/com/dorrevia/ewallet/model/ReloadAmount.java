/*
 * Pairs a reload amount, kept as text, with whether it is chosen.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class ReloadAmount implements Serializable {
    public String amount;
    public boolean choose;
}
