/*
 * Drives NFC card operations for an Android activity. Each public start method stores its inputs
 * and re-arms the device's NFC adapter in reader mode. On the next tag, a shared flow probes the
 * card over IsoDep and, for most operations, sends an OtaEvent with the connected IsoDep to
 * GrpcOperation, then copies the OtaResponse onto a TnGCard. Every outcome, including failures,
 * reaches the caller through OTAResultCallback.onCompleted as a numeric response code plus text. A
 * stage field moves INITIAL, ACTIVE, COMPLETE per tag so overlapping start calls are refused with
 * 1, and after each session the adapter returns to an idle reader mode that swallows tags.
 * nfcAdapter must already be set by checkReaderStatus, release or enableIdleDispatch, or a start
 * method returns 0x7FFF.
 */
package com.evvenor.mobile.otamobilesdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import com.evvenor.mobile.otamobilesdk.constants.StageType;
import com.evvenor.mobile.otamobilesdk.helpers.DataConverter;
import com.evvenor.mobile.otamobilesdk.interfaces.OTAResultCallback;
import com.evvenor.mobile.otamobilesdk.models.CardRefillHistory;
import com.evvenor.mobile.otamobilesdk.models.CardSeasonPass;
import com.evvenor.mobile.otamobilesdk.models.NFCReaderStatus;
import com.evvenor.mobile.otamobilesdk.models.OtaResult;
import com.evvenor.mobile.otamobilesdk.models.TnGCard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import my.com.evvenor.card.ota.grpc.OtaEvent;
import my.com.evvenor.card.ota.grpc.OtaResponse;
import my.com.evvenor.card.ota.grpc.RefillHistory;
import my.com.evvenor.card.ota.grpc.SeasonPass;

public class OtaCard {
    private final String applicationId;
    private final String walletUuid;
    private final int timeout;
    private final String serverHost;
    /**
     * Foreground dispatch matches a tag only if the tag supports every technology in one inner
     * array, so a tag must offer both IsoDep and NfcA to be dispatched.
     */
    private final String[][] techLists = new String[][]{new String[]{IsoDep.class.getName(), NfcA.class.getName()}};

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    /**
     * Set by checkCard for the current tag and left connected after a successful probe;
     * performOperation passes this same object to runOtaSession, so it only has meaning within one
     * tag's callback.
     */
    private IsoDep isoDep;
    /**
     * transactionId, cardNumber, value, productId and productRef hold the arguments of the latest
     * start call. They are read later, inside the tag callback, not when the start method runs.
     */
    private String transactionId;
    private String cardNumber;
    private Integer value;
    private String productId;
    private String productRef;
    /**
     * A single instance, refilled and returned by every checkReaderStatus call, so a caller
     * holding an earlier result sees it change.
     */
    private final NFCReaderStatus readerStatus;
    /**
     * INITIAL before a session, ACTIVE once a tag's card check has answered, COMPLETE after
     * performOperation's finally block; start methods refuse with 1 while ACTIVE and reset
     * COMPLETE to INITIAL.
     */
    private StageType stage = StageType.INITIAL;

    /**
     * Shared by all start methods and enableIdleDispatch; each call puts the same 5000 ms
     * presence-check delay, so its content never differs between calls.
     */
    private final Bundle readerOptions = new Bundle();
    private final IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
    private final IntentFilter[] intentFilters = new IntentFilter[]{techFilter};


    /**
     * serverHost and timeout are only handed to a new GrpcOperation per tag. A null applicationId
     * or walletUuid is accepted here, but any operation that reaches the server step then answers
     * 16384 "Invalid Parameters".
     */
    public OtaCard(final String applicationId, final String walletUuid, final String serverHost, final int timeout) {
        this.serverHost = serverHost;
        this.timeout = timeout;
        this.readerStatus = new NFCReaderStatus();
        this.applicationId = applicationId;
        this.walletUuid = walletUuid;
    }

    /**
     * Release: OTA SDK NFCAdapter and
     * Ready for next commands
     *
     * @param context Include activity context to release
     */
    public void release(Context context) {
        // Fetches the adapter only when none is cached, so release also works as the first call
        // and leaves nfcAdapter set for later start calls.
        if (nfcAdapter == null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        }
        if (nfcAdapter != null) {
            // context must be an Activity and the cast is not guarded, so another Context type
            // throws ClassCastException to the caller; this turns reader mode off whether a
            // session callback or the idle mode is active.
            nfcAdapter.disableReaderMode((Activity) context);
        }
    }

    /**
     * Start read card balance and card data
     *
     * @param context  Activity context to start the operation
     * @param callback Action to take after reading completed
     * @return Reading Status
     */
    public Short startCardBalance(final Context context, final String cardNumber, final OTAResultCallback callback) {
        try {
            // The card number is stored before the busy check; a null value skips the
            // different-card comparison in performOperation.
            this.cardNumber = cardNumber;
            // While a tag session is running this returns 1 and arms nothing; a COMPLETE stage
            // left by an earlier tag is reset so the new session starts from INITIAL.
            if (this.stage == StageType.ACTIVE) {
                return 1;
            } else if (this.stage == StageType.COMPLETE) {
                this.stage = StageType.INITIAL;
            }
            // Uses the cached adapter before refreshing it; if none was ever cached this throws
            // NullPointerException, which the catch below turns into 0x7FFF.
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            // FLAG_IMMUTABLE supplies the explicit mutability flag that newer Android releases
            // require for a PendingIntent; request code 0 and an equal Intent are used on every
            // call.
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            // The NFC service waits 5000 ms between checks that a connected tag is still present.
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                // Reader mode restricted to NFC-A with NDEF checking skipped hands each tag to
                // this callback on a binder thread, so the result callback also runs off the UI
                // thread.
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // Stage 1 selects BEGIN_CARD_BALANCE in performOperation.
                        performOperation(context, tag, (byte) 1, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            // 0x7FFF is 32767, the largest Short, returned for an unsupported adapter operation or
            // a missing adapter; a ClassCastException from a non-Activity context is not caught
            // here.
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Start precheck of the card
     *
     * @param context  Activity context to start the operation
     * @param callback Action to take after reading completed
     * @return Reading Status
     */
    public Short startPrecheck(final Context context, final String cardNumber, final OTAResultCallback callback) {
        // Same arming sequence as startCardBalance, with the tag handled as stage 2
        // (BEGIN_PRECHECK); transactionId and value keep whatever an earlier call stored.
        try {
            this.cardNumber = cardNumber;
            if (this.stage == StageType.ACTIVE) {
                return 1;
            } else if (this.stage == StageType.COMPLETE) {
                this.stage = StageType.INITIAL;
            }
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        performOperation(context, tag, (byte) 2, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Start top up card
     *
     * @param context       Activity context to start the operation
     * @param transactionId Wallet transaction id
     * @param cardNumber    Card number
     * @param value         Card topup amount
     * @param callback      Action to take after operation completed
     * @return Operation Status
     */
    public Short startReload(final Context context, final String cardNumber, final String transactionId, final Integer value, final OTAResultCallback callback) {
        // Stores transactionId and value for the reload; they are only checked when a tag arrives,
        // so nulls are accepted here and reported later as 16384.
        try {
            this.cardNumber = cardNumber;
            this.transactionId = transactionId;
            this.value = value;
            if (this.stage == StageType.ACTIVE) {
                return 1;
            } else if (this.stage == StageType.COMPLETE) {
                this.stage = StageType.INITIAL;
            }
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // Stage 4 needs non-null transactionId and value at the moment the tag is
                        // read.
                        performOperation(context, tag, (byte) 4, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Start read card details without calling any card operation
     *
     * @param context  Activity context to start the operation
     * @param callback Action to take after operation completed
     * @return Operation Status
     */
    public Short startRead(final Context context, final OTAResultCallback callback) {
        // Unlike the other start methods this neither checks nor changes stage, so it re-arms the
        // reader even during an ACTIVE session; tags go to checkCardAndRelease and never reach the
        // server.
        try {
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        checkCardAndRelease(context, tag, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Check NFC Reader Status: if NFC Reader enabled / availability
     *
     * @param context Include activity context
     * @return READER STATUS: NFC Reader enabled / availability as Object
     */
    public NFCReaderStatus checkReaderStatus(final Context context) {
        // Always refreshes the cached adapter, so calling this before a start method provides the
        // adapter that the start method disables first.
        nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        if (nfcAdapter == null) {
            readerStatus.setNFCSupported(Boolean.FALSE);
            readerStatus.setNFCEnabled(Boolean.FALSE);
        } else {
            readerStatus.setNFCSupported(Boolean.TRUE);
            // Supported only means the device has an adapter; enabled reflects the NFC setting at
            // this moment.
            readerStatus.setNFCEnabled(nfcAdapter.isEnabled());
        }
        return readerStatus;
    }

    /**
     * Start read product data
     *
     * @param context    Activity context to start the operation
     * @param cardNumber Card Number
     * @param callback   Action to take after operation completed
     * @return Operation Status
     */
    public Short startProductPrecheck(final Context context, final String cardNumber, final OTAResultCallback callback) {
        // Product precheck follows the card-balance path: stage 5 needs only applicationId and
        // walletUuid besides a readable card.
        try {
            this.cardNumber = cardNumber;
            if (this.stage == StageType.ACTIVE) {
                return 1;
            } else if (this.stage == StageType.COMPLETE) {
                this.stage = StageType.INITIAL;
            }
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // Stage 5 maps to BEGIN_PRODUCT_PRECHECK.
                        performOperation(context, tag, (byte) 5, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Start topup product
     *
     * @param context       Activity context to start the operation
     * @param transactionId Wallet transaction id
     * @param cardNumber    Card number
     * @param value         Card top up amount
     * @param productId     Product Id - Topup Wallet
     * @param productRef    Product reference: optional
     * @param callback      Action to take after operation completed
     * @return start topup product result status
     */
    public Short startProductPurchase(final Context context, final String cardNumber, final String transactionId,
                                      final Integer value, final String productId, final String productRef, final OTAResultCallback callback) {
        try {
            // All five inputs are stored before the busy check; productRef may stay null and is
            // then left out of the request.
            this.transactionId = transactionId;
            this.cardNumber = cardNumber;
            this.value = value;
            this.productId = productId;
            this.productRef = productRef;
            if (this.stage == StageType.ACTIVE) {
                return 1;
            } else if (this.stage == StageType.COMPLETE) {
                this.stage = StageType.INITIAL;
            }
            nfcAdapter.disableReaderMode((Activity) context);
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                nfcAdapter.enableReaderMode((Activity) context, new NfcAdapter.ReaderCallback() {
                    @Override
                    public void onTagDiscovered(Tag tag) {
                        // Stage 6 maps to BEGIN_PRODUCT_PURCHASE and needs transactionId, value
                        // and productId at tag time.
                        performOperation(context, tag, (byte) 6, callback);
                    }
                }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, readerOptions);
            }
        } catch (UnsupportedOperationException | NullPointerException exception) {
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Checks the card and runs the OTA session for the given operation:
     * 1 card balance, 2 precheck, 4 reload, 5 product precheck, 6 product purchase.
     */
    private void performOperation(Context context, Tag tag, byte currentStage, OTAResultCallback callback) {
        // card supplies the request fields and is attached to every early error result below.
        TnGCard card = TnGCard.getInstance();
        checkCard(context, tag, new OTAResultCallback() {
            @Override
            public void onCompleted(OtaResult checkResult) {
                try {
                    // A new GrpcOperation per tag, built from the constructor's serverHost and
                    // timeout.
                    GrpcOperation operation = new GrpcOperation(serverHost, timeout);
                    // Marked ACTIVE only once the card check has answered; the result callback
                    // below runs before the finally block resets it, so a start call made from
                    // inside callback.onCompleted still sees ACTIVE and returns 1.
                    stage = StageType.ACTIVE;
                    // Check failures pass through unchanged: 272 card not supported, 256
                    // non-supported OTA card, 20481 I/O error, 20486 connection lost. Only a
                    // successful check, code 0, goes on.
                    if (
                            checkResult.getResponse() == 272
                                    || checkResult.getResponse() == 256
                                    || checkResult.getResponse() == 20481
                                    || checkResult.getResponse() == 20486
                    ) {
                        callback.onCompleted(checkResult);
                    } else if (cardNumber != null && !cardNumber.trim().matches(card.getCardNumber())) {
                        checkResult.setResponse((short) 273);
                        checkResult.setDescriptions("Error - Different Card Detected");
                        checkResult.setCard(card);
                        callback.onCompleted(checkResult);
                    } else {
                        // Without both identifiers no request is built, and the result is 16384
                        // with the probed card attached.
                        if (applicationId != null && walletUuid != null) {
                            my.com.evvenor.card.ota.grpc.Tag.TagStage tagStage = null;
                            OtaEvent eventRequest = null;
                            // Maps the operation code to the server stage; the start methods only
                            // pass 1, 2, 4, 5 and 6.
                            switch (currentStage) {
                                case 1 -> tagStage = my.com.evvenor.card.ota.grpc.Tag.TagStage.BEGIN_CARD_BALANCE;
                                case 2 -> tagStage = my.com.evvenor.card.ota.grpc.Tag.TagStage.BEGIN_PRECHECK;
                                case 4 -> tagStage = my.com.evvenor.card.ota.grpc.Tag.TagStage.BEGIN_RELOAD;
                                case 5 -> tagStage = my.com.evvenor.card.ota.grpc.Tag.TagStage.BEGIN_PRODUCT_PRECHECK;
                                case 6 -> tagStage = my.com.evvenor.card.ota.grpc.Tag.TagStage.BEGIN_PRODUCT_PURCHASE;
                            }
                            // Stages 1, 2 and 5 send identity fields only. The card family is the
                            // daily limit stored by checkCard: 1 when the first probe answered
                            // 0x90 0x00, 0 when only the second did.
                            switch (currentStage) {
                                case 1, 2 -> {
                                    eventRequest = OtaEvent.newBuilder()
                                            .setTagId(my.com.evvenor.card.ota.grpc.Tag.newBuilder()
                                                    .setTag(tagStage)
                                                    .setApplicationId(applicationId)
                                                    .build())
                                            .setWalletUuid(walletUuid)
                                            .setUid(DataConverter.toByteString(card.getRawCardNumber()))
                                            .setCardType(OtaEvent.CardFamily.forNumber(card.getDailyLimit()))
                                            .build();
                                }
                                case 4 -> {
                                    // Reload adds transactionId and value; if either is null the
                                    // callback gets 16384 and the return skips the server call,
                                    // while finally still runs.
                                    if (transactionId != null && value != null) {
                                        eventRequest = OtaEvent.newBuilder()
                                                .setTagId(my.com.evvenor.card.ota.grpc.Tag.newBuilder()
                                                        .setTag(tagStage)
                                                        .setApplicationId(applicationId)
                                                        .build())
                                                .setWalletUuid(walletUuid)
                                                .setUid(DataConverter.toByteString(card.getRawCardNumber()))
                                                .setCardType(OtaEvent.CardFamily.forNumber(card.getDailyLimit()))
                                                .setTransactionId(transactionId)
                                                .setValue(value)
                                                .build();
                                    } else {
                                        checkResult.setResponse((short) 16384);
                                        checkResult.setDescriptions("Error - Invalid Parameters");
                                        checkResult.setCard(card);
                                        callback.onCompleted(checkResult);
                                        return;
                                    }
                                }
                                case 5 -> {
                                    eventRequest = OtaEvent.newBuilder()
                                            .setTagId(my.com.evvenor.card.ota.grpc.Tag.newBuilder()
                                                    .setTag(tagStage)
                                                    .setApplicationId(applicationId)
                                                    .build())
                                            .setWalletUuid(walletUuid)
                                            .setUid(DataConverter.toByteString(card.getRawCardNumber()))
                                            .setCardType(OtaEvent.CardFamily.forNumber(card.getDailyLimit()))
                                            .build();

                                }
                                case 6 -> {
                                    // Purchase also needs productId; productRef is optional and
                                    // set only when non-null.
                                    if (transactionId != null && value != null && productId != null) {
                                        OtaEvent.Builder builder = OtaEvent.newBuilder()
                                                .setTagId(my.com.evvenor.card.ota.grpc.Tag.newBuilder()
                                                        .setTag(tagStage)
                                                        .setApplicationId(applicationId)
                                                        .build())
                                                .setWalletUuid(walletUuid)
                                                .setUid(DataConverter.toByteString(card.getRawCardNumber()))
                                                .setCardType(OtaEvent.CardFamily.forNumber(card.getDailyLimit()))
                                                .setTransactionId(transactionId)
                                                .setValue(value)
                                                .setProductId(productId);
                                        if (productRef != null) {
                                            builder.setProductRef(productRef);
                                        }
                                        eventRequest = builder.build();
                                    } else {
                                        checkResult.setResponse((short) 16384);
                                        checkResult.setDescriptions("Error - Invalid Parameters");
                                        checkResult.setCard(card);
                                        callback.onCompleted(checkResult);
                                        return;
                                    }
                                }
                            }
                            // Runs the server session over the IsoDep that checkCard left
                            // connected; anything it throws is mapped by the catch blocks below.
                            OtaResponse response = operation.runOtaSession(eventRequest, isoDep);
                            // The server status code is narrowed to short, so only codes from
                            // -32768 to 32767 arrive unchanged; for example, 70000 would arrive as
                            // 4464.
                            checkResult.setResponse((short) response.getStatus().getCode());
                            checkResult.setDescriptions(response.getStatus().getDescription());
                            // On this path the result carries the card built from the server
                            // response, not the probed card.
                            checkResult.setCard(buildCard(response));
                            callback.onCompleted(checkResult);
                        } else {
                            checkResult.setResponse((short) 16384);
                            checkResult.setDescriptions("Error - Invalid Parameters");
                            checkResult.setCard(card);
                            callback.onCompleted(checkResult);
                        }
                    }
                } catch (TagLostException exception) {
                    // TagLostException is a subclass of IOException, so it must be caught first to
                    // keep its own code 20486.
                    checkResult.setResponse((short) 20486);
                    checkResult.setDescriptions("Error NFC - Card Connection Lost");
                    callback.onCompleted(checkResult);
                } catch (IOException exception) {
                    checkResult.setResponse((short) 20481);
                    checkResult.setDescriptions("Error IO Exception during Card Operation");
                    callback.onCompleted(checkResult);
                } catch (Exception exception) {
                    // Any other exception becomes 20480, with the exception message, which may be
                    // null, as description.
                    checkResult.setResponse((short) 20480);
                    checkResult.setDescriptions(exception.getMessage());
                    callback.onCompleted(checkResult);
                } finally {
                    // Runs after every outcome, early returns included: reader mode is switched
                    // off, idle dispatch is restored, and then stage becomes COMPLETE so the next
                    // start call may proceed.
                    nfcAdapter.disableReaderMode((Activity) context);
                    enableIdleDispatch(context);
                    stage = StageType.COMPLETE;
                }
            }
        });
    }

    /**
     * Connects to the tag as IsoDep and probes it to tell whether it is a supported OTA card.
     */
    private void checkCard(Context context, Tag tag, OTAResultCallback callback) {
        // One result object serves all probe outcomes; its response is preset further down so late
        // failures still carry the card.
        OtaResult result = new OtaResult();
        try {
            // Cleared first so that a tag offering neither technology leaves null and is reported
            // as not supported.
            isoDep = null;
            try {
                // Tags exposing MifareClassic are tried through that technology first; the IsoDep
                // is taken from the same tag and the temporary connection is closed again.
                if (Arrays.asList(tag.getTechList()).contains(MifareClassic.class.getName())) {
                    MifareClassic mfc = MifareClassic.get(tag);
                    if (mfc != null) {
                        mfc.connect();
                        isoDep = IsoDep.get(mfc.getTag());
                        mfc.close();
                    }
                } else if (Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {
                    IsoDep isodep = IsoDep.get(tag);
                    if (isodep != null) {
                        isodep.connect();
                        isoDep = IsoDep.get(isodep.getTag());
                        isodep.close();
                    }
                }
            } catch (RuntimeException ex) {
                // A RuntimeException from the first attempt falls back to plain IsoDep; an
                // IOException here reaches the outer catch blocks.
                if (Arrays.asList(tag.getTechList()).contains(IsoDep.class.getName())) {
                    IsoDep isodep = IsoDep.get(tag);
                    if (isodep != null) {
                        isodep.connect();
                        isoDep = IsoDep.get(isodep.getTag());
                        isodep.close();
                    }
                }
            }
            // Without an IsoDep the OTA exchange cannot run, so the result is 272 with no card
            // attached.
            if (isoDep == null) {
                result.setResponse((short) 272);
                result.setDescriptions("Error - Card Not Supported for OTA");
                callback.onCompleted(result);
                return;
            }
            // The card is cleared and refilled for each tag: raw number from the tag ID, not yet
            // activated.
            TnGCard card = TnGCard.getInstance();
            card.clear();
            card.setRawCardNumber(isoDep.getTag().getId());
            card.setActivated(Boolean.FALSE);
            // Preset failure text so the result already names the card; the success paths
            // overwrite it.
            result.setResponse((short) 272);
            result.setDescriptions("Error - Card Not Supported for OTA");
            result.setCard(card);
            // Reconnects the IsoDep that stays open afterwards for the server session.
            isoDep.connect();
            // A probe succeeds when the reply has at least two bytes and its first two are 0x90
            // 0x00; for example, {0x90, 0x00} succeeds, {0x6A, 0x82} fails, and a one-byte reply
            // is skipped.
            byte[] data = isoDep.transceive(new byte[]{});
            if (data.length > 1) {
                boolean success =
                        (data[0] == (byte) 0x90)
                                & (data[1] == (byte) 0x00);

                if (success) {
                    card.setActivated(Boolean.TRUE);
                    // Daily limit 1 records that the first probe answered; performOperation sends
                    // it as CardFamily.forNumber(1).
                    card.setDailyLimit(1);
                    result.setResponse((short) 0);
                    result.setDescriptions("Success");
                    result.setCard(card);
                    callback.onCompleted(result);
                    return;
                }
            }
            // Second probe, reached only when the first reply failed or was too short; success
            // here records family 0.
            data = isoDep.transceive(new byte[]{});
            if (data.length > 1) {
                boolean success =
                        (data[0] == (byte) 0x90)
                                & (data[1] == (byte) 0x00);

                if (success) {
                    card.setActivated(Boolean.TRUE);
                    card.setDailyLimit(0);
                    result.setResponse((short) 0);
                    result.setDescriptions("Success");
                    result.setCard(card);
                    callback.onCompleted(result);
                    return;
                }
            }
            // Both probes failed: 256, with the card preset above still attached.
            result.setResponse((short) 256);
            result.setDescriptions("Error Non-TnG OTA Supported Card");
            callback.onCompleted(result);
        } catch (TagLostException exception) {
            // Caught before IOException because it is a subclass and has its own code.
            result.setResponse((short) 20486);
            result.setDescriptions("Error NFC - Card Connection Lost");
            callback.onCompleted(result);
        } catch (IOException exception) {
            result.setResponse((short) 20481);
            result.setDescriptions("Error NFC - IO Exception during Card Operation");
            callback.onCompleted(result);
        }

    }

    /**
     * Used by startRead: reports the check result first, then switches reader mode off and returns
     * to idle dispatch without touching stage.
     */
    private void checkCardAndRelease(Context context, Tag tag, OTAResultCallback callback) {
        checkCard(context, tag, new OTAResultCallback() {
            @Override
            public void onCompleted(OtaResult result) {
                callback.onCompleted(result);
                nfcAdapter.disableReaderMode((Activity) context);
                enableIdleDispatch(context);
            }
        });
    }

    /**
     * Keeps foreground dispatch and reader mode on without a tag callback, so tags are swallowed while idle.
     */
    public Short enableIdleDispatch(Context context) {
        // Refetches the adapter instead of using the cached one, so this works even if no start
        // method ran; only UnsupportedOperationException is caught.
        try {
            nfcAdapter = NfcAdapter.getDefaultAdapter(context);
            pendingIntent = PendingIntent.getActivity(
                    context, 0, new Intent(context, getClass()).
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_IMMUTABLE);
            readerOptions.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 5000);
            if (nfcAdapter != null) {
                nfcAdapter.enableForegroundDispatch((Activity) context, pendingIntent, intentFilters, techLists);
            }
            if (nfcAdapter != null) {
                // A null callback with platform sounds off keeps reader mode active, so tags are
                // taken by the app and dropped silently while no session is armed.
                nfcAdapter.enableReaderMode((Activity) context, null,
                        NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK | NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                        readerOptions);
            }
        } catch (UnsupportedOperationException exception) {
            // Same 0x7FFF (32767) failure code as the start methods.
            return 0x7FFF;
        }
        return 0;
    }

    /**
     * Copies the response's cardInfo onto the TnGCard from getInstance in the fixed
     * getter-to-setter pairs below.
     */
    private TnGCard buildCard(OtaResponse response) {
        TnGCard card = TnGCard.getInstance();
        card.setOwnerName(response.getCardInfo().getCardNumber());
        card.setBalance(response.getCardInfo().getCardBalance());
        card.setMaxBalance(response.getCardInfo().getCardTransactionNumber());
        // Server timestamps are whole seconds and Date takes milliseconds, so 1,000,000 s becomes
        // 1,000,000,000 ms; getSeconds returns a long, so the product stays within range.
        card.setExpiryDate(new Date(response.getCardInfo().getExpiryDate().getSeconds() * 1000));
        card.setRemainingTrips(response.getCardInfo().getCardStatusValue());
        card.setStatusMessage(response.getCardInfo().getUserCategory());
        ArrayList<CardRefillHistory> cardRefillHistories = new ArrayList<>();
        // An empty refill list leaves the card's refill history unchanged, because the setter is
        // only called for a non-empty list.
        if (!response.getCardInfo().getRefillHistoryList().isEmpty()) {
            for (RefillHistory refillHistory : response.getCardInfo().getRefillHistoryList()) {
                CardRefillHistory cardRefillHistory = new CardRefillHistory();
                cardRefillHistory.setBalanceAfter(refillHistory.getAfterCardBalance());
                cardRefillHistory.setBalanceBefore(refillHistory.getAmountCharged());
                // Same seconds-to-milliseconds conversion for each refill's transaction time.
                cardRefillHistory.setRefillDate(new Date(refillHistory.getTxnDateTime().getSeconds() * 1000));
                cardRefillHistory.setRefillReference(refillHistory.getOperatorSpId());
                cardRefillHistory.setRefillAmount(refillHistory.getCardTxnNumber());
                cardRefillHistory.setLocation(refillHistory.getMachineType());
                cardRefillHistory.setOperatorName(refillHistory.getMachineCode());
                cardRefillHistory.setRemark(refillHistory.getLocation());
                cardRefillHistory.setTerminalName(refillHistory.getCreditTType());
                cardRefillHistories.add(cardRefillHistory);
            }
            card.setRefillHistory(cardRefillHistories);
        }
        ArrayList<CardSeasonPass> cardSeasonPasses = new ArrayList<>();
        // Season passes follow the same rule: the list is set only when the response has at least
        // one pass.
        if (!response.getCardInfo().getSeasonPassesList().isEmpty()) {
            for (SeasonPass seasonPass : response.getCardInfo().getSeasonPassesList()) {
                CardSeasonPass cardSeasonPass = new CardSeasonPass();
                cardSeasonPass.setPassNumber(seasonPass.getSpid());
                cardSeasonPass.setProductName(seasonPass.getTid());
                cardSeasonPass.setActive(seasonPass.getIsFlexi());
                cardSeasonPass.setValidFrom(seasonPass.getExpiryDate());
                cardSeasonPass.setExpired(seasonPass.getArFlag());
                cardSeasonPass.setTripsRemaining(seasonPass.getPeriodOrTripCount());
                cardSeasonPass.setTripsTotal(seasonPass.getProductStateValue());
                cardSeasonPass.setUnlimited(seasonPass.getIsDtc());
                cardSeasonPass.setIssueDate(seasonPass.getServiceType());
                cardSeasonPass.setExpiryDate(seasonPass.getBusCounterTime());
                cardSeasonPass.setStatus(seasonPass.getLrtCounterTime());
                cardSeasonPasses.add(cardSeasonPass);
            }
            card.setSeasonPasses(cardSeasonPasses);
        }
        return card;
    }
}
