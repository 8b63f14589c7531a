package my.com.dorrevia.home.checklist.amcs

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.getGrayScaleValueStatus
import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.fromJsonArray
import my.com.dorrevia.home.checklist.model.ChecklistConfig
import my.com.dorrevia.home.utils.MysHomeUtils

object ChecklistAmcs {

  @VisibleForTesting
  internal val checklistConfigs: List<ChecklistConfig> by lazy {
    // A missing config key and an empty string both give an empty list, as does a parse failure;
    // the lazy value is read once per process.
    val queriedFromAmcs =
      getStringConfig("HOMEPAGE_CHECKLIST_SEQUENCE")
        ?: return@lazy emptyList<ChecklistConfig>()
    return@lazy try {
      if (queriedFromAmcs.isEmpty()) {
        emptyList<ChecklistConfig>()
      } else fromJsonArray<ChecklistConfig>(queriedFromAmcs, ChecklistConfig::class.java)
    } catch (e: Exception) {
      emptyList<ChecklistConfig>()
    }
  }

  /**
   * Flag determines whether the sos balance service should be shown to user or not for Checklist
   * Banner, SOS Home Tiles, and SOS Button
   */
  @VisibleForTesting
  internal val sosBalanceEnabled: Boolean by lazy {
    MysHomeUtils.isServiceShowToUser("SOSBALANCE")
  }

  /** Contingency switch that hides the SOS Button on home page. */
  @VisibleForTesting
  internal val sosButtonContingency: Boolean by lazy {
    getGrayScaleValueStatus("HOMEPAGE_SOS_BUTTON_CONTINGENCY")
  }

    /**
     * Falls back to the built-in MFA and pending-amount order when the config is empty.
     */
    fun fetchCheckBannerConfigs(): List<ChecklistConfig> = checklistConfigs
        .ifEmpty { DefaultChecklistConfigs.DEFAULT_CONFIGS }

    /**
     * Uses the raw config, so the banner stays hidden when the config is missing, even though
     * fetchCheckBannerConfigs falls back to defaults.
     */
    val isChecklistBannerEnabled
      get() = sosBalanceEnabled && checklistConfigs.isNotEmpty()

    val isSosBalanceHomeTilesEnabled
      get() = sosBalanceEnabled

    val isSosButtonEnabled
      get() = sosBalanceEnabled && !sosButtonContingency
}
