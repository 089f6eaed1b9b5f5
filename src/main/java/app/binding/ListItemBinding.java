/*
 * Binds a list item layout to a ListItemState, writing only its label and toggle values into two
 * text views; the button, list and title views get no values here. setListState and invalidateAll
 * set dirtyFlags bits and request a rebind, and executeBindings takes and clears them before
 * writing. Bit 0x1 marks a new state and 4 a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import model.ListItemState;
import model.FieldState;

public final class ListItemBinding extends ListItemBindingBase
{
	/**
	 * View ids to slots 4 to 10; slots 0 to 3 are the views whose tags the constructor clears.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public long dirtyFlags = -1L;


	static
	{
		sViewIds.put(2131362893, 4);
		sViewIds.put(2131362989, 5);
		sViewIds.put(2131362865, 6);
		sViewIds.put(2131362934, 7);
		sViewIds.put(2131361954, 8);
		sViewIds.put(2131362302, 9);
		sViewIds.put(2131361964, 10);
	}



	public ListItemBinding(View rootView)
	{
		// 11 slots, indexes 0 to 10.
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private ListItemBinding(View rootView, Object[] objects)
	{
		super(rootView, (MaterialButton) objects[8], (TextView) objects[10], (ConstraintLayout) objects[1],
				(AppCompatTextView) objects[6], (View) objects[4], (RecyclerView) objects[7], (View) objects[5],
				(TextView) objects[3], (TextView) objects[2]);
		// Cast only to check the slot type; a mismatch throws ClassCastException at construction.
		View separatorView = (View) objects[9];
		this.rootLayout.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.labelView.setTag(null);
		this.toggleView.setTag(null);
		setRootTag(rootView);
		synchronized (this)
		{
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}



	@Override
	public final boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (this.dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}



	@Override
	public final void executeBindings()
	{
		long flags = 0L;
		String toggleText = null;
		boolean toggled = false;
		String label = null;
		synchronized (this)
		{
			// Snapshot and clear under one lock, so a concurrent setter's bit lands here or stays
			// for the next pass.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Compiles only because ListItemState is a FieldState type; only label, toggled and
		// toggleText are read.
		FieldState state = this.listState;

		// 0x5 matches bit 1 or bit 4. After the constructor flags is 4, and 4 & 0x5 = 4, so the
		// views are written with a null label and toggled false until a state arrives.
		if ((flags & 0x5L) != 0)
		{
			if (state != null)
			{
				toggleText = state.toggleText;
				label = state.label;
				toggled = state.toggled;
			}
		}
		if ((flags & 0x5L) != 0)
		{
			BindingAdapters.setText(this.labelView, label);
			BindingAdapters.setToggle(this.toggleView, toggled, toggleText);
		}
	}



	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}



	@Override
	public final void invalidateAll()
	{
		// Assigning drops a pending 0x1; 4 lies inside 0x5, so the state is still rebound.
		synchronized (this)
		{
			// Back to the first pass's flags.
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}



	@Override
	public final boolean setVariable(int variableId, Object variable)
	{
		if (variableId != BR.state)
		{
			return false;
		}
		setListState((ListItemState) variable);
		return true;
	}



	public final void setListState(ListItemState state)
	{
		this.listState = state;
		synchronized (this)
		{
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
