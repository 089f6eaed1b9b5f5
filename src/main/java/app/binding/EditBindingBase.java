/*
 * Holds an edit layout's views as final fields plus the current ContactEditState, each assigned
 * once from the constructor. Parameter order differs from field order: textTitle comes fifth,
 * after both dividers and the label and value views, so a subclass must pass views by parameter
 * position rather than by field order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import model.ContactEditState;

public abstract class EditBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final AppCompatTextView titleView;
	public final View dividerTop;
	public final View dividerBottom;
	public final TextView labelView;
	public final TextView valueView;
	public final ConstraintLayout rootLayout;
	public final TextInputEditText inputField;
	public final TextInputLayout inputLayout;

	// endregion Views

	// region Data

	@Nullable
	public ContactEditState editState;

	// endregion Data

	public EditBindingBase(
			@Nullable View rootView,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textValue,
			@NonNull AppCompatTextView textTitle,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull TextInputEditText editInput,
			@NonNull TextInputLayout layoutInput)
	{
		// No binding component and zero observable local fields.
		super(null, rootView, 0);
		this.titleView = textTitle;
		this.dividerTop = viewDividerTop;
		this.dividerBottom = viewDividerBottom;
		this.labelView = textLabel;
		this.valueView = textValue;
		this.rootLayout = layoutRoot;
		// inputField and inputLayout are the last two parameters, the edit field first and its
		// layout after it.
		this.inputField = editInput;
		this.inputLayout = layoutInput;
	}



	static
	{
		sIncludeIndex = 0;
	}
}
