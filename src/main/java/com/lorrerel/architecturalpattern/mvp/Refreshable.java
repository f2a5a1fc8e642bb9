package com.lorrerel.architecturalpattern.mvp;

import c.f.b.Intrinsics;

public interface Refreshable {
    void refresh();

    /**
     * The default returns null.
     */
    Integer getAnchorId();

    public static final class RefreshableDefaults {

        /**
         * A no-op beyond the Intrinsics.e call. FragmentNavigator.refreshFragment is one caller of
         * refresh.
         */
        public static void defaultRefresh(Refreshable refreshable) {
            Intrinsics.e(refreshable, "this");
        }

        public static Integer defaultGetAnchorId(Refreshable refreshable) {
            Intrinsics.e(refreshable, "this");
            return null;
        }
    }
}
