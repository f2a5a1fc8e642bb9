/*
 * Marks something that can be asked to refresh. Both defaults do nothing beyond a null check:
 * refresh is a no-op and getAnchorId returns null. FragmentNavigator.refreshFragment calls refresh
 * on a tagged fragment that implements this.
 */
package com.lorrerel.architecturalpattern.mvp;

import kotlin.jvm.internal.Intrinsics;

public interface Refreshable {
    default void refresh() {
        RefreshableDefaults.defaultRefresh(this);
    }

    default Integer getAnchorId() {
        return RefreshableDefaults.defaultGetAnchorId(this);
    }

    public static final class RefreshableDefaults {

        public static void defaultRefresh(Refreshable refreshable) {
            Intrinsics.checkNotNullParameter(refreshable, "this");
        }

        public static Integer defaultGetAnchorId(Refreshable refreshable) {
            Intrinsics.checkNotNullParameter(refreshable, "this");
            return null;
        }
    }
}
