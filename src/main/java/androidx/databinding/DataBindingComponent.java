package androidx.databinding;

/**
 * Written by hand in the form the data-binding compiler generates: every binding adapter of the
 * app (base/BindingAdapters) is static, so the component has no members.
 */
public interface DataBindingComponent {
}
