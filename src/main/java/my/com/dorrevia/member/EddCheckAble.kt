/*
 * Exposes raw AML and AML EDD decision values and whether the EDD flow is needed; the constants
 * hold the decision strings implementations compare.
 */
package my.com.dorrevia.member

/**
 * Edd Status
 *
 */
interface EddCheckAble {

    /**
     * Check if needed the Edd flow.
     */
    fun isNeedEddFlow(): Boolean

    fun provideAmlDecisionValue(): String?

    fun provideAmlEddDecisionValue(): String?

    companion object {
        const val HIGH_RISK_COUNTRY_EDD = "HIGH_RISK_COUNTRY_EDD"
        const val AML_DECISION_HIT_EDD = "TRUE_HIT_EDD"
        const val EDD_DOCUMENTS_REQUIRED = "EDD_DOCUMENTS_REQUIRED"
    }
}
