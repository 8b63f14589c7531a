/*
 * Declares the card's foreign exchange RPC calls: searching currencies, querying exchange rates,
 * and reading or updating the user's favourite currency list. Each method takes its own request
 * type and returns the matching response type. Each method is bound to an operation type string.
 * None of these carry @SignCheck, unlike the security control calls.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.visa.CurrencyLovRequest
import my.com.dorrevia.funding.visa.CurrencyLovResponse
import my.com.dorrevia.funding.visa.QueryFxRateRequest
import my.com.dorrevia.funding.visa.QueryFxRateResponse
import my.com.dorrevia.funding.visa.QueryUserFavoriteFxRateRequest
import my.com.dorrevia.funding.visa.QueryUserFavoriteFxRateResponse
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateRequest
import my.com.dorrevia.funding.visa.UpdateUserFavoriteFxRateResponse

/**
 * The favourite query and update use different operation prefixes, fx.rate.fav and currency.fav,
 * so check each string on its own when changing them.
 */
interface VisaFxRateRpcTask: RpcTask {

    /**
     * 货币搜索
     */
    @OperationType("ap.tngdwallet.finprod.card.currency.lov")
    fun currencyLov(request: CurrencyLovRequest): CurrencyLovResponse

    /**
     * 汇率查询
     */
    @OperationType("ap.tngdwallet.finprod.card.fx.rate.query")
    fun queryFxRate(request: QueryFxRateRequest): QueryFxRateResponse

    /**
     * 查询彩云货币列表
     */
    @OperationType("ap.tngdwallet.finprod.card.fx.rate.fav.query")
    fun queryUserFavoriteFxRate(request: QueryUserFavoriteFxRateRequest): QueryUserFavoriteFxRateResponse

    /**
     * 更新彩云货币列表
     */
    @OperationType("ap.tngdwallet.finprod.card.currency.fav.update")
    fun updateUserFavoriteFxRate(request: UpdateUserFavoriteFxRateRequest): UpdateUserFavoriteFxRateResponse
}
