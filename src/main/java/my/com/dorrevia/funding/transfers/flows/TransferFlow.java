/*
 * Declares the single call that starts a transfer and the callback through which each step of the
 * flow reports back. It also holds the server codes that the flow treats as pending.
 */
package my.com.dorrevia.funding.transfers.flows;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferParam;
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult;

public interface TransferFlow {

    /**
     * Codes that mark a submission's outcome as unknown. While the system is not busy, the flow
     * polls for the result instead of failing.
     */
    public static final List<String> PENDING_ERROR_CODES = Arrays.asList("ME001001", "4001", "5000");

    void transfer(@NonNull TransferParam transferParam);

    interface TransferCallback {
        void onPinSuccess();

        void onPinFailed(String errorCode, String errorMsg);

        void onRiskSuccess();

        void onRiskFailed(String errorCode, String errorMsg);

        void onTransferSuccess(TransferResult transferResult);

        void onTransferProcessing(TransferResult transferResult);

        void onTransferFailed(TransferResult transferResult);

        void onLimit();

        void onShowCompleteCddDialog();

        void onExecuteTransferRiskFailed(String errorCode, String errorMsg, String verificationMethod);

        void onCoolingOffPage();
    }

}
