/*
 * Holds the list item layout's views as final fields and the current ListItemState, each assigned
 * once from a constructor argument; a subclass must pass views in this parameter order, where
 * itemList sits between dividerTop and dividerBottom.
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

import com.google.android.material.button.MaterialButton;

import model.ListItemState;

public abstract class ListItemBindingBase extends ViewDataBinding
{
	public static final int sIncludeIndex;

	// region Views

	public final MaterialButton actionButton;
	public final TextView titleView;
	public final ConstraintLayout rootLayout;
	public final AppCompatTextView subtitleView;
	public final View dividerTop;
	public final RecyclerView itemList;
	public final View dividerBottom;
	public final TextView labelView;
	public final TextView toggleView;

	// endregion Views

	// region Data

	@Nullable
	public ListItemState listState;

	// endregion Data

	public ListItemBindingBase(
			@Nullable View rootView,
			@NonNull MaterialButton buttonAction,
			@NonNull TextView textTitle,
			@NonNull ConstraintLayout layoutRoot,
			@NonNull AppCompatTextView textSubtitle,
			@NonNull View viewDividerTop,
			@NonNull RecyclerView recyclerItem,
			@NonNull View viewDividerBottom,
			@NonNull TextView textLabel,
			@NonNull TextView textToggle)
	{
		// No binding component and zero observable local fields; the state is pushed in through
		// the subclass setter.
		super(null, rootView, 0);
		// The NonNull annotations are not enforced at runtime; each argument is stored as given.
		this.actionButton = buttonAction;
		this.titleView = textTitle;
		this.rootLayout = layoutRoot;
		this.subtitleView = textSubtitle;
		this.dividerTop = viewDividerTop;
		this.itemList = recyclerItem;
		this.dividerBottom = viewDividerBottom;
		this.labelView = textLabel;
		this.toggleView = textToggle;
	}



	static
	{
		sIncludeIndex = 0;
	}
}
