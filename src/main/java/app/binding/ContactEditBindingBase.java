/*
 * Holds the views of the contact edit layout for its binding, along with the ContactEditState the
 * binding is bound to. TextAttrChangedListener reads contactState and phoneField to write the
 * typed text back into that state.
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

public abstract class ContactEditBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final AppCompatTextView titleView;
	public final View dividerTop;
	public final View dividerBottom;
	public final TextView labelView;
	public final TextView toggleView;
	public final ConstraintLayout rootLayout;
	public final TextInputEditText phoneField;
	public final TextInputLayout nestedInputLayout;

	// endregion Views

	// region Data

	@Nullable
	public ContactEditState contactState;

	// endregion Data

	public ContactEditBindingBase(
			@Nullable View rootView,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textToggle,
			@NonNull AppCompatTextView textTitle,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull TextInputEditText editPhone,
			@NonNull TextInputLayout layoutNestedInput)
	{
		// The null is the DataBindingComponent, which declares nothing here, and 0 means the base
		// class tracks no observable fields for this binding.
		super(null, rootView, 0);
		this.rootLayout = layoutRoot;
		this.nestedInputLayout = layoutNestedInput;
		this.phoneField = editPhone;
		this.titleView = textTitle;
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
