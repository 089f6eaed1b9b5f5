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

import model.ContactFormState;

/**
 * Shared view fields for the contact form layout: two inputs, the phone input nested in its own
 * layout; subclasses supply the views in this constructor's order.
 */
public abstract class ContactFormBindingBase extends ViewDataBinding
{
	// region Views

	public final ConstraintLayout rootLayout;
	public final TextInputLayout inputLayout;
	public final TextInputEditText inputField;
	public final AppCompatTextView titleView;
	public final View dividerTop;
	public final View dividerBottom;
	public final TextInputLayout nestedInputLayout;
	public final TextInputEditText phoneField;
	public final TextView phoneTooltipText;
	public final TextView toggleView;

	// endregion Views

	// region Data

	@Nullable
	public ContactFormState contactFormState;

	// endregion Data

	public ContactFormBindingBase(
			@Nullable View rootView,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull TextInputLayout layoutInput,
			@NonNull TextInputEditText editInput,
			@NonNull AppCompatTextView textTitle,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextInputLayout layoutNestedInput,
			@NonNull TextInputEditText editPhone,
			@NonNull TextView textPhoneTooltip,
			@NonNull TextView textToggle)
	{
		// Zero observable fields; the subclass's change hook always returns false.
		super(null, rootView, 0);
		this.rootLayout = layoutRoot;
		this.inputLayout = layoutInput;
		this.inputField = editInput;
		this.titleView = textTitle;
		this.dividerTop = viewDividerTop;
		this.dividerBottom = viewDividerBottom;
		this.nestedInputLayout = layoutNestedInput;
		this.phoneField = editPhone;
		this.phoneTooltipText = textPhoneTooltip;
		this.toggleView = textToggle;
	}
}
