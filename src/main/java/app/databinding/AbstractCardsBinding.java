/*
 * Holds the views of a card-based detail layout as final fields, plus two bound variables, a
 * subtitle string and a DetailViewModel, that a concrete subclass reads when it binds. A subclass
 * finds the views and passes them to the constructor in its fixed order, then implements
 * setViewModel. DetailScreenBinding does this: it formats mSubtitle into summaryText and sets card
 * and button visibility from mViewModel.
 */
package app.databinding;

import viewmodel.DetailViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractCardsBinding extends ViewDataBinding {
    /**
     * Starts null and is read by DetailScreenBinding in executeBindings; its setSubtitle assigns
     * it and marks bit 8 so that the change is rebound.
     */
    public String mSubtitle;

    /**
     * Follows the same pattern as mSubtitle, marked by bit 16 in DetailScreenBinding; while it is
     * null, every bound view receives a null value.
     */
    public DetailViewModel mViewModel;

    public final MaterialCardView cardAccount;
    public final MaterialCardView cardAction;
    public final MaterialCardView cardDetails;
    public final MaterialCardView cardFooter;
    public final MaterialCardView cardPrimary;
    public final MaterialCardView cardSecondary;
    public final MaterialCardView cardStatus;
    public final MaterialButton confirmButton;
    public final View divider;
    public final MaterialTextView amountText;
    public final MaterialToolbar appToolbar;
    public final MaterialTextView statusText;
    public final TextView summaryText;
    public final MaterialTextView titleText;

    public final AppCompatImageView iconPreview;
    public final AppCompatTextView detailText;
    public final AppCompatTextView labelText;


    /**
     * The parameter order does not follow the field order, so a subclass must pass each view in
     * exactly this position. DetailScreenBinding casts entries of its bindings array to match, and
     * a wrong type fails at that cast.
     */
    public AbstractCardsBinding(View view,
                                MaterialCardView cardAccount,MaterialCardView cardSecondary, MaterialCardView cardPrimary,MaterialCardView cardAction,MaterialCardView cardStatus,
                                MaterialCardView cardDetails,
                                AppCompatImageView iconPreview, MaterialButton confirmButton,MaterialCardView cardFooter,MaterialToolbar appToolbar,MaterialTextView titleText,
                                MaterialTextView statusText,MaterialTextView amountText,
                                AppCompatTextView labelText,AppCompatTextView detailText,
                                View divider,TextView summaryText) {
        // The 3 matches the three local field ids, 0 to 2, that the subclass handles in onFieldChange.
        super(null, view, 3);
        this.cardAccount = cardAccount;
        this.cardSecondary = cardSecondary;
        this.cardPrimary = cardPrimary;
        this.cardAction = cardAction;
        this.cardStatus = cardStatus;
        this.cardDetails=cardDetails;
        this.iconPreview = iconPreview;
        this.confirmButton = confirmButton;
        this.cardFooter = cardFooter;
        this.appToolbar = appToolbar;
        this.titleText = titleText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.labelText=labelText;
        this.detailText=detailText;
        this.divider = divider;
        this.summaryText = summaryText;
    }

    /**
     * Implementations store the model and request a rebind; DetailScreenBinding also notifies
     * BR.viewModel listeners.
     */
    public abstract void setViewModel(DetailViewModel viewModel);
}
