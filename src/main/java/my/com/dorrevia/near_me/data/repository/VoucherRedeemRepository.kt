/*
 * Implements the voucher redeem repository as a thin pass-through to a remote data source,
 * forwarding arguments unchanged and returning the remote result as is. It keeps no state beyond
 * that data source.
 */
package my.com.dorrevia.near_me.data.repository

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.near_me.data.dto.Coordinates
import my.com.dorrevia.near_me.data.dto.MyVoucherResponseDTO
import my.com.dorrevia.near_me.data.dto.NearBrandResponseDTO
import my.com.dorrevia.near_me.data.dto.UserVoucherDetailResponseDTO
import my.com.dorrevia.near_me.data.dto.VoucherRedeemResponseDTO
import my.com.dorrevia.near_me.data.source.remote.INearMeRemoteDataSource
import my.com.dorrevia.near_me.data.source.remote.NearMeRemoteDataSource

/**
 * Uses a new NearMeRemoteDataSource unless one is passed in.
 */
class VoucherRedeemRepository(
    private val remoteDataSource: INearMeRemoteDataSource = NearMeRemoteDataSource()
) :
    IVoucherRedeemRepository {

    /**
     * Zero or negative paging values are not checked here and reach the remote source as given.
     */
    override suspend fun getUserVoucherList(
        status: String,
        pageNum: Int,
        pageSize: Int
    ): CommonNetworkResultState<MyVoucherResponseDTO> =
        remoteDataSource.getUserVoucherList(status, pageNum, pageSize)


    /**
     * Defaults for the last three parameters come from the interface.
     */
    override suspend fun getNearBrand(
        brandProfileId: String,
        coordinates: Coordinates,
        searchAfter: String,
        voucherId: String,
        limitOne: Boolean
    ): CommonNetworkResultState<NearBrandResponseDTO> =
        remoteDataSource.getNearBrand(brandProfileId, coordinates, searchAfter, voucherId, limitOne)



    override suspend fun getUserVoucherDetail(
        voucherId: String,
        vouchercodeId: String,
        coordinates: Coordinates
    ): CommonNetworkResultState<UserVoucherDetailResponseDTO> =
        remoteDataSource.getUserVoucherDetail(voucherId, vouchercodeId, coordinates)


    /**
     * Location is forwarded as two strings, longitude before latitude.
     */
    override suspend fun redeemVoucher(
        voucherId: String,
        voucherCodeId: String,
        longitude: String,
        latitude: String
    ): CommonNetworkResultState<VoucherRedeemResponseDTO> =
        remoteDataSource.redeemVoucher(voucherId, voucherCodeId, longitude, latitude)
}
