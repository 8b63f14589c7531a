/*
 * Empty Dagger module installed in the ViewModel component; it declares no bindings.
 */
package my.com.dorrevia.funding.gifting.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class GiftCategoryModule {
}
