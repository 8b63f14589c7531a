/*
 * Result of the code-scan call: a uri with its uriMethod, a business type, an outBizNo and an
 * encoded extension string, on top of the base result's fields.
 */
package my.com.dorrevia.ewallet.alipay.onlinepayment;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

public class CodeScanResult extends BaseRpcResult {
  public String uri;
  public String uriMethod;
  public String bizType;
  public String outBizNo;
  public String encodeExtendInfo;

  @Override
  public String toString() {
    // Appends the inherited status, error, trace and action fields after this class's own.
    return "CodeScanResult{" +
        "uri='" + uri + '\'' +
        ", uriMethod='" + uriMethod + '\'' +
        ", bizType='" + bizType + '\'' +
        ", outBizNo='" + outBizNo + '\'' +
        ", encodeExtendInfo='" + encodeExtendInfo + '\'' +
        ", success=" + success +
        ", errorCode='" + errorCode + '\'' +
        ", errorMessage='" + errorMessage + '\'' +
        ", interaction='" + interaction + '\'' +
        ", traceId='" + traceId + '\'' +
        ", extendInfo=" + extendInfo +
        ", errorActions=" + errorActions +
        '}';
  }
}
