// Stand-in for androidx.databinding (normally generated per app): the binding component type; this app declares no adapter instances.
package androidx.databinding;

public interface DataBindingComponent {
}
