/*
 * Binds a detail layout to a DetailViewModel and a subtitle string through a bit mask of dirty
 * flags. Setters and observer callbacks set bits under a lock and request a rebind.
 * executeBindings then takes and clears the mask and refreshes only the views whose inputs
 * changed. Bit 1 is cardVisible, bit 2 is the LiveData built from repository state, bit 4 is
 * selectedItem, bit 8 is the subtitle, bit 16 is the view model and bit 32 is a full bind; clicks
 * on cardAction navigate through the view model.
 */
package app.databinding;

import viewmodel.DetailViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;

import app.binding.BR;

import kotlinx.coroutines.flow.StateFlow;

import mapping.MappedStream;

import model.Item;

import listener.ClickListener;

import callback.ClickHandler;

public final class DetailScreenBinding extends AbstractCardsBinding implements ClickHandler {
    // Maps view ids of the layout to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, and the constructor narrows it to 32 before the first rebind;
     * every read and write here holds the lock on this.
     */
    public long dirtyFlags = -1L;
    /**
     * Wraps source id 12 and this binding; onClick ignores the id, so any click through this
     * listener navigates.
     */
    public final ClickListener mCallback12;

    static {
        // Slots 0 to 5 are absent because mapBindings finds those views by tag; the 37 ids below
        // fill slots 6 to 42.
        sViewsWithIds.put(2131361940, 6);
        sViewsWithIds.put(2131363185, 7);
        sViewsWithIds.put(2131363096, 8);
        sViewsWithIds.put(2131362575, 9);
        sViewsWithIds.put(2131363408, 10);
        sViewsWithIds.put(2131363407, 11);
        sViewsWithIds.put(2131363479, 12);
        sViewsWithIds.put(2131363335, 13);
        sViewsWithIds.put(2131363275, 14);
        sViewsWithIds.put(2131362556, 15);
        sViewsWithIds.put(2131363500, 16);
        sViewsWithIds.put(2131362254, 17);
        sViewsWithIds.put(2131362562, 18);
        sViewsWithIds.put(2131363357, 19);
        sViewsWithIds.put(2131363356, 20);
        sViewsWithIds.put(2131362561, 21);
        sViewsWithIds.put(2131362475, 22);
        sViewsWithIds.put(2131362552, 23);
        sViewsWithIds.put(2131363322, 24);
        sViewsWithIds.put(2131362551, 25);
        sViewsWithIds.put(2131362243, 26);
        sViewsWithIds.put(2131362323, 27);
        sViewsWithIds.put(2131363277, 28);
        sViewsWithIds.put(2131362537, 29);
        sViewsWithIds.put(2131362566, 30);
        sViewsWithIds.put(2131363373, 31);
        sViewsWithIds.put(2131363372, 32);
        sViewsWithIds.put(2131362567, 33);
        sViewsWithIds.put(2131363336, 34);
        sViewsWithIds.put(2131362854, 35);
        sViewsWithIds.put(2131362571, 36);
        sViewsWithIds.put(2131363383, 37);
        sViewsWithIds.put(2131362569, 38);
        sViewsWithIds.put(2131362262, 39);
        sViewsWithIds.put(2131362585, 40);
        sViewsWithIds.put(2131363449, 41);
        sViewsWithIds.put(2131362584, 42);
    }

    public DetailScreenBinding(View view) {
        // 43 is the array size, one slot for each view from index 0 to 42.
        this(view, ViewDataBinding.mapBindings(null, view, 43, null, sViewsWithIds));
    }

    // Receives the views already mapped from the layout, indexed as in sViewsWithIds
    private DetailScreenBinding(View view, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout and slots 1 to 5 are the tagged views that receive
        // bound values; the rest are untagged views kept only as fields.
        super(view, (MaterialCardView) bindings[2], (MaterialCardView) bindings[26], (MaterialCardView) bindings[17],
                (MaterialCardView) bindings[4], (MaterialCardView) bindings[39], (MaterialCardView) bindings[22],
                (AppCompatImageView) bindings[9], (MaterialButton) bindings[1], (MaterialCardView) bindings[35],
                (MaterialToolbar) bindings[7], (MaterialTextView) bindings[14], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[20], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10],
                (View) bindings[12], (TextView) bindings[5]);
        // The tags only served to locate these views during mapBindings and are cleared once the
        // views sit in fields; setRootTag then links the root view to this binding.
        this.cardAccount.setTag((Object) null);
        this.cardAction.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.summaryText.setTag((Object) null);
        setRootTag(view);
        this.mCallback12 = new ClickListener(12, this);
        synchronized (this) {
            // Setting only bit 32 makes the first executeBindings pass every mask check, so it
            // binds all five views and the click listener.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Handles observer slot 1, the repository-state LiveData. Any fieldId other than 0 returns
     * false, so no rebind is counted.
     */
    public final boolean onLiveDataChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onStateChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId) {
        // The local copy keeps the null check and the call on the same object; with no view model
        // set, the click does nothing.
        DetailViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(2131361912));
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        Boolean confirmVisible;
        Boolean cardAccountVisible = null;
        String status = null;
        // Because the mask is taken and zeroed under the lock, bits that a callback sets during
        // this pass stay for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String summary = this.mSubtitle;
        DetailViewModel viewModel = this.mViewModel;
        // The subtitle is formatted into the resource string only when bit 8 or 32 is set.
        // Otherwise summary keeps the raw value, but it is not used then.
        if ((flags & 40) != 0) {
            summary = this.summaryText.getResources().getString(2132017216, summary);
        }
        // 55 is 1|2|4|16|32, so this section runs unless bit 8 is the only bit set. A
        // subtitle-only change skips it and leaves confirmVisible null, but the confirmButton step
        // at mask 50 is then skipped too.
        if ((flags & 55) != 0) {
            // 49 is 1|16|32: a state change, a new view model or a full bind registers slot 0
            // again and rereads cardVisible.
            if ((flags & 49) != 0) {
                StateFlow cardVisible = viewModel != null ? viewModel.cardVisible : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, cardVisible);
                cardAccountVisible = cardVisible != null ? (Boolean) cardVisible.getValue() : null;
            }
            // 50 is 2|16|32. Each time this branch runs, it wraps repository.state in a new
            // MappedStream and LiveData and registers the result in slot 1.
            if ((flags & 50) != 0) {
                LiveData liveData = viewModel != null
                        ? FlowLiveDataConversions.asLiveData(new MappedStream(viewModel.repository.state))
                        : null;
                updateLiveDataRegistration(1, liveData);
                confirmVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                confirmVisible = null;
            }
            // 52 is 4|16|32. status stays null when the view model, the LiveData or its current
            // Item is null, and null is then passed to setText.
            if ((flags & 52) != 0) {
                MutableLiveData itemLiveData = viewModel != null ? viewModel.selectedItem : null;
                updateLiveDataRegistration(2, itemLiveData);
                Item item = itemLiveData != null ? (Item) itemLiveData.getValue() : null;
                if (item != null) {
                    status = item.name;
                }
            }
        } else {
            confirmVisible = null;
        }
        // The view steps use the same masks as the reads above, so a view is touched only when its
        // input was just computed. For example, flags 4 after a selectedItem change update
        // statusText alone.
        if ((flags & 49) != 0) {
            BindingAdapters.setVisible(this.cardAccount, cardAccountVisible);
        }
        if ((flags & 32) != 0) {
            // Set only on bit 32, because the listener object never changes after construction.
            this.cardAction.setOnClickListener(this.mCallback12);
        }
        if ((flags & 50) != 0) {
            BindingAdapters.setVisible(this.confirmButton, confirmVisible);
        }
        if ((flags & 52) != 0) {
            BindingAdapters.setText(this.statusText, status);
        }
        if ((flags & 40) != 0) {
            BindingAdapters.setText(this.summaryText, summary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local ids match the registrations made in executeBindings: 0 is the StateFlow, 1 the
        // repository LiveData and 2 selectedItem; any other id returns false.
        if (localFieldId == 0) {
            return onStateChanged(fieldId);
        }
        boolean changed = false;
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            // For selectedItem only fieldId 0 counts and marks bit 4; any other field id returns
            // false without a rebind.
            if (fieldId == 0) {
                changed = true;
            }
            if (!changed) {
                return changed;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return onLiveDataChanged(fieldId);
    }

    @Override
    public final void setViewModel(DetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 falls in every mask except 40, so a new view model rereads all three
            // observables but leaves summaryText alone.
            this.dirtyFlags |= 16;
        }
        // Notifies listeners of BR.viewModel before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 8 matches only mask 40, so the rebind updates summaryText alone.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.subtitle);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare; a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        if (variableId == BR.viewModel) {
            setViewModel((DetailViewModel) variable);
        } else if (variableId == BR.subtitle) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The first-bind bit reruns every binding.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
