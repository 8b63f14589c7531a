package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable
import my.com.dorrevia.common.model.MoneyView

/**
 * 商品
 */
open class Product : Serializable {
    /**
     * 商品编码
     */
    var productCode: String? = null
    /**
     * 商品名称
     */
    var productName: String? = null
    /**
     * 商品描述
     */
    var productDescription: String? = null
    /**
     * 商品图标
     */
    var iconPath: String? = null
    /**
     * 商品展示金额
     */
    var displayPrice: MoneyView? = null


    /**
     * 产品类型
     */
    var productType: String? = null
    /**
     * 价格标
     */
    var priceMode: String? = null

    /**
     * 扩展信息
     */
    var extendInfo: Map<String, String>? = null
}
