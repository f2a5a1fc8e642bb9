/*
 * Builds and shows a configurable alert dialog. The constructor runs a setup lambda that calls the
 * fluent setters, and these store the title, message text, button text, icon, flags and callbacks
 * in fields; show() later reads those fields to inflate DialogAlertBinding and wire up the views.
 * Message text collects in one lazily created StringBuilder, so message() and accountName() append
 * in call order. When an ask-again key is set and its stored flag is already true, show() skips
 * the dialog and runs the OK action directly. Clicking OK saves the checkbox state, runs onOk and,
 * unless dismissOnOk is false, dismisses the dialog, which in turn fires onDismiss.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.binding.DialogAlertBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.panel.PreferenceKey;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class AlertDialogBuilder implements DialogHost {
	private Dialog dialog;
	private DialogState type = DialogState.NONE;
	private String title = "";
	/**
	 * Created on first use by getMessageBuilder(). Every message() and accountName() call appends
	 * to this same buffer, and nothing here clears it, so a second show() displays the same
	 * collected text.
	 */
	private final Lazy messageBuilder$delegate = LazyKt.lazy((Function0) BuilderFactory.INSTANCE);
	private String positiveButtonText;
	private boolean okVisible = true;
	/**
	 * With the default false, neither back presses nor taps outside the dialog close it.
	 */
	private boolean cancelable;
	private boolean dismissOnOk = true;
	/**
	 * When non-null, show() displays the ask-again checkbox group and OK stores its state under
	 * this key. A stored true later makes show() run onOk without building any dialog.
	 */
	private PreferenceKey askAgainItem;
	private Drawable icon;
	/**
	 * Set by the most recent message() call, so it decides how the whole collected text is
	 * rendered. For example, message(true){"<b>a</b>"} followed by message{"b"} leaves html false,
	 * and the tags show as literal characters.
	 */
	private boolean html;
	/**
	 * The no-op defaults let both callbacks be invoked without null checks.
	 */
	private Function0<Unit> onOk = NoOpOkAction.INSTANCE;
	private Function0<Unit> onDismiss = NoOpAction.INSTANCE;

	/**
	 * Supplies the empty StringBuilder for the lazy message buffer.
	 */
	static final class BuilderFactory extends Lambda<StringBuilder> implements Function0<StringBuilder> {
		public static final BuilderFactory INSTANCE = new BuilderFactory();

		BuilderFactory() {
			super(0);
		}

		@Override
		public final StringBuilder invoke() {
			return new StringBuilder();
		}
	}

	static final class NoOpOkAction extends Lambda<Unit> implements Function0<Unit> {
		public static final NoOpOkAction INSTANCE = new NoOpOkAction();

		NoOpOkAction() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return Unit.INSTANCE;
		}
	}

	static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
		public static final NoOpAction INSTANCE = new NoOpAction();

		NoOpAction() {
			super(0);
		}

		@Override
		public final Unit invoke() {
			return Unit.INSTANCE;
		}
	}

	/**
	 * Leaves every field at its initializer, so the public constructor's setup lambda starts from
	 * these defaults and overrides them.
	 */
	private AlertDialogBuilder() {
	}

	/**
	 * Runs the configuration lambda at once against this instance. Everything it sets must be in
	 * place before show(), which reads the fields only then.
	 */
	public AlertDialogBuilder(Function1<? super AlertDialogBuilder, Unit> init) {
		this();
		Intrinsics.checkNotNullParameter((Object) init, "init");
		init.invoke(this);
		return;
	}

	/**
	 * OK button handler. Order matters here: the checkbox state is saved before onOk runs, and
	 * dismiss comes last, so onDismiss (fired by the dismiss listener) runs after onOk. With
	 * dismissOnOk false the dialog stays open, and each click saves the flag again and reruns
	 * onOk.
	 */
	private static void onOkClicked(AlertDialogBuilder builder, Dialog dialog, DialogAlertBinding binding, View it) {
		Intrinsics.checkNotNullParameter((Object) builder, "this$0");
		Intrinsics.checkNotNullParameter((Object) dialog, "$this_apply");
		Intrinsics.checkNotNullParameter((Object) binding, "$binding");
		PreferenceKey it3 = builder.askAgainItem;

		if (it3 != null) {
			// Store the checkbox state under this key
			AppSettings.INSTANCE.getDialogSettings().setFlag(it3, binding.chkValue.isChecked());
		}
		builder.onOk.invoke();
		if (builder.dismissOnOk) {
			dialog.dismiss();
		}
	}

	/**
	 * Dismiss listener: it runs for every way the dialog closes, including OK and dismiss().
	 */
	private static void onCancelled(AlertDialogBuilder builder, DialogInterface it) {
		Intrinsics.checkNotNullParameter((Object) builder, "this$0");
		builder.onDismiss.invoke();
	}

	private final StringBuilder getMessageBuilder() {
		return (StringBuilder) this.messageBuilder$delegate.getValue();
	}

	/**
	 * Calls init with this builder as the DialogHost and appends the result with no separator, so
	 * spacing between parts has to be inside the strings.
	 */
	public final AlertDialogBuilder message(boolean html, Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.html = html;
		getMessageBuilder().append(init.invoke(this));
		return this;
	}

	/**
	 * When bit 1 of mask is set, html was left out and falls back to plain text; marker is not
	 * read.
	 */
	public static AlertDialogBuilder message$default(AlertDialogBuilder alertDialogBuilder, boolean html, Function1 init, int mask, Object marker) {
		if ((mask & 1) != 0) {
			html = false;
		}
		return alertDialogBuilder.message(html, init);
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
		// Returns without doing anything if the context has already been collected.
		final Context context = weakContext.get();

		if (context == null) {
			return;
		}
		Intrinsics.checkNotNullExpressionValue((Object) context, "weakContext.get() ?: return");
		PreferenceKey connection = this.askAgainItem;

		// A stored value for this key runs the OK action without showing the dialog
		if (connection != null && (!AppSettings.INSTANCE.getDialogSettings().isFlagSet(connection) ? null : connection) != null) {
			this.onOk.invoke();
			return;
		}
		// Each call builds a new Dialog and later replaces the stored reference.
		final Dialog newDialog = new Dialog(context, R.style.AlertDialogStyle);

		final DialogAlertBinding inflate = DialogAlertBinding.inflate(newDialog.getLayoutInflater());

		Intrinsics.checkNotNullExpressionValue((Object) inflate, "inflate(this.layoutInflater)");
		// Both cancel settings follow the same flag, so outside taps and back presses close the
		// dialog only when cancelable is true.
		newDialog.setCanceledOnTouchOutside(this.cancelable);
		Window window = newDialog.getWindow();

		if (window != null) {
			// Color 0 is fully transparent, so only the inflated layout's own background shows.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		// Must come before setContentView, because Android throws if a window feature is requested
		// after content is added.
		newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		newDialog.setCancelable(this.cancelable);
		newDialog.setContentView(inflate.getRoot());
		inflate.txtTitle.setText(this.title);
		TextView textView = inflate.txtTitle;
		Intrinsics.checkNotNullExpressionValue((Object) textView, "binding.txtTitle");
		View titleView = (View) textView;
		CharSequence it$iv = this.title;

		// An empty title hides the title view entirely instead of leaving a blank row.
		titleView.setVisibility(it$iv.length() > 0 ? View.VISIBLE : View.GONE);
		inflate.txtMessage.setLinksClickable(true);
		Button button = inflate.btnOk;
		Intrinsics.checkNotNullExpressionValue((Object) button, "binding.btnOk");
		((View) button).setVisibility(this.okVisible ? View.VISIBLE : View.GONE);
		// The divider line is shown or hidden together with the OK button.
		View view = inflate.line;
		Intrinsics.checkNotNullExpressionValue((Object) view, "binding.line");
		view.setVisibility(this.okVisible ? View.VISIBLE : View.GONE);
		ImageView imageView = inflate.imgIcon;
		Intrinsics.checkNotNullExpressionValue((Object) imageView, "binding.imgIcon");
		// A null icon hides the image view, and setImageDrawable(null) leaves it empty.
		imageView.setVisibility(this.icon != null ? View.VISIBLE : View.GONE);
		inflate.imgIcon.setImageDrawable(this.icon);
		// Together with setLinksClickable, this lets taps on links inside the message be handled,
		// which matters mostly for html text.
		inflate.txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
		Group group = inflate.groupAskAgain;
		Intrinsics.checkNotNullExpressionValue((Object) group, "binding.groupAskAgain");
		((View) group).setVisibility((this.askAgainItem == null ? 0 : 1) != 0 ? View.VISIBLE : View.GONE);
		// LEGACY mode parses the collected text as HTML; the other branch shows the raw text
		// unchanged.
		if (this.html) {
			TextView textView$iv$iv = inflate.txtMessage;
			String sb = getMessageBuilder().toString();
			Intrinsics.checkNotNullExpressionValue((Object) sb, "messageBuilder.toString()");
			textView$iv$iv.setText(HtmlCompat.fromHtml(sb, HtmlCompat.FROM_HTML_MODE_LEGACY));
		}
		else {
			TextView textView$iv = inflate.txtMessage;
			String sb3 = getMessageBuilder().toString();
			Intrinsics.checkNotNullExpressionValue((Object) sb3, "messageBuilder.toString()");
			textView$iv.setText((CharSequence) sb3);
		}
		// The alert sound plays only when a dialog is really built, not on the ask-again skip path
		// above.
		SoundManager.INSTANCE.play(EventType.ALERT);
		String positiveButtonText$iv = this.positiveButtonText;
		// A null value keeps the button label defined in the layout.
		if (positiveButtonText$iv != null) {
			inflate.btnOk.setText((CharSequence) positiveButtonText$iv);
		}
		inflate.btnOk.setOnClickListener(it -> onOkClicked(this, newDialog, inflate, it));
		newDialog.setOnDismissListener(it -> onCancelled(this, it));
		// Stored before showing so that dismiss() and isShowing() act on this instance.
		setDialog(newDialog);
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.show();
		}
		return;
	}

	/**
	 * Replaces the OK action. It runs either from the button or directly from show() on the
	 * ask-again skip path.
	 */
	public final AlertDialogBuilder onOk(Function0<Unit> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.onOk = init;
		return this;
	}

	/** The one-argument form Kotlin callers use: plain (not html) text. */
	public final AlertDialogBuilder message(Function1<? super DialogHost, String> init) {
		return message(false, init);
	}

	/** Runs when the dialog closes: after Ok, a back press or a tap outside it. */
	public final AlertDialogBuilder onDismiss(Function0<Unit> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.onDismiss = init;
		return this;
	}

	/**
	 * The lambda is evaluated at once, not at show() time; the same holds for cancelable and
	 * dismissOnOk.
	 */
	public final AlertDialogBuilder okVisible(Function0<Boolean> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.okVisible = init.invoke().booleanValue();
		return this;
	}

	public final AlertDialogBuilder positiveButtonText(Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.positiveButtonText = init.invoke(this);
		return this;
	}

	public final AlertDialogBuilder title(Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.title = init.invoke(this);
		return this;
	}

	public final AlertDialogBuilder cancelable(Function0<Boolean> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.cancelable = init.invoke().booleanValue();
		return this;
	}

	public final AlertDialogBuilder dismissOnOk(Function0<Boolean> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.dismissOnOk = init.invoke().booleanValue();
		return this;
	}

	public final AlertDialogBuilder icon(Function1<? super DialogHost, ? extends Drawable> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		this.icon = init.invoke(this);
		return this;
	}

	/**
	 * Formats the name into the dialog_account_name string resource and appends it, plus a
	 * newline, to the message buffer; a null or empty name adds nothing. Call order sets the
	 * layout: accountName then message{"Done"} gives the formatted line, a line break, then Done.
	 */
	public final AlertDialogBuilder accountName(Function1<? super DialogHost, String> init) {
		Intrinsics.checkNotNullParameter((Object) init, "init");
		String name = init.invoke(this);
		if (name != null && name.length() > 0) {
			String format = String.format(StringResources.INSTANCE.getString(R.string.dialog_account_name), Arrays.copyOf(new Object[]{name}, 1));
			Intrinsics.checkNotNullExpressionValue((Object) format, "format(format, *args)");
			getMessageBuilder().append(format);
			getMessageBuilder().append("\n");
		}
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
