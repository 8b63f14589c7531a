/*
 * Holds string keys for error title, message and suggestion, a top-up pay flag, and three result
 * states: processing, fail and success.
 */
package my.com.dorrevia.ewallet.ui.ppu.bean;

/**
 * ppu 常用数据上下文
 */
public class PPuConstant {
    public static final String errorTitleKey="errorTitle";
    public static final String errorMessageKey="errorMessage";
    public static final String useTopupPayKey="useTopupPay";
    public static final String errorSuggestionKey="errorSuggestion";

    public static final String processingKey="processing";
    public static final String failKey="fail";
    public static final String successKey="success";

}
