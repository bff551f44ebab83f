package androidx.databinding;

/**
 * The app's data binding component (the data binding compiler writes this interface for every app that
 * uses data binding). The app's binding adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
