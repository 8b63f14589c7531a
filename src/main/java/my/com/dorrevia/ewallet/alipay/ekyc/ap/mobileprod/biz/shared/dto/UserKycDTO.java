/*
 * Carries a user's KYC profile as public fields. The three activation flags start false. The three
 * limits use the MoneyView declared beside this class.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto;

public class UserKycDTO {
    public boolean kycActivated = false;
    public boolean rfidActivated = false;
    public boolean tryNow = false;
    public String certType;
    public String certNumber;
    public String nickname;
    public String headPortrait;
    public String nationality;
    public String birthday;

    /**
     * Transaction and balance limits, held as amount and currency text with cents.
     */
    public MoneyView dailyTransactionLimit;
    public MoneyView annualTransactionLimit;
    public MoneyView eWalletBalanceLimit;

    public String natureOfBusiness;
    public String occupationType;
}
