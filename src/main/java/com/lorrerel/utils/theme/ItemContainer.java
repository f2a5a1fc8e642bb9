/*
 * Supplies Item entries, from which ThemeRegistry.loadColors picks the last ColorPalette.
 */
package com.lorrerel.utils.theme;

import java.util.List;

public interface ItemContainer {

    List<Item> getItems();
}
