/*
 * Exposes the positions of a received message of type 0x84 by keeping only the
 * PercentDateValueGroup records from child group 87.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.PercentDateValueGroup;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PositionListResponse extends MessageBase {
	public PositionListResponse() {
		super();
		setMsgType(0x84);
	}

	public final List<PercentDateValueGroup> getPositions() {
		List<Record> children = getChildren(87);
		List<PercentDateValueGroup> result;
		// A null list yields the read-only empty list. A non-null list is filtered in order, so a
		// group with no matching records gives an empty but mutable ArrayList.
		if (children != null) {
			Iterable items = children;
			Collection filtered = new ArrayList<Object>();
			for (Object element : items) {
				if (element instanceof PercentDateValueGroup) {
					filtered.add(element);
				}
			}
			result = (List<PercentDateValueGroup>) filtered;
		} else {
			result = null;
		}
		List<PercentDateValueGroup> it = result;
		return it == null ? CollectionsKt.emptyList() : it;
	}
}
