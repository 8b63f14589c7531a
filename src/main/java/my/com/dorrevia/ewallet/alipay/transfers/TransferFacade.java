/*
 * Declares the peer-to-peer transfer RPC calls: a view query that returns the usable channels and
 * ids, the transfer itself, and a result lookup by request id. Each is bound by its OperationType
 * string and marked with SignCheck.
 */
package my.com.dorrevia.ewallet.alipay.transfers;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface TransferFacade {

    @OperationType("ap.tngdwallet.p2p.transfer.view")
    @SignCheck
    TransferQueryResponse queryTransfer(TransferQueryRequest request);

    @OperationType("ap.tngdwallet.p2p.transfer")
    @SignCheck
    TransferResponse tranfer(TransferRequest request);

    @OperationType("ap.tngdwallet.p2p.transfer.result")
    @SignCheck
    TransferResultResponse transferResult(TransferResultRequest request);
}
