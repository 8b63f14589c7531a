/*
 * Declares how a money transfer to a recipient is started and how each stage reports back. The
 * stages are risk check, PIN check, limit hit, final result and a prompt for the Cdd completion
 * dialog. TransferInfo carries the outcome, and TransferRecipient carries payee details plus a
 * FaceCheckAble used by the flow.
 */
package my.com.dorrevia.ewallet.ui.transfer.flow;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import my.com.dorrevia.ewallet.alipay.transfers.duitnow.PayeeInfo;
import my.com.dorrevia.ewallet.alipay.transfers.duitnow.ProxyUserinfo;
import my.com.dorrevia.member.FaceCheckAble;

public interface TransferFlow {

  void transfer(@NonNull TransferRecipient recipient);

  /**
   * Risk and PIN stages each report success, or failure with an error code and message. The three
   * transfer outcomes share one TransferInfo shape, and onLimit and onShowCompleteCddDialog carry
   * no data.
   */
  interface Callback {

    void onRiskSuccess();
    void onRiskFailed(String errorCode, String errorMsg);
    void onPinSuccess();
    void onPinFailed(String errorCode, String errorMsg);

    void onLimit();

    void onTransferSuccess(TransferInfo transferInfo);
    void onTransferProcessing(TransferInfo transferInfo);
    void onTransferFailed(TransferInfo transferInfo);
    void onShowCompleteCddDialog();
  }

  class TransferInfo {
    public String referenceId;
    public String transactionId;
    public String code;
    public String timestamp;
    public String currency;
    public String amount;
    public String remark;
    public TransferRecipient recipient;
    public String message;
    public int status;
    public boolean isSuccess;
  }

  class TransferRecipient {
    public String phoneNo;
    public String accountNo;
    public String nickname;
    public String countryCode;
    public PayeeInfo payeeInfo;
    public String bankCode;
    public String reference;

    public String transferType;
    public FaceCheckAble faceCheck;

    public String avatarUrl;
    public String purpose;
    public ProxyUserinfo proxyUserInfo;

    /**
     * Picks the name by transferType. off_us reads proxyUserInfo; on_us and any other value, null
     * included, read payeeInfo. The object for the chosen branch must be set.
     */
    public  String getPayeeName(){
      if(TextUtils.equals(transferType,"off_us")){
        return proxyUserInfo.proxyAccName;
      }else if(TextUtils.equals(transferType,"on_us")){
        return payeeInfo.userName;
      }else {
        return payeeInfo.userName;
      }
    }
  }

}
