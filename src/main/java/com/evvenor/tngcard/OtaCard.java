/*
 * Drives Android NFC reader mode so a contactless card can be checked for OTA support or read and
 * reloaded through the otaclient CardOperation. Each public start method refreshes the cached
 * adapter, arms reader mode with a handler for one mode, and returns at once. The card work runs
 * later in onCheckTag or runCardOperation when a tag is seen. The mode, the expected manufacturer
 * number, and the reload transaction and value travel to that handler through shared fields. Every
 * handled tag ends with the callback receiving an OtaResult and the reader being rearmed by
 * ReaderSilentMode until the next start method or cancelNfcWait.
 */
package com.evvenor.tngcard;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import go.Seq;

import java.io.IOException;
import java.util.Date;

import otaclient.Card;
import otaclient.CardBalanceParam;
import otaclient.CardOperation;
import otaclient.CardOperationResponse;
import otaclient.CardPrecheckParam;
import otaclient.CardRefillHistory;
import otaclient.CardReloadParam;

public class OtaCard {
    /**
     * Codes from 0x2000 to 0x2FFF (8192 to 12287) are reported by runCardOperation with the fixed
     * message ERROR_CARD_ERROR instead of otaclient's description.
     */
    public static final int CARD_ERROR_BASE = 0x2000; // 8192 - base of card error codes
    public static final int CARD_ERROR_SUBCODE = 0x2100; // 8448
    /**
     * Reported when an exception message from the card operation contains "deadline exceeded".
     */
    public static final int OTA_UNREACHABLE = 0x3000; // 12288 - OTA unreachable
    public static final int CARD_ERROR_EXTENDED = 0x3100; // 12544
    /**
     * Fallback code when an exception message does not begin with a decimal number and a colon
     * that fits in a short.
     */
    public static final int NFC_ERROR_BASE = 0x5000; // 20480
    public static final int IO_EXCEPTION_ERROR = 0x5001; // 20481 - IO exception
    /**
     * Used for TagLostException and for exception messages starting with "20486:", which is this
     * value written in decimal.
     */
    public static final int CONNECTION_LOST_ERROR = 0x5006; // 20486 - card connection lost
    /**
     * These constants fit in a short, so the Short-returning start methods can return them
     * directly through boxing.
     */
    public static final int UNSUPPORTED_ERROR = 0x7FFF; // 32767 - unsupported operation

    /**
     * runCardOperation picks the otaclient call by comparing mode with these values; a mode equal
     * to none of them keeps the default empty response.
     */
    private static final byte CHECK_OTA_MODE = 0x00;
    private static final byte BALANCE_MODE = 0x01;
    private static final byte PRECHECK_MODE = 0x02;
    private static final byte RELOAD_MODE = 0x04;

    /**
     * cancelNfcWait sets STATUS_PENDING, and successful tag handling sets the status to 0.
     */
    public static final int STATUS_OK = 0x0000; //Successful operation
    public static final int STATUS_PENDING = 0x0001; //Pending operation
    public static final int STATUS_CANCELLED = 0x0002; //Operation Cancelled

    public static final int ERROR_NOT_SUPPORTED = 0x0110; // 272 - CARD NOT SUPPORTED FOR OTA
    /**
     * Set when the manufacturer number of the tapped tag does not match the one passed to the last
     * start method.
     */
    public static final int ERROR_DIFFERENT_CARD = 0x0111; // 273 - CURRENT CARD DETECTED DOES NOT MATCH WITH PREVIOUS FOUND CARD

    public static final int ERROR_NON_TNG_CARD = 0x0100; // 256 - ERROR CARD NOT TNG CARD

    String description;

    //NFC
    private NfcAdapter nfcAdapter;
    /**
     * Tag technologies of the tag being handled; the finally blocks close them if connected and
     * reset them to null so each tag starts without them.
     */
    private NfcA nfcA;
    private IsoDep isoDep;
    private PendingIntent pendingIntent;
    /**
     * Last Card taken from a successful otaclient response.
     */
    private Card card;
    /**
     * Foreground dispatch is limited to TECH_DISCOVERED intents for NFC-A tags.
     */
    private final IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
    private final IntentFilter[] techFilters = { techFilter };
    private final String[][] techLists = { { NfcA.class.getName() } };
    /**
     * Shared by every start method, each of which overwrites the presence check delay before
     * enabling reader mode.
     */
    Bundle readerOptions = new Bundle();
    /**
     * Set by CardBalance, CardPreCheck and CardReload, then compared with each tapped tag's
     * manufacturer number in runCardOperation.
     */
    private String mfgNumber="NULL";
    /**
     * Holds the raw reply from checkCardOtaTag's transceive, which is later replaced by the
     * historical bytes when the reply is short.
     */
    byte[] responseBytes = null;
    /**
     * Copied from the latest otaclient response, or set to the connection-lost values when the
     * response is null.
     */
    private Integer errorCode = null;
    /**
     * Stays null from the start of a call until an outcome is known.
     */
    private Short status = null;
    /**
     * Built from the tapped tag's UID and placed in every reported result.
     */
    private TnGCard tngCard = null;
    /**
     * Reload parameters are stored by CardReload and read by the reload handler when the tag
     * arrives.
     */
    private String transactionId ="";
    private String errorDescription = null;
    private Integer value = 0;
    /**
     * A single instance is reused, so each CheckNFC call returns the same object, updated in
     * place.
     */
    private NFCReaderStatus readerStatus = new NFCReaderStatus();
    /**
     * One otaclient client, built from the contact details, serves precheck, balance and reload.
     */
    private CardOperation cardOperation;

    /**
     * Only the otaclient client is created here; all NFC state is set up by the start methods,
     * which need an Activity as context.
     */
    public OtaCard(String email, String phone, String company) {
        this.cardOperation = new CardOperation(email, phone, company);
    }

    /**
     * Returns STATUS_OK once reader mode is armed, not after a card is read; the outcome reaches
     * callback later from checkCardOtaTag, and with no adapter nothing is armed but STATUS_OK is
     * still returned.
     */
    public Short CheckCardOTA(final Context context, final OTAResultCallback callback) {
        try{

            // The previous reader mode is disabled before rearming. This is skipped when no
            // adapter has been cached yet, for example by CheckNFC or an earlier call.
            if (nfcAdapter != null)
                nfcAdapter.disableReaderMode((Activity) context);

            // Reset Status
            status = null;
            final OtaResult result = new OtaResult();

            // Looked up again on every call and may be null on devices without NFC, in which case
            // both enable steps are skipped.
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);

            // The delay is read by enableReaderMode below, so it must be stored before that call.
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);

            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch((Activity)context, pendingIntent, techFilters, techLists);

            // NFC-A only, with the NDEF check skipped, so the handler gets the raw tag without the
            // platform first trying to read NDEF data.
            if (nfcAdapter != null)
                nfcAdapter.enableReaderMode((Activity)context, tag -> onCheckTag(context, CHECK_OTA_MODE, callback, tag),  NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
        }
        catch (UnsupportedOperationException unsupPE) {
            // Any UnsupportedOperationException raised while arming is turned into
            // UNSUPPORTED_ERROR, and the steps already done are not undone.
            return UNSUPPORTED_ERROR;
        }
         return STATUS_OK;

    }

    /**
     * Same arming sequence as CheckCardOTA, but the tag goes to runCardOperation in BALANCE_MODE
     * and must match mfgNo.
     */
    public Short CardBalance(final Context context, String mfgNo,final OTAResultCallback callback) {
        try {
            if (nfcAdapter != null)
                nfcAdapter.disableReaderMode((Activity) context);
            // Reset Status
            status = null;
            // Stored before reader mode is armed, so the handler compares the tag against it.
            mfgNumber = mfgNo;

            // Gives the Android context to the gomobile runtime behind the otaclient bindings
            // before any otaclient call runs on a tag.
            Seq.setContext(context);

            final OtaResult result = new OtaResult();
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);

            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch((Activity)context, pendingIntent, techFilters, techLists);

            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);

            if (nfcAdapter!=null)
                nfcAdapter.enableReaderMode((Activity)context, tag -> onBalanceTag(context, BALANCE_MODE, callback, tag),  NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            return STATUS_OK;

        }
        catch (java.lang.UnsupportedOperationException unsupPE){
            return UNSUPPORTED_ERROR;
        }
    }

    /**
     * Arms reader mode so the next matching tag runs an otaclient precheck through
     * runCardOperation.
     */
    public Short CardPreCheck(final Context context, String mfgNo,final OTAResultCallback callback) {
        try {

            if (nfcAdapter != null)
                nfcAdapter.disableReaderMode((Activity)context);

            // Reset Status
            status = null;
            mfgNumber = mfgNo;

            Seq.setContext(context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);

            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch((Activity)context, pendingIntent, techFilters, techLists);

            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);

            if (nfcAdapter!=null)
                nfcAdapter.enableReaderMode((Activity)context, tag -> onPrecheckTag(context, PRECHECK_MODE, callback, tag),  NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            return STATUS_OK;

        }catch (java.lang.UnsupportedOperationException unsupPE){
            return UNSUPPORTED_ERROR;
        }

    }

    /**
     * Stores the transaction id, value and expected manufacturer number in fields, then arms
     * reader mode for a reload on the next tag.
     */
    public Short CardReload(final Context context, String mfgNo, String tranId, final Integer reloadvalue, final OTAResultCallback callback) {
        try {

            if (nfcAdapter != null)
                nfcAdapter.disableReaderMode((Activity) context);
            // Reset Status
            status = null;

            Seq.setContext(context);

            transactionId = tranId;
            mfgNumber = mfgNo;
            final OtaResult result = new OtaResult();
            // The handler reads this field when the tag arrives, so a later CardReload before a
            // tap replaces both value and transactionId.
            value = reloadvalue;
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);

            if (nfcAdapter != null)
                nfcAdapter.enableForegroundDispatch((Activity)context, pendingIntent, techFilters, techLists);

            // Reload uses a 50000 ms presence check delay, ten times the 5000 ms of the other
            // modes.
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 50000);

            if (nfcAdapter!=null)
                nfcAdapter.enableReaderMode((Activity)context, tag -> onReloadTag(context, RELOAD_MODE, callback, tag),  NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            return STATUS_OK;

        }catch (java.lang.UnsupportedOperationException unsupPE){
            return UNSUPPORTED_ERROR;
        }

    }
    /**
     * Also caches the adapter, so cancelNfcWait and the next start method can disable reader mode
     * on it.
     */
    public NFCReaderStatus CheckNFC(Context context) {
        NfcAdapter nfcadapter = NfcAdapter.getDefaultAdapter(context);
        this.nfcAdapter = nfcadapter;
        if (nfcadapter == null) {
            readerStatus.a = false;
        } else {
            readerStatus.a = true;
            readerStatus.b = nfcadapter.isEnabled();
        }
        return readerStatus;
    }

    /**
     * Arms reader mode with no callback and no platform sounds, so tags are still picked up by
     * reader mode but no handler of this class runs until a start method rearms it.
     */
    public Short ReaderSilentMode(final Context context)
    {
        try {
            // Reset Status
            status = null;
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, getClass())
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);

            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter!=null) {
                nfcAdapter.enableForegroundDispatch((Activity)context, pendingIntent, techFilters, techLists);
            }

            if (nfcAdapter!=null) {
                nfcAdapter.enableReaderMode((Activity)context,  null,NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
            return STATUS_OK;

        }catch(java.lang.UnsupportedOperationException unsupPE){
            return UNSUPPORTED_ERROR;
        }

    }

    /**
     * Stops reader mode and marks the status pending; the adapter is looked up only if none is
     * cached, and with no adapter only the status changes.
     */
    public void cancelNfcWait(Context context) {
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(context); // Get NFC Adapter
       }
        if (nfcAdapter != null)
            nfcAdapter.disableReaderMode((Activity)context);
        status = (short) OtaCard.STATUS_PENDING; // Set status to 1 (pending)
    }

    /**
     * The "N/A" and 0 placeholders never reach otaclient: only reload uses a transaction id and
     * value, and that path reads the fields.
     */
    private void onBalanceTag(Context context, byte mode, OTAResultCallback callback, Tag tag) {
        runCardOperation(context, tag, mode, "N/A", 0, (Activity) context, callback);
    }

    private void onPrecheckTag(Context context, byte mode, OTAResultCallback callback, Tag tag) {
        runCardOperation(context, tag, mode, "N/A", 0, (Activity) context, callback);
    }

    /**
     * Passes the fields stored by CardReload, which runCardOperation reads again directly when
     * building the reload request.
     */
    private void onReloadTag(Context context, byte mode, OTAResultCallback callback, Tag tag) {
        runCardOperation(context, tag, mode, transactionId, value, (Activity) context, callback);
    }

    /**
     * Checks that the tag matches the expected manufacturer number, connects over ISO-DEP, runs
     * the otaclient call selected by mode, and copies the returned card data into tngCard; every
     * early return and exception still reaches the finally block, which reports the result.
     */
    private void runCardOperation(Context context, Tag tag, byte mode, String transactionId, Integer value, Activity activity, OTAResultCallback callback) {
        // Reset Status
        status = null;
        final OtaResult result = new OtaResult();

        try {

            // IsoDep.get returns null for a tag without ISO-DEP, which sends it to the
            // not-supported branch below.
            isoDep = IsoDep.get(tag);
            if (isoDep != null) {

                final byte[] uid = isoDep.getTag().getId();
                tngCard = new TnGCard(uid);

                // Reload always compares manufacturer numbers; balance and precheck skip the
                // comparison when mfgNumber is null.
                if (mode == RELOAD_MODE) {
                    // String.matches takes mfgNumber as a regular expression that must cover the
                    // whole manufacturer number; a plain number with no special characters behaves
                    // as an exact match.
                    if (!mfgNumber.matches(tngCard.getMfgNumber())) {
                        status = (short) ERROR_DIFFERENT_CARD;
                        result.a = (short) ERROR_DIFFERENT_CARD;
                        result.b = "Error - Different Card Detected.";
                        result.c = tngCard;
                        return;
                    }
                } else {
                    if (mfgNumber != null && !mfgNumber.matches(tngCard.getMfgNumber())) {
                        status = (short) ERROR_DIFFERENT_CARD;
                        result.a = (short) ERROR_DIFFERENT_CARD;
                        result.b = "Error - Different Card Detected.";
                        result.c = tngCard;
                        return;
                    }
                }

                // The connection is opened only after the card match, so a mismatched card is
                // reported without any ISO-DEP exchange.
                isoDep.connect();

                tngCard.setOTACapable(true);

                PlatformCardTransceiver transceiver = new PlatformCardTransceiver(isoDep);
                // Kept as the response when mode selects none of the three calls below.
                CardOperationResponse response = new CardOperationResponse();

                if (mode == PRECHECK_MODE) {
                    CardPrecheckParam param = new CardPrecheckParam();
                    param.setCardUid(uid);

                    response = cardOperation.precheck(param, transceiver);
                } else if (mode == BALANCE_MODE) {
                    CardBalanceParam param = new CardBalanceParam();
                    param.setCardUid(uid);

                    response = cardOperation.balance(param, transceiver);
                } else if (mode == RELOAD_MODE) {
                    CardReloadParam param = new CardReloadParam();
                    param.setCardUid(uid);
                    param.setTransactionId(this.transactionId);
                    param.setValue(this.value);

                    response = cardOperation.reload(param, transceiver);
                }

                // A null response is reported as 0x31FF (12799), which lies outside 0x2000 to
                // 0x2FFF, so its description is used as the message.
                if (response != null) {
                    errorCode = (int) response.getErrorCode();
                    errorDescription = response.getErrorDescription();
                } else {
                    errorCode = 0x31FF; // ERROR_OTA_CONNECTION_LOST
                    errorDescription = "ERROR_OTA_CONNECTION_LOST";
                }

                // Narrowing keeps only the low 16 bits, so a code above 32767 becomes negative and
                // fails the range test; the non-zero test below uses the full int.
                short shortErrCode = errorCode.shortValue();

                if (errorCode != 0) {
                    result.a = shortErrCode;
                    // For example 0x2005 is 8197, inside 8192 to 12287, so it gets
                    // ERROR_CARD_ERROR, while 0x3100 (12544) keeps otaclient's description.
                    if ((CARD_ERROR_BASE <= shortErrCode) && (shortErrCode <= CARD_ERROR_BASE + 0xFFF))
                        result.b = "ERROR_CARD_ERROR";
                    else
                        result.b = errorDescription;
                    result.c = tngCard;
                    return;
                }

                // Without a card in the response the operation still counts as successful, and the
                // result carries the UID-based TnGCard unchanged.
                if (response.getCard() != null) {
                    card = response.getCard();

                    tngCard.setCardNumber(card.getCardNumber());
                    tngCard.setCardBalance(card.getCardBalance());
                    tngCard.setCardTransactionNumber(card.getCardTxnNumber());
                    // Expiry is given in seconds and Date needs milliseconds; 1000L makes the
                    // product a long, so 86400 becomes 86400000 ms, one day after the epoch.
                    tngCard.setCardExpiryDate(new Date(card.getCardExpiryDate() * 1000L));
                    tngCard.setCardStatus(card.getCardStatus());

                    CardRefillHistory refillHistory = card.getLastRefill();
                    if (refillHistory != null) {
                        RefillHistory refill = new RefillHistory();
                        refill.setAfterCardBalance(refillHistory.getAfterCardBalance());
                        refill.setAmountCharged(refillHistory.getAmountCharged());
                        refill.setTransactionDate(new Date(refillHistory.getTxnDateTime() * 1000L));
                        refill.setOperatorSPID(refillHistory.getOperatorSpId());
                        refill.setCardTransactionNumber(refillHistory.getCardTxnNumber());
                        refill.setMachineType(refillHistory.getMachineType());
                        refill.setMachineCode(refillHistory.getMachineCode());
                        refill.setLocation(refillHistory.getLocation());
                        refill.setCreditTType(refillHistory.getCreditTType());

                        tngCard.setRefillHistory(refill);
                    }
                }

                // Closing here lets the finally block see the tag as no longer connected and skip
                // a second close.
                isoDep.close();

                result.a = (short) 0;
                result.b = "Success";
                status = (short) 0;

            } else {
                // Tags without ISO-DEP are still identified by their NFC-A UID so the result names
                // the card that was refused.
                nfcA = NfcA.get(tag);
                final byte[] uid = nfcA.getTag().getId();
                tngCard = new TnGCard(uid);
                status = (short) ERROR_NOT_SUPPORTED;
                tngCard.setOTACapable(false);
                result.a = (short) ERROR_NOT_SUPPORTED;
                result.b = "Error - Card Not Supported for OTA.";
                result.c = tngCard;
            }
        } catch (TagLostException e) {
            status = (short) CONNECTION_LOST_ERROR;
            result.a = (short) CONNECTION_LOST_ERROR;
            result.b = "Error NFC - Card Connection Lost";
        } catch (IOException e) {
            status = (short) IO_EXCEPTION_ERROR;
            result.a = (short) IO_EXCEPTION_ERROR;
            result.b = "Error IO Exception during Card Operation";
        } catch (Exception ex){
            String errMessage = ex.getLocalizedMessage();
            // Exception messages from the card operation are sorted by text: a timeout becomes
            // OTA_UNREACHABLE, and a "20486:" prefix becomes connection lost.
            if (errMessage.contains("deadline exceeded")) {
                result.a = (short) OTA_UNREACHABLE;
                result.b = "Error OTA Unreachable";
            } else if (errMessage.startsWith("20486:")) {
                result.a = (short) CONNECTION_LOST_ERROR;
                result.b = "Error NFC - Card Connection Lost";
            } else {
                // Any other failure is expected to start with a decimal code before the first
                // colon. For example, "12544: something" gives 12544. When the prefix is missing
                // or does not fit in a short (at most 32767), NFC_ERROR_BASE is reported instead.
                try {
                    result.a = Short.parseShort(errMessage.substring(0, errMessage.indexOf(":")).trim());
                } catch (NumberFormatException | IndexOutOfBoundsException parseEx) {
                    result.a = (short) NFC_ERROR_BASE;
                }
                result.b = "Exception : " + errMessage;
            }
        } finally {
            // Both technologies are closed only if still connected and reset to null, so the next
            // tag starts without a stale connection.
            try {
                if (nfcA != null) {
                    if (nfcA.isConnected()) nfcA.close();
                    nfcA = null;
                }
                if (isoDep != null) {
                    if (isoDep.isConnected()) isoDep.close();
                    isoDep = null;
                }
            } catch (IOException e) {
                // A failed close replaces whatever outcome was recorded before.
                status = (short) IO_EXCEPTION_ERROR;
                result.a = (short) IO_EXCEPTION_ERROR;
                result.b = "Error closing card connection.";
            }

            // Always report the result and return the reader to silent mode
            nfcAdapter.disableReaderMode(activity);
            result.c = tngCard;
            callback.onCompleted(result);
            ReaderSilentMode(context);
        }
    }


    /**
     * Decides OTA capability from the tag's own bytes without otaclient: a two-byte NFC-A
     * transceive, then, when needed, the ISO-DEP historical bytes and the SAK.
     */
    private void checkCardOtaTag(Context context, Tag tag, byte mode, Activity activity, OTAResultCallback callback) {
        // Reset Status
        status = null;
        final OtaResult result = new OtaResult();

        try {
            nfcA = NfcA.get(tag);
            byte[] uid;
            uid = nfcA.getTag().getId();
            tngCard = new TnGCard(uid);

            // A tag without ISO-DEP is reported as not supported without any transceive.
            isoDep = IsoDep.get(tag);
            if (isoDep!=null) {
                nfcA.connect();
                responseBytes = nfcA.transceive(new byte[]{
                        (byte) 0xE0, (byte) 0x80,
                });

                if (responseBytes == null) {
                    status = (short) ERROR_NOT_SUPPORTED;
                    tngCard.setOTACapable(false);
                    result.a = (short) ERROR_NOT_SUPPORTED;
                    result.b = "Error - Card Not Supported for OTA.";
                    result.c = tngCard;
                } else {
                    // Set when the historical bytes alone decide the result
                    boolean decided = false;
                    // A reply shorter than 12 bytes is replaced by the ISO-DEP historical bytes;
                    // for example, a 10-byte reply leads to checking the historical bytes instead.
                    if (responseBytes.length < 12 && isoDep!=null) {
                        responseBytes = isoDep.getHistoricalBytes();
                        // With more than four historical bytes, 0xD0 at offset 0 decides by
                        // checking offset 3 for 0x03; any other first byte leaves decided false,
                        // and the offset 5 and 8 check below runs on these historical bytes.
                        if (responseBytes.length > 4) {
                            if(responseBytes[0] == (byte)0xD0 ) {
                                if (responseBytes[3] == (byte)0x03) {
                                    tngCard.setOTACapable(true);
                                    status =(short)STATUS_OK;
                                    result.a = (short) 0;
                                    result.b = "Success.";
                                }
                                else
                                {
                                    status = (short) ERROR_NOT_SUPPORTED;
                                    tngCard.setOTACapable(false);
                                    result.a = (short) ERROR_NOT_SUPPORTED;
                                    result.b = "Error - Card Not Supported for OTA.";
                                }
                                result.c = tngCard;
                                decided = true;
                            }
                        }
                        else if (nfcA.getSak() == 0x38) {
                            tngCard.setOTACapable(true);
                            status =(short)STATUS_OK;
                            result.a = (short) 0;
                            result.b = "Success.";
                            result.c = tngCard;
                            decided = true;
                        }
                        else {
                            status = (short) ERROR_NOT_SUPPORTED;
                            tngCard.setOTACapable(false);
                            result.a = (short) ERROR_NOT_SUPPORTED;
                            result.b = "Error - Card Not Supported for OTA.";
                            result.c = tngCard;
                            decided = true;
                        }
                    }
                    // Looks for the same pattern, 0xD0 followed three bytes later by 0x03, but
                    // starting at offset 5; the length checks keep a short array from being
                    // indexed past its end.
                    if (!decided) {
                        if (responseBytes.length > 5 && responseBytes[5] == (byte)0xD0) {
                            if (responseBytes.length > 8 && responseBytes[8] == (byte)0x03) {
                                tngCard.setOTACapable(true);
                                status = (short) STATUS_OK;
                                result.a = (short) 0;
                                result.b = "Success.";
                            }
                            else
                                {
                                    status = (short) ERROR_NOT_SUPPORTED;
                                    tngCard.setOTACapable(false);
                                    result.a = (short) ERROR_NOT_SUPPORTED;
                                    result.b = "Error - Card Not Supported for OTA.";
                                }

                        }
                        else{
                            // A reply without 0xD0 at offset 5 is reported as a non Touch 'n Go
                            // card rather than an unsupported one.
                            tngCard.setOTACapable(false);
                            status = (short)ERROR_NON_TNG_CARD;
                            result.a = (short) ERROR_NON_TNG_CARD;
                            result.b = "Card is NON Touch 'n Go Card.";
                        }
                        result.c = tngCard;
                    }
                }
            } else {
                status = (short) ERROR_NOT_SUPPORTED;
                tngCard.setOTACapable(false);
                result.a = (short) ERROR_NOT_SUPPORTED;
                result.b = "Error - Card Not Supported for OTA.";
                result.c = tngCard;
            }
        } catch (IOException e) {
            status = (short) IO_EXCEPTION_ERROR;
            result.a = (short) IO_EXCEPTION_ERROR;
            result.b = "Error IO Exception during Card Operation";
        } finally {
            try {
                if (nfcA!=null)
                {
                    if (nfcA.isConnected()) {
                        nfcA.close();
                    }
                    nfcA=null;
                }
                if (isoDep!=null)
                {
                    if (isoDep.isConnected()) {
                        isoDep.close();
                    }
                    isoDep=null;
                }
            } catch (IOException e) {
                status = (short) IO_EXCEPTION_ERROR;
                result.a = (short) IO_EXCEPTION_ERROR;
                result.b = "Error closing card connection.";
            }

            // Always report the result and return the reader to silent mode
            result.c = tngCard;
            nfcAdapter.disableReaderMode(activity);
            callback.onCompleted(result);
            ReaderSilentMode(context);
        }
    }

    /**
     * Adapts the reader-mode callback to checkCardOtaTag; context must be an Activity because it
     * is cast for disabling and rearming reader mode.
     */
    private void onCheckTag(Context context, byte mode, OTAResultCallback callback, Tag tag) {
        checkCardOtaTag(context, tag, mode, (Activity) context, callback);
    }
}
