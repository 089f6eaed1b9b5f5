package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.ContactFormState;

/**
 * The form bindings' text watcher callback: writes the input's text back into the bound state. The
 * key tells the binding: 1 ContactFormBinding, 2 ContactEditBinding, 3 ButtonFormBinding. Without a
 * state nothing is written.
 */
public final class TextAttrChangedListener implements InverseBindingListener
{
	private final int key;
	private final ViewDataBinding binding;

	public TextAttrChangedListener(int key, ViewDataBinding binding)
	{
		this.key = key;
		this.binding = binding;
	}

	@Override
	public void onChange()
	{
		ContactFormState state;
		String text;
		switch (this.key)
		{
			// The cast must match the key; a wrong pairing of key and binding throws
			// ClassCastException.
			case 1:
				ContactFormBinding contactForm = (ContactFormBinding) this.binding;
				state = contactForm.contactFormState;
				text = TextViewBindingAdapter.getTextString(contactForm.phoneField);
				break;
			case 2:
				ContactEditBinding contactEdit = (ContactEditBinding) this.binding;
				state = contactEdit.contactState;
				text = TextViewBindingAdapter.getTextString(contactEdit.phoneField);
				break;
			// Any key other than 1 or 2 is treated as ButtonFormBinding, not only 3.
			default:
				ButtonFormBinding buttonForm = (ButtonFormBinding) this.binding;
				state = buttonForm.buttonState;
				text = TextViewBindingAdapter.getTextString(buttonForm.inputField);
				break;
		}
		// The text is always read, but it is stored only when a state is bound.
		if (state != null)
		{
			state.text = text;
		}
	}
}
