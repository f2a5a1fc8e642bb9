package com.lorrerel.investing.ui.discover;

import com.lorrerel.profinanceapi.model2.AlertSource;

/**
 * Implemented by preview fragments that react to a change of the filter
 */
public interface FilterAware {

	/**
	 * Receives the adapter's current filter when its holder is updated with payload 0.
	 */
	void applyFilter(AlertSource advisorRating);

}
