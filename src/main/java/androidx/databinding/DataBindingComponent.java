package androidx.databinding;

/**
 * The app's binding component (normally written by the data binding compiler). No layout here uses
 * an instance binding adapter, so it has no members.
 */
public interface DataBindingComponent {
}
