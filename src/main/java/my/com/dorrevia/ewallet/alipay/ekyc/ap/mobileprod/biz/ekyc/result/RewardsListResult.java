/*
 * Reply to the rewards-list call: a list of promotion certificates, each held in a bean of string
 * fields. The bean's JSON keys match its field names, except statusX, which Gson's SerializedName
 * maps to "status". Getters and setters give access to the private fields. The toString methods
 * nest, so printing the result prints every certificate.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsListResult extends EkycBaseResult{

    /**
     * Null until it is set, because the no-arg constructor leaves it unset; callers should check
     * it before iterating.
     */
    private List<PromotionCertificatesBean> promotionCertificates;

   public RewardsListResult(){}
    /**
     * Returns the stored list itself, so changes made through it also change this result.
     */
    public List<PromotionCertificatesBean> getPromotionCertificates() {
        return promotionCertificates;
    }

    public void setPromotionCertificates(List<PromotionCertificatesBean> promotionCertificates) {
        this.promotionCertificates = promotionCertificates;
    }

    /**
     * String concatenation calls the list's own toString, which in turn calls each bean's
     * toString; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "RewardsListResult{" +
                "promotionCertificates=" + promotionCertificates +
                '}';
    }

    /**
     * One certificate entry. Every field, including amounts and dates, is kept as the raw string
     * received, with no parsing or validation here.
     */
    public static class PromotionCertificatesBean {


        /**
         * Prints all twelve fields in declaration order; the status value appears under the Java
         * name statusX, not under the JSON key.
         */
        @Override
        public String toString() {
            return "PromotionCertificatesBean{" +
                    "activeDateTime='" + activeDateTime + '\'' +
                    ", amount='" + amount + '\'' +
                    ", awardType='" + awardType + '\'' +
                    ", defineName='" + defineName + '\'' +
                    ", description='" + description + '\'' +
                    ", endDateTime='" + endDateTime + '\'' +
                    ", expireDateTime='" + expireDateTime + '\'' +
                    ", name='" + name + '\'' +
                    ", startDateTime='" + startDateTime + '\'' +
                    ", statusX='" + statusX + '\'' +
                    ", templateId='" + templateId + '\'' +
                    ", unit='" + unit + '\'' +
                    '}';
        }

        private String activeDateTime;
        private String amount;
        private String awardType;
        private String defineName;
        private String description;
        private String endDateTime;
        private String expireDateTime;
        private String name;
        private String startDateTime;
        /**
         * Gson reads and writes this field under the JSON key "status", so Java code reaches it
         * only through getStatusX and setStatusX.
         */
        @SerializedName("status")
        private String statusX;
        private String templateId;
        private String unit;

        /**
         * Plain accessors with no checks; any getter returns null for a field that was never set.
         */
        public String getActiveDateTime() {
            return activeDateTime;
        }

        public void setActiveDateTime(String activeDateTime) {
            this.activeDateTime = activeDateTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAwardType() {
            return awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getDefineName() {
            return defineName;
        }

        public void setDefineName(String defineName) {
            this.defineName = defineName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }

        public String getExpireDateTime() {
            return expireDateTime;
        }

        public void setExpireDateTime(String expireDateTime) {
            this.expireDateTime = expireDateTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public void setStartDateTime(String startDateTime) {
            this.startDateTime = startDateTime;
        }

        /**
         * Accessor for the value stored under the JSON key "status".
         */
        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

}
