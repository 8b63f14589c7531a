package my.com.dorrevia.common.internal.mock

/**
 * Simulation data loading logic.
 */
interface Mock {
    /**
     * get mock result
     * @param operationType operationType
     * @param requestBody requestBody
     */
    @Throws(Exception::class)
    fun execute(operationType: String, requestBody: String): String?

    /**
     * whether doing mock
     */
    fun isMock(apiName: String): Boolean = true
}
