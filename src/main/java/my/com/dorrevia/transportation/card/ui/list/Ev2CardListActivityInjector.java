/*
 * Declares the entry point that the Hilt activity component implements, so the
 * Hilt_Ev2CardListActivity base class can ask it to inject an Ev2CardListActivity.
 */
package my.com.dorrevia.transportation.card.ui.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = Ev2CardListActivity.class)
@GeneratedEntryPoint
public interface Ev2CardListActivityInjector {
    void inject(Ev2CardListActivity activity);
}
