/*
 * Picks one collection design id at random, weighted by each design's weightage, and returns the
 * supplied default when the list is empty, the total weight is not positive, or the chosen design
 * has no id.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data

import kotlin.random.Random
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesign

object MPCampaignDesignRandomizer {
    fun getRandomDesignId(
        designs: List<CollectionDesign>,
        defaultDesignId: String,
    ): String {
        if (designs.isEmpty()) {
            LogUtils.e(
                IllegalArgumentException("Money packet campaign collection design list cannot be empty"),
                true,
            )
            return defaultDesignId
        }

        // Null weightages are skipped here and count as zero in the loop below, so weights 3,
        // null, 1 give a total of 4.
        val totalWeight = designs
            .filter { it.weightage != null }
            .sumOf { it.weightage!! }

        if (totalWeight > 0) {
            val randomValue = Random.nextInt(totalWeight)
            var currentWeightSum = 0

            // Weighted pick: the first design whose cumulative weight exceeds the random value wins
            for (design in designs) {
                // With weights 3 and 1, random values 0 to 2 pick the first design and 3 picks the
                // second.
                currentWeightSum += design.weightage ?: 0
                if (randomValue < currentWeightSum) {
                    return design.id ?: defaultDesignId
                }
            }
        }

        return defaultDesignId
    }
}
