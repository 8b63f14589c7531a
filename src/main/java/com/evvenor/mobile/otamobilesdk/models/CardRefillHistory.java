/*
 * Mutable holder for one card refill record: its reference, date, amount, balances before and
 * after, and the terminal, operator, location and remark. Every field is a boxed or reference
 * type, so a field that is never set reads as null. No setter checks its input or relates the
 * balances to the amount.
 */
package com.evvenor.mobile.otamobilesdk.models;

import java.util.Date;

public class CardRefillHistory {
    private String refillReference;
    private Date refillDate;
    /**
     * Amounts and balances are Integer, so callers that unbox them must handle null for unset
     * values.
     */
    private Integer refillAmount;
    private Integer balanceBefore;
    private Integer balanceAfter;
    private String terminalName;
    private String operatorName;
    private String location;
    private String remark;

    public Integer getBalanceAfter() {
        return balanceAfter;
    }

    public Integer getBalanceBefore() {
        return balanceBefore;
    }

    public Date getRefillDate() {
        return refillDate;
    }

    public void setBalanceAfter(Integer balanceAfter) {
        this.balanceAfter = balanceAfter;
    }

    public void setBalanceBefore(Integer balanceBefore) {
        this.balanceBefore = balanceBefore;
    }

    public void setRefillAmount(Integer refillAmount) {
        this.refillAmount = refillAmount;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setRefillReference(String refillReference) {
        this.refillReference = refillReference;
    }

    public void setRefillDate(Date refillDate) {
        this.refillDate = refillDate;
    }
}
