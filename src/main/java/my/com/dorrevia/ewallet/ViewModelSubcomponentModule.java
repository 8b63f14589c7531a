/*
 * Installing this module adds ViewModelSubcomponent as a child; DisableInstallInCheck lifts Hilt's
 * InstallIn requirement.
 */
package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewModelSubcomponent.class)
@DisableInstallInCheck
interface ViewModelSubcomponentModule {}
