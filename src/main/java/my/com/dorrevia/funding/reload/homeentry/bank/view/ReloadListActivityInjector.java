/*
 * Hilt entry point in the activity component. Through its inject method, the generated base class
 * of ReloadListActivity sets that activity's injected fields.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
        topLevelClass = ReloadListActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ReloadListActivityInjector {
    void inject(ReloadListActivity activity);
}
