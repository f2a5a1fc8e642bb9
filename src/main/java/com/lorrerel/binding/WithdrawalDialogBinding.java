/*
 * Binds a withdrawal dialog layout rooted at a MaterialCardView. It collects two buttons, a
 * container, two NumberInputs, three Groups, two sp texts, eight ss views, seven labels, a title
 * and three value texts into final public fields. bind performs twenty-nine lookups in
 * alphabetical id order and returns a binding only when each one finds a view; otherwise it throws
 * a NullPointerException naming the first missing id. Several public fields use names that differ
 * from their resource ids, so the layout file and this class refer to the same view by different
 * names.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButtonAlternative;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.NumberInput;

public final class WithdrawalDialogBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView, so bind's cast of the root must succeed before any instance
     * exists; callers reach it only through getRoot.
     */
    private final MaterialCardView rootView;

    /**
     * The fields from cancelButton to assetSpinner are renamed from their ids. btnCancel,
     * btnWithdrawal, edAmount, edRemains, groupAsset, groupFee, groupRequired, spAccount and
     * spAsset map in order to cancelButton, withdrawButton, amountInput, remainsInput, assetGroup,
     * feeGroup, requiredGroup, accountSpinner and assetSpinner. dialogContainer keeps its id name.
     */
    public final Button cancelButton;
    /**
     * A custom class, so the view under R.id.btnWithdrawal must be an
     * InvestingAlertButtonAlternative or bind throws ClassCastException.
     */
    public final InvestingAlertButtonAlternative withdrawButton;
    public final ConstraintLayout dialogContainer;
    public final NumberInput amountInput;
    public final NumberInput remainsInput;
    /**
     * In ConstraintLayout, visibility set on a Group applies to the views it references. Those
     * references are declared in the layout, not here.
     */
    public final Group assetGroup;
    public final Group feeGroup;
    public final Group requiredGroup;
    /**
     * Typed as InvestingTextView; bind casts the view under R.id.spAccount to that class, and
     * likewise spAsset for assetSpinner.
     */
    public final InvestingTextView accountSpinner;
    public final InvestingTextView assetSpinner;
    /**
     * The eight ss views are held as plain View with no cast, so bind accepts any view class under
     * those ids; they fail only by being absent.
     */
    public final View ssAccount;
    public final View ssAmount;
    public final View ssAsset;
    public final View ssAvailable;
    public final View ssFee;
    public final View ssRemains;
    public final View ssRequired;
    public final View ssVertical;
    /**
     * Label fields keep the same names as their resource ids, unlike the value fields below.
     */
    public final InvestingTextView txtAccount;
    public final InvestingTextView txtAmount;
    public final InvestingTextView txtAsset;
    public final InvestingTextView txtAvailable;
    public final InvestingTextView txtFee;
    public final InvestingTextView txtRemains;
    public final InvestingTextView txtRequired;
    public final InvestingTextView txtTitle;
    /**
     * The ids valueAvailable, valueFee and valueRequired are stored with the words swapped, as
     * availableValue, feeValue and requiredValue.
     */
    public final InvestingTextView availableValue;
    public final InvestingTextView feeValue;
    public final InvestingTextView requiredValue;

    /**
     * Parameters carry the resource-id names while the fields use the renamed forms, so the
     * assignments below are the only place the two are linked. Many parameters share a type: eight
     * View and thirteen InvestingTextView. A reordered call from bind would therefore compile and
     * cross-wire fields.
     */
    private WithdrawalDialogBinding(
            MaterialCardView rootView,
            Button btnCancel,
            InvestingAlertButtonAlternative btnWithdrawal,
            ConstraintLayout dialogContainer,
            NumberInput edAmount,
            NumberInput edRemains,
            Group groupAsset,
            Group groupFee,
            Group groupRequired,
            InvestingTextView spAccount,
            InvestingTextView spAsset,
            View ssAccount,
            View ssAmount,
            View ssAsset,
            View ssAvailable,
            View ssFee,
            View ssRemains,
            View ssRequired,
            View ssVertical,
            InvestingTextView txtAccount,
            InvestingTextView txtAmount,
            InvestingTextView txtAsset,
            InvestingTextView txtAvailable,
            InvestingTextView txtFee,
            InvestingTextView txtRemains,
            InvestingTextView txtRequired,
            InvestingTextView txtTitle,
            InvestingTextView valueAvailable,
            InvestingTextView valueFee,
            InvestingTextView valueRequired) {
        // All thirty assignments run unconditionally. Because bind passes only non-null views,
        // every field is non-null for the binding's life, and final prevents reassignment.
        this.rootView = rootView;
        this.cancelButton = btnCancel;
        this.withdrawButton = btnWithdrawal;
        this.dialogContainer = dialogContainer;
        this.amountInput = edAmount;
        this.remainsInput = edRemains;
        this.assetGroup = groupAsset;
        this.feeGroup = groupFee;
        this.requiredGroup = groupRequired;
        this.accountSpinner = spAccount;
        this.assetSpinner = spAsset;
        this.ssAccount = ssAccount;
        this.ssAmount = ssAmount;
        this.ssAsset = ssAsset;
        this.ssAvailable = ssAvailable;
        this.ssFee = ssFee;
        this.ssRemains = ssRemains;
        this.ssRequired = ssRequired;
        this.ssVertical = ssVertical;
        this.txtAccount = txtAccount;
        this.txtAmount = txtAmount;
        this.txtAsset = txtAsset;
        this.txtAvailable = txtAvailable;
        this.txtFee = txtFee;
        this.txtRemains = txtRemains;
        this.txtRequired = txtRequired;
        this.txtTitle = txtTitle;
        this.availableValue = valueAvailable;
        this.feeValue = valueFee;
        this.requiredValue = valueRequired;
    }

    /**
     * The chain tests ids in alphabetical order: btnCancel, btnWithdrawal, dialogContainer, then
     * the ed, group and sp ids, the eight ss ids, the eight txt ids and finally the three value
     * ids. The first null drops through all enclosing ifs to the throw, with id unchanged since
     * that lookup. A new view must be slotted into this order, since its position decides which
     * missing id is reported.
     */
    public static WithdrawalDialogBinding bind(View rootView) {
        int id = R.id.btnCancel;
        // A plain Button cast: any Button subclass under R.id.btnCancel passes, while other
        // classes throw ClassCastException.
        Button btnCancel = (Button) rootView.findViewById(id);
        if (btnCancel != null) {
            id = R.id.btnWithdrawal;
            // If btnCancel exists but btnWithdrawal does not, id now holds R.id.btnWithdrawal and
            // the throw names it.
            InvestingAlertButtonAlternative btnWithdrawal = (InvestingAlertButtonAlternative) rootView.findViewById(id);
            if (btnWithdrawal != null) {
                id = R.id.dialogContainer;
                // The root itself is never looked up by id, only cast; dialogContainer is a
                // separate ConstraintLayout found inside it.
                ConstraintLayout dialogContainer = (ConstraintLayout) rootView.findViewById(id);
                if (dialogContainer != null) {
                    id = R.id.edAmount;
                    // Both inputs must be NumberInput instances. A view of any other class under
                    // edAmount or edRemains throws ClassCastException rather than reaching the
                    // missing-view message.
                    NumberInput edAmount = (NumberInput) rootView.findViewById(id);
                    if (edAmount != null) {
                        id = R.id.edRemains;
                        NumberInput edRemains = (NumberInput) rootView.findViewById(id);
                        if (edRemains != null) {
                            id = R.id.groupAsset;
                            // All three Groups are required; a layout lacking any of them cannot
                            // be bound.
                            Group groupAsset = (Group) rootView.findViewById(id);
                            if (groupAsset != null) {
                                id = R.id.groupFee;
                                Group groupFee = (Group) rootView.findViewById(id);
                                if (groupFee != null) {
                                    id = R.id.groupRequired;
                                    // groupRequired ends the group checks; if it is missing, it is
                                    // reported even when later sp or ss views are also absent.
                                    Group groupRequired = (Group) rootView.findViewById(id);
                                    if (groupRequired != null) {
                                        id = R.id.spAccount;
                                        // The sp ids resolve to InvestingTextView, matching the
                                        // types of the accountSpinner and assetSpinner fields.
                                        InvestingTextView spAccount = (InvestingTextView) rootView.findViewById(id);
                                        if (spAccount != null) {
                                            id = R.id.spAsset;
                                            InvestingTextView spAsset = (InvestingTextView) rootView.findViewById(id);
                                            if (spAsset != null) {
                                                id = R.id.ssAccount;
                                                // From here through ssVertical there is no cast, so
                                                // each step can fail only by returning null.
                                                View ssAccount = rootView.findViewById(id);
                                                if (ssAccount != null) {
                                                    id = R.id.ssAmount;
                                                    View ssAmount = rootView.findViewById(id);
                                                    if (ssAmount != null) {
                                                        id = R.id.ssAsset;
                                                        View ssAsset = rootView.findViewById(id);
                                                        if (ssAsset != null) {
                                                            id = R.id.ssAvailable;
                                                            View ssAvailable = rootView.findViewById(id);
                                                            if (ssAvailable != null) {
                                                                id = R.id.ssFee;
                                                                View ssFee = rootView.findViewById(id);
                                                                if (ssFee != null) {
                                                                    id = R.id.ssRemains;
                                                                    View ssRemains = rootView.findViewById(id);
                                                                    if (ssRemains != null) {
                                                                        id = R.id.ssRequired;
                                                                        View ssRequired = rootView.findViewById(id);
                                                                        if (ssRequired != null) {
                                                                            id = R.id.ssVertical;
                                                                            // ssVertical is the last untyped lookup; every
                                                                            // remaining view must be an InvestingTextView.
                                                                            View ssVertical = rootView.findViewById(id);
                                                                            if (ssVertical != null) {
                                                                                // The seven labels are checked before txtTitle
                                                                                // because txtTitle sorts after them alphabetically.
                                                                                id = R.id.txtAccount;
                                                                                InvestingTextView txtAccount = (InvestingTextView) rootView.findViewById(id);
                                                                                if (txtAccount != null) {
                                                                                    id = R.id.txtAmount;
                                                                                    InvestingTextView txtAmount = (InvestingTextView) rootView.findViewById(id);
                                                                                    if (txtAmount != null) {
                                                                                        id = R.id.txtAsset;
                                                                                        InvestingTextView txtAsset = (InvestingTextView) rootView.findViewById(id);
                                                                                        if (txtAsset != null) {
                                                                                            id = R.id.txtAvailable;
                                                                                            InvestingTextView txtAvailable = (InvestingTextView) rootView.findViewById(id);
                                                                                            if (txtAvailable != null) {
                                                                                                id = R.id.txtFee;
                                                                                                InvestingTextView txtFee = (InvestingTextView) rootView.findViewById(id);
                                                                                                if (txtFee != null) {
                                                                                                    id = R.id.txtRemains;
                                                                                                    InvestingTextView txtRemains = (InvestingTextView) rootView.findViewById(id);
                                                                                                    if (txtRemains != null) {
                                                                                                        id = R.id.txtRequired;
                                                                                                        InvestingTextView txtRequired = (InvestingTextView) rootView.findViewById(id);
                                                                                                        if (txtRequired != null) {
                                                                                                            id = R.id.txtTitle;
                                                                                                            InvestingTextView txtTitle = (InvestingTextView) rootView.findViewById(id);
                                                                                                            if (txtTitle != null) {
                                                                                                                // The value texts are checked last. For example, a
                                                                                                                // layout missing only valueFee passes twenty-seven
                                                                                                                // checks and fails at the twenty-eighth, reporting
                                                                                                                // R.id.valueFee.
                                                                                                                id = R.id.valueAvailable;
                                                                                                                InvestingTextView valueAvailable = (InvestingTextView) rootView.findViewById(id);
                                                                                                                if (valueAvailable != null) {
                                                                                                                    id = R.id.valueFee;
                                                                                                                    InvestingTextView valueFee = (InvestingTextView) rootView.findViewById(id);
                                                                                                                    if (valueFee != null) {
                                                                                                                        id = R.id.valueRequired;
                                                                                                                        // This is the final lookup; only when it succeeds is
                                                                                                                        // the constructor reached.
                                                                                                                        InvestingTextView valueRequired = (InvestingTextView) rootView.findViewById(id);
                                                                                                                        if (valueRequired != null) {
                                                                                                                            // The root cast comes after all twenty-nine lookups,
                                                                                                                            // so a root that is not a MaterialCardView throws
                                                                                                                            // ClassCastException only once every child has been
                                                                                                                            // found.
                                                                                                                            return new WithdrawalDialogBinding(
                                                                                                                                    (MaterialCardView) rootView,
                                                                                                                                    btnCancel,
                                                                                                                                    btnWithdrawal,
                                                                                                                                    dialogContainer,
                                                                                                                                    edAmount,
                                                                                                                                    edRemains,
                                                                                                                                    groupAsset,
                                                                                                                                    groupFee,
                                                                                                                                    groupRequired,
                                                                                                                                    spAccount,
                                                                                                                                    spAsset,
                                                                                                                                    ssAccount,
                                                                                                                                    ssAmount,
                                                                                                                                    ssAsset,
                                                                                                                                    ssAvailable,
                                                                                                                                    ssFee,
                                                                                                                                    ssRemains,
                                                                                                                                    ssRequired,
                                                                                                                                    ssVertical,
                                                                                                                                    txtAccount,
                                                                                                                                    txtAmount,
                                                                                                                                    txtAsset,
                                                                                                                                    txtAvailable,
                                                                                                                                    txtFee,
                                                                                                                                    txtRemains,
                                                                                                                                    txtRequired,
                                                                                                                                    txtTitle,
                                                                                                                                    valueAvailable,
                                                                                                                                    valueFee,
                                                                                                                                    valueRequired);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the twenty-nine failed checks. Resources.getResourceName returns the
        // package:type/entry form of id, which is appended to the fixed prefix. When several views
        // are missing, only the first in check order appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
