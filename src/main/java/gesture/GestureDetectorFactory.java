/*
 * Builds the detector in use: a ScaleDetector with the given listener already attached.
 */
package gesture;

import android.content.Context;

public final class GestureDetectorFactory {
  public static GestureDetector create(Context context,
                                              OnGestureListener onGestureListener) {
    GestureDetector gestureDetector = new ScaleDetector(context);
    gestureDetector.setListener(onGestureListener);
    return gestureDetector;
  }
}
