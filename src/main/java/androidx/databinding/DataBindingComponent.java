package androidx.databinding;

/**
 * What the data-binding compiler generates for this app: no class here holds instance
 * binding adapters, so the component has no getters.
 */
public interface DataBindingComponent {
}
