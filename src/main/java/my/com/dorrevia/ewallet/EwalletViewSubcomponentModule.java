package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Registers the view-scoped subcomponent.
 */
@DisableInstallInCheck
@dagger.Module(subcomponents = EwalletViewSubcomponent.class)
interface EwalletViewSubcomponentModule {
}
