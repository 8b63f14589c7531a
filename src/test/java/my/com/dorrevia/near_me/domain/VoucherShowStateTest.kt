package my.com.dorrevia.near_me.domain

import my.com.dorrevia.near_me.data.dto.VoucherInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How a voucher of the explore and search lists shows its prices: the promo price
 * with the standard one struck through, the standard price alone when there is no promo, and no
 * discount badge for a discount that is not a positive whole number.
 */
class VoucherShowStateTest {

    private fun voucher(standard: String?, promo: String?, discount: String?) = VoucherInfo(
        id = "V1", displayName = "Seafood platter", images = listOf("https://img/1.jpg", "https://img/2.jpg"),
        currency = "RM", standardSalePrice = standard, promoSalePrice = promo, discount = discount,
        brandProfileId = "BP1",
    )

    @Test
    fun aPromoPriceShowsWithTheStandardPriceAndTheDiscount() {
        val state = voucher("99.90", "59.90", "40").toVoucherShowState()
        assertEquals("RM59.90", state.price)
        assertEquals("RM99.90", state.originalPrice)
        assertEquals("40", state.discount)
        assertEquals("https://img/1.jpg", state.imageUrl)
        assertEquals("BP1", state.brandId)
    }

    @Test
    fun withoutAPromoPriceTheStandardPriceShowsAloneWithNoDiscount() {
        val state = voucher("99.90", "", "40").toVoucherShowState()
        assertEquals("RM99.90", state.price)
        assertEquals("", state.originalPrice)
        assertEquals("", state.discount)
    }

    @Test
    fun aDiscountThatIsNotAPositiveWholeNumberIsDropped() {
        assertEquals("", voucher("10", "5", "0").toVoucherShowState().discount)
        assertEquals("", voucher("10", "5", "abc").toVoucherShowState().discount)
        assertEquals("", voucher(null, null, null).toVoucherShowState().price)
    }
}
