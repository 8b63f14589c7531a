/*
 * Deletes a saved funding card through one of two repositories, chosen by the card's isFromAPlus
 * flag. invoke reads whether the card is used for auto-reload, then routes to deleteCardAPlus or
 * deleteCardAbl. Each request takes account, session or login ids from the stored login. Backend
 * exceptions are rethrown as DeleteCardFailedException carrying a DeleteCardFailedState, so
 * callers can branch on the kind of failure. The secondary constructors only supply default
 * repositories and login storage.
 */
package my.com.dorrevia.funding.reload.domain

import java.util.UUID

import javax.inject.Inject

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.isFromAPlus
import my.com.dorrevia.funding.reload.autoreload.rpc.APlusDeleteCardRequest
import my.com.dorrevia.funding.reload.autoreload.rpc.AblDeleteCardRequest
import my.com.dorrevia.funding.reload.autoreload.rpc.DeleteAutoReloadCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
import my.com.dorrevia.funding.reload.homeentry.model.repo.IAblReloadRepo
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl
import my.com.dorrevia.member.ILoginStorage

class DeleteCardUseCase(
    private val aPlusRepo: ITopUpRepository,
    private val ablReloadRepo: IAblReloadRepo,
    private val loginStorage: ILoginStorage,
) {

    @Inject
    constructor(aPlusRepo: ITopUpRepository, ablReloadRepo: IAblReloadRepo) : this(
        aPlusRepo,
        ablReloadRepo,
        provider(ILoginStorage::class.java)
    )

    /**
     * Builds its own repository implementations and looks up login storage through provider twice,
     * once for TopUpRepositoryImpl and once for this class.
     */
    constructor() : this(
        TopUpRepositoryImpl(provider(ILoginStorage::class.java)),
        AblReloadRepoImpl(),
        provider(ILoginStorage::class.java)
    )

    /**
     * Pairs the failure category with the backend's default message, which becomes the exception
     * message.
     */
    class DeleteCardFailedException(
        val state: DeleteCardFailedState,
        message: String,
    ) : RuntimeException(message)

    enum class DeleteCardFailedState {
        REMOVE_AUTO_RELOAD_FAILED,
        ABL_DELETE_FAILED,
        APLUS_DELETE_FAILED,
        RISK_REJECT
    }

    /**
     * Any OpMpException from either call is reported as REMOVE_AUTO_RELOAD_FAILED, and any
     * RpcApiException as APLUS_DELETE_FAILED; other exceptions propagate unchanged.
     */
    private suspend fun deleteCardAPlus(card: FundChannels, usedForAutoReload: Boolean) {
        try {
            if (usedForAutoReload) {
                ablReloadRepo.deleteAutoReloadCard(
                    DeleteAutoReloadCardRequest(
                        loginStorage.getAccountId(),
                        loginStorage.getSessionId()
                    )
                )
            }
            // Runs only after the auto-reload removal returns without throwing, so a failed
            // removal stops the card deletion. Each call gets a fresh random UUID.
            aPlusRepo.deleteCard(
                APlusDeleteCardRequest(
                    card.channelIndex.toValidString(),
                    UUID.randomUUID().toString()
                )
            )
        } catch (e: OpMpException) {
            throw DeleteCardFailedException(
                state = DeleteCardFailedState.REMOVE_AUTO_RELOAD_FAILED,
                message = e.defaultMsg
            )
        } catch (e: RpcApiException) {
            throw DeleteCardFailedException(
                state = DeleteCardFailedState.APLUS_DELETE_FAILED,
                message = e.getDefaultMsg()
            )
        }
    }

    private suspend fun deleteCardAbl(card: FundChannels) {
        try {
            // Sends a one-element list holding the card's channel index, together with the session
            // id and login id.
            ablReloadRepo.deleteCard(
                AblDeleteCardRequest(
                    loginStorage.getSessionId(),
                    loginStorage.getLoginId(),
                    listOf(card.channelIndex.toValidString())
                )
            )
        } catch (e: OpMpException) {
            // Status "RJ" becomes RISK_REJECT, and every other OpMpException status becomes
            // ABL_DELETE_FAILED.
            if (e.status == "RJ") {
                throw DeleteCardFailedException(DeleteCardFailedState.RISK_REJECT, e.defaultMsg)
            }
            throw DeleteCardFailedException(
                state = DeleteCardFailedState.ABL_DELETE_FAILED,
                message = e.defaultMsg
            )
        }
    }

    @Throws(DeleteCardFailedException::class)
    suspend operator fun invoke(channel: FundChannels) {
        // parseBoolean returns true only for "true", ignoring case. A null extendInfo, a null flag
        // or any other text gives false, which skips the auto-reload removal.
        val usedForAutoReload = java.lang.Boolean.parseBoolean(channel.extendInfo?.inUsedForAr)
        if (channel.isFromAPlus) {
            deleteCardAPlus(channel, usedForAutoReload)
        } else {
            deleteCardAbl(channel)
        }
    }

}
