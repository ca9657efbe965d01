package androidx.databinding;

/**
 * The component interface a data-binding build generates. It lists the instance binding adapters
 * of the app; every adapter here is static, so it declares none.
 */
public interface DataBindingComponent {
}
