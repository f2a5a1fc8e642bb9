package com.lorrerel.view.customViews.swipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the swipe state of list rows by item key, so a recycled SwipeRevealLayout shows the state
 * of the item it is bound to, not of the item it showed before. An adapter owns one helper and
 * calls bind from onBindViewHolder.
 */
public final class SwipeLayoutHelper {
    private final Set<String> openKeys = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> lockedKeys = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, SwipeRevealLayout> layoutsByKey = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    private final Map<SwipeRevealLayout, String> keysByLayout = Collections.synchronizedMap(new HashMap<SwipeRevealLayout, String>());
    private volatile boolean openOnlyOne;

    /**
     * Ties the layout to the item key: the layout takes the key's stored state (without animation)
     * and its lock, and later swipes on it are stored under the key.
     */
    public final void bind(SwipeRevealLayout layout, String key) {
        String previousKey = this.keysByLayout.get(layout);
        if (previousKey != null && this.layoutsByKey.get(previousKey) == layout) {
            this.layoutsByKey.remove(previousKey);
        }
        this.layoutsByKey.put(key, layout);
        this.keysByLayout.put(layout, key);
        layout.setStateListener((view, opened) -> onStateChanged(view, opened));
        if (this.openKeys.contains(key)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setLockDrag(this.lockedKeys.contains(key));
    }

    /**
     * With true, opening one row closes every other open row.
     */
    public final void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public final void openLayout(String key) {
        if (this.openOnlyOne) {
            closeOthers(key);
        }
        this.openKeys.add(key);
        SwipeRevealLayout layout = this.layoutsByKey.get(key);
        if (layout != null) {
            layout.open(true);
        }
    }

    public final void closeLayout(String key) {
        this.openKeys.remove(key);
        SwipeRevealLayout layout = this.layoutsByKey.get(key);
        if (layout != null) {
            layout.close(true);
        }
    }

    public final void closeAll() {
        List<String> keys;
        synchronized (this.openKeys) {
            keys = new ArrayList<>(this.openKeys);
        }
        for (String key : keys) {
            closeLayout(key);
        }
    }

    /**
     * Rows with these keys can't be dragged until unlocked.
     */
    public final void lockSwipe(String... keys) {
        setLocked(true, keys);
    }

    public final void unlockSwipe(String... keys) {
        setLocked(false, keys);
    }

    public final int getOpenCount() {
        return this.openKeys.size();
    }

    private void setLocked(boolean locked, String[] keys) {
        for (String key : keys) {
            if (locked) {
                this.lockedKeys.add(key);
            } else {
                this.lockedKeys.remove(key);
            }
            SwipeRevealLayout layout = this.layoutsByKey.get(key);
            if (layout != null) {
                layout.setLockDrag(locked);
            }
        }
    }

    private void onStateChanged(SwipeRevealLayout layout, boolean opened) {
        String key = this.keysByLayout.get(layout);
        if (key == null) {
            return;
        }
        if (opened) {
            if (this.openOnlyOne) {
                closeOthers(key);
            }
            this.openKeys.add(key);
        } else {
            this.openKeys.remove(key);
        }
    }

    private void closeOthers(String key) {
        List<String> keys;
        synchronized (this.openKeys) {
            keys = new ArrayList<>(this.openKeys);
        }
        for (String other : keys) {
            if (!other.equals(key)) {
                closeLayout(other);
            }
        }
    }
}
