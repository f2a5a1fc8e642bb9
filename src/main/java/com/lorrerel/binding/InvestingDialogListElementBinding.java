/*
 * Binds a list-row layout whose root is a ConstraintLayout to typed fields for its icons, buttons,
 * an editable title and text views. Only the three-argument inflate exists, so callers must always
 * say whether to attach the row to its parent. inflate leads into bind, which resolves each child
 * in order and throws a NullPointerException naming the first one missing. The root is exposed
 * twice, through getRoot and through container, both the same object.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TextInput;

public final class InvestingDialogListElementBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnInfo;

    /**
     * The same object as rootView: bind casts the root to ConstraintLayout and passes it for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextInput edTitle;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Typed as ImageButton, while imgOK is a plain Button despite its name.
     */
    @NonNull
    public final ImageButton imgModify;

    /**
     * Declared as Button, so Button and TextView APIs apply to it.
     */
    @NonNull
    public final Button imgOK;

    @NonNull
    public final InvestingTextView txtSubtitle;

    @NonNull
    public final InvestingTextView txtTitle;

    private InvestingDialogListElementBinding(@NonNull ConstraintLayout rootView2, @NonNull ImageView btnInfo2, @NonNull ConstraintLayout container2, @NonNull TextInput edTitle2, @NonNull ImageView imgIcon2, @NonNull ImageButton imgModify2, @NonNull Button imgOK2, @NonNull InvestingTextView txtSubtitle2, @NonNull InvestingTextView txtTitle2) {
        this.rootView = rootView2;
        this.btnInfo = btnInfo2;
        this.container = container2;
        this.edTitle = edTitle2;
        this.imgIcon = imgIcon2;
        this.imgModify = imgModify2;
        this.imgOK = imgOK2;
        this.txtSubtitle = txtSubtitle2;
        this.txtTitle = txtTitle2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and then adds the root to parent only when attachToParent is
     * true; a null parent is allowed only when that flag is false.
     */
    @NonNull
    public static InvestingDialogListElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.investing_dialog_list_element, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingDialogListElementBinding bind(@NonNull View rootView2) {
        // i holds the ID being searched so the final exception names the missing view. Example: if
        // btnInfo is found but edTitle is not, i is R.id.edTitle.
        int i = R.id.btnInfo;
        ImageView btnInfo2 = rootView2.findViewById(R.id.btnInfo);
        if (btnInfo2 != null) {
            // The root is cast here, before the remaining lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException even if later children are also
            // missing, while a missing btnInfo is still reported first.
            ConstraintLayout container2 = (ConstraintLayout) rootView2;
            i = R.id.edTitle;
            TextInput edTitle2 = rootView2.findViewById(R.id.edTitle);
            if (edTitle2 != null) {
                i = R.id.imgIcon;
                ImageView imgIcon2 = rootView2.findViewById(R.id.imgIcon);
                if (imgIcon2 != null) {
                    i = R.id.imgModify;
                    ImageButton imgModify2 = rootView2.findViewById(R.id.imgModify);
                    if (imgModify2 != null) {
                        i = R.id.imgOK;
                        Button imgOK2 = rootView2.findViewById(R.id.imgOK);
                        if (imgOK2 != null) {
                            i = R.id.txtSubtitle;
                            InvestingTextView txtSubtitle2 = rootView2.findViewById(R.id.txtSubtitle);
                            if (txtSubtitle2 != null) {
                                i = R.id.txtTitle;
                                InvestingTextView txtTitle2 = rootView2.findViewById(R.id.txtTitle);
                                if (txtTitle2 != null) {
                                    // container2 is passed twice, once as the root and once as the
                                    // container field.
                                    return new InvestingDialogListElementBinding(container2, btnInfo2, container2, edTitle2, imgIcon2, imgModify2, imgOK2, txtSubtitle2, txtTitle2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup; the message holds the resource name of the ID left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
