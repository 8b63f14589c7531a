/*
 * Empty Dagger module installed in the ViewModel component; it declares no bindings of its own.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link;

import dagger.Module;
import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class RfidTagLinkModule {
}
