/*
 * Holds a list layout's views as final fields and the current RecyclerState, each assigned once
 * from a constructor argument; a subclass must pass views in this parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import model.RecyclerState;

public abstract class RecyclerBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final ConstraintLayout rootLayout;
	public final RecyclerView itemList;
	public final AppCompatTextView titleView;
	public final View dividerTop;
	public final View dividerBottom;
	public final TextView labelView;
	public final TextView toggleView;

	// endregion Views

	// region Data

	@Nullable
	public RecyclerState recyclerState;

	// endregion Data

	public RecyclerBindingBase(
			@Nullable View rootView,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull RecyclerView recyclerItem,
			@NonNull AppCompatTextView textTitle,
			@NonNull View viewDividerTop,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textToggle)
	{
		// No binding component and zero observable local fields; the state is pushed in through
		// the subclass setter.
		super(null, rootView, 0);
		// The NonNull annotations are not enforced at runtime; each argument is stored as given.
		this.rootLayout = layoutRoot;
		this.itemList = recyclerItem;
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
