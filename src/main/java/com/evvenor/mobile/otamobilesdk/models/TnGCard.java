/*
 * Holds a single, lazily created card record shared through getInstance. Setters fill its fields,
 * and clear() wipes them without replacing the instance. Setting the raw card number also derives
 * the display number, so the two stay in step. Only getInstance is synchronized, so concurrent
 * setters need outside coordination.
 */
package com.evvenor.mobile.otamobilesdk.models;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TnGCard {
    private static TnGCard instance;

    private String cardNumber;
    private Boolean activated;
    private String ownerName;
    private Integer balance;
    private Integer maxBalance;
    private Date expiryDate;
    private Integer remainingTrips;
    private Integer dailyLimit;
    private List<CardRefillHistory> refillHistory;
    private List<CardSeasonPass> seasonPasses;
    private byte[] rawCardNumber;
    private String statusMessage;

    private TnGCard() {
    }

    /**
     * Reads the bytes as an unsigned little-endian number; for example, {0x01, 0x02} gives 1 +
     * 2*256 = 513, formatted as "0000000513".
     */
    private String formatCardNumber(byte[] cardNumber) {
        long result = 0L;
        long multiplier = 1L;
        for (byte eachByte : cardNumber) {
            // Masking with 0xFFL keeps negative bytes unsigned, so (byte)0xFF adds 255, not -1.
            result += (eachByte & 0xFFL) * multiplier;
            // After eight bytes the multiplier overflows to 0, so any further bytes add nothing,
            // and eight bytes with the top bit set give a negative result.
            multiplier = multiplier * 256L;
        }

        // %010d pads to at least ten digits but never truncates longer values.
        return String.format(Locale.US, "%010d", result);
    }

    public static synchronized TnGCard getInstance() {
        if (instance == null) {
            instance = new TnGCard();
        }

        return instance;
    }

    /**
     * rawCardNumber is reset here too, so getRawCardNumber() returns null after clear().
     */
    public void clear() {
        // Nulls every field in place, so every holder of the shared instance sees the cleared
        // state.
        cardNumber = null;
        rawCardNumber = null;
        activated = null;
        ownerName = null;
        balance = null;
        maxBalance = null;
        expiryDate = null;
        refillHistory = null;
        remainingTrips = null;
        dailyLimit = null;
        seasonPasses = null;
        statusMessage = null;
    }

    public Integer getBalance() {
        return balance;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getRemainingTrips() {
        return remainingTrips;
    }

    public Integer getDailyLimit() {
        return dailyLimit;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public List<CardRefillHistory> getRefillHistory() {
        return refillHistory;
    }

    public List<CardSeasonPass> getSeasonPasses() {
        return seasonPasses;
    }

    public byte[] getRawCardNumber() {
        return rawCardNumber;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setBalance(Integer balance) {
        this.balance = balance;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setRemainingTrips(Integer remainingTrips) {
        this.remainingTrips = remainingTrips;
    }

    public void setMaxBalance(Integer maxBalance) {
        this.maxBalance = maxBalance;
    }

    public void setDailyLimit(Integer dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setActivated(Boolean activated) {
        this.activated = activated;
    }

    public void setRefillHistory(List<CardRefillHistory> refillHistory) {
        this.refillHistory = refillHistory;
    }

    public void setSeasonPasses(List<CardSeasonPass> seasonPasses) {
        this.seasonPasses = seasonPasses;
    }

    /**
     * raw must not be null, since formatCardNumber iterates over it. The array is stored as
     * passed, so later changes to it alter getRawCardNumber but not cardNumber.
     */
    public void setRawCardNumber(byte[] raw) {
        rawCardNumber = raw;
        cardNumber = formatCardNumber(raw);
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
