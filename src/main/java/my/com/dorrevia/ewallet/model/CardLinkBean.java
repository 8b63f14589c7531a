/*
 * Serializable result of linking a card: an event link id, a security id, a status code and a
 * message, plus a nested RewardBean and a CardBean describing the linked card. RewardBean exposes
 * public string fields, while CardBean and the outer class use getters and setters. Every value is
 * a string or boolean held as received, with no parsing or checks.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class CardLinkBean implements Serializable {

    private String eventLinkId;
    private String securityId;
    private RewardBean reward;
    private CardBean card;
    private String statusCode;
    private String message;

    public String getEventLinkId() {
        return eventLinkId;
    }

    public String getSecurityId() {
        return securityId;
    }

    public RewardBean getReward() {
        return reward;
    }

    public CardBean getCard() {
        return card;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }



    /**
     * Stores the given reference without copying, so later changes to that RewardBean show through
     * this object; setCard behaves the same way.
     */
    public void setReward(RewardBean rewardBean) {
        reward = rewardBean;
    }
    public void setCard(CardBean cardBean) {
        card = cardBean;
    }


    public void setEventLinkId(String eventLinkId) {
        this.eventLinkId = eventLinkId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * Every field is public and a string, so a number such as a count of 3 is kept as the text
     * "3".
     */
    public static class RewardBean implements Serializable {

        /**
         * count : 3
         * content : Points
         * unit : 3
         * description :
         */

        public String count;
        public String content;
        public String unit;
        public String description;

    }

    public static class CardBean implements Serializable {

        private String name; // 卡名称
        private String mfgNo; // mfg番号
        private String linkedDateTime; // 连接日期时间
        /**
         * The balance stays a string, so any arithmetic needs parsing first.
         */
        private String balance; // 卡余额
        private String lastBalanceUpdateTime; // 最后一次同步金额时间
        private String status; // 状态
        /**
         * Defaults to false when never set.
         */
        private boolean hasDebt; // 是否有负债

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
         * The accessor name differs from the field lastBalanceUpdateTime that it returns;
         * setBalanceUpdatedDateTIme writes that same field.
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
    }

}
