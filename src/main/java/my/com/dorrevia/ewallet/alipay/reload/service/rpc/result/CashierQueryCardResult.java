/*
 * Reports the outcome of a card query: the card found, a processing status, a redirect context, an
 * error title, and whether and when to query again.
 */
package my.com.dorrevia.ewallet.alipay.reload.service.rpc.result;

import java.io.Serializable;

import my.com.dorrevia.ewallet.alipay.reload.service.rpc.model.CardInfoDTO;

public class CashierQueryCardResult extends CardBaseResult implements Serializable{
    /**
     * CardInfoDTO
     */
    public CardInfoDTO channel;

    /**
     * processingStatus
     */
    public String processingStatus;

    /**
     * redirectContext
     */
    public String redirectContext;

    /**
     * errorTitle
     */
    public String errorTitle;

    /**
     * queryAgain
     */
    public Boolean queryAgain;

    /**
     * queryAgainTime
     */
    public String queryAgainTime;
}
