package androidx.databinding;

/**
 * The binding component that the data binding compiler makes for an app; this app has no
 * instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
