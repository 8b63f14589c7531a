/*
 * Registers FragmentComponent as a subcomponent, and @DisableInstallInCheck lets Hilt accept the
 * module without @InstallIn.
 */
package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = FragmentComponent.class)
@DisableInstallInCheck
interface FragmentModule {
}
