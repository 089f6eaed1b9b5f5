/*
 * Base binding for a search screen that keeps its button, toolbar, results list and text input as
 * fields, with a SearchViewModel variable for a subclass to bind.
 */
package app.databinding;

import viewmodel.SearchViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchBarBinding extends ViewDataBinding {

    public SearchViewModel mViewModel;

    public final MaterialButton actionButton;
    public final MaterialToolbar appToolbar;
    public final RecyclerView resultsList;
    public final TextInputEditText searchInput;


    public SearchBarBinding(View view,
                            MaterialButton actionButton, RecyclerView resultsList, TextInputEditText searchInput,MaterialToolbar appToolbar) {
        // With zero local field slots, this base registers no observable for change callbacks. As
        // in the other bases, the constructor's parameter order differs from the field order.
        super(null, view, 0);
        this.actionButton = actionButton;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
        this.appToolbar=appToolbar;
    }

}
