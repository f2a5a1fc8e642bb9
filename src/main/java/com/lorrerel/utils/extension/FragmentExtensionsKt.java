/*
 * Static helpers, callable as Kotlin extensions on Fragment, FragmentManager, Window and Activity,
 * for fragment transactions, back-stack popping, dialog dismissal, listener lookup and dialog
 * window backgrounds. Listener lookups all go through castOrNull, which returns a candidate object
 * only when it is an instance of the requested class. The transaction helpers vary along three
 * choices: add or replace, whether to record a back-stack entry named by the tag, and whether to
 * commit later or run at once. Each $default method fills omitted Kotlin arguments from a bit mask
 * and then calls its full version.
 */
package com.lorrerel.utils.extension;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentExtensionsKt {
    /**
     * The fragment is only null-checked and is not otherwise used; the returned delegate receives
     * just the binder, which turns a View into the binding type.
     */
    public static final <T extends ViewBinding> FragmentAutoClearedValueBinding<T> autoClearedValue(Fragment fragment, Function1<? super View, ? extends T> binder) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(binder, "binder");
        return new FragmentAutoClearedValueBinding<>(binder);
    }

    /** The same as autoClearedValue. */
    public static final <T extends ViewBinding> FragmentAutoClearedValueBinding<T> viewBinding(Fragment fragment, Function1<? super View, ? extends T> binder) {
        return autoClearedValue(fragment, binder);
    }

    /**
     * Yields the host activity when it implements listenerClazz, and null otherwise, including
     * when the fragment is detached and getActivity returns null.
     */
    public static final <T> T findActivityListener(Fragment fragment, Class<T> listenerClazz) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(listenerClazz, "listenerClazz");
        return castOrNull(listenerClazz, fragment.getActivity());
    }

    // Looks for the listener in the target fragment, then the parent fragment, then the activity
    public static final <T> T findListener(Fragment fragment, Class<T> listenerClazz) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(listenerClazz, "listenerClazz");
        // The first non-null result wins; for example, if the target fragment does not implement
        // the class but the parent does, the parent is returned and the activity is never checked.
        T findTargetListener = findTargetListener(fragment, listenerClazz);
        if (findTargetListener == null) {
            findTargetListener = findParentListener(fragment, listenerClazz);
            if (findTargetListener == null) {
                return findActivityListener(fragment, listenerClazz);
            }
        }
        return findTargetListener;
    }

    public static final <T> T findParentListener(Fragment fragment, Class<T> listenerClazz) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(listenerClazz, "listenerClazz");
        // A fragment added directly to an activity has no parent fragment, so this yields null.
        return castOrNull(listenerClazz, fragment.getParentFragment());
    }

    public static final <T> T findTargetListener(Fragment fragment, Class<T> listenerClazz) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(listenerClazz, "listenerClazz");
        // Yields null when no target fragment has been set.
        return castOrNull(listenerClazz, fragment.getTargetFragment());
    }

    // Pops inclusively back to the entry that lies depth positions below the top of the back stack
    public static final void popBackStackTo(FragmentManager manager, int depth, int minCount) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        // With the default minCount of 1, a single-entry stack is never popped. Example: with 5
        // entries and depth 2, the entry at index 3 is read, and it and every entry above it are
        // popped, leaving 3. Entries are matched by name, so an unnamed entry at that position
        // makes the pop behave like popBackStackAll.
        if (manager.getBackStackEntryCount() > minCount) {
            manager.popBackStack(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - depth).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Bridge for omitted Kotlin arguments: mask value 2 means minCount was left out and becomes 1;
     * marker is ignored.
     */
    public static void popBackStackTo$default(FragmentManager manager, int depth, int minCount, int mask, Object marker) {
        if ((mask & 2) != 0) {
            minCount = 1;
        }
        popBackStackTo(manager, depth, minCount);
    }

    public static final void addFragmentToView(FragmentManager manager, View view, Fragment fragment) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The view's id is the container and the fragment's current tag is reused; this ends with
        // commitNow, unlike addFragment, which ends with commit.
        manager.beginTransaction().add(view.getId(), fragment, fragment.getTag()).commitNow();
    }

    /**
     * The tag is both the key for a later findFragmentByTag and the name of the back-stack entry,
     * which popBackStackTo matches on.
     */
    public static final void addFragment(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "this.beginTransaction()");
        transaction.add(containerViewId, fragment, fragmentTag);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        // commit only schedules the transaction, so the fragment is not yet in the manager when
        // this method returns.
        transaction.commit();
    }

    /**
     * Mask value 4 defaults addToBackStack to false and mask value 8 defaults the tag to an empty
     * string; marker is ignored.
     */
    public static void addFragment$default(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag, int mask, Object marker) {
        if ((mask & 4) != 0) {
            addToBackStack = false;
        }
        if ((mask & 8) != 0) {
            fragmentTag = "";
        }
        addFragment(manager, fragment, containerViewId, addToBackStack, fragmentTag);
    }

    /**
     * Sets a ColorDrawable of color 0 as the window background, inset by 8 dp left and right, 30
     * dp top and 56 dp bottom; the pixel values are truncated to int. A null window is ignored.
     */
    public static final void applyDialogInsets(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), (int) NumberFormatter.dpToPx(8), (int) NumberFormatter.dpToPx(30), (int) NumberFormatter.dpToPx(8), (int) NumberFormatter.dpToPx(56)));
        }
    }

    /**
     * Same as applyDialogInsets, but with 24 dp at the top and 40 dp at the bottom.
     */
    public static final void applyNarrowInsets(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), (int) NumberFormatter.dpToPx(8), (int) NumberFormatter.dpToPx(24), (int) NumberFormatter.dpToPx(8), (int) NumberFormatter.dpToPx(40)));
        }
    }

    /**
     * Subclasses and implementers of clazz pass the check, so a listener can be any object
     * implementing the interface.
     */
    private static final <T> T castOrNull(Class<T> clazz, Object value) {
        // A null value fails isInstance, so null input always yields null.
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return null;
    }

    public static final void dismissDialogs(FragmentManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        // Dialogs are gathered into a separate list first, so dismissing one never changes the
        // collection being iterated. Screens in a container are DialogFragments too and stay.
        List<DialogFragment> dialogs = new ArrayList<>();
        // getFragments lists only fragments held by this manager, so dialogs held in child
        // managers are not dismissed.
        for (Object next : manager.getFragments()) {
            if (next instanceof DialogFragment && ((DialogFragment) next).getShowsDialog()) {
                dialogs.add((DialogFragment) next);
            }
        }
        for (DialogFragment dialog : dialogs) {
            dialog.dismiss();
        }
    }

    public static final void hideKeyboard(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // getCurrentFocus is null when no view has focus, and then nothing happens.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ViewExtensionsKt.hideSoftKeyboard(currentFocus);
        }
    }

    public static final void popBackStackAll(FragmentManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        // A null name together with POP_BACK_STACK_INCLUSIVE pops every entry, not just the top
        // one. Like popBackStack in general, it runs asynchronously.
        manager.popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static final void removeFragmentByTag(FragmentManager manager, String fragmentTag) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        // An unknown tag makes this a no-op. If several fragments share the tag, findFragmentByTag
        // returns only one of them.
        Fragment fragment = manager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "this.beginTransaction()");
            transaction.remove(fragment);
            // The removal is scheduled, not run, so findFragmentByTag can still find the fragment
            // right after this returns.
            transaction.commit();
        }
    }

    public static final void removeFragmentByTagNow(FragmentManager manager, String fragmentTag) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        Fragment fragment = manager.findFragmentByTag(fragmentTag);
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "this.beginTransaction()");
            transaction.remove(fragment);
            // Differs from removeFragmentByTag only in ending with commitNow instead of commit.
            transaction.commitNow();
        }
    }

    /**
     * replace removes every fragment currently in containerViewId before adding; with
     * addToBackStack, pressing Back reverses this and restores them.
     */
    public static final void replaceFragment(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "this.beginTransaction()");
        transaction.replace(containerViewId, fragment, fragmentTag);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        transaction.commit();
    }

    /**
     * Same mask rules as addFragment$default: bit 4 clears addToBackStack and bit 8 substitutes an
     * empty tag.
     */
    public static void replaceFragment$default(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag, int mask, Object marker) {
        if ((mask & 4) != 0) {
            addToBackStack = false;
        }
        if ((mask & 8) != 0) {
            fragmentTag = "";
        }
        replaceFragment(manager, fragment, containerViewId, addToBackStack, fragmentTag);
    }

    public static final void replaceFragmentNow(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(fragmentTag, "fragmentTag");
        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "this.beginTransaction()");
        // Differs from replaceFragment only in running the transaction immediately.
        transaction.replace(containerViewId, fragment, fragmentTag);
        // commitNow throws IllegalStateException for a transaction added to the back stack, so
        // this path commits and then calls executePendingTransactions. That call also runs any
        // other transactions still pending.
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
            transaction.commit();
            manager.executePendingTransactions();
        } else {
            transaction.commitNow();
        }
    }

    /**
     * Same mask rules as addFragment$default, applied before the immediate replace.
     */
    public static void replaceFragmentNow$default(FragmentManager manager, Fragment fragment, int containerViewId, boolean addToBackStack, String fragmentTag, int mask, Object marker) {
        if ((mask & 4) != 0) {
            addToBackStack = false;
        }
        if ((mask & 8) != 0) {
            fragmentTag = "";
        }
        replaceFragmentNow(manager, fragment, containerViewId, addToBackStack, fragmentTag);
    }
}
