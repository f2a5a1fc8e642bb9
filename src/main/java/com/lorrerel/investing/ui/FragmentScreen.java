/*
 * Describes a tab screen: its content fragment, whether it can be selected, and its tab index.
 */
package com.lorrerel.investing.ui;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

public interface FragmentScreen extends Serializable{

    Fragment getContentFragment();

    boolean isSelectable();

    int getTabIndex();
}
