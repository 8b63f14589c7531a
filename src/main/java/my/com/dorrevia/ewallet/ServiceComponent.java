/*
 * A service-scoped Dagger subcomponent with no modules or entry points, whose implementation
 * Dagger generates.
 */
package my.com.dorrevia.ewallet;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ServiceScoped;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ServiceScoped
public abstract class ServiceComponent implements GeneratedComponent {
}
