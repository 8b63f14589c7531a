/*
 * Declares the two POST endpoints the repository calls, each sending its request DTO as the body
 * and returning a result DTO. These are plain, non-suspending functions, and the repository
 * reaches them only through a proxy built from this interface.
 */
package my.com.dorrevia.near_me.ui.brand_profile.data

import com.torlador.networksdk.common.annotation.RequestBody
import com.torlador.networksdk.common.annotation.RestPost
import com.torlador.networksdk.common.model.NetworkTask
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsRequestDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.ShopDetailsResultDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.VoucherListRequestDTO
import my.com.dorrevia.near_me.ui.brand_profile.dto.VoucherListResultDTO

interface ShopDetailsTask : NetworkTask {

    @RestPost(subUrl = "/nm/v2/brandProfile/query")
    fun getShopDetails(
        @RequestBody request: ShopDetailsRequestDTO
    ): ShopDetailsResultDTO

    @RestPost(subUrl = "/nm/v1/voucher/list")
    fun getShopDetailsVouchers(
        @RequestBody request: VoucherListRequestDTO
    ): VoucherListResultDTO
}
