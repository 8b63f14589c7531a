/*
 * Remote service declaring one call, codeScan, bound to operation type ap.tngdwallet.qr.codeScan
 * and marked with SignCheck.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

public interface CodecDecodeService {
  @OperationType("ap.tngdwallet.qr.codeScan")
  @SignCheck
  CodeScanResult codeScan(CodeScanRequest Request);
}
