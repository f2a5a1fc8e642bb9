package com.lorrerel.core.ui;

/**
 * The tag a shown dialog carries, so that a group of dialogs can be dismissed together
 * (DialogManager.dismissByTag). NONE is the tag of an untagged dialog.
 */
public enum DialogState {
    NONE,
    ACCOUNT_MENU
}
