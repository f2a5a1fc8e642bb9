/*
 * Gives typed, non-null access to the views of the active_trading_element_auto_invest card layout.
 * inflate creates the hierarchy from that layout and hands its root to bind. bind can also be
 * called directly on a root that was inflated elsewhere. bind casts the root to MaterialCardView,
 * looks up fifteen child views by id in a fixed order, and stops at the first one that is absent,
 * throwing with that view's resource name. The private constructor runs only when every lookup
 * succeeds, so a binding never holds a null view, and its final fields stay fixed for its
 * lifetime.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class ActiveTradingAutoInvestBinding implements ViewBinding {

    /**
     * Holds the same MaterialCardView instance as rootView, because bind passes the cast root for
     * both arguments, so changes made through card also show on getRoot().
     */
    @NonNull
    public final MaterialCardView card;

    /**
     * Root of the bound hierarchy: getRoot() returns it, and inflate adds it to the parent when
     * asked.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout containerSymbols;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final ImageView imgExecuteNow;

    @NonNull
    public final ImageView imgPlayStop;

    @NonNull
    public final ImageView imgRemove;

    @NonNull
    public final TextView txtAmountPerPeriod;

    @NonNull
    public final TextView txtAmountPerPeriodValue;

    @NonNull
    public final TextView txtInstrumentCount;

    @NonNull
    public final TextView txtSchedule;

    @NonNull
    public final TextView txtScheduleValue;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtStatusValue;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself only stores references.
     */
    private ActiveTradingAutoInvestBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView card, @NonNull ConstraintLayout container,
            @NonNull LinearLayout containerSymbols, @NonNull Guideline guideline,
            @NonNull ImageView imgEdit, @NonNull ImageView imgExecuteNow,
            @NonNull ImageView imgPlayStop, @NonNull ImageView imgRemove,
            @NonNull TextView txtAmountPerPeriod, @NonNull TextView txtAmountPerPeriodValue,
            @NonNull TextView txtInstrumentCount, @NonNull TextView txtSchedule,
            @NonNull TextView txtScheduleValue, @NonNull TextView txtStatus,
            @NonNull TextView txtStatusValue, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.containerSymbols = containerSymbols;
        this.guideline = guideline;
        this.imgEdit = imgEdit;
        this.imgExecuteNow = imgExecuteNow;
        this.imgPlayStop = imgPlayStop;
        this.imgRemove = imgRemove;
        this.txtAmountPerPeriod = txtAmountPerPeriod;
        this.txtAmountPerPeriodValue = txtAmountPerPeriodValue;
        this.txtInstrumentCount = txtInstrumentCount;
        this.txtSchedule = txtSchedule;
        this.txtScheduleValue = txtScheduleValue;
        this.txtStatus = txtStatus;
        this.txtStatusValue = txtStatusValue;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveTradingAutoInvestBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the new card rather than
        // the parent, while parent is still used to build the card's layout params. Attaching is
        // then done by hand below.
        View root = inflater.inflate(R.layout.active_trading_element_auto_invest, parent, false);
        // When attachToParent is false the card stays detached, and the caller is left to add
        // getRoot() to a container.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so if an id is missing the exception is thrown with
        // the card already in parent.
        return bind(root);
    }

    /**
     * Accepts any root view but requires it to be a MaterialCardView. A root of another type fails
     * at the first cast with ClassCastException before any id is checked.
     */
    @NonNull
    public static ActiveTradingAutoInvestBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below. Reaching the
        // return inside it means every view was found.
        missingId: {
            MaterialCardView card = (MaterialCardView) rootView;

            // findViewById searches rootView and its descendants, so container may sit at any
            // depth. If two views share an id, the first match found is used.
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.containerSymbols;
            LinearLayout containerSymbols = rootView.findViewById(id);
            if (containerSymbols == null) {
                break missingId;
            }

            // The guideline field is filled from the resource id guideline2, not guideline, so
            // renaming that id in the layout must be matched here.
            id = R.id.guideline2;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = rootView.findViewById(id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgExecuteNow;
            ImageView imgExecuteNow = rootView.findViewById(id);
            if (imgExecuteNow == null) {
                break missingId;
            }

            id = R.id.imgPlayStop;
            ImageView imgPlayStop = rootView.findViewById(id);
            if (imgPlayStop == null) {
                break missingId;
            }

            id = R.id.imgRemove;
            ImageView imgRemove = rootView.findViewById(id);
            if (imgRemove == null) {
                break missingId;
            }

            id = R.id.txtAmountPerPeriod;
            TextView txtAmountPerPeriod = rootView.findViewById(id);
            if (txtAmountPerPeriod == null) {
                break missingId;
            }

            id = R.id.txtAmountPerPeriodValue;
            TextView txtAmountPerPeriodValue = rootView.findViewById(id);
            if (txtAmountPerPeriodValue == null) {
                break missingId;
            }

            id = R.id.txtInstrumentCount;
            TextView txtInstrumentCount = rootView.findViewById(id);
            if (txtInstrumentCount == null) {
                break missingId;
            }

            id = R.id.txtSchedule;
            TextView txtSchedule = rootView.findViewById(id);
            if (txtSchedule == null) {
                break missingId;
            }

            id = R.id.txtScheduleValue;
            TextView txtScheduleValue = rootView.findViewById(id);
            if (txtScheduleValue == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = rootView.findViewById(id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtStatusValue;
            TextView txtStatusValue = rootView.findViewById(id);
            if (txtStatusValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Views are passed by position in constructor order. Swapping two arguments of the
            // same type, such as txtSchedule and txtScheduleValue (both TextView), would compile
            // but exchange the fields.
            return new ActiveTradingAutoInvestBinding((MaterialCardView) rootView, card, container,
                    containerSymbols, guideline, imgEdit, imgExecuteNow, imgPlayStop, imgRemove,
                    txtAmountPerPeriod, txtAmountPerPeriodValue, txtInstrumentCount, txtSchedule,
                    txtScheduleValue, txtStatus, txtStatusValue, txtTitle);
        }
        // Turns the id of the failed lookup into its full resource name. For example, a missing
        // txtStatus gives a name ending in :id/txtStatus, and the views after it are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown instead of returning null. A layout lacking any required
        // view therefore fails as soon as it is bound, rather than later when the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
