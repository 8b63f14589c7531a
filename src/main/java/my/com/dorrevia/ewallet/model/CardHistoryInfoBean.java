package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

/**
 * One transaction record whose public fields are read and written directly. Amounts and balances
 * are strings, and the entry, exit and vehicle fields sit alongside the plain transaction fields.
 */
public class CardHistoryInfoBean implements Serializable {
        public String txnDateTime ;
        public String txnDesc ;
        public String reloadLocation ;
        /**
         * The two boolean flags default to false when not set; every other field defaults to null.
         */
        public boolean isTxnCardType ;
        public boolean isDebit ;
        public String txnAmount ;
        public String txnRefNumber ;
        public String balance ;

        public String serialNumber;
        public String deviceNo;
        public String status ;
        public String txnType ;
        public String ccy ;
        public String transactionRef ;
        public String entryLocName ;
        public String entryDateTime ;
        public String vehicleClass ;
        public String diffBalance ;
        public String existDateTime ;
        public String exitLocName ;
        public String exitSPName ;
        public String entrySPName ;

}
