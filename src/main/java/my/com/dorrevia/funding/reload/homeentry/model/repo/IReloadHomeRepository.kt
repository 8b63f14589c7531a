/*
 * Combines IFundApi and IAblReloadRepo, and adds reload-limit and KYC-status queries.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import my.com.dorrevia.funding.rpc.IFundApi

interface IReloadHomeRepository : IFundApi, IAblReloadRepo{

    fun getReloadLimitFromCache(): ReloadLimitBean

   fun isCompleteKyc():Boolean


}
