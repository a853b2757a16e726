/*
 * Computes, for a time in milliseconds and a latitude and longitude, a sunrise time, a sunset time
 * and a day or night status. It stores them in public fields that the caller reads after calculate
 * returns.
 */
package app.core;

final class SunriseSunsetCalculator {
    // 日出日落状态
    static final int SUN_STATE_DAY  = 0; // 日出
    static final int SUN_STATE_NIGHT = 1; // 日落
    static SunriseSunsetCalculator instance;
    public  long sunrise;
    public  long sunset;
    public  int status;

    public final void calculate(long startTime, double latitude, double longitude) {
        // startTime is moved to a fixed origin and scaled to a fractional day count; the last step
        // reverses the same offset and scale to turn day values back into milliseconds.
        float mstart = ((float) (startTime - 946728000000L)) / 8.64E7f;
        float rad = 6.24006f + 0.01720197f * mstart;
        double center = Math.sin(rad) * 0.03341960161924362d + rad + Math.sin(2.0f * rad) * 0.00034906598739326d
                + Math.sin(rad * 3.0f) * 5.236000106378924e-06d;
        double solarlon = center + 1.796593063 + 3.141592653589793d;
        double solarRat = -longitude / 360.0d;
        double solarTrans = (Math.round(mstart - 0.0009f - solarRat) + 0.0009f + solarRat) + (0.0053d * Math.sin(rad)) + (Math.sin(solarlon * 2.0d) * - 0.0069d);

        double asinSol = Math.asin(Math.sin(solarlon) * Math.sin(0.4092797040939331d));
        double latRad = 0.01745329238474369d * latitude;

        double h0Val = (Math.sin(-0.10471975803375244d) - (Math.sin(latRad) * Math.sin(asinSol)))
                / (Math.cos(latRad) * Math.cos(asinSol));

        // No arc cosine exists outside (-1, 1): a value of 1 or above gives NIGHT, -1 or below
        // gives DAY, and both times are set to -1.
        if (h0Val >= 1.0d) {
            status = SUN_STATE_NIGHT;
            sunset = -1;
            sunrise = -1;
            return;
        } else if (h0Val <= -1.0d) {
            status = SUN_STATE_DAY;
            sunset = -1;
            sunrise = -1;
            return;
        } else {
            // acosValue is half the span between the two times in days: sunset is solarTrans plus
            // it, sunrise is solarTrans minus it.
            double acosValue = (float) (Math.acos(h0Val) / 6.283185307179586d);
            sunset = (Math.round((acosValue + solarTrans) * 8.64E7d)) + 946728000000L;
            sunrise = (Math.round((solarTrans - acosValue) * 8.64E7d)) + 946728000000L;
            // DAY only when startTime lies strictly between sunrise and sunset; equality at either
            // end gives NIGHT.
            if (sunrise < startTime && sunset > startTime) {
                status = SUN_STATE_DAY;
            } else {
                status = SUN_STATE_NIGHT;
            }
        }
    }
}
