/*
 * Runs one peer-to-peer wallet transfer as a chain of asynchronous steps. The steps are an
 * optional PIN check, a query that picks a payment channel and returns the request and security
 * ids, optional identity verification, submission, and then polling or a sync flow until a result
 * reaches the TransferCallback. Each step's handler starts the next one, so transfer must be
 * called first. The fields that transfer and the query fill (transferParam, transferRequestId,
 * channelIndex) are read by later steps. Ids kept between the two verification rounds are cleared
 * when a submission is accepted or rejected. Success and processing results can be saved to recent
 * transfers before the callback fires.
 */
package my.com.dorrevia.funding.transfers.flows;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.miridex.fv.engine.FvEngine;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter;
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter;
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback;
import my.com.dorrevia.common.aliservice.verifier.UapWrapper;
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager;
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs.InHouseFaceAmcsCoordinator;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.rpccore.RpcApiException;
import my.com.dorrevia.common.internal.rpccore.RpcResult;
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException;
import my.com.dorrevia.common.model.CashierChannel;
import my.com.dorrevia.common.model.CashierDisableInfoView;
import my.com.dorrevia.common.model.CashierRiskChallengeView;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.ewallet.library.utils.TimeUtils;
import my.com.dorrevia.funding.R;
import my.com.dorrevia.funding.amcs.FundingAmcsCenter;
import my.com.dorrevia.funding.transfers.model._TransferResultModelKt;
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao;
import my.com.dorrevia.funding.transfers.p2p.model.TransferQueryRequest;
import my.com.dorrevia.funding.transfers.p2p.model.TransferQueryResponse;
import my.com.dorrevia.funding.transfers.p2p.model.TransferRequest;
import my.com.dorrevia.funding.transfers.p2p.model.TransferResponse;
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultRequest;
import my.com.dorrevia.funding.transfers.p2p.model.TransferResultResponse;
import my.com.dorrevia.funding.transfers.p2p.model.TransferSyncParams;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult;
import my.com.dorrevia.user.rpc.IPinVerifyApi;

import org.jetbrains.annotations.NotNull;

public class DefaultTransferFlow implements TransferFlow, TransferSyncFlow.CallBack {

    /**
     * Runs each scheduled poll and the resubmission after a second verification, so those steps
     * start on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final TransferCallback callback;
    private final Activity activity;
    private final TransferNormalRepository transferRepository;
    private final RecentTransferHelper recentTransferHelper;

    private TransferParam transferParam;
    /**
     * Request id returned by the query, not queryRequestId. It is reused for the submission, for
     * any resubmission after verification, and for every result poll.
     */
    private String transferRequestId;
    /**
     * Index of the first enabled channel from the query. It is reset to null before each query, so
     * an empty value afterwards means the query gave no usable channel.
     */
    private String channelIndex;
    private String queryRequestId;
    /**
     * Security id from the first verification. It is kept so that the resubmission after a second
     * challenge can send it again as bussinessSecurity.
     */
    private String businessSecurityId;
    /**
     * bizId from the query, kept for the same resubmission. Both ids are dropped by
     * clearRiskState.
     */
    private String pendingBizId;

    private final UapWrapper uapWrapper = UapWrapper.Companion.getInstance();
    /**
     * Resolved once, here in the constructor. buildFailureResult uses it when the server message
     * is empty or the code is 4001 or 5000.
     */
    private final String failureMessage;
    /**
     * Read once per instance. When the contingency switch is on, pending codes and ME001002 stop
     * leading to polling or a processing result and fail instead.
     */
    private final boolean systemNotBusy =
            !AMCSConfigCenterUtilsKt.transferSystemBusyContingency();

    /**
     * Transaction time from the accepted submission. It is the fallback when a poll result carries
     * none.
     */
    private String transTime;
    /**
     * Order id from the accepted submission. It is blanked when polling starts after a pending
     * error code, and it is the fallback for poll results that carry no order id.
     */
    private String fundOrderId;
    /**
     * Count of polls scheduled for the current transfer. It is reset when a transfer starts.
     */
    private long retryCount;
    /**
     * Poll limit: retryFrequency from the accepted submission, or 9 after a pending error code.
     */
    private long maxRetryCount;
    /**
     * Delay in ms between polls after the first: subsequentWaitTime from the server, or 1000 after
     * a pending error code.
     */
    private long subsequentWaitTime;

    public DefaultTransferFlow(
            @NonNull Activity activity,
            @NonNull TransferCallback callback,
            @NonNull TransferNormalRepository transferRepository,
            @NonNull RecentTransferDao recentTransferDao) {
        this.activity = activity;
        this.callback = callback;
        this.transferRepository = transferRepository;
        // A supervisor job on the IO dispatcher, so one failed save to recent transfers does not
        // cancel the scope for later saves.
        CoroutineScope scope =
                CoroutineScopeKt.CoroutineScope(
                        SupervisorKt.SupervisorJob(null)
                                .plus(Dispatchers.getIO()));
        this.recentTransferHelper = new RecentTransferHelper(recentTransferDao, scope);
        failureMessage = TNGLanguageStoreManager.Companion.getCopyWritingString("p2p_money.pay_result.label.failure.message",
                R.string.transfer_common_error_message);
    }

    @Override
    public void transfer(@NonNull TransferParam transferParam) {
        // Every later step reads this parameter, so it must be stored before the query starts.
        this.transferParam = transferParam;
        this.retryCount = 0;
        // An empty PIN skips verification and goes straight to the query. In that case
        // onPinSuccess is first called only if risk verification succeeds.
        if (TextUtils.isEmpty(transferParam.getPin())) {
            queryTransfer(transferParam.getSenderUserId());
            return;
        }
        verifyPin2(transferParam.getPin());
    }

    private void verifyPin2(String pin) {
        // The verifier reports back through onPinVerified or onPinError. The key passed on success
        // is not used.
        Hummingbird.INSTANCE.provide(IPinVerifyApi.class).verifyPin(pin, this::onPinVerified, this::onPinError);
    }

    private void proceedAfterPin() {
        callback.onPinSuccess();
        queryTransfer(transferParam.getSenderUserId());
    }

    private void queryTransfer(String payerUserId) {
        // A new request id is made for each query. channelIndex is cleared so that
        // handleQueryResponse only sees a channel chosen from this response.
        queryRequestId = UUID.randomUUID().toString();
        channelIndex = null;
        TransferQueryRequest transferQueryRequest = buildQueryRequest(payerUserId);
        transferRepository.queryTransfer(transferQueryRequest, this::onQueryResponse, this::onQueryError);
    }

    @VisibleForTesting
    @NotNull
    private TransferQueryRequest buildQueryRequest(String payerUserId) {
        TransferQueryRequest transferQueryRequest = new TransferQueryRequest();
        transferQueryRequest.requestId = queryRequestId;
        transferQueryRequest.payerUserId = payerUserId;
        transferQueryRequest.productCode = "51052001000000000002";
        transferQueryRequest.amount = transferParam.getMoney();
        transferQueryRequest.currency = "MYR";
        transferQueryRequest.payeeIsP2pTrader = transferParam.getPayeeIsP2pTrader();
        Integer convertAmount = transferParam.getConvertAmount();
        if (convertAmount != null) {
            transferQueryRequest.convertAmount = convertAmount.toString();
        }
        // Scene type and environment data are added only when the DrabelioAmcsCenter P2P switch is
        // on. The environment data also needs face enabled on the parameter or the security-auth
        // menu switch.
        if (DrabelioAmcsCenter.INSTANCE.isP2pOpen()) {
            if ((transferParam.getFace2dStatus() != null && transferParam.getFace2dStatus().isFaceEnable()) || DeviceBioAmcsCenter.INSTANCE.isSecAuthMenuEnabled()) {
                transferQueryRequest.metaInfo = this.uapWrapper.getEnvData(activity,
                        4, null);
            }
            transferQueryRequest.sceneType = "P2P_TRANSFER_ZCONNECT";
        }
        if (DeviceBioAmcsCenter.INSTANCE.isDeviceBioEnabled()) {
            transferQueryRequest.deviceBioInfo = JsonUtilsKt.toJson(DeviceBioManager.INSTANCE.getDeviceBioInfo(ClientHelper.INSTANCE.getClient().getContext()));
        }

        // sceneType is still null unless the P2P switch set it, so the in-house face check can be
        // made for a null scene.
        if (InHouseFaceAmcsCoordinator.INSTANCE.isInHouseFaceEnabled(transferQueryRequest.sceneType)) {
            transferQueryRequest.inHouseMetaInfo = FvEngine.INSTANCE.getMetaInfo(ClientHelper.INSTANCE.getClient().getContext());
        }
        return transferQueryRequest;
    }


    private Unit onPinVerified(String key) {
        proceedAfterPin();
        return Unit.INSTANCE;
    }

    private Unit onPinError(String code, String message) {
        // Code 1002 goes to onLimit. Any other code goes to onPinFailed with its message.
        if ("1002".equals(code)) {
            this.callback.onLimit();
        } else {
            this.callback.onPinFailed(code, message);
        }
        return Unit.INSTANCE;
    }

    private Unit onQueryResponse(TransferQueryResponse transferQueryResponse) {
        handleQueryResponse(transferQueryResponse);
        return Unit.INSTANCE;
    }

    private Unit onQueryError(String errorCode, String errorMessage) {
        // Errors are wrapped in a failed response so one handler covers both outcomes. With
        // channelIndex still null, this always ends in onTransferFailed.
        TransferQueryResponse response = new TransferQueryResponse();
        response.success = false;
        response.errorCode = errorCode;
        response.errorMessage = errorMessage;
        handleQueryResponse(response);
        return Unit.INSTANCE;
    }

    /**
     * Picks the first enabled channel in list order. Each disabled channel before it that has
     * disable info overwrites the error, so the last one wins; that error is shown only if no
     * channel is enabled. Example: disabled A and disabled B, both with info, gives B's code and
     * reason. Disabled A followed by enabled C goes on to verification with C. A successful
     * response with no channels fails with a null code and the stock failure message.
     */
    private void handleQueryResponse(TransferQueryResponse transferQueryResponse) {
        String riskSecurityId = null;
        String errorCode = null;
        String errorMsg = null;
        String bizId = null;
        if (transferQueryResponse.success) {
            this.transferRequestId = transferQueryResponse.requestId;
            riskSecurityId = transferQueryResponse.securityId;
            bizId = transferQueryResponse.bizId;
            List<CashierChannel> channels = transferQueryResponse.channelViewList;
            if (channels != null) {
                for (CashierChannel channelItem : channels) {
                    boolean isDisable = channelItem.getDisable();
                    CashierDisableInfoView disableInfoView = channelItem.getDisableInfoView();
                    if (!isDisable) {
                        this.channelIndex = channelItem.getChannelIndex();
                        break;
                    } else if (disableInfoView != null) {
                        errorCode = disableInfoView.getDisableCode();
                        errorMsg = disableInfoView.getDisableReason();
                    }
                }
            }
        } else {
            errorCode = transferQueryResponse.errorCode;
            errorMsg = transferQueryResponse.errorMessage;
        }

        if (TextUtils.isEmpty(channelIndex)) {
            TransferResult transferResult = buildFailureResult(errorCode, errorMsg);
            callback.onTransferFailed(transferResult);
        } else {
            startRiskVerification(riskSecurityId, bizId);
        }
    }

    @VisibleForTesting
    public void submitTransfer(String money, String remark, boolean finishedPaymentRiskChallenge, String securityId, String bussinessSecurity, String bizId) {
        TransferRequest transferRequest = new TransferRequest();
        transferRequest.requestId = transferRequestId;
        transferRequest.productCode = "51052001000000000002";
        transferRequest.transferType = "P2P";
        transferRequest.payerUserId = transferParam.getSenderUserId();
        transferRequest.payeeUserId = transferParam.getPayeeInfo().getUserId();
        transferRequest.currency = "MYR";
        transferRequest.channelIndex = channelIndex;
        transferRequest.amount = money;
        transferRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;
        transferRequest.securityId = securityId;
        if (DrabelioAmcsCenter.INSTANCE.isP2pOpen()) {
            if ((transferParam.getFace2dStatus() != null && transferParam.getFace2dStatus().isFaceEnable()) || DeviceBioAmcsCenter.INSTANCE.isSecAuthMenuEnabled()) {
                transferRequest.metaInfo = this.uapWrapper.getEnvData(this.activity,
                        4, null);
            }
            transferRequest.sceneType = "P2P_TRANSFER_ZCONNECT";
            transferRequest.extendInfo = new HashMap<>();
            transferRequest.bussinessSecurity = bussinessSecurity;
            transferRequest.bizId = bizId;
        }
        if (InHouseFaceAmcsCoordinator.INSTANCE.isInHouseFaceEnabled(transferRequest.sceneType)) {
            transferRequest.inHouseMetaInfo = FvEngine.INSTANCE.getMetaInfo(ClientHelper.INSTANCE.getClient().getContext());
        }

        // When the high-risk switch is on, environment data is sent whatever the face and menu
        // checks above decided.
        if (HighRiskTransactionAmcsCenter.INSTANCE.isP2pOpen()) {

            transferRequest.metaInfo = this.uapWrapper.getEnvData(activity, 4, null);
        }

        transferRequest.extendInfo.put("payerMobileNo", transferParam.getSenderPhoneNo());
        transferRequest.extendInfo.put("payeeMobileNo", transferParam.getPayeeInfo().getMobileNo());
        transferRequest.extendInfo.put("payerName", transferParam.getSenderName());
        transferRequest.extendInfo.put("payeeName", transferParam.getPayeeInfo().getUserName());
        transferRequest.extendInfo.put("remarks", remark);
        // The scan flag is sent only while its contingency switch is off.
        if (!AMCSConfigCenterUtilsKt.isP2pScanFlagContingency()) {
            transferRequest.extendInfo.put("isFromQrScan", Boolean.toString(transferParam.isFromScan()));
        }
        if (FundingAmcsCenter.INSTANCE.isNtToP2pTraderTransferable()) {
            transferRequest.extendInfo.put("tntAdminFeeUser", Boolean.TRUE.toString());
        }
        transferRequest.extendInfo.put("showAddFavourite", String.valueOf(transferParam.getShowAddFavourite()));
        transferRequest.extendInfo.put("payeeCountryCode", transferParam.getPayeeInfo().getCountryCode());

        Integer num = transferParam.getConvertAmount();
        if (num != null) {
            transferRequest.extendInfo.put("convertAmount", num.toString());
        }
        // duitnowOnUs is added only when it is true, never as "false".
        if (transferParam.isDuitnowOnUs()) {
            transferRequest.extendInfo.put("duitnowOnUs", String.valueOf(transferParam.isDuitnowOnUs()));
        }
        transferRepository.transfer(transferRequest, this::onTransferResponse, this::onTransferError);
    }

    private Unit onTransferResponse(TransferResponse transferResponse) {
        handleTransferResponse(transferResponse);
        return Unit.INSTANCE;
    }

    private Unit onTransferError(RpcApiException rpcApiException, String errorCode, String errorMessage, String defaultMessage) {

        TransferResponse response = new TransferResponse();
        response.success = false;
        response.errorCode = errorCode;
        response.errorMessage = errorMessage;
        response.defaultMessage = defaultMessage;
        // The status comes from the server body carried by an RpcUnSuccessException, so a rejected
        // call that reports FAILED still goes to the sync flow. Any other exception gives an empty
        // status.
        response.transferStatus = extractTransferStatus(rpcApiException);
        handleTransferResponse(response);
        return Unit.INSTANCE;
    }

    private String extractTransferStatus(RpcApiException exception) {
        String transferStatus = "";
        if (exception instanceof RpcUnSuccessException) {
            RpcUnSuccessException rpcUnSuccessException = (RpcUnSuccessException) exception;
            RpcResult result = rpcUnSuccessException.getResult();
            if (result instanceof TransferResponse) {
                TransferResponse transferResponse = (TransferResponse) result;
                transferStatus = transferResponse.transferStatus;
            }
        }
        return transferStatus;
    }

    /**
     * Routes a submission result. A success whose risk view has a security id and result
     * VERIFICATION starts a second verification. A success with a fund order id stores the order
     * data, then polls or syncs at once if the status is FAILED. Four error cases get their own
     * callbacks. Everything else ends in onTransferFailed, including a risk view with another
     * result and a success with neither risk view nor order id.
     */
    private void handleTransferResponse(TransferResponse response) {
        if (response == null) {
            return;
        }
        if (response.success) {
            CashierRiskChallengeView view = response.RiskChallengeView;
            if (view != null && !TextUtils.isEmpty(view.getSecurityId())) {
                // High-risk handling
                if (TextUtils.equals("VERIFICATION", response.RiskChallengeView.getResult())) {
                    String securityId = response.RiskChallengeView.getSecurityId();
                    uapWrapper.startVerify(activity, securityId, new DefaultUapVerifyCallback(activity) {
                        @Override
                        public void onSuccess() {
                            // pendingBizId is read here and businessSecurityId later in
                            // submitTransferAfterRisk, so neither may be cleared between the two
                            // rounds.
                            handleRiskSuccess(securityId, pendingBizId);
                        }

                        @Override
                        public void onError(@NotNull String code, @NotNull String msg) {
                            clearRiskState();
                            // The failure carries the verification method that the server named in
                            // the challenge.
                            callback.onExecuteTransferRiskFailed(code, msg, response.RiskChallengeView.getVerificationMethod());
                        }
                    });
                    return;
                }
            } else if (!TextUtils.isEmpty(response.fundOrderId)) {
                // Request accepted
                clearRiskState();
                transTime = response.transTime;
                fundOrderId = response.fundOrderId;
                // retryFrequency and subsequentWaitTime set how many polls run and how far apart
                // they are. initialWaitTime only delays the first poll.
                maxRetryCount = response.retryFrequency;
                subsequentWaitTime = response.subsequentWaitTime;
                if (isFailedStatus(response.transferStatus)) {
                    syncTransferResult(response);
                } else {
                    scheduleRetry(response.initialWaitTime);
                }
                return;
            }
        } else {
            clearRiskState();
            if (TextUtils.equals(response.errorCode, "ME001102")) {
                callback.onExecuteTransferRiskFailed(response.errorCode, response.errorMessage, "");
                return;
            } else if (TextUtils.equals(response.errorCode, "AE13112148101321")) {
                callback.onShowCompleteCddDialog();
                return;
            } else if ("ME003007".equals(response.errorCode)) {
                callback.onCoolingOffPage();
                return;
            } else if (systemNotBusy && PENDING_ERROR_CODES.contains(response.errorCode)) {
                if (isFailedStatus(response.transferStatus)) {
                    syncTransferResult(response);
                } else {
                    maxRetryCount = 9;
                    subsequentWaitTime = 1000;
                    fundOrderId = "";
                    scheduleRetry(0);
                }
                return;
            }
        }

        clearRiskState();
        // The shown text is the server's defaultMessage, replaced by the stock message under
        // buildFailureResult's rules.
        callback.onTransferFailed(buildFailureResult(response.errorCode, response.defaultMessage));
    }

    @VisibleForTesting
    public void scheduleRetry(long delay) {
        retryCount++;
        mainHandler.postDelayed(this::pollTransferResult, delay);
    }

    private void syncTransferResult(TransferResponse response){
        // Each call makes a new TransferSyncFlow, which reports back to this instance through
        // onTransferSyncSuccess or onTransferSyncError.
        TransferSyncParams transferSyncParams = new TransferSyncParams(response.transferStatus, response.errorCode, response.errorMessage,
                transferRequestId, transTime, fundOrderId, transferParam);
        TransferSyncFlow transferSyncFlow = new TransferSyncFlow(transferRepository, this);
        transferSyncFlow.transferSyncResult(transferSyncParams);
    }

    private void pollTransferResult() {
        // Polls by the request id from the query. Both outcomes go through
        // handleTransferResultResponse.
        TransferResultRequest resultRequest = new TransferResultRequest();
        resultRequest.requestId = transferRequestId;
        transferRepository.transferResult(resultRequest, this::onResultResponse, this::onResultError);
    }


    private Unit onResultError(String errorCode, String errorMessage) {
        // Transport errors become a failed response with the given code. A code that is not
        // ME-prefixed therefore reaches the processing fallback rather than a failure.
        TransferResultResponse resultResponse = new TransferResultResponse();
        resultResponse.success = false;
        resultResponse.errorCode = errorCode;
        resultResponse.errorMessage = errorMessage;
        handleTransferResultResponse(resultResponse);
        return Unit.INSTANCE;
    }

    private Unit onResultResponse(TransferResultResponse transferResultResponse) {
        handleTransferResultResponse(transferResultResponse);
        return Unit.INSTANCE;
    }


    private boolean isFailedStatus(String status) {
        return "FAILED".equals(status);
    }


    /**
     * Turns a poll result into the caller's outcome. Time falls back from the response to the
     * submission's time, then to the current time. The order id falls back from the response to
     * the stored one. PROCESSING polls again until the limit and then reports processing. SUCCESS
     * is saved to recent transfers, if enabled, before onTransferSuccess. FAILED and any unknown
     * status fail. On a failed call, ME001102 is a risk failure, and ME001001 (plus ME001002 while
     * not busy) is processing. Other ME codes fail, and any other code, including an empty one, is
     * reported as processing.
     */
    private void handleTransferResultResponse(TransferResultResponse response) {
        String _transTime = TextUtils.isEmpty(response.transTime) ? transTime : response.transTime;
        if (TextUtils.isEmpty(_transTime)) {
            _transTime = TimeUtils.Companion.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        }
        String _fundOrderId = TextUtils.isEmpty(response.fundOrderId) ? fundOrderId : response.fundOrderId;
        if (response.success) {
            String transferStatus = response.transferStatus;
            if (TextUtils.equals(transferStatus, "PROCESSING")) {
                // retryCount already counts the poll that produced this result; see scheduleRetry.
                if (this.retryCount < this.maxRetryCount) {
                    // Need retry
                    scheduleRetry(subsequentWaitTime);
                } else {
                    TransferResult transferResult = new TransferResult();
                    transferResult.setParam(transferParam);
                    transferResult.setPayeeName(response.payeeName);
                    transferResult.setErrorMessage(response.errorMessage);
                    // Like the other branches, this uses the order id with the submit fallback.
                    transferResult.setTransactionId(_fundOrderId);
                    transferResult.setTransactionTime(TimeUtils.Companion.formatToLocalDateTime(_transTime));
                    transferResult.setTransactionRefNo(_fundOrderId);
                    transferResult.setPgTransactionId(response.pgTransactionId);
                    transferResult.setGreetingMessage(response.greetingMessage);
                    callback.onTransferProcessing(transferResult);
                }
            } else if (TextUtils.equals(transferStatus, "SUCCESS")) {
                TransferResult transferResult = new TransferResult();
                transferResult.setParam(transferParam);
                transferResult.setPayeeName(response.payeeName);
                transferResult.setTransactionId(_fundOrderId);
                transferResult.setTransactionRefNo(_fundOrderId);
                transferResult.setPgTransactionId(response.pgTransactionId);
                transferResult.setGreetingMessage(response.greetingMessage);
                transferResult.setTransactionTime(TimeUtils.Companion.formatToLocalDateTime(_transTime));
                transferResult.setShowAddFavourite(response.showAddFavourite);
                transferResult.setFavourite(response.favourite);
                transferResult.setNickName(response.nickName);
                transferResult.setTntConversionBreakdown(_TransferResultModelKt.getTNTConversionBreakdown(response));
                maybeSaveRecent(transferResult, () -> notifySuccess(transferResult));
            } else if (TextUtils.equals(transferStatus, "FAILED")) {
                callback.onTransferFailed(buildFailureResult(response.errorCode, response.errorMessage));
            } else {
                callback.onTransferFailed(buildFailureResult(response.errorCode, response.errorMessage));
            }
            return;
        } else {
            if (TextUtils.equals(response.errorCode, "ME001102")) {
                callback.onRiskFailed(response.errorCode, response.errorMessage);
                return;
            } else if (TextUtils.equals(response.errorCode, "ME001001") || (systemNotBusy && TextUtils.equals(response.errorCode, "ME001002"))) {
                TransferResult transferResult = new TransferResult();
                transferResult.setParam(transferParam);
                // On these failure paths the payee name comes from the input parameter, while the
                // success paths use the response's payeeName.
                transferResult.setPayeeName(transferParam.getPayeeInfo().getUserName());
                transferResult.setErrorMessage(response.errorMessage);
                transferResult.setTransactionId(_fundOrderId);
                transferResult.setTransactionRefNo(_fundOrderId);
                transferResult.setTransactionTime(TimeUtils.Companion.formatToLocalDateTime(_transTime));
                maybeSaveRecent(transferResult, () -> notifyProcessingResult(transferResult));
                return;
            } else if (!TextUtils.isEmpty(response.errorCode) && response.errorCode.startsWith("ME")) {
                callback.onTransferFailed(buildFailureResult(response.errorCode, response.errorMessage));
                return;
            }
        }
        // Reached for failed calls with an empty or non-ME code. The outcome is treated as unknown
        // and shown as processing after the recent-transfer save.
        TransferResult transferResult = new TransferResult();
        transferResult.setParam(transferParam);
        transferResult.setPayeeName(transferParam.getPayeeInfo().getUserName());
        transferResult.setErrorMessage(response.errorMessage);
        transferResult.setTransactionId(_fundOrderId);
        transferResult.setTransactionRefNo(_fundOrderId);
        transferResult.setTransactionTime(TimeUtils.Companion.formatToLocalDateTime(_transTime));
        maybeSaveRecent(transferResult, () -> notifyProcessingFallback(transferResult));
    }

    /**
     * When the recent-transfer switch is on, the action runs only after the helper reports the
     * save complete. Otherwise it runs at once. A null action is skipped either way.
     */
    private void maybeSaveRecent(TransferResult transferResult, Runnable action) {
        if (AMCSConfigCenterUtilsKt.isRecentTransferSwitchEnable()) {
            saveToRecent(transferResult, action);
        } else if (action != null) {
            action.run();
        }
    }

    private void saveToRecent(TransferResult transferResult, Runnable onComplete) {
        recentTransferHelper.saveToRecentTransfers(transferResult, transferParam, () -> {
            if (onComplete != null) {
                onComplete.run();
            }
            return Unit.INSTANCE;
        });
    }

    private void notifySuccess(TransferResult transferResult) {
        callback.onTransferSuccess(transferResult);
    }

    private void notifyProcessingFallback(TransferResult transferResult) {
        callback.onTransferProcessing(transferResult);
    }

    /**
     * Drops the ids kept between the two verification rounds. It is called when a submission is
     * accepted or rejected and when the second verification fails.
     */
    private void clearRiskState() {
        businessSecurityId = null;
        pendingBizId = null;
    }

    /**
     * With the P2P switch off, the transfer is submitted at once with no security data. With it
     * on, a missing security id fails with ME001102 and a null message. Otherwise verification
     * runs, and on success the ids are kept for a possible second round before the first
     * submission. onPinSuccess is called here as well as after the PIN check.
     */
    private void startRiskVerification(String securityId, String bizId) {
        if (DrabelioAmcsCenter.INSTANCE.isP2pOpen()) {
            if (TextUtils.isEmpty(securityId)) {
                callback.onRiskFailed("ME001102", null);
            } else {
                uapWrapper.startVerify(this.activity, securityId, new DefaultUapVerifyCallback(this.activity) {
                    @Override
                    public void onError(@NotNull String code, @NotNull String msg) {
                        callback.onRiskFailed(code, msg);
                    }

                    @Override
                    public void onSuccess() {
                        callback.onPinSuccess();
                        businessSecurityId = securityId;
                        pendingBizId = bizId;
                        submitTransfer(transferParam.getMoney(), transferParam.getRemark(), false, null, securityId, bizId);
                    }
                });
            }
        } else {
            submitTransfer(transferParam.getMoney(), transferParam.getRemark(), false,
                    null, null, null);
        }
    }

    private void handleRiskSuccess(String securityId, String bizId) {
        // The resubmission is posted to the main handler, so it starts only after this call and
        // onRiskSuccess have returned.
        callback.onRiskSuccess();
        mainHandler.post(() -> submitTransferAfterRisk(securityId, bizId));
    }

    /**
     * Keeps the server message unless it is empty or the code is 4001 or 5000; those get the stock
     * failure message. Example: ("ME003007", "Try later") keeps its text, while ("4001",
     * "Timeout") and ("ME003007", "") get the stock text. A null code keeps a non-empty message.
     */
    private TransferResult buildFailureResult(String errorCode, String errorMessage) {
        TransferResult transferResult = new TransferResult();
        transferResult.setErrorCode(errorCode);
        if (!TextUtils.isEmpty(errorMessage) && (errorCode == null || (!errorCode.equals("4001") && !errorCode.equals("5000")))) {
            transferResult.setErrorMessage(errorMessage);
        } else {
            transferResult.setErrorMessage(failureMessage);
        }
        transferResult.setParam(transferParam);
        return transferResult;
    }

    /**
     * Used only for sync-flow errors.
     */
    private String getGenericErrorMessage() {
        return TNGLanguageStoreManager.Companion.getCopyWritingString("error_screen.generic.body",
                my.com.dorrevia.uikit_v2.R.string.error_screen_generic_body);
    }

    private void submitTransferAfterRisk(String securityId, String bizId) {
        // true marks this as the second submission. bussinessSecurity still carries the first
        // verification's id from businessSecurityId.
        submitTransfer(transferParam.getMoney(), transferParam.getRemark(), true,
                securityId, businessSecurityId, bizId);
    }

    @Override
    public void onTransferSyncError(TransferSyncParams params) {
        // Sync errors pass an empty code, which is neither null nor 4001 or 5000, so
        // buildFailureResult keeps the generic message unless that message is empty.
        clearRiskState();
        callback.onTransferFailed(buildFailureResult("", getGenericErrorMessage()));
    }

    @Override
    public void onTransferSyncSuccess(TransferResult transferResult) {
        // As with a successful poll, the result is saved to recent transfers, if enabled, before
        // success is reported.
        maybeSaveRecent(transferResult, () -> notifyTransferSuccess(transferResult));
    }

    private void notifyTransferSuccess(TransferResult transferResult) {
        callback.onTransferSuccess(transferResult);
    }
    private void notifyProcessingResult(TransferResult transferResult) {
        this.callback.onTransferProcessing(transferResult);
    }
}
