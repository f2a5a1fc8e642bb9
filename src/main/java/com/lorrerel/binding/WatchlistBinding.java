/*
 * Wraps layout element_watchlist, a row whose root is a SwipeRevealLayout. It holds a delay
 * button, four CustomAlertButton actions, a delete area, a guideline, a logo, symbol and
 * description texts and a nested RecyclerView. inflate builds the row detached, attaches it to
 * viewGroup only when z is true, and calls bind. bind looks up twelve ids in a fixed order and
 * stops at the first one that is absent. The root is stored both as rootView for getRoot and as
 * swipeLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class WatchlistBinding implements ViewBinding {
    /**
     * rootView and swipeLayout are the same SwipeRevealLayout instance; getRoot() returns it with
     * that type rather than as a plain View.
     */
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final ImageButton btnDelay;

    /**
     * The four CustomAlertButton fields use a project view class; bind casts each lookup result,
     * so a view of another class under these ids raises ClassCastException.
     */
    @NonNull
    public final CustomAlertButton btnMarketDepth;

    @NonNull
    public final CustomAlertButton btnOptionMaster;

    @NonNull
    public final CustomAlertButton btnOrderEntry;

    @NonNull
    public final CustomAlertButton btnRemove;

    @NonNull
    public final ConstraintLayout container;

    /**
     * deleteLayout comes from the id delete_layout, the only id in this layout written with an
     * underscore.
     */
    @NonNull
    public final LinearLayout deleteLayout;

    /**
     * A Guideline is a ConstraintLayout helper, yet bind requires it and exposes it like the other
     * views.
     */
    @NonNull
    public final Guideline guideline50percent;

    @NonNull
    public final ImageView imgLogo;

    /**
     * innerItems is a nested RecyclerView; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView innerItems;

    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtSymbolName;

    /**
     * The four CustomAlertButton parameters share one type and are assigned by position, in the
     * order market depth, option master, order entry, remove; swapping arguments in bind would
     * compile and exchange the buttons.
     */
    private WatchlistBinding(@NonNull SwipeRevealLayout swipeRevealLayout, @NonNull ImageButton imageButton, @NonNull CustomAlertButton customAlertButton, @NonNull CustomAlertButton customAlertButton2, @NonNull CustomAlertButton customAlertButton3, @NonNull CustomAlertButton customAlertButton4, @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull SwipeRevealLayout swipeRevealLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = swipeRevealLayout;
        this.btnDelay = imageButton;
        this.btnMarketDepth = customAlertButton;
        this.btnOptionMaster = customAlertButton2;
        this.btnOrderEntry = customAlertButton3;
        this.btnRemove = customAlertButton4;
        this.container = constraintLayout;
        this.deleteLayout = linearLayout;
        this.guideline50percent = guideline;
        this.imgLogo = imageView;
        this.innerItems = recyclerView;
        this.swipeLayout = swipeRevealLayout2;
        this.txtDescription = textView;
        this.txtSymbolName = textView2;
    }

    @NonNull
    public static WatchlistBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_watchlist, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WatchlistBinding bind(@NonNull View view) {
        // i2 always holds the id under lookup, so the message names the first missing view in the
        // order btnDelay through txtSymbolName.
        int i2 = R.id.btnDelay;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.btnDelay);
        if (imageButton != null) {
            i2 = R.id.btnMarketDepth;
            CustomAlertButton customAlertButton = (CustomAlertButton) view.findViewById(R.id.btnMarketDepth);
            if (customAlertButton != null) {
                i2 = R.id.btnOptionMaster;
                CustomAlertButton customAlertButton2 = (CustomAlertButton) view.findViewById(R.id.btnOptionMaster);
                if (customAlertButton2 != null) {
                    i2 = R.id.btnOrderEntry;
                    CustomAlertButton customAlertButton3 = (CustomAlertButton) view.findViewById(R.id.btnOrderEntry);
                    if (customAlertButton3 != null) {
                        i2 = R.id.btnRemove;
                        CustomAlertButton customAlertButton4 = (CustomAlertButton) view.findViewById(R.id.btnRemove);
                        if (customAlertButton4 != null) {
                            i2 = R.id.container;
                            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.container);
                            if (constraintLayout != null) {
                                i2 = R.id.delete_layout;
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.delete_layout);
                                if (linearLayout != null) {
                                    i2 = R.id.guideline50percent;
                                    Guideline guideline = (Guideline) view.findViewById(R.id.guideline50percent);
                                    if (guideline != null) {
                                        i2 = R.id.imgLogo;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.imgLogo);
                                        if (imageView != null) {
                                            i2 = R.id.innerItems;
                                            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.innerItems);
                                            if (recyclerView != null) {
                                                // The root is cast after ten lookups, so a layout
                                                // missing any earlier view reports it before a wrong
                                                // root type could raise ClassCastException.
                                                SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) view;
                                                i2 = R.id.txtDescription;
                                                TextView textView = (TextView) view.findViewById(R.id.txtDescription);
                                                if (textView != null) {
                                                    i2 = R.id.txtSymbolName;
                                                    TextView textView2 = (TextView) view.findViewById(R.id.txtSymbolName);
                                                    if (textView2 != null) {
                                                        // swipeRevealLayout fills both the rootView and
                                                        // swipeLayout slots.
                                                        return new WatchlistBinding(swipeRevealLayout, imageButton, customAlertButton, customAlertButton2, customAlertButton3, customAlertButton4, constraintLayout, linearLayout, guideline, imageView, recyclerView, swipeRevealLayout, textView, textView2);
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
        // Reached from any failed lookup; the id left in i2 is turned into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    @Override
    public SwipeRevealLayout getRoot() {
        return this.rootView;
    }
}
