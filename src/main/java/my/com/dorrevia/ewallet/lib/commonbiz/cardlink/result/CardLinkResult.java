/*
 * Holds the linkCard response: it inherits the success and error fields and adds the link status,
 * the event and security ids, and nested holders for the card and the reward. Every class here is
 * Serializable, so the whole object graph can be serialized together.
 */
package my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result;

import java.io.Serializable;

public class CardLinkResult extends BaseCardLinkResult implements Serializable {

    /**
     * 绑卡状态
     */
    public String statusCode;

    public String eventLinkId;

    public String securityId;

    public CardBean card;

    public RewardBean award;

    /**
     * Reward details; count is a String, so any arithmetic on it needs parsing first.
     */
    public static class RewardBean implements Serializable {
        /**
         * 奖励描述
         */
        public String desc;

        /**
         * 奖励数量
         */
        public String count;

        /**
         * 奖励单位
         */
        public String unit;

        /**
         * 文案配置key
         */
        public String content;
    }

    /**
     * Card details; balance and both timestamps stay as Strings and are not parsed here.
     */
    public static class CardBean implements Serializable {
        /**
         * 卡片状态
         */
        public String status;

        /**
         * 卡生产编号
         */
        public String mfgNo;

        /**
         * 是否有欠款
         */
        public boolean hasDebt;

        /**
         * 已连接日期
         **/
        public String linkedDateTime;

        /**
         * 卡名
         */
        public String name;

        /**
         * 余额
         */
        public String balance;

        /**
         * 余额更新日期
         */
        public String lastBalanceUpdateTime;
    }


}
