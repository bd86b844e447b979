// Stand-in for Toasty (com.github.GrenderG:Toasty), which no registry serves: an information toast
// with the given text.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
