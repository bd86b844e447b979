package androidx.databinding;

/**
 * The binding adapters of the app's binding layouts (the Android build generates this interface;
 * the app's layouts use no binding adapters, so it is empty).
 */
public interface DataBindingComponent {
}
