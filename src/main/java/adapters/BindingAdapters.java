package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The binding adapters the bindings call: text, length limit and text watcher are data binding's
 * own TextViewBindingAdapter; visibility from a Boolean and the toggle text are the app's.
 */
public final class BindingAdapters
{
	/**
	 * No instances; every adapter is static.
	 */
	private BindingAdapters()
	{
	}

	/** Sets the text unless it is already shown, so the cursor and a watcher are left alone. */
	public static void setText(TextView view, CharSequence text)
	{
		TextViewBindingAdapter.setText(view, text);
	}

	public static void setMaxLength(TextView view, int maxLength)
	{
		TextViewBindingAdapter.setMaxLength(view, maxLength);
	}

	/** Calls listener after each change of the text; replaces the watcher set before. */
	public static void setTextWatcher(TextView view, InverseBindingListener listener)
	{
		// Only the after-change listener is set; the before- and on-change callbacks stay null.
		TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener);
	}

	/** Shows the view only when visible is true; false and null leave no room for it. */
	public static void setVisible(View view, Boolean visible)
	{
		// Boolean.TRUE.equals treats null as false instead of throwing while unboxing.
		view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
	}

	/** A field's toggle: its text, shown only while toggled. */
	public static void setToggle(TextView view, boolean toggled, String toggleText)
	{
		// The text is set even while hidden, so it is already current when the toggle shows.
		TextViewBindingAdapter.setText(view, toggleText);
		view.setVisibility(toggled ? View.VISIBLE : View.GONE);
	}
}
