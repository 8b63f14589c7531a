package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Installing this module adds ViewSubcomponent as a child; DisableInstallInCheck lifts Hilt's
 * InstallIn requirement.
 */
@dagger.Module(subcomponents = ViewSubcomponent.class)
@DisableInstallInCheck
interface ViewSubcomponentModule {}
