/*
 * One page of card transaction history: a next-page flag, page and max-result strings, and the
 * transactions.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

public class CardHistoryBean implements Serializable {
    public boolean hasNextPage;
    public String page;
    public String maxResult;
    public List<CardHistoryInfoBean> transactions;

}
