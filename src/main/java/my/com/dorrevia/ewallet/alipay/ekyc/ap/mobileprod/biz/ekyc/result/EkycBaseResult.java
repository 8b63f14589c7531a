/*
 * eKYC reply fields shared on top of BaseRpcResult. status is a plain string, so
 * EkycConsultOrderResult tests it against exact literals rather than an enum.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result;

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.BaseRpcResult;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto.UserKycDTO;

public class EkycBaseResult extends BaseRpcResult {
    public String status; // (UNCOMPLETED, PENDING, REJECT, COMPLETED, NOCONDITIONS)
    public String certifiedLevel; //  (String, 认证等级)
    public String certifiedOrderId; //  (String, 认证单号)
    public UserKycDTO userInfo; //  ( UserKycDTO)

   public EkycBaseResult(){}
}
