package my.com.dorrevia.ewallet.constant;

/**
 * 风险拦截场景来源
 */
public enum RiskScene {
    /**
     * 忘记PIN
     */
    FORGOT_PIN,
    /**
     * 忘记SQA
     */
    FORGOT_SQA
}
