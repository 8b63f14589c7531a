/*
 * Carries one RFID transaction record as a serializable bean whose fields are all public Strings,
 * so callers may use direct field access or the paired getters and setters, which store and return
 * values unchanged. Entry and exit points each have a location ID, location name, service-provider
 * ID and service-provider name. The record also holds the transaction type, amounts and
 * timestamps.
 */
package my.com.dorrevia.ewallet.model;

import java.io.Serializable;

public class RFIDHistorybean implements Serializable {

    /**
     * Every field starts as null until it is assigned, either through a setter or directly.
     */
    public String entryLocName;
    public String txnType;
    public String entrySPID;
    public String serialNumber;
    public String entryLocID;
    /**
     * All date-time fields are plain Strings with no format enforced here, so sorting or comparing
     * them needs parsing by the caller.
     */
    public String postingDateTime;
    /**
     * The amount and its Str variant are both kept as text, and nothing here parses, formats or
     * links them, so keeping them consistent is up to the code that fills the bean.
     */
    public String txnAmount;
    public String txnAmountStr;
    public String entrySPName;
    public String exitSPName;
    public String exitSPID;
    public String txnDateTime;
    /**
     * The description is stored independently of the type code, so setting one never updates the
     * other.
     */
    public String txnTypeDesc;
    public String exitLocName;
    public String exitLocID;
    public String rfidTagID;
    public String entryDateTime;
    public String exitDateTime;
    public String txnRefNumber;
    /**
     * This value is a String like the amounts, so any arithmetic on it requires parsing first.
     */
    public String diffBalance;
    public String status;

    public String getEntryLocName() {
        return entryLocName;
    }

    public void setEntryLocName(String entryLocName) {
        this.entryLocName = entryLocName;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    public String getEntrySPID() {
        return entrySPID;
    }

    public void setEntrySPID(String entrySPID) {
        this.entrySPID = entrySPID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEntryLocID() {
        return entryLocID;
    }

    public void setEntryLocID(String entryLocID) {
        this.entryLocID = entryLocID;
    }

    public String getPostingDateTime() {
        return postingDateTime;
    }

    public void setPostingDateTime(String postingDateTime) {
        this.postingDateTime = postingDateTime;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(String txnAmount) {
        this.txnAmount = txnAmount;
    }

    public String getTxnAmountStr() {
        return txnAmountStr;
    }

    public void setTxnAmountStr(String txnAmountStr) {
        this.txnAmountStr = txnAmountStr;
    }

    public String getEntrySPName() {
        return entrySPName;
    }

    public void setEntrySPName(String entrySPName) {
        this.entrySPName = entrySPName;
    }

    public String getExitSPName() {
        return exitSPName;
    }

    public void setExitSPName(String exitSPName) {
        this.exitSPName = exitSPName;
    }

    public String getExitSPID() {
        return exitSPID;
    }

    public void setExitSPID(String exitSPID) {
        this.exitSPID = exitSPID;
    }

    public String getTxnDateTime() {
        return txnDateTime;
    }

    public void setTxnDateTime(String txnDateTime) {
        this.txnDateTime = txnDateTime;
    }

    public String getTxnTypeDesc() {
        return txnTypeDesc;
    }

    public void setTxnTypeDesc(String txnTypeDesc) {
        this.txnTypeDesc = txnTypeDesc;
    }

    public String getExitLocName() {
        return exitLocName;
    }

    public void setExitLocName(String exitLocName) {
        this.exitLocName = exitLocName;
    }

    public String getExitLocID() {
        return exitLocID;
    }

    public void setExitLocID(String exitLocID) {
        this.exitLocID = exitLocID;
    }
}
