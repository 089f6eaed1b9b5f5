/*
 * Binds a dropdown layout to a DropdownState, writing only its label and toggle values into two
 * text views; the dropdown field, list and input layout get no values here. setDropdownState and
 * invalidateAll set dirtyFlags bits and request a rebind, and executeBindings takes and clears
 * them before writing. Bit 0x1 marks a new state and 0x2 a full pass, and no text watcher is
 * involved.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import model.DropdownState;
import model.FieldState;

public final class DropdownBinding extends DropdownBindingBase
{
	/**
	 * View ids to slots 4 to 9; slots 0 to 3 are the views whose tags the constructor clears.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public long dirtyFlags = -1L;


	
	static
	{
		sViewIds.put(2131362893, 4);
		sViewIds.put(2131362989, 5);
		sViewIds.put(2131362865, 6);
		sViewIds.put(2131362674, 7);
		sViewIds.put(2131362324, 8);
		sViewIds.put(2131362801, 9);
	}



	public DropdownBinding(View rootView)
	{
		// 10 slots, indexes 0 to 9.
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 10, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private DropdownBinding(View rootView, Object[] objects)
	{
		super(rootView, (LinearLayout) objects[1], (AutoCompleteTextView) objects[8], (TextInputLayout) objects[7],
				(RecyclerView) objects[9], (AppCompatTextView) objects[6], (View) objects[4], (View) objects[5],
				(TextView) objects[3], (TextView) objects[2]);
		this.listLayout.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.labelView.setTag(null);
		this.toggleView.setTag(null);
		setRootTag(rootView);
		synchronized (this)
		{
			// The full-pass bit here is 0x2, not the 0x4 the form bindings use.
			this.dirtyFlags = 0x2L;
		}
		requestRebind();
	}



	@Override
	public final boolean hasPendingBindings()
	{
		// True from a setter or invalidateAll until executeBindings takes the flags, under the
		// same lock.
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
		// The assignment compiles only because DropdownState is a FieldState type; just the label
		// and toggle fields are read.
		FieldState state = this.dropdownState;

		// 0x3 matches a new state (0x1) or a full pass (0x2). After the constructor 0x2 & 0x3 = 2,
		// so the views are written even with a null state, getting a null label and toggled false.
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
		// No observable fields are registered in the base constructor, so there is no change to
		// report.
		return false;
	}



	@Override
	public final void invalidateAll()
	{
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
		if (variableId != BR.state)
		{
			return false;
		}
		setDropdownState((DropdownState) variable);
		return true;
	}



	public final void setDropdownState(DropdownState state)
	{
		this.dropdownState = state;
		synchronized (this)
		{
			// ORing keeps a pending 0x2.
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
