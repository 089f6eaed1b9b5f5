/*
 * Base binding for a single checkable list row, holding the checked text view plus a selection
 * listener and a search view model for a subclass to bind.
 */
package app.databinding;

import viewmodel.SearchViewModel;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

import selection.SelectionListener;

public abstract class CheckableItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final AppCompatCheckedTextView checkedItem;

    public SelectionListener mListener;

    public SearchViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public CheckableItemBinding(View view,
                                AppCompatCheckedTextView checkedItem) {
        // Reserves one local observable slot for a subclass to register.
        super(null, view, 1);
        this.checkedItem = checkedItem;
    }
}
