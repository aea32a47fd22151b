// Stand-in for MagicIndicator ArgbEvaluatorHolder: blends two ARGB colours.
package net.lucode.hackware.magicindicator.buildins;

public class ArgbEvaluatorHolder {
    public static int eval(float fraction, int startValue, int endValue) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int s = (startValue >>> shift) & 0xff, e = (endValue >>> shift) & 0xff;
            c |= ((int) (s + (e - s) * fraction) & 0xff) << shift;
        }
        return c;
    }
}
