/*
 * Supplies the icon of the close-account request alert (status neither Submitted nor Rejected) by
 * loading ic_dialog_info through the presenter's context.
 */
package com.lorrerel.view.main.menu;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.dialogs.DialogHost;

final class RequestIcon extends Lambda<Drawable> implements Function1<DialogHost, Drawable> {
    final MenuPresenter presenter;

    RequestIcon(MenuPresenter menuPresenter) {
        super(1);
        presenter = menuPresenter;
    }

    public final Drawable get(DialogHost icon) {
        Intrinsics.checkNotNullParameter(icon, "$this$icon");
        // Same drawable as CloseAccountIcon. The context comes through MenuPresenter.getContext
        // since the field is private, and the host is only null-checked.
        return ContextCompat.getDrawable(MenuPresenter.getContext(presenter), R.drawable.ic_dialog_info);
    }

    @Override
    public Drawable invoke(DialogHost dialogHost) {
        return get(dialogHost);
    }
}
