/*
 * Builds and shows a plainer notification dialog from DialogAlertNotificationBinding. The
 * constructor's setup lambda fills in the title, message and icon, and show() reads those fields
 * to fill the views and shows the dialog. The message is always plain text, collected in a lazily
 * created StringBuilder. OK always runs onOk and then dismisses the dialog. onDismiss is attached
 * as a cancel listener, so it runs only when the dialog is cancelled, not after OK or dismiss().
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.DialogAlertNotificationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.core.sound.SoundManager;

import java.lang.ref.WeakReference;

public final class SimpleDialogBuilder implements DialogHost {
	private Dialog dialog;
	private DialogState type = DialogState.NONE;
	private String title = "";
	/**
	 * Created on first use; every message() call appends to it, and nothing clears it between
	 * shows.
	 */
	private final Lazy messageBuilder$delegate = LazyKt.lazy((Function0) SimpleBuilderFactory.INSTANCE);
	private String positiveButtonText;
	private Drawable icon;
	/**
	 * The no-op defaults let the handlers invoke both callbacks without null checks.
	 */
	private Function0<Unit> onOk = SimpleNoOpOkAction.INSTANCE;

	private Function0<Unit> onDismiss = SimpleNoOpAction.INSTANCE;

	static final class SimpleBuilderFactory extends Lambda<StringBuilder> implements Function0<StringBuilder> {
		public static final SimpleBuilderFactory INSTANCE = new SimpleBuilderFactory();

		SimpleBuilderFactory() {
			super(0);
		}

		@Override
		public final StringBuilder invoke() {
			return new StringBuilder();
		}
	}

	static final class SimpleNoOpOkAction extends Lambda<Unit> implements Function0<Unit> {
		public static final SimpleNoOpOkAction INSTANCE = new SimpleNoOpOkAction();

		SimpleNoOpOkAction() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return Unit.INSTANCE;
		}
	}

	static final class SimpleNoOpAction extends Lambda<Unit> implements Function0<Unit> {
		public static final SimpleNoOpAction INSTANCE = new SimpleNoOpAction();

		SimpleNoOpAction() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return Unit.INSTANCE;
		}
	}

	/**
	 * Leaves every field at its initializer, so the setup lambda starts from these defaults.
	 */
	private SimpleDialogBuilder() {
	}

	/**
	 * Runs the configuration immediately; show() reads the resulting fields only when it is
	 * called.
	 */
	public SimpleDialogBuilder(Function1<? super SimpleDialogBuilder, Unit> init) {
		this();
		Intrinsics.checkNotNullParameter((Object) init, "init");
		init.invoke(this);
		return;
	}

	/**
	 * Runs onOk before dismissing. A plain dismiss() does not fire the cancel listener, so
	 * onDismiss is not called on this path.
	 */
	private static void onOkClicked(SimpleDialogBuilder builder, Dialog dialog, View it) {
		Intrinsics.checkNotNullParameter((Object) builder, "this$0");
		Intrinsics.checkNotNullParameter((Object) dialog, "$this_apply");
		builder.onOk.invoke();
		dialog.dismiss();
	}

	/**
	 * Cancel listener: it fires when the dialog is cancelled, not on a plain dismiss.
	 */
	private static void onCancelled(SimpleDialogBuilder builder, DialogInterface it) {
		Intrinsics.checkNotNullParameter((Object) builder, "this$0");
		builder.onDismiss.invoke();
	}

	private final StringBuilder getMessageBuilder() {
		return (StringBuilder) this.messageBuilder$delegate.getValue();
	}

	/**
	 * Appends each result with no separator: message{"a"} followed by message{"b"} shows ab.
	 */
	public final SimpleDialogBuilder message(Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		getMessageBuilder().append(init.invoke(this));
		return this;
	}

	@Override
	public Dialog getDialog() {
		return this.dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		DialogHost.DefaultImpls.onConfigurationChanged(this, newConfig);
	}

	@Override
	public void show(WeakReference<Context> weakContext) {
		Intrinsics.checkNotNullParameter((Object) weakContext, "weakContext");
		final Context context = weakContext.get();

		// Returns without doing anything if the context has already been collected.
		if (context == null) {
			return;
		}
		Intrinsics.checkNotNullExpressionValue((Object) context, "weakContext.get() ?: return");
		// Each call builds a new Dialog and replaces the stored reference.
		final Dialog newDialog = new Dialog(context, R.style.AlertDialogStyle);

		final DialogAlertNotificationBinding inflate = DialogAlertNotificationBinding.inflate(newDialog.getLayoutInflater());

		Intrinsics.checkNotNullExpressionValue((Object) inflate, "inflate(this.layoutInflater)");
		newDialog.setCanceledOnTouchOutside(true);
		Window window = newDialog.getWindow();

		if (window != null) {
			// Color 0 is fully transparent, leaving only the layout's own background visible.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Back presses do not cancel this dialog.
		newDialog.setCancelable(false);
		newDialog.setContentView(inflate.getRoot());
		inflate.txtTitle.setText(this.title);
		TextView textView = inflate.txtTitle;
		Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.txtTitle");
		View titleView = (View) textView;
		CharSequence it = this.title;

		// An empty title hides the title view instead of leaving a blank row.
		titleView.setVisibility(!(it.length() > 0) ? View.GONE : View.VISIBLE);
		// Always set as plain text; no HTML parsing or link handling is applied here.
		inflate.txtMessage.setText((CharSequence) getMessageBuilder().toString());
		// Plays the alert sound on every show() that gets past the context check.
		SoundManager.INSTANCE.play(EventType.ALERT);
		String positiveButtonText$iv = this.positiveButtonText;
		if (positiveButtonText$iv != null) {
			inflate.btnOk.setText((CharSequence) positiveButtonText$iv);
		}
		// A null icon leaves whatever image the layout defines.
		Drawable drawable = this.icon;
		if (drawable != null) {
			inflate.imgAlert.setImageDrawable(drawable);
		}
		inflate.btnOk.setOnClickListener(view -> onOkClicked(this, newDialog, view));
		newDialog.setOnCancelListener(dialogInterface -> onCancelled(this, dialogInterface));
		// Stored before showing so that dismiss() and isShowing() act on this instance.
		setDialog(newDialog);
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.show();
		}
		return;
	}

	/**
	 * The lambda is evaluated at once with this builder as the DialogHost, not at show() time.
	 */
	public final SimpleDialogBuilder title(Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.title = init.invoke(this);
		return this;
	}

	public final SimpleDialogBuilder icon(Function1<? super DialogHost, ? extends Drawable> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.icon = init.invoke(this);
		return this;
	}

	@Override
	public DialogState getState() {
		return this.type;
	}

	@Override
	public void setState(DialogState typeDialog) {
		Intrinsics.checkNotNullParameter((Object) typeDialog, "<set-?>");
		this.type = typeDialog;
	}

	@Override
	public void dismiss() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean isShowing() {
		// Returns false when no dialog has been built yet.
		Dialog it = getDialog();
		return it != null ? it.isShowing() : false;
	}

	@Override
	public void wrapContentHeight() {
		DialogHost.DefaultImpls.wrapContentHeight(this);
	}

	@Override
	public void applySecureFlag() {
		DialogHost.DefaultImpls.applySecureFlag(this);
	}
}
