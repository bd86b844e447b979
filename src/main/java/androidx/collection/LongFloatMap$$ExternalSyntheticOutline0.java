package androidx.collection;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Code shared by the shrinker (R8 outlining): gives a dialog window a plain colour background. */
public final class LongFloatMap$$ExternalSyntheticOutline0 {

    public static void m(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
