/*
 * Maps a payment error code to a shared failure description (title, message and error kind) for
 * the payment results screen. A static initializer builds one BaseFailedBean per failure kind from
 * string resources and loads the code lists from string-array resources. resolveFailedBean
 * rebuilds the beans, then checks the lists in a fixed order and falls back to the system error.
 * getFailedBeanWithMessages lays server texts over the resolved bean through applyErrorText, while
 * applyOptionalErrorText lays on whichever single text is non-empty. The beans are static and
 * shared, so callers edit the same object that the next call hands out, until initFailedBeans
 * replaces it.
 */
package my.com.dorrevia.ewallet.ui.paymentresults;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.utils.ReadResourceStringUtil;

public class CommonResultsDataProcessing {

    /**
     * Shared instances returned by resolveFailedBean. initFailedBeans reassigns each one, so a
     * reference kept from an earlier call still holds any texts set on it.
     */
    public static BaseFailedBean riskRejectError;
    public static BaseFailedBean dailyLimitError;
    public static BaseFailedBean monthlyLimitError;
    public static BaseFailedBean annualLimitError;
    public static BaseFailedBean balanceInsufficientError;
    public static BaseFailedBean systemError;
    public static BaseFailedBean pendingError;
    public static BaseFailedBean expiredCardError;
    public static BaseFailedBean cardReloadFailureError;

    /**
     * Error-code lists, read once from string-array resources. resolveFailedBean matches against
     * them with List.contains, which uses String.equals, so a match must be exact and
     * case-sensitive.
     */
    public static List<String> riskRejectCodes;
    public static List<String> dailyLimitCodes;
    public static List<String> monthlyLimitCodes;
    public static List<String> annualLimitCodes;
    public static List<String> balanceInsufficientCodes;

    public static List<String> systemErrorCodes;
    public static List<String> cardReloadFailureCodes;
    public static List<String> expiredCardCodes;
    public static List<String> pendingCodes;

    static {
        // Runs once, when the class is first used. The beans built here are built again on every
        // resolveFailedBean call.
        initFailedBeans();
        riskRejectCodes = ReadResourceStringUtil.readStringArray(R.array.RISK_REJECT);
        dailyLimitCodes = ReadResourceStringUtil.readStringArray(R.array.EXCEED_DAILY_LIMIT);
        monthlyLimitCodes = ReadResourceStringUtil.readStringArray(R.array.EXCEED_MONTHLY_LIMIT);
        annualLimitCodes = ReadResourceStringUtil.readStringArray(R.array.EXCEED_YEARLY_LIMIT);
        balanceInsufficientCodes = ReadResourceStringUtil.readStringArray(R.array.BALANCE_INSUFFICIENT);

        systemErrorCodes = ReadResourceStringUtil.readStringArray(R.array.SYSTEM_ERROR);
        cardReloadFailureCodes = ReadResourceStringUtil.readStringArray(R.array.CARD_RELOAD_FAILURE);
        expiredCardCodes = ReadResourceStringUtil.readStringArray(R.array.EXPIRED_CARD);
        pendingCodes=ReadResourceStringUtil.readStringArray(R.array.PENDING);
    }

    private static void initFailedBeans() {
        riskRejectError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_risk_error_title), ReadResourceStringUtil.readString(R.string.service_riskrj_content), BaseFailedBean.ErrorEnum.RISK);
        // Only the risk-reject bean turns this flag on; no other bean here sets it.
        riskRejectError.setDisplayTC(true);
        dailyLimitError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_daily_limit_title), ReadResourceStringUtil.readString(R.string.tpa_daily_limit_msg), BaseFailedBean.ErrorEnum.DAILY);
        monthlyLimitError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_monthly_limit_title), ReadResourceStringUtil.readString(R.string.tpa_monthly_limit_msg), BaseFailedBean.ErrorEnum.MONTHLY);
        annualLimitError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_annual_limit_title), ReadResourceStringUtil.readString(R.string.tpa_annual_limit_msg), BaseFailedBean.ErrorEnum.ANNUM);
        balanceInsufficientError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_balance_insufficient_title), ReadResourceStringUtil.readString(R.string.tpa_balance_insufficient_msg), BaseFailedBean.ErrorEnum.BALANCE);

        systemError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_system_error_title), ReadResourceStringUtil.readString(R.string.tpa_system_error_msg), BaseFailedBean.ErrorEnum.SYSTEM);
        pendingError=BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.ppu_cashier_Pending_title), ReadResourceStringUtil.readString(R.string.ppu_cashier_Pending_info), BaseFailedBean.ErrorEnum.PENDING);
        expiredCardError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_invalid_Card_title), ReadResourceStringUtil.readString(R.string.tpa_invalid_Card_msg), BaseFailedBean.ErrorEnum.EXPIRED);
        // Reuses the system error title and message but adds two button labels. It is the only
        // bean here built with the five-argument settingError.
        cardReloadFailureError = BaseFailedBean.settingError(ReadResourceStringUtil.readString(R.string.tpa_system_error_title), ReadResourceStringUtil.readString(R.string.tpa_system_error_msg), "Cancel", "Reload Now", BaseFailedBean.ErrorEnum.RELOAD);
    }

    public static BaseFailedBean resolveFailedBean(String errorCode) {
        // Rebuild the beans so texts set on an earlier result don't carry over
        initFailedBeans();
        // The lists are checked in this order, so a code found in more than one list gets the
        // first match. For example, a code in both dailyLimitCodes and systemErrorCodes yields
        // dailyLimitError.
        if (riskRejectCodes.contains(errorCode)) {
            return riskRejectError;
        } else if (dailyLimitCodes.contains(errorCode)) {
            return dailyLimitError;
        } else if (monthlyLimitCodes.contains(errorCode)) {
            return monthlyLimitError;
        } else if (annualLimitCodes.contains(errorCode)) {
            return annualLimitError;
        } else if (balanceInsufficientCodes.contains(errorCode)) {
            return balanceInsufficientError;
        } else if (systemErrorCodes.contains(errorCode)) {
            return systemError;
        } else if (cardReloadFailureCodes.contains(errorCode)) {
            return cardReloadFailureError;
        } else if (expiredCardCodes.contains(errorCode)) {
            return expiredCardError;
        }else if(pendingCodes.contains(errorCode)){
            return pendingError;
        }
        // Any code that no list holds, including an empty one, falls back to the system error.
        return systemError;
    }

    public static BaseFailedBean getFailedBeanWithMessages(String errorCode, String errorTitle, String errorMessage) {
        // applyErrorText edits the resolved bean in place, so the shared static instance carries
        // the server texts.
        BaseFailedBean Bean = resolveFailedBean(errorCode);
        Bean = applyErrorText(Bean, errorTitle, errorMessage);
        return Bean;
    }


    public static BaseFailedBean applyErrorText(@NonNull BaseFailedBean failedBean, String errorTitle, String errorMessage) {
        // Both texts must be non-empty. If either is missing, the resolved bean is dropped and the
        // shared systemError is returned as it stands. For example, a daily-limit code with title
        // "X" and an empty message gives systemError, not dailyLimitError.
        if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMessage)) {
            failedBean.setPaymentErrorTitle(errorTitle);
            failedBean.setPaymentErrorMessage(errorMessage);
        } else {
            failedBean = systemError;
        }
        return failedBean;
    }

    public static BaseFailedBean applyOptionalErrorText(@NonNull BaseFailedBean failedBean, String errorTitle, String errorMessage) {
        // Unlike applyErrorText, each text is applied on its own. An empty value keeps the bean's
        // current text, and the same bean is returned in every case.
        if (!TextUtils.isEmpty(errorTitle)) {
            failedBean.setPaymentErrorTitle(errorTitle);
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            failedBean.setPaymentErrorMessage(errorMessage);
        }
        return failedBean;
    }
}
