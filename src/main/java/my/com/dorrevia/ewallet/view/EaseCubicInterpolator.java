package my.com.dorrevia.ewallet.view;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing with fixed end points (0,0) and (1,1) and two caller-given control points.
 */
public class EaseCubicInterpolator implements Interpolator {

    private int searchIndex = 0;

    private static final int SAMPLE_COUNT = 4096;

    private final PointF controlPoint1 = new PointF();

    private final PointF controlPoint2 = new PointF();

    public EaseCubicInterpolator(float x1, float y1, float x2, float y2){
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    @Override
    public float getInterpolation(float input) {
        float t = 0;
        // Samples t in 4096 steps and takes the first t whose x reaches input. The search resumes
        // from the last hit while input keeps rising, and starts again from t = 0 when it falls.
        if (cubicBezier(searchIndex * 1.0f / SAMPLE_COUNT, 0, controlPoint1.x, controlPoint2.x, 1) > input) {
            searchIndex = 0;
        }
        for (int i = searchIndex; i < SAMPLE_COUNT; i++) {
            t = i * 1.0f / SAMPLE_COUNT;
            double value = cubicBezier(t, 0, controlPoint1.x, controlPoint2.x, 1);
            if (value >= input) {
                searchIndex = i;
                break;
            }
        }
        double y = cubicBezier(t, 0, controlPoint1.y, controlPoint2.y, 1);
        // Snaps to 1 and rewinds the search so the next run starts from t = 0.
        if (y > 0.999) {
            y = 1;
            searchIndex = 0;
        }

        return (float)y;
    }

    public static double cubicBezier(double t, double p0, double p1, double p2, double p3) {
        double k = 1 - t;
        return k*k*k*p0 + 3*k*k*t*p1 + 3*k*t*t*p2 + t*t*t*p3;
    }
}
