// Stands in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by any registry).
package androidx.databinding;

/**
 * Carries instance binding adapters into a binding. The app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
