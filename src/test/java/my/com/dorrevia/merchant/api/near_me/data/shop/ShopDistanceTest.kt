package my.com.dorrevia.merchant.api.near_me.data.shop

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The distance a shop card shows: the server's formatted value, else the value cut to
 * whole units with its unit, else nothing.
 */
class ShopDistanceTest {

    @Test
    fun theServersFormattedValueComesFirst() {
        assertEquals("300m", ShopDistance("0.3", "km", formattedValue = "300m").formattedDistance)
    }

    @Test
    fun withoutItTheValueIsCutToWholeUnits() {
        assertEquals("1km", ShopDistance("1.8", "km").formattedDistance)
        assertEquals("", ShopDistance("far", "km").formattedDistance)
    }
}
