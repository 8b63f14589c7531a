package my.com.dorrevia.funding.visa

/**
 *
 *@description 查询用户喜欢的币种
 */
class QueryUserFavoriteFxRateModel(
        val favFxRateList: List<FavCurrencyRateInfo>? = null
)
