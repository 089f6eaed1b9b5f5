/*
 * Binds a contact form layout to a ContactFormState: the state's text fills the phone input, its
 * label the tooltip text view and its toggle values the toggle view, while the other input pair
 * only gets its views resolved. setContactFormState and invalidateAll set dirtyFlags bits and
 * request a rebind, and executeBindings takes and clears them before writing. Bit 0x1 marks a new
 * state and 0x4 a full pass, which also sets the text watcher on the phone input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import model.ContactFormState;

public final class ContactFormBinding extends ContactFormBindingBase
{
	/**
	 * Keys are view ids, values their slots 5 to 14; slots 0 to 4 are filled by mapBindings
	 * another way.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public final TextAttrChangedListener textAttrChangedListener = new TextAttrChangedListener(1, this);
	public long dirtyFlags = -1L;



	static
	{
		sViewIds.put(2131362893, 5);
		sViewIds.put(2131362989, 6);
		sViewIds.put(2131362865, 7);
		sViewIds.put(2131362268, 8);
		sViewIds.put(2131362469, 9);
		sViewIds.put(2131362269, 10);
		sViewIds.put(2131362271, 11);
		sViewIds.put(2131363170, 12);
		sViewIds.put(2131363171, 13);
		sViewIds.put(2131362299, 14);
	}



	public ContactFormBinding(View rootView)
	{
		// 15 slots, indexes 0 to 14.
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 15, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private ContactFormBinding(View rootView, Object[] objects)
	{
		// Follows ContactFormBindingBase's parameter order: slots 10 and 11 become inputLayout and
		// inputField, 13 and 4 nestedInputLayout and phoneField.
		super(rootView, (ConstraintLayout) objects[1], (TextInputLayout) objects[10], (TextInputEditText) objects[11],
				(AppCompatTextView) objects[7], (View) objects[5], (View) objects[6], (TextInputLayout) objects[13],
				(TextInputEditText) objects[4], (TextView) objects[3], (TextView) objects[2]);
		// Cast only to check slot types; a mismatch throws ClassCastException at construction.
		TextView headerText = (TextView) objects[8];
		View spacerView = (View) objects[14];
		Guideline guideline = (Guideline) objects[9];
		TextView captionText = (TextView) objects[12];
		this.nestedInputLayout.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.phoneField.setTag(null);
		this.phoneTooltipText.setTag(null);
		this.toggleView.setTag(null);
		setRootTag(rootView);
		synchronized (this)
		{
			// Full-pass bit only, so the first pass writes all views and sets the watcher even
			// with no state.
			this.dirtyFlags = 0x4L;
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
		String text = null;
		synchronized (this)
		{
			// Snapshot and clear under one lock; a concurrent setter's bit lands in this pass or
			// stays for the next.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ContactFormState state = this.contactFormState;
		String label = null;

		// A null state leaves text, label and toggleText null and toggled false, and those
		// defaults are what the views receive.
		if ((flags & 0x5L) != 0)
		{
			if (state != null)
			{
				toggleText = state.toggleText;
				text = state.text;
				label = state.label;
				toggled = state.toggled;
			}
		}
		if ((flags & 0x5L) != 0)
		{
			// Example: the constructor's 0x4 gives 0x4 & 0x5 = 4, so the views are written and the
			// watcher attached; a later setContactFormState alone gives 0x1, which rewrites the
			// views but leaves the watcher as it was.
			BindingAdapters.setText(this.phoneField, text);
			BindingAdapters.setText(this.phoneTooltipText, label);
			BindingAdapters.setToggle(this.toggleView, toggled, toggleText);
		}
		// Bit 0x4 is set only for a full pass (constructor, invalidateAll); the watcher is replaced, not added.
		if ((flags & 0x4L) != 0)
		{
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
		// Assigning drops a pending 0x1; 0x4 is inside 0x5, so the state is still rebound.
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
		// Other ids return false; a value that is not a ContactFormState throws
		// ClassCastException.
		if (variableId != BR.state)
		{
			return false;
		}
		setContactFormState((ContactFormState) variable);
		return true;
	}



	public final void setContactFormState(ContactFormState state)
	{
		this.contactFormState = state;
		synchronized (this)
		{
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
