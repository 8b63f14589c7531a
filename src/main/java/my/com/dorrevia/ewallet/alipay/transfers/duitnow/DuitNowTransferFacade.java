/*
 * Client-side RPC interface for DuitNow transfers, where each method is bound to a gateway
 * operation type and marked for signature checking. The request and response types link the calls.
 * Proxy resolution yields the account fields and ON_US/OFF_US type that the transfer request also
 * carries, and the transfer and transfer-result requests both identify a transfer by requestId.
 */
package my.com.dorrevia.ewallet.alipay.transfers.duitnow;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface DuitNowTransferFacade {
    @OperationType("ap.tngdwallet.duitnow.proxy.enquiry")
    @SignCheck
    ProxyEnquiryResponse proxyEnquiry(ProxyEnquiryRequest proxyEnquiryRequest);

    @OperationType("ap.tngdwallet.duitnow.proxy.resolution")
    @SignCheck
    ProxyResolutionResponse proxyResolution(ProxyResolutionRequest proxyResolutionRequest);

    @OperationType("ap.tngdwallet.duitnow.transfer")
    @SignCheck
    DuitNowTransferResponse transfer(DuitNowTransferRequest transferRequest);

    @OperationType("ap.tngdwallet.duitnow.transfer.result")
    @SignCheck
    DuitNowTransferResultResponse transferResult(DuitNowTransferResultRequest transferResultRequest);

    @OperationType("ap.tngdwallet.duitnow.transfer.view")
    @SignCheck
    DuitNowQueryResponse queryTransfer(DuitNowQueryRequest request);
}
