package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an app (the runtime's
 * ViewDataBinding takes one). The app's binding adapters are all static, so it declares none.
 */
public interface DataBindingComponent
{
}
