/*
 * Request body for the code-scan call, adding the scanned code and user id to the base request.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;

public class CodeScanRequest extends BaseRpcRequest {
  public String code;
  public String userId;

  @Override
  public String toString() {
    // Also prints extParams and envInfo, which come from the base request.
    return "CodeScanRequest{" +
        "code='" + code + '\'' +
        ", userId='" + userId + '\'' +
        ", extParams=" + extParams +
        ", envInfo=" + envInfo +
        '}';
  }
}
