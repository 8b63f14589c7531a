package my.com.dorrevia.common.security.ota.repository

/**
 * Where a timestamp (epoch) is kept between runs.
 */
interface IEpochRepository {
    fun getStoredEpochInSecond(): Long

    fun saveEpochInSecond(epoch: Long)
}
