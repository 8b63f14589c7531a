package my.com.dorrevia.transportation.pnpl.model.response

/**
 * Get the pnpl status as a domain concept.
 */
fun SosBalanceEligibilityResponse.toPnplStatus(): PnplStatus =
    PnplStatus.from(pnplStatus)

/**
 * Get the pnpl tier as a domain concept.
 */
fun SosBalanceEligibilityResponse.toPnplTier(): PnplTier =
    PnplTier.from(pnplTier)

/**
 * Type-safe check for Enabled status.
 */
fun isPnplStatusEnabled(status: PnplStatus): Boolean =
    status is PnplStatus.Enabled

/**
 * Type-safe check for Disabled status.
 */
fun isPnplStatusDisabled(status: PnplStatus): Boolean =
    status is PnplStatus.Disabled

/**
 * Type-safe check for ReadyToUse tier.
 */
fun isPnplTierReadyToUse(tier: PnplTier): Boolean =
    tier is PnplTier.ReadyToUse
