package my.com.dorrevia.promotion.goyang

import gateway.PromotionOps
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.promotion.goyang.data.GoYangRepository
import my.com.dorrevia.promotion.goyang.data.RewardsRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 132, GO Yang shake-to-win: a shake sends the user's position; standing inside a campaign's
 * circle wins its cashback once (booked on the balance), a second shake there wins nothing.
 */
@RunWith(RobolectricTestRunner::class)
class GoYangClaimJobTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
        PromotionOps.campaigns(backend.gateway.store())
            .add(PromotionOps.Campaign.cashback("GY1", 3.1390, 101.6869, 300.0, 500))
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aShakeInsideTheCircleWinsItsCashbackOnce() = runBlocking {
        val repository = GoYangRepository()

        val won = repository.getRewardsByGeoLocation(RewardsRequest(3.1391, 101.6870, "r1"))
        assertEquals("GY1", won.promotionInfoQueryVo?.activityId)
        assertEquals("CASHBACK", won.promotionInfoQueryVo?.prizeType)
        assertEquals(10500, backend.user.balanceCents())

        val again = repository.getRewardsByGeoLocation(RewardsRequest(3.1391, 101.6870, "r2"))
        assertNull(again.promotionInfoQueryVo)
        assertEquals(10500, backend.user.balanceCents())
    }
}
