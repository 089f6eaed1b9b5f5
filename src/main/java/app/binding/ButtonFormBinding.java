/*
 * Binds a form layout with a text input, a label and a toggle view to a ContactFormState. The
 * constructor turns the layout into numbered view slots through mapBindings and passes them to the
 * base class in its parameter order. setButtonState and invalidateAll set bits in dirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits under the lock before writing
 * the state's text, label and toggle values into the views. Bit 0x1 marks a new state and bit 0x4
 * a full pass, which also attaches the text watcher to the input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.BindingAdapters;
import model.ContactFormState;

/**
 * Binds the button form layout to its state (a ContactFormState): input text, label and toggle.
 */
public final class ButtonFormBinding extends ButtonFormBindingBase
{
	/**
	 * Keys are view ids and values the slots mapBindings puts those views in, here 5 to 13; slots
	 * 0 to 4 are filled another way and are the views whose tags the constructor clears.
	 */
	public static final SparseIntArray sViewIds = new SparseIntArray();
	public final TextAttrChangedListener textAttrChangedListener = new TextAttrChangedListener(3, this);
	public long dirtyFlags = -1L;

	static
	{
		sViewIds.put(2131362893, 5);
		sViewIds.put(2131362989, 6);
		sViewIds.put(2131362865, 7);
		sViewIds.put(2131363423, 8);
		sViewIds.put(2131361922, 9);
		sViewIds.put(2131362277, 10);
		sViewIds.put(2131362327, 11);
		sViewIds.put(2131362274, 12);
		sViewIds.put(2131362300, 13);
	}



	public ButtonFormBinding(View rootView)
	{
		this(rootView, ViewDataBinding.mapBindings(null, rootView, 14, null, sViewIds));
	}



	// objects holds the layout's views, indexed by their binding position
	private ButtonFormBinding(View rootView, Object[] objects)
	{
		// Arguments follow the base constructor's parameter order; two slots of the same type
		// swapped would still compile but bind the wrong view.
		super(rootView, (MaterialButton) objects[9], (ConstraintLayout) objects[1], (TextView) objects[12],
				(TextInputLayout) objects[10], (TextInputEditText) objects[4], (AppCompatTextView) objects[7],
				(View) objects[5], (View) objects[6], (TextView) objects[3], (TextView) objects[2]);
		// Slots with no base-class parameter are only cast here; a view of another type in one of
		// them throws ClassCastException while the binding is built.
		View inputDivider = (View) objects[13];
		Barrier barrier = (Barrier) objects[11];
		TextView footerText = (TextView) objects[8];
		this.rootLayout.setTag(null);
		this.inputField.setTag(null);
		((ConstraintLayout) objects[0]).setTag(null);
		this.labelView.setTag(null);
		this.toggleView.setTag(null);

		setRootTag(rootView);
		synchronized (this)
		{
			// Only the full-pass bit, so the first executeBindings writes every view and attaches
			// the watcher even before any state is set.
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
		String label = null;
		synchronized (this)
		{
			// Taking and clearing under one lock means a setter on another thread either lands in
			// this pass or leaves its bit for the next one, so no change is lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ContactFormState state = this.buttonState;
		String text = null;

		// 0x5 matches a new state (0x1) or a full pass (0x4). A null state leaves the locals at
		// their defaults, so null text and label and toggled false are passed on.
		if ((flags & 0x5L) != 0)
		{
			if (state != null)
			{
				toggleText = state.toggleText;
				label = state.label;
				toggled = state.toggled;
				text = state.text;
			}
		}
		if ((flags & 0x5L) != 0)
		{
			// Example: after setButtonState alone flags is 0x1, so 0x1 & 0x5 = 1 runs this block,
			// while 0x1 & 0x4 = 0 skips the watcher.
			BindingAdapters.setText(this.inputField, text);
			BindingAdapters.setText(this.labelView, label);
			BindingAdapters.setToggle(this.toggleView, toggled, toggleText);
		}
		// 0x4 is set only for a full pass (constructor, invalidateAll); the watcher set before is replaced.
		if ((flags & 0x4L) != 0)
		{
			BindingAdapters.setTextWatcher(this.inputField, this.textAttrChangedListener);
		}
	}



	@Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		return false;
	}



	@Override
	public final void invalidateAll()
	{
		// Assigning rather than ORing drops a pending 0x1, but 0x4 lies inside the 0x5 mask, so
		// the state is still rebound.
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
		// Any other id returns false to say the binding has no such variable; a value of another
		// type fails the cast with ClassCastException, while null passes it.
		if (variableId != BR.state)
		{
			return false;
		}
		setButtonState((ContactFormState) variable);
		return true;
	}



	public final void setButtonState(ContactFormState state)
	{
		this.buttonState = state;
		synchronized (this)
		{
			// ORing keeps a pending 0x4 from an earlier invalidateAll.
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.state);
		requestRebind();
	}
}
