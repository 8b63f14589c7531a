/*
 * Holds one top-up amount string and whether its tile is selected.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import java.io.Serializable;

public class PrepaidAmountBean implements Serializable {

    public String amountsize;//金额
    public boolean isSelected = false;//是否被选中

}
