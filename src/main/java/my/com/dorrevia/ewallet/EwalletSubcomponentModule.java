/*
 * Registers EwalletSubcomponent as a child of any component including this module.
 */
package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Hilt accepts this module without InstallIn because of DisableInstallInCheck.
 */
@dagger.Module(
    subcomponents = EwalletSubcomponent.class
)
@DisableInstallInCheck
interface EwalletSubcomponentModule {
}
