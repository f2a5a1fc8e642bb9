/*
 * Holds typed references to the views of the auto-invest allocation row layout, whose root is a
 * SwipeRevealLayout. Callers get an instance either from inflate, which builds the layout and
 * hands its root to bind, or straight from bind with a root that is already inflated. bind looks
 * up each required child by id in a fixed order and passes all of them to the private constructor,
 * so an instance exists only when every view was found. The first lookup that returns null ends
 * the search and raises a NullPointerException naming that id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class ActiveTradingElementAutoInvestAllocationBinding implements ViewBinding {
    /**
     * Same object as swipeLayout: bind casts the one root view into both fields, and getRoot
     * returns it.
     */
    private final SwipeRevealLayout rootView;
    
    public final Barrier barrier4;
    
    public final View bottomDivider;
    
    public final CustomAlertButton btnActionWatchlist;
    
    public final ConstraintLayout container;
    
    public final LinearLayout deleteLayout;
    
    public final Guideline guideline21;
    
    public final ImageViewCallback imgLogo;
    
    public final ShadowLayout shadow;
    
    public final SwipeRevealLayout swipeLayout;
    
    public final InvestingTextView txtItem0;
    
    public final InvestingTextView txtItem2;
    
    public final InvestingTextView txtSymbolDescription;
    
    public final FrameLayout watchlistAction;
    
    public final TextView watchlistTitle;
    
    /**
     * Private, so instances come only from bind, which has already checked each argument against
     * null.
     */
    private ActiveTradingElementAutoInvestAllocationBinding(SwipeRevealLayout rootView, Barrier barrier4,
            View bottomDivider, CustomAlertButton btnActionWatchlist, ConstraintLayout container,
            LinearLayout deleteLayout, Guideline guideline21, ImageViewCallback imgLogo, ShadowLayout shadow,
            SwipeRevealLayout swipeLayout, InvestingTextView txtItem0, InvestingTextView txtItem2,
            InvestingTextView txtSymbolDescription, FrameLayout watchlistAction, TextView watchlistTitle) {
        this.rootView = rootView;
        this.barrier4 = barrier4;
        this.bottomDivider = bottomDivider;
        this.btnActionWatchlist = btnActionWatchlist;
        this.container = container;
        this.deleteLayout = deleteLayout;
        this.guideline21 = guideline21;
        this.imgLogo = imgLogo;
        this.shadow = shadow;
        this.swipeLayout = swipeLayout;
        this.txtItem0 = txtItem0;
        this.txtItem2 = txtItem2;
        this.txtSymbolDescription = txtSymbolDescription;
        this.watchlistAction = watchlistAction;
        this.watchlistTitle = watchlistTitle;
    }
    
    @Override
    public SwipeRevealLayout getRoot() {
        return this.rootView;
    }
    
    
    public static ActiveTradingElementAutoInvestAllocationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters from
        // parent without adding the view, so the returned view is the layout's own root, which
        // bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.active_trading_element_auto_invest_allocation, parent,
        false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    
    /**
     * Works on any view whose subtree holds these ids, but rootView itself must be a
     * SwipeRevealLayout, or the casts throw ClassCastException.
     */
    public static ActiveTradingElementAutoInvestAllocationBinding bind(View rootView) {
        
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor and
        // reaching the throw below; a full pass returns from inside it.
        missingId: {
            id = R.id.barrier4;
            Barrier barrier4 = rootView.findViewById(id);
            if (barrier4 == null) {
                break missingId;
            }
            id = R.id.bottomDivider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.btnActionWatchlist;
            CustomAlertButton btnActionWatchlist = rootView.findViewById(id);
            if (btnActionWatchlist == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.delete_layout;
            LinearLayout deleteLayout = rootView.findViewById(id);
            if (deleteLayout == null) {
                break missingId;
            }
            id = R.id.guideline21;
            Guideline guideline21 = rootView.findViewById(id);
            if (guideline21 == null) {
                break missingId;
            }
            id = R.id.imgLogo;
            ImageViewCallback imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }
            id = R.id.shadow;
            ShadowLayout shadow = rootView.findViewById(id);
            if (shadow == null) {
                break missingId;
            }
            
            // No lookup here, because the swipe layout is the root itself. This cast runs after
            // the first eight lookups, so a root of another type that has those views fails here
            // with ClassCastException rather than with the missing-id error.
            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;
            id = R.id.txtItem0;
            InvestingTextView txtItem0 = rootView.findViewById(id);
            if (txtItem0 == null) {
                break missingId;
            }
            id = R.id.txtItem2;
            InvestingTextView txtItem2 = rootView.findViewById(id);
            if (txtItem2 == null) {
                break missingId;
            }
            id = R.id.txtSymbolDescription;
            InvestingTextView txtSymbolDescription = rootView.findViewById(id);
            if (txtSymbolDescription == null) {
                break missingId;
            }
            id = R.id.watchlistAction;
            FrameLayout watchlistAction = rootView.findViewById(id);
            if (watchlistAction == null) {
                break missingId;
            }
            id = R.id.watchlistTitle;
            TextView watchlistTitle = rootView.findViewById(id);
            if (watchlistTitle == null) {
                break missingId;
            }
            
            return new ActiveTradingElementAutoInvestAllocationBinding((SwipeRevealLayout) rootView,
            barrier4, bottomDivider, btnActionWatchlist, container,
                    deleteLayout, guideline21, imgLogo, shadow,
                    swipeLayout, txtItem0, txtItem2, txtSymbolDescription,
                    watchlistAction, watchlistTitle);
        }
        // For example, if txtItem2 is absent, id still holds R.id.txtItem2 and getResourceName
        // returns its full name in package:type/entry form, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
