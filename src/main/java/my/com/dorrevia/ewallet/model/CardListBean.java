/*
 * Serializable response for a card list: a status code, a message and a list of CardList entries.
 * Each entry holds a card's name, mfg number, link time, balance, last balance update time,
 * status, debt flag and expiry date, all strings except the flag. Values are stored as given, with
 * no parsing.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;
import java.util.List;

public class CardListBean  implements Serializable{

    /**
     * statusCode : 2000
     * message : SUD-I00020|My Card Is Listed
     * cardList : []
     */

    private String statusCode;
    private String message;
    /**
     * Stored by reference from setCardList, so it may be null or empty, and changes made through
     * the caller's list show here.
     */
    private List<CardList> cardList;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<CardList> getCardList() {
        return cardList;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCardList(List<CardList> cardList) {
        this.cardList = cardList;
    }

    /**
     * Has the same fields as CardLinkBean.CardBean plus expiryDate, but it is a separate class, so
     * a change to one does not carry over to the other.
     */
    public static class CardList implements Serializable {

        private String name;
        private String mfgNo;
        private String linkedDateTime;
        private String balance;
        private String lastBalanceUpdateTime;
        private String status;
        /**
         * Defaults to false when the flag was never set.
         */
        private boolean hasDebt;
        private String expiryDate;

        public String getName() {
            return name;
        }

        public String getMfgNo() {
            return mfgNo;
        }

        public String getLinkedDateTime() {
            return linkedDateTime;
        }

        public String getBalance() {
            return balance;
        }

        /**
         * Returns lastBalanceUpdateTime under a different accessor name; setBalanceUpdatedDateTIme
         * writes the same field.
         */
        public String getBalanceUpdatedDateTIme() {
            return lastBalanceUpdateTime;
        }

        public String getStatus() {
            return status;
        }

        public boolean isHasDebt() {
            return hasDebt;
        }


        public String getExpiryDate() {
            return expiryDate;
        }


        public void setName(String sname) {
            name = sname;
        }

        public void setMfgNo(String mfgNo) {
            this.mfgNo = mfgNo;
        }

        public void setLinkedDateTime(String linkedDateTime) {
            this.linkedDateTime = linkedDateTime;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalanceUpdatedDateTIme(String lastBalanceUpdateTime) {
            this.lastBalanceUpdateTime = lastBalanceUpdateTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHasDebt(boolean debt) {
            this.hasDebt = debt;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }
    }
}
