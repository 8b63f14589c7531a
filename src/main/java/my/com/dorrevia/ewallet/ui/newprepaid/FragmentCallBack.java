/*
 * Lets a listener receive the operator and top-up amount the user picks.
 */
package my.com.dorrevia.ewallet.ui.newprepaid;

import my.com.dorrevia.ewallet.ui.newprepaid.bean.OperatorBean;

public interface FragmentCallBack {

    void onOperatorSelected(OperatorBean operator);

    void onAmountSelected(PrepaidAmountBean prepaidAmountBean);

}
