package my.com.dorrevia.ewallet;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = HiltApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltAppEntryPoint {
  /**
   * Hilt_HiltApp casts the app component to this type to inject the application in onCreate.
   */
  void injectApp(HiltApp app);
}
