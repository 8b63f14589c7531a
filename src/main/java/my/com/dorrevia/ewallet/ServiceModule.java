/*
 * Registers ServiceComponent as a subcomponent of any component that installs this module.
 */
package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ServiceComponent.class)
@DisableInstallInCheck
interface ServiceModule {
}
