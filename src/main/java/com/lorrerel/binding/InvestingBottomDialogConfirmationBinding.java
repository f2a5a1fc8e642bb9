/*
 * Holds typed references to the children of the bottom confirmation dialog layout, so callers can
 * reach its buttons, logo, texts, list and shadow without repeated lookups. There are two ways to
 * get an instance. An inflate overload builds the view tree from the layout resource and hands it
 * to bind, or the caller passes an already built tree straight to bind. bind looks up eleven
 * children by id in a fixed order and builds the object only when every one is found; otherwise it
 * throws. All fields are final and set once in the private constructor, so an instance never
 * changes which views it points to.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

/**
 * Each public field points at one child of the root. The root itself stays private and is reached
 * through getRoot, as the ViewBinding interface requires.
 */
public final class InvestingBottomDialogConfirmationBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout root;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;

    public final Group groupDivider;

    public final ImageViewCallback symbolLogo;

    public final LinearLayout linearLayout;

    public final LinearLayout linearLayout2;

    public final RecyclerView list;

    public final ShadowLayout shadow;

    public final InvestingTextView symbolDescription;

    public final InvestingTextView symbolName;

    public final InvestingTextView title;

    /**
     * Only bind calls this, and only after checking that each argument is non-null, so no field
     * can hold null. Note that the ShadowLayout argument lands in the field named shadow.
     */
    private InvestingBottomDialogConfirmationBinding(ConstraintLayout rootView,
            MaterialButton negativeButton,
            MaterialButton positiveButton,
            Group groupDivider,
            ImageViewCallback symbolLogo,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            RecyclerView list,
            ShadowLayout shadowLayout,
            InvestingTextView symbolDescription,
            InvestingTextView symbolName,
            InvestingTextView title) {
        this.root = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.groupDivider = groupDivider;
        this.symbolLogo = symbolLogo;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.list = list;
        this.shadow = shadowLayout;
        this.symbolDescription = symbolDescription;
        this.symbolName = symbolName;
        this.title = title;
    }

    /**
     * Returns the ConstraintLayout that was passed to bind, which is the top view of the whole
     * layout.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from any container and is not
     * attached to anything.
     */
    public static InvestingBottomDialogConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InvestingBottomDialogConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always passed as false here, so the inflater uses parent only to build
        // layout params and never attaches. If the inflater attached, it would return the parent
        // instead of the layout's own root, and bind would then look for children in the wrong
        // view.
        View root = inflater.inflate(R.layout.investing_bottom_dialog_confirmation, parent, false);
        if (attachToRoot) {
            // Attaching is done by hand, and only when asked for. parent must be non-null on this
            // path.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical id order inside nested ifs, and id always holds the id currently
     * being looked up. When a lookup returns null, control falls through to the throw with id
     * still naming that view. For example, if btnNegative and btnPositive are found but
     * groupDivider is not, id equals R.id.groupDivider and the message ends with that resource
     * name.
     */
    public static InvestingBottomDialogConfirmationBinding bind(View rootView) {
        int id = R.id.btnNegative;
        MaterialButton btnNegative = rootView.findViewById(id);
        if (btnNegative != null) {
            id = R.id.btnPositive;
            MaterialButton btnPositive = rootView.findViewById(id);
            if (btnPositive != null) {
                id = R.id.groupDivider;
                Group groupDivider = rootView.findViewById(id);
                if (groupDivider != null) {
                    id = R.id.imgSymbolLogo;
                    ImageViewCallback symbolLogo = rootView.findViewById(id);
                    if (symbolLogo != null) {
                        id = R.id.linearLayout;
                        LinearLayout linearLayout = rootView.findViewById(id);
                        if (linearLayout != null) {
                            id = R.id.linearLayout2;
                            LinearLayout linearLayout2 = rootView.findViewById(id);
                            if (linearLayout2 != null) {
                                id = R.id.list;
                                RecyclerView recyclerView = rootView.findViewById(id);
                                if (recyclerView != null) {
                                    id = R.id.shadow;
                                    ShadowLayout shadowLayout = rootView.findViewById(id);
                                    if (shadowLayout != null) {
                                        id = R.id.txtSymbolDescription;
                                        InvestingTextView symbolDescription = rootView.findViewById(id);
                                        if (symbolDescription != null) {
                                            id = R.id.txtSymbolName;
                                            InvestingTextView symbolName = rootView.findViewById(id);
                                            if (symbolName != null) {
                                                id = R.id.txtTitle;
                                                InvestingTextView title = rootView.findViewById(id);
                                                if (title != null) {
                                                    // The layout's root must be a ConstraintLayout. Any
                                                    // other root type fails here with a
                                                    // ClassCastException rather than the
                                                    // NullPointerException below.
                                                    return new InvestingBottomDialogConfirmationBinding((ConstraintLayout) rootView,
                                                            btnNegative,
                                                            btnPositive,
                                                            groupDivider,
                                                            symbolLogo,
                                                            linearLayout,
                                                            linearLayout2,
                                                            recyclerView,
                                                            shadowLayout,
                                                            symbolDescription,
                                                            symbolName,
                                                            title);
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
        // Reached only when some lookup returned null. getResourceName turns the int id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));    }
}
