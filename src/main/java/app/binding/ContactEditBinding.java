/*
 * Binds a contact edit layout to a ContactEditState: its text fills a phone input inside a
 * TextInputLayout, its label and toggle values fill two text views, and its maxLength turns on a
 * character counter and caps the input length. setContactState and invalidateAll set bits in
 * dirtyFlags and request a rebind, and executeBindings takes and clears the bits before writing
 * the views. Bit 0x1 marks a new state and 0x4 a full pass, which also sets the text watcher on
 * the phone input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import model.ContactEditState;

public final class ContactEditBinding extends ContactEditBindingBase
{
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public final TextAttrChangedListener textAttrChangedListener = new TextAttrChangedListener(2, this);
	public long dirtyFlags = -1L;



	static
	{
		sViewIds.put(2131362893, 6);
		sViewIds.put(2131362989, 7);
		sViewIds.put(2131362865, 8);
		sViewIds.put(2131362302, 9);
		sViewIds.put(2131363128, 10);
	}



	public ContactEditBinding(View rootView)
	{
		// 11 slots, indexes 0 to 10; sViewIds supplies 6 to 10, and 0 to 5 are the views whose
		// tags are cleared below.
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 11, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private ContactEditBinding(View rootView, Object[] objects)
	{
		super(rootView, (View) objects[6], (View) objects[7], (TextView) objects[3], (TextView) objects[2],
				(AppCompatTextView) objects[8], (ConstraintLayout) objects[1], (TextInputEditText) objects[5],
				(TextInputLayout) objects[4]);
		// These casts only check slot types; a mismatch throws ClassCastException at construction.
		View separatorView = (View) objects[9];
		TextView hintText = (TextView) objects[10];
		this.rootLayout.setTag(null);
		this.nestedInputLayout.setTag(null);
		this.phoneField.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.labelView.setTag(null);
		this.toggleView.setTag(null);
		setRootTag(rootView);
		synchronized (this)
		{
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}



	@Override
	public final boolean hasPendingBindings()
	{
		// True from a setter or invalidateAll until executeBindings takes the flags, read under
		// the same lock they are written under.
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
		boolean counterEnabled = false;
		long flags = 0L;
		int maxLength = 0;
		boolean toggled = false;
		String toggleText = null;
		String label = null;
		synchronized (this)
		{
			// Snapshot and clear under one lock, so a setter racing on another thread either lands
			// in this pass or leaves its bit for the next.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ContactEditState state = this.contactState;
		String text = null;

		if ((flags & 0x5L) != 0)
		{
			if (state != null)
			{
				toggleText = state.toggleText;
				label = state.label;
				toggled = state.toggled;
				maxLength = state.maxLength;
				text = state.text;
			}
			// The counter needs a positive limit; a null state leaves maxLength at 0, so the
			// counter is off.
			counterEnabled = (maxLength > 0);

			if ((flags & 0x5L) != 0)
			{
				// The branch bits go only into the local copy; dirtyFlags is already cleared, so
				// they do not carry to the next pass.
				if (counterEnabled)
				{
					flags = flags | 0x10L;
				}
				else
				{
					flags = flags | 0x8L;
				}
			}
		}
		int inputMaxLength = 0;
		if ((flags & 0x5L) != 0)
		{
			// without a counter the input length is not limited
			inputMaxLength = counterEnabled ? maxLength : Integer.MAX_VALUE;
		}
		if ((flags & 0x5L) != 0)
		{
			// Example: maxLength 20 turns the counter on with a maximum of 20 and caps input at
			// 20; maxLength 0 turns it off, passes 0 as the counter maximum and caps input at
			// Integer.MAX_VALUE.
			this.nestedInputLayout.setCounterEnabled(counterEnabled);
			this.nestedInputLayout.setCounterMaxLength(maxLength);
			BindingAdapters.setMaxLength(this.phoneField, inputMaxLength);
			BindingAdapters.setText(this.phoneField, text);
			BindingAdapters.setText(this.labelView, label);
			BindingAdapters.setToggle(this.toggleView, toggled, toggleText);
		}
		if ((flags & 0x4L) != 0)
		{
			// Attached on a full pass only (constructor, invalidateAll); it replaces the one set before.
			BindingAdapters.setTextWatcher(this.phoneField, this.textAttrChangedListener);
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
		// Assigning drops a pending 0x1, but 0x4 is inside the 0x5 mask, so the state is rebound
		// anyway.
		synchronized (this)
		{
			// Back to the first pass's flags.
			this.dirtyFlags = 0x4L;
		}
		requestRebind();
	}



	@Override
	public final boolean setVariable(int variableId, Object variable)
	{
		// Other ids return false; a non-null value that is not a ContactEditState throws
		// ClassCastException.
		if (variableId != BR.state)
		{
			return false;
		}
		setContactState((ContactEditState) variable);
		return true;
	}



	public final void setContactState(ContactEditState state)
	{
		this.contactState = state;
		synchronized (this)
		{
			// ORing keeps any pending full-pass bit.
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
