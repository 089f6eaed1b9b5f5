/*
 * Holds the button form's views as final fields and the current ContactFormState, each view
 * assigned once from a constructor argument; a subclass must pass views in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import model.ContactFormState;

public abstract class ButtonFormBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final MaterialButton actionButton;
	public final ConstraintLayout rootLayout;
	public final TextView titleView;
	public final TextInputLayout buttonInputLayout;
	/**
	 * The input whose text the subclass fills from the state and on which it sets its text
	 * watcher.
	 */
	public final TextInputEditText inputField;
	public final AppCompatTextView subtitleView;
	public final View dividerTop;
	public final View dividerBottom;
	/**
	 * labelView shows the state's label; toggleView gets its toggled flag and toggleText.
	 */
	public final TextView labelView;
	public final TextView toggleView;

	// endregion Views

	// region Data

	@Nullable
	public ContactFormState buttonState;

	// endregion Data

	public ButtonFormBindingBase(
			@Nullable View rootView,
			@NonNull MaterialButton buttonAction,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull TextView textTitle,
			@NonNull TextInputLayout layoutInput,
			@NonNull TextInputEditText editInput,
			@NonNull AppCompatTextView textSubtitle,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textToggle)
	{
		// No binding component and zero observable local fields: the state is pushed in by the
		// subclass setter, not observed.
		super(null, rootView, 0);
		// The NonNull annotations are not enforced at runtime; each argument is stored as given.
		this.actionButton = buttonAction;
		this.rootLayout = layoutRoot;
		this.titleView = textTitle;
		this.buttonInputLayout = layoutInput;
		this.inputField = editInput;
		this.subtitleView = textSubtitle;
		this.dividerTop = viewDividerTop;
		this.dividerBottom = viewDividerBottom;
		this.labelView = textLabel;
		this.toggleView = textToggle;
	}



	static
	{
		sIncludeIndex = 0;
	}
}
