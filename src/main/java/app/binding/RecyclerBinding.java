/*
 * Binds a layout holding a RecyclerView to a RecyclerState, writing only its label and toggle
 * values into two text views; the list and title views get no values here. setRecyclerState and
 * invalidateAll set dirtyFlags bits and request a rebind, and executeBindings takes and clears
 * them before writing. Bit 0x1 marks a new state and 0x2 a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import model.RecyclerState;
import model.FieldState;

public final class RecyclerBinding extends RecyclerBindingBase
{
	/**
	 * View ids to slots 4 to 8; slots 0 to 3 are the views whose tags the constructor clears.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public long dirtyFlags = -1L;



	static
	{
		sViewIds.put(2131362893, 4);
		sViewIds.put(2131362989, 5);
		sViewIds.put(2131362865, 6);
		sViewIds.put(2131362801, 7);
		sViewIds.put(2131362305, 8);
	}



	public RecyclerBinding(View rootView)
	{
		// 9 slots, indexes 0 to 8.
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 9, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private RecyclerBinding(View rootView, Object[] objects)
	{
		super(rootView, (ConstraintLayout) objects[1], (RecyclerView) objects[7], (AppCompatTextView) objects[6],
				(View) objects[4], (View) objects[5], (TextView) objects[3], (TextView) objects[2]);
		View listDivider = (View) objects[8];
		this.rootLayout.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.labelView.setTag(null);
		this.toggleView.setTag(null);

		setRootTag(rootView);
		synchronized (this)
		{
			// Full-pass bit only, so the first pass writes the views before any state is set.
			this.dirtyFlags = 0x2L;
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
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Compiles only because RecyclerState is a FieldState type.
		FieldState state = this.recyclerState;

		// Example: setRecyclerState gives 0x1, and 0x1 & 0x3 = 1, so the label and toggle are
		// rewritten; a null state passes a null label and toggled false.
		if ((flags & 0x3L) != 0)
		{
			if (state != null)
			{
				toggleText = state.toggleText;
				label = state.label;
				toggled = state.toggled;
			}
		}
		
		if ((flags & 0x3L) != 0)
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
		// Assigning drops a pending 0x1, but 0x2 is inside the 0x3 mask, so the state is still
		// rebound.
		synchronized (this)
		{
			// Back to the first pass's flags.
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}



	@Override
	public final boolean setVariable(int variableId, Object variable)
	{
		// Other ids return false; a value that is not a RecyclerState throws ClassCastException.
		if (variableId != BR.state)
		{
			return false;
		}
		setRecyclerState((RecyclerState) variable);
		return true;
	}



	public final void setRecyclerState(RecyclerState state)
	{
		this.recyclerState = state;
		synchronized (this)
		{
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
