/*
 * Consult-order reply that answers the CddCheckAble queries from its inherited status and
 * userInfo. Each status check is an exact, case-sensitive match. A null or unknown status
 * therefore makes all five status checks return false.
 */
package my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.ekyc.result;

import android.text.TextUtils;

import my.com.dorrevia.ewallet.alipay.ekyc.ap.mobileprod.biz.shared.dto.UserKycDTO;
import my.com.dorrevia.member.CddCheckAble;

import org.jetbrains.annotations.Nullable;

public class EkycConsultOrderResult extends EkycBaseResult implements CddCheckAble{

    @Override
    public boolean isEkycCompleted() {
        return "COMPLETED".equals(status);
    }

    @Override
    public boolean isEkycReject() {
        return "REJECT".equals(status);
    }

    @Override
    public boolean isEkycPending() {
        return "PENDING".equals(status);
    }

    @Override
    public boolean isEkycUncompleted() {
        return "UNCOMPLETED".equals(status);
    }

    @Override
    public boolean isEkycNoConditions() {
        return "NOCONDITIONS".equals(status);
    }

    /**
     * CDD是否通过
     */
    @Override
    public boolean isCddCompleted() {
        // All four conditions must hold. For example, status "COMPLETED" with natureOfBusiness
        // "Retail" and occupationType "" gives false, because an empty occupation counts the same
        // as a null one.
        return isEkycCompleted() && userInfo != null && !TextUtils.isEmpty(getBusiness()) && !TextUtils.isEmpty(getOccupation());
    }

    /**
     * 是否允许修改
     */
    @Override
    public boolean isEditAble() {
        // Always false for this result type, whatever the status.
        return false;
    }

    /**
     * (CDD) 行业
     *
     * @return String null安全
     */
    @Nullable
    @Override
    public String getBusiness() {
        // The field is read into a local once, so the null check and the field access use the same
        // object.
        UserKycDTO userInfo = this.userInfo;
        return userInfo == null ? null : userInfo.natureOfBusiness;
    }

    /**
     * (CDD) 职业
     *
     * @return String null安全
     */
    @Nullable
    @Override
    public String getOccupation() {
        UserKycDTO userInfo = this.userInfo;
        return userInfo == null ? null : userInfo.occupationType;
    }

    /**
     * KYC状态
     */
    @Nullable
    @Override
    public String getEkycStatus() {
        return status;
    }

}
