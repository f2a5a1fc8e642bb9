/*
 * Wraps an activity's FragmentManager for screen navigation. attach stores the activity and the
 * manager, and back, clearBackStack, showDialog and refreshFragment then act on that manager and
 * do nothing while it is null. navigateTo refreshes the last MvpView fragment, pops back to any
 * fragment already holding the tag, then adds or replaces the new fragment in one transaction. The
 * static $default helpers fill in omitted arguments from a bit mask.
 */
package com.lorrerel.architecturalpattern.navigation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.mvp.Refreshable;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentNavigator {
    private FragmentActivity activity;
    private FragmentManager fragmentManager;

    /**
     * Bit 2 of mask means iPopCount was omitted, and it becomes 1; iPopType has no default. A
     * non-null handler throws UnsupportedOperationException. Example: mask 2 with iPopCount 7
     * calls back(iPopType, 1).
     */
    public static void back$default(FragmentNavigator fragmentNavigator, int iPopType, int iPopCount, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: back");
        }
        fragmentNavigator.back(iPopType, (mask & 2) != 0 ? 1 : iPopCount);
    }

    public static void navigateTo$default(FragmentNavigator fragmentNavigator, Fragment fragment, String tag, int containerViewId, boolean addToBackStack, FragmentManager fragmentManager, boolean useAdd, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: navigateTo");
        }
        // Mask bits 8, 16 and 32 default addToBackStack to true, fragmentManager to null and
        // useAdd to false. Example: mask 48 falls back to the attached manager and uses replace,
        // and keeps addToBackStack as passed.
        fragmentNavigator.navigateTo(fragment, tag, containerViewId, (mask & 8) != 0 ? true : addToBackStack, (mask & 16) != 0 ? null : fragmentManager, (mask & 32) != 0 ? false : useAdd);
    }

    public static void showDialog$default(FragmentNavigator fragmentNavigator, DialogFragment dialog, String tag, boolean onlyIfAbsent, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        // Bit 4 makes onlyIfAbsent false, so the dialog is shown even when its tag is already
        // present.
        fragmentNavigator.showDialog(dialog, tag, (mask & 4) != 0 ? false : onlyIfAbsent);
    }

    /** The same as back$default. */
    public static void popBackStack$default(FragmentNavigator fragmentNavigator, int iPopType, int iPopCount, int mask,
            Object handler) {
        back$default(fragmentNavigator, iPopType, iPopCount, mask, handler);
    }

    /** The same as back. */
    public final void popBackStack(int iPopType, int iPopCount) {
        back(iPopType, iPopCount);
    }

    public final FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    /**
     * Nothing happens unless the back stack holds more than iPopCount entries. The lookup then uses
     * the entry count minus iPopType, e.g. 5 entries and iPopType=1 gives 4.
     */
    public final void back(int iPopType, int iPopCount) {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() <= iPopCount) {
            return;
        }
        // Indices start at 0 at the bottom, so iPopType 1 picks the top entry and 2 the one below
        // it, and iPopType must lie between 1 and the entry count. With 5 distinctly named entries
        // and iPopType 2, entries 4 and 3 are popped. An entry added without a name yields null,
        // which pops the whole stack.
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - iPopType).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public final void navigateTo(Fragment fragment, String tag, int containerViewId, boolean addToBackStack, FragmentManager fragmentManager, boolean useAdd) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Notify an attached MvpView fragment before the transaction
        FragmentManager fm = this.fragmentManager;
        List<MvpView> mvpViews = null;
        List<Fragment> fragments;
        // Only the attached manager is searched, not the fragmentManager argument.
        if (fm != null && (fragments = fm.getFragments()) != null) {
            mvpViews = new ArrayList<>();
            for (Fragment item : fragments) {
                if (item instanceof MvpView) {
                    mvpViews.add((MvpView) item);
                }
            }
        }
        if (mvpViews == null) {
            mvpViews = CollectionsKt.emptyList();
        }

        if (!mvpViews.isEmpty()) {
            MvpView currentView = (MvpView) CollectionsKt.lastOrNull(mvpViews);
            if (currentView != null) {
                currentView.onRefresh();
            }
        }

        // A null argument falls back to the attached manager. The method returns only when both
        // are null, and in that case no fragment was refreshed, because the list above also comes
        // from the attached manager.
        if (fragmentManager == null) {
            fragmentManager = this.fragmentManager;
            if (fragmentManager == null) {
                return;
            }
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag lookup and the pop use the attached manager, while the transaction belongs to
        // the manager chosen above, which may be a different one.
        FragmentManager currentManager = getFragmentManager();
        // An existing fragment with this tag makes the attached manager pop back to it (inclusive)
        // before the new fragment is placed.
        if ((currentManager != null ? currentManager.findFragmentByTag(tag) : null) != null) {
            FragmentManager checkedManager = getFragmentManager();
            if (checkedManager != null && checkedManager.findFragmentByTag(tag) != null) {
                FragmentManager popManager = getFragmentManager();
                if (popManager != null) {
                    // popBackStack is asynchronous: the pop is queued on that manager and removes
                    // the back-stack entries down to and including the one named tag.
                    popManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                // useAdd picks add over replace. Both receive the same container, fragment and tag.
                if (useAdd) {
                    transaction.add(containerViewId, fragment, tag);
                } else {
                    transaction.replace(containerViewId, fragment, tag);
                }
                if (addToBackStack) {
                    // The back-stack entry takes the tag as its name, and that is the name the
                    // pops in this method and in back look up.
                    transaction.addToBackStack(tag);
                }
            }
        } else {
            if (useAdd) {
                transaction.add(containerViewId, fragment, tag);
            } else {
                transaction.replace(containerViewId, fragment, tag);
            }
            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }
        }
        transaction.commit();
    }

    /**
     * Until this runs, getActivity returns null, and back, showDialog, refreshFragment and
     * clearBackStack do nothing; navigateTo then works only when it is given a manager.
     */
    public final void attach(FragmentActivity fragmentActivity, FragmentManager fragmentManager) {
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
    }

    public final void showDialog(DialogFragment dialog, String tag, boolean onlyIfAbsent) {
        Intrinsics.checkNotNullParameter(dialog, "fragment");
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager != null) {
            // With onlyIfAbsent false, a second show under the same tag leaves two fragments
            // holding it; with true, any fragment with that tag, dialog or not, blocks the show.
            if (!onlyIfAbsent || fragmentManager.findFragmentByTag(tag) == null) {
                dialog.show(fragmentManager, tag);
            }
        }
    }

    public final void refreshFragment(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment fragment = fragmentManager == null ? null : fragmentManager.findFragmentByTag(tag);
        // Nothing happens when the manager is unset, the tag is unknown, or the fragment does not
        // implement Refreshable.
        Refreshable refreshable = fragment instanceof Refreshable ? (Refreshable) fragment : null;
        if (refreshable == null) {
            return;
        }
        refreshable.refresh();
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public final void clearBackStack() {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            return;
        }
        // A null name and POP_BACK_STACK_INCLUSIVE are passed to the attached manager.
        fragmentManager.popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
