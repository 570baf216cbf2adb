/*
 * Maps animation progress through one of two curves chosen by kind: 0 gives a decaying cosine
 * swing around 1 (0 at f=0, about 1.46 near f=0.63, about 0.92 at f=1); any other kind gives a
 * quintic ease-out, 1+(f-1)^5, from 0 to 1.
 */
package app.database;

import android.view.animation.Interpolator;

public final class EasingInterpolator implements Interpolator {
    public final int kind;

    public EasingInterpolator(int i) {
        this.kind = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.kind) {
            case 0:
                return (float) ((Math.cos(f * 5.0d) * Math.pow(2.718281828459045d, (-f) / 0.8d) * (-1)) + 1);
            default:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }
}
