package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * The chart's drawer layout. Its drawer holds the side menu's list and the detail panel that takes
 * the list's place, so a view inside a drawer (the list) opens, closes and tells the state of the
 * drawer that holds it; toggle() opens or closes the start drawer.
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

    /** The drawer events, as the androidx layout reports them. */
    public interface DrawerListener extends androidx.drawerlayout.widget.DrawerLayout.DrawerListener {
    }

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The child of this layout that holds the view (the view itself when it is a child). */
    private View drawerOf(View view) {
        while (view.getParent() instanceof View && view.getParent() != this) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Override
    public void openDrawer(View drawerView, boolean animate) {
        super.openDrawer(drawerOf(drawerView), animate);
    }

    @Override
    public void closeDrawer(View drawerView, boolean animate) {
        super.closeDrawer(drawerOf(drawerView), animate);
    }

    @Override
    public boolean isDrawerOpen(View drawer) {
        return super.isDrawerOpen(drawerOf(drawer));
    }

    public void toggle() {
        if (isDrawerOpen(GravityCompat.START)) {
            closeDrawer(GravityCompat.START);
        } else {
            openDrawer(GravityCompat.START);
        }
    }
}
