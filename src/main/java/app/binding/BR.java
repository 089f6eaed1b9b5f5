package app.binding;

/**
 * Ids of the bindings' variables, as setVariable and notifyPropertyChanged take them. viewModel is
 * 37, the id DetailScreenBinding notifies; state is every form binding's state.
 */
public final class BR
{
	public static final int _all = 0;
	public static final int state = 1;
	public static final int subtitle = 2;
	/**
	 * Must equal the id the bindings notify for their view model.
	 */
	public static final int viewModel = 37;
}
