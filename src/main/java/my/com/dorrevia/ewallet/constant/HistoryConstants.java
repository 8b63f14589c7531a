/*
 * Labels and status strings for history entries. Title-case display text such as Transfer to Card
 * sits next to upper-case tokens such as PAYG_USAGE, so comparisons must match the exact case.
 */
package my.com.dorrevia.ewallet.constant;

public class HistoryConstants {
    public static final String transferToCardLabel = "Transfer to Card";
    public static final String transferToWalletLabel = "Transfer to Wallet";
    public static final String autoReloadLabel = "Auto Reload";
    public static final String rfidLabel = "RFID";
    public static final String paygUsageLabel = "PAYG_USAGE";
    public static final String penaltyLabel = "PENALTY";
    public static final String receiveFromWalletLabel = "Receive from Wallet";
    public static final String cashbackLabel = "CASHBACK";
    public static final String reloadLabel = "Reload";
    public static final String paymentLabel = "Payment";
    public static final String initialStatus = "I";
    public static final String finalizedStatus = "FINALIZED";
    /**
     * trueValue is the upper-case text TRUE, so an equals check against lower-case true fails.
     */
    public static final String trueValue = "TRUE";
    public static final String discardedStatus = "DISCARDED";
    public static final String reversedStatus = "REVERSED";
    public static final String balanceTopUpLabel = "Balance Top Up";
    /**
     * nullString is the four-character text null, not a Java null reference, and it matches only
     * through equals.
     */
    public static final String nullString = "null";
    public static final String rfidPaymentLabel = "RFID Payment";
    public static final String rfidCreditLabel = "RFID Credit";
    public static final String payDirectParkingLabel = "PayDirect Parking";
    public static final String payDirectPaymentLabel = "PayDirect Payment";
    public static final String payDirectCreditLabel = "PayDirect Credit";
    public static final String sentAngPowLabel = "Sent AngPow";

}
