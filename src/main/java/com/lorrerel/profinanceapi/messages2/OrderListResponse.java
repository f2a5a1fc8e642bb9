/*
 * Exposes the orders of a received message of type 0x34 by picking the NewsMessage records out of
 * child group 10.
 */
package com.lorrerel.profinanceapi.messages2;

import kotlin.collections.CollectionsKt;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.NewsMessage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class OrderListResponse extends MessageBase {
	public OrderListResponse() {
		super();
		setMsgType(0x34);
	}

	public final List<NewsMessage> getOrders() {
		List<Record> children = getChildren(10);
		List<NewsMessage> result;
		// A null child list means the group is absent. Other record types are dropped while order
		// is kept: [news A, other, news B] gives [A, B].
		if (children != null) {
			Iterable items = children;
			Collection filtered = new ArrayList<Object>();
			for (Object element : items) {
				if (element instanceof NewsMessage) {
					filtered.add(element);
				}
			}
			result = (List<NewsMessage>) filtered;
		} else {
			result = null;
		}
		List<NewsMessage> it = result;
		// The absent case returns Kotlin's read-only empty list, while the present case returns a
		// fresh ArrayList, even if nothing matched.
		return it == null ? CollectionsKt.emptyList() : it;
	}
}
