package com.lorrerel.core.model;

/**Represents an item in the list of returns.
 * <p>
 * An item can be either [ReturnsDateItem] or [ReturnsAssetItem]
 * @see ReturnsDateItem
 * @see ReturnsAssetItem
 */
public interface PortfolioItem {

}
