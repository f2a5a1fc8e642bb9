/*
 * Hosts a paper-order entry fragment inside each row of a positions list. When a row's view
 * attaches to the window, a PaperOrderEntryFragment for that row's instrument is added into the
 * row's container. When the view detaches, the fragment found under the same tag is removed. The
 * container id comes from the symbol id's hash, so the attach and detach steps build identical
 * tags for a row.
 */
package com.lorrerel.investing.ui.optionorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.paperorder.entry.PaperOrderEntryFragment;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.ordersSetting.PositionsAdapter;

public final class PaperOrderListAdapter extends PositionsAdapter {

    private final FragmentManager fragmentManager;

    private final Function1<OptionMaster, Unit> onClickRemove;

    public PaperOrderListAdapter(FragmentManager fragmentManager, Function1<? super OptionMaster, Unit> onClickRemove) {
        // The superclass gets the same manager and callback; this class keeps its own references
        // for the fragment transactions below.
        super(fragmentManager, onClickRemove);

        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(onClickRemove, "onClickRemove");

        this.fragmentManager = fragmentManager;
        this.onClickRemove = (Function1<OptionMaster, Unit>) onClickRemove;
    }

    @Override
    public void onViewAttachedToWindow(PositionHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The binding adapter position selects the item, so the row must still be bound to a valid
        // position when it attaches.
        OptionMaster optionMaster = getItems().get(holder.getBindingAdapterPosition());
        // Setting the container id from the symbol id's hashCode gives the fragment a target
        // container, and it makes the tag below repeatable in onViewDetachedFromWindow.
        holder.getBinding().container.setId(optionMaster.getInstrument().getSymbolId().hashCode());
        Fragment fragment = PaperOrderEntryFragment.Companion.newInstance(optionMaster.getInstrument().getSymbolId());
        // commitNowAllowingStateLoss runs the add synchronously, so the fragment exists before
        // this method returns. It also does not throw if the host's state has already been saved.
        fragmentManager.beginTransaction()
                .add(
                        holder.getBinding().container.getId(),
                        fragment,
                        "PaperOEFragment" + holder.getBinding().container.getId()
                ).commitNowAllowingStateLoss();
    }

    @Override
    public void onViewDetachedFromWindow(PositionHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The tag is rebuilt from the container id that was set on attach; if no fragment carries
        // it, the lookup is null and nothing is removed.
        Fragment currentFragment = fragmentManager.findFragmentByTag("PaperOEFragment" + holder.getBinding().container.getId());
        if (currentFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(currentFragment)
                    .commitNowAllowingStateLoss();
        }
    }
}
