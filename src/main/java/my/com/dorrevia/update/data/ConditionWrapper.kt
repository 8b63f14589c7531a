package my.com.dorrevia.update.data

/**
 * Pairs one rule set with the repository that stores popup history, plus per-check lifecycle
 * event, page name and a session-only invalid flag.
 */
class ConditionWrapper(val conditions: Conditions, private val repository: IUpdateRepository) {
    /**
     * For events on lifecycle.
     */
    var lifecycleEvent: String? = null

    /**
     * For [Conditions.Target.includes].
     */
    var pageName: String? = null

    /**
     * Read through to the repository on each access, so values saved after a popup show up at
     * once.
     */
    val lastPopupTime get() = repository.lastPopupTime

    val totalPopupTimes get() = repository.totalPopupTimes

    var isInvalidForThisSession = false
        private set

    /**
     * Once marked, it stays invalid for the whole session.
     */
    fun markInvalidForThisSession() {
        isInvalidForThisSession = true
    }
}
