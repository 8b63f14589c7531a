/*
 * Converts transfer users between the RPC model, the recent-transfer database entity and the
 * RecentTransferUser domain model. The RPC mappers turn a null loginId into an empty string and
 * stamp lastTransferTime with the given timestamp, which defaults to the current time.
 */
@file:JvmName("RecentTransferUserKt")

package my.com.dorrevia.funding.transfers.p2p.model

import my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity
import my.com.dorrevia.funding.transfers.rpc.p2p.TransferUserInfo

fun TransferUserInfo.toDomain(timestamp: Long = System.currentTimeMillis()): RecentTransferUser {
    return RecentTransferUser(
        loginId = loginId.orEmpty(),
        name = name,
        mobileNumber = mobileNumber,
        accountNumber = accountNumber,
        countryCode = countryCode,
        lastTransferTime = timestamp,
    )
}
fun TransferUserInfo.toEntity(timestamp: Long = System.currentTimeMillis()): RecentTransferEntity {
    return RecentTransferEntity(
        loginId = loginId.orEmpty(),
        name = name,
        mobileNumber = mobileNumber,
        accountNumber = accountNumber,
        countryCode = countryCode,
        lastTransferTime = timestamp,
    )
}
/**
 * Each element gets its own current-time default, so timestamps within one list can differ
 * slightly.
 */
fun List<TransferUserInfo>.toRecentTransferUserList() = map {
    it.toDomain()
}
/**
 * Keeps the stored lastTransferTime instead of stamping a new one.
 */
fun RecentTransferEntity.toDomain() = RecentTransferUser(
    loginId = loginId,
    name = name,
    mobileNumber = mobileNumber,
    accountNumber = accountNumber,
    countryCode = countryCode,
    lastTransferTime = lastTransferTime
)
