/*
 * Holds the dropdown layout's views as final fields and the current DropdownState, each view
 * assigned once from a constructor argument; a subclass must pass views in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import model.DropdownState;

public abstract class DropdownBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final LinearLayout listLayout;
	/**
	 * DropdownBinding writes no state into this field or into itemList.
	 */
	public final AutoCompleteTextView dropdownView;
	public final TextInputLayout inputLayout;
	public final RecyclerView itemList;
	public final AppCompatTextView subtitleView;
	public final View dividerTop;
	public final View dividerBottom;
	public final TextView labelView;
	public final TextView toggleView;

	// endregion Views

	// region Data

	@Nullable
	public DropdownState dropdownState;

	// endregion Data

	public DropdownBindingBase(
			@Nullable View rootView,
			@NonNull LinearLayout layoutList,
			@NonNull AutoCompleteTextView editField,
			@NonNull TextInputLayout layoutInput,
			@NonNull RecyclerView recyclerItem,
			@NonNull AppCompatTextView textSubtitle,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textToggle)
	{
		// No binding component and zero observable local fields; the state is pushed in through
		// the subclass setter.
		super(null, rootView, 0);
		// The NonNull annotations are not enforced at runtime; each argument is stored as given.
		this.listLayout = layoutList;
		this.dropdownView = editField;
		this.inputLayout = layoutInput;
		this.itemList = recyclerItem;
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
