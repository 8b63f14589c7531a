/*
 * Holds shared UI constants for the money packet campaign screens: a lookup from server error
 * codes to reward error states, a set of colors, placeholder time-remaining text, and a composable
 * image loader that answers every request with a flat gray drawable.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui

import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignRewardErrorState

/**
 * A lookup with a code not listed here returns null.
 */
val CAMPAIGN_REWARD_ERROR_CODE_MAP: Map<String, CampaignRewardErrorState> =
  mapOf(
    "ME001039" to CampaignRewardErrorState.REWARD_FULLY_CLAIMED,
    "ME001040" to CampaignRewardErrorState.REWARD_EXCEED_CLAIM_LIMIT,
    "ME001041" to CampaignRewardErrorState.CAMPAIGN_ENDED,
    "ME001042" to CampaignRewardErrorState.CLAIM_IN_PROGRESS,
    "ME001043" to CampaignRewardErrorState.STORE_CLOSED,
  )

/**
 * Colors are written as 0xAARRGGBB, and the leading FF makes each one fully opaque.
 */
val ctaColor = Color(0xFFFFAE00)
val disabledCtaColor = Color(0xFFB4B4B4)
val disabledCtaContainerColor = Color(0xFFE9E9E9)
val textSecondaryColor = Color(0xFF4A4A4A)
val descriptorColor = Color(0xFF6C1600)
val campaignCtaColor = Color(0xFFFF7C36)
val bannerStateDescColor = Color(0xFF985C4D)
val rewardCtaColor = Color(0xFFFFA530)

/** Fallback for data collection dataTimeRemaining. */
val defaultDataTimeRemaining =
  CampaignCollectionDataTimeRemaining(
    "- days",
    "-",
    "-",
    "-",
  )

/**
 * A new ImageLoader is built on each call. Only the interceptor is remembered, so one interceptor
 * instance is kept across recompositions at this call site.
 */
@Composable
fun getFakeImageLoader(): ImageLoader {
  val context = LocalContext.current
  return ImageLoader.Builder(context)
    .components {
      add(
        remember {
          object : Interceptor {
            /**
             * Never calls chain.proceed, so no network or disk fetch runs. Each request succeeds
             * at once with a LightGray drawable, reported as a memory-cache hit.
             */
            override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
              return SuccessResult(
                drawable = ColorDrawable(Color.LightGray.toArgb()),
                request = chain.request,
                dataSource = DataSource.MEMORY_CACHE,
              )
            }
          }
        },
      )
    }
    .build()
}
