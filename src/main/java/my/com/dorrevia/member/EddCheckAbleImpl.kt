/*
 * EDD is needed only when the AML decision is TRUE_HIT_EDD or HIGH_RISK_COUNTRY_EDD and the EDD
 * decision is EDD_DOCUMENTS_REQUIRED; for example, HIGH_RISK_COUNTRY_EDD with a null EDD decision
 * gives false.
 */
package my.com.dorrevia.member

class EddCheckAbleImpl(
    private val amlDecision: String? = null,
    private val amlEddDecision: String? = null
) : EddCheckAble {

    override fun isNeedEddFlow(): Boolean {
        return (amlDecision == EddCheckAble.AML_DECISION_HIT_EDD || amlDecision == EddCheckAble.HIGH_RISK_COUNTRY_EDD)
                && amlEddDecision == EddCheckAble.EDD_DOCUMENTS_REQUIRED
    }

    override fun provideAmlDecisionValue(): String? {
        return amlDecision
    }

    override fun provideAmlEddDecisionValue(): String? {
        return amlEddDecision
    }

}
