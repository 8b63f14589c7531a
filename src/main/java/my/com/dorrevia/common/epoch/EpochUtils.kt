/*
 * Compares epochs, in seconds, against a stored value and saves new ones through an
 * IEpochRepository, which by default is an EpochSpRepositoryImpl built from the given spKey. The
 * public functions only supply defaults and delegate to two private helpers. Those helpers switch
 * to the given dispatcher, which is IO by default, before touching the repository.
 */
package my.com.dorrevia.common.epoch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.security.ota.repository.EpochSpRepositoryImpl
import my.com.dorrevia.common.security.ota.repository.IEpochRepository
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider

object EpochUtils {
    private suspend fun isAfterStoredEpoch(
        epoch: Long,
        epochRepository: IEpochRepository,
        dispatcher: CoroutineDispatcher
    ): Boolean = withContext(dispatcher){
        // The comparison is strict, so an epoch equal to the stored one returns false.
        epoch > epochRepository.getStoredEpochInSecond()
    }

    private suspend fun saveEpoch(
        epoch: Long,
        epochRepository: IEpochRepository,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) = withContext(dispatcher){
        epochRepository.saveEpochInSecond(epoch)
    }

    /**
     * spKey feeds only the default repository, so it is ignored when a repository is passed in.
     */
    suspend fun isAfterSpStoredEpoch(
        epoch: Long,
        spKey: String,
        epochRepository: IEpochRepository = EpochSpRepositoryImpl(key = spKey),
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Boolean {
        return isAfterStoredEpoch(epoch, epochRepository, dispatcher)
    }

    suspend fun saveCurrentEpochIntoSp(
        spKey: String,
        epochRepository: IEpochRepository = EpochSpRepositoryImpl(key = spKey),
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // Integer division truncates milliseconds to whole seconds, so 12345678 ms becomes 12345
        // s.
        saveEpochIntoSp(spKey, NtpTimeProvider.getNtpTimeInMillis() / 1000, epochRepository, dispatcher)
    }

    suspend fun saveEpochIntoSp(
        spKey: String,
        epoch: Long,
        epochRepository: IEpochRepository = EpochSpRepositoryImpl(key = spKey),
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) {
        // No comparison with the stored epoch is made here; the given value is written as is.
        saveEpoch(epoch, epochRepository, dispatcher)
    }
}
