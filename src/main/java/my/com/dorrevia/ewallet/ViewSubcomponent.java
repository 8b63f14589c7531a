/*
 * Declares an empty, view-scoped subcomponent for views tied to a fragment. With no modules of its
 * own, it resolves only bindings inherited from its parent components.
 */
package my.com.dorrevia.ewallet;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
@ViewScoped
public abstract class ViewSubcomponent implements ViewWithFragmentComponent, GeneratedComponent {}
