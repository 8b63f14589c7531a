/*
 * One page of e-wallet history, reusing CardHistoryInfoBean for each entry of txnList.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

public class EWalletHistoryBean implements Serializable {
    public boolean hasNextPage;
    public String page;
    public String maxResult;
    public List<CardHistoryInfoBean> txnList;
}
