/*
 * Declares ActivityRetainedComponent as a Dagger subcomponent of any component that includes this
 * empty module.
 */
package my.com.dorrevia.ewallet;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ActivityRetainedComponent.class)
@DisableInstallInCheck
interface ActivityRetainedModule {
}
