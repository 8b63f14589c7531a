/*
 * Describes a promotion as a total saving, kept both as a number and as a preformatted string,
 * plus a list of individual promotion items. It is a serializable holder with getters and setters
 * and no logic.
 */
package my.com.dorrevia.common.model;

import java.io.Serializable;
import java.util.List;

public class ACPromotion implements Serializable {

    private String formattedTotalPromoLocalAmount;
    /**
     * Set independently of the formatted string. Nothing here keeps the two totals consistent, and
     * an unset value reads as 0.
     */
    private int totalPromoLocalAmount;
    /**
     * Null until set. The list is stored and returned as given, so changes made through either
     * reference affect this object.
     */
    private List<PromotionItemsBean> promotionItems;

    public String getFormattedTotalPromoLocalAmount() {
        return formattedTotalPromoLocalAmount;
    }

    public void setFormattedTotalPromoLocalAmount(String formattedTotalPromoLocalAmount) {
        this.formattedTotalPromoLocalAmount = formattedTotalPromoLocalAmount;
    }

    public int getTotalPromoLocalAmount() {
        return totalPromoLocalAmount;
    }

    public void setTotalPromoLocalAmount(int totalPromoLocalAmount) {
        this.totalPromoLocalAmount = totalPromoLocalAmount;
    }

    public List<PromotionItemsBean> getPromotionItems() {
        return promotionItems;
    }

    public void setPromotionItems(List<PromotionItemsBean> promotionItems) {
        this.promotionItems = promotionItems;
    }

    /**
     * Also Serializable, because items in promotionItems are written out with the enclosing
     * ACPromotion and Java serialization fails on a non-serializable element.
     */
    public static class PromotionItemsBean implements Serializable{

        private String promotionType;
        /**
         * Held as a string, unlike the integer total above, so no arithmetic is done on it here.
         */
        private String savingsAmount;
        private String promotionName;

        public String getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public String getSavingsAmount() {
            return savingsAmount;
        }

        public void setSavingsAmount(String savingsAmount) {
            this.savingsAmount = savingsAmount;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }
    }
}
