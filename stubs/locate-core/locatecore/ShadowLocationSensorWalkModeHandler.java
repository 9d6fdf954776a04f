/*
 * Plain stand-in for the native locate_core engine (see README): a Robolectric shadow of
 * LocationSensorWalkModeHandler's native step detection. An accelerometer reading whose strength
 * rises above 11.5 m/s2 and falls back below 9 is a step; a reading marked as orientation (azimuth
 * plus 1000) sets the heading. Steps become a delta of step length along the heading.
 */
package locatecore;

import com.qk.location.LocationSensorWalkModeHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationSensorWalkModeHandler.class, isInAndroidSdk = false)
public class ShadowLocationSensorWalkModeHandler {
    private double stepLength = 0.5;
    private float heading = 0;
    private boolean peak = false;
    private int steps = 0;

    @Implementation
    protected void nativeInitDatas(int dir1, int dir2, int dir3, int dir4, double dis) {
        stepLength = dis;
    }

    @Implementation
    protected synchronized void nativeDetectStep(float f1, float f2, float f3) {
        if (f1 >= 1000f) {
            heading = (f1 - 1000f) % 360;
            return;
        }
        double strength = Math.sqrt(f1 * f1 + f2 * f2 + f3 * f3);
        if (!peak && strength > 11.5) {
            peak = true;
        } else if (peak && strength < 9) {
            peak = false;
            steps++;
        }
    }

    /** x grows to the east (heading 90), y to the north (heading 0); null without new steps. */
    @Implementation
    protected synchronized double[] nativeGetDeltaXY(int diffTime) {
        if (steps == 0) return null;
        double distance = steps * stepLength, angle = Math.toRadians(heading);
        steps = 0;
        return new double[] {distance * Math.sin(angle), distance * Math.cos(angle)};
    }

    @Implementation
    protected int nativeGetOrientation(int diffTime) {
        return Math.round(heading) % 360;
    }
}
