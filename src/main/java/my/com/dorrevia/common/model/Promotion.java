/*
 * Holds the promotions applied to a payment in serializable form: a total, both as an int and as
 * preformatted text, plus the individual promotions, each with a name, type and savings as
 * strings. It only carries values and computes nothing from the items.
 */
package my.com.dorrevia.common.model;

import java.io.Serializable;
import java.util.List;

public class Promotion implements Serializable {

    /**
     * Display text of the total, set independently of totalPromoLocalAmount.
     */
    private String formattedTotalPromoLocalAmount;

    /**
     * Null until setPromotionItems is called, so readers check it before iterating.
     */
    private List<PromotionDetail> promotionItems;

    private int totalPromoLocalAmount;

    /**
     * Being static, it holds no reference to an outer Promotion and serializes on its own.
     */
    public static class PromotionDetail implements Serializable {

        private String promotionName;

        private String promotionType;

        /**
         * Kept as text, unlike the int total, so it is shown as given rather than summed here.
         */
        private String savingsAmount;

        public String getPromotionName() {
            return promotionName;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getSavingsAmount() {
            return savingsAmount;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public void setPromotionType(String promotionType) {
            this.promotionType = promotionType;
        }

        public void setSavingsAmount(String savingsAmount) {
            this.savingsAmount = savingsAmount;
        }
    }

    public String getFormattedTotalPromoLocalAmount() {
        return formattedTotalPromoLocalAmount;
    }

    public List<PromotionDetail> getPromotionItems() {
        return promotionItems;
    }

    public int getTotalPromoLocalAmount() {
        return totalPromoLocalAmount;
    }

    public void setFormattedTotalPromoLocalAmount(String formattedTotalPromoLocalAmount) {
        this.formattedTotalPromoLocalAmount = formattedTotalPromoLocalAmount;
    }

    public void setPromotionItems(List<PromotionDetail> promotionItems) {
        this.promotionItems = promotionItems;
    }

    public void setTotalPromoLocalAmount(int totalPromoLocalAmount) {
        this.totalPromoLocalAmount = totalPromoLocalAmount;
    }
}
