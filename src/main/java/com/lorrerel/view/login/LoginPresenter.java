/*
 * Drives the login screen: it attaches the router and dialog context to the view, opens a language
 * picker, and reacts to events from the app-wide event bus. Locale codes and their display names
 * come from two resource arrays read once in the constructor and are matched by index.
 * subscribeToEvents adds three subscriptions to one CompositeDisposable, each delivering on the
 * main thread, and clearSubscriptions drops them again. Connection-loss and reject events become
 * alert dialogs, while branding and file events go to the theme presenter.
 */
package com.lorrerel.view.login;

import android.content.Context;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.profinanceapi.messages2.CommentMessage;
import com.lorrerel.profinanceapi.types.ErrorCode;
import com.lorrerel.profinanceapi.model.FileEntry;
import com.lorrerel.profinanceapi.model.RejectPayload;
import com.lorrerel.profinanceapi.model.TypedMessage;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.TradeErrorMessages;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.login.signin.ThemePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Locale codes, parallel to langNames: one dialog position indexes both arrays, so the two
     * resource arrays must have the same length and order.
     */
    private final String[] localeNames;
    private final ArrayList<String> langNames;

    @NotNull
    private final Context context;
    @NotNull
    private final LoginRouter router;
    @NotNull
    private final ThemePresenter themePresenter;
    @NotNull
    private final LoginController loginManager;

    /**
     * clear() disposes the subscriptions but keeps the container usable, so subscribeToEvents can
     * run again after clearSubscriptions.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LoginPresenter(@NotNull Context context, @NotNull LoginRouter router,
            @NotNull ThemePresenter themePresenter, @NotNull LoginController loginManager) {
        this.context = context;
        this.router = router;
        this.themePresenter = themePresenter;
        this.loginManager = loginManager;

        localeNames = context.getResources().getStringArray(R.array.localeNames);
        langNames = ArraysKt.toCollection(context.getResources().getStringArray(R.array.langNames),
                new ArrayList<>());
    }

    @Override
    public void attachView(@NotNull LoginView view) {
        super.attachView(view);
        // Dialogs built later through DialogManager, such as the language picker and the alerts,
        // use this view's context, held only weakly.
        DialogManager.Companion.setContextReference(AnyExtensionKt.weakReference(view.getViewContext()));
        // The router keeps this activity and its fragment manager, and its navigation and refresh
        // calls depend on this attachment.
        router.attach(view.getFragmentActivity(), view.getFragmentActivity().getSupportFragmentManager());
    }

    @NotNull
    public final LoginRouter getRouter() {
        return router;
    }

    public final void refresh() {
        router.refreshFragment();
    }

    public final void showSignIn() {
        themePresenter.applyStoredScheme();
        router.showSignInScreen();
    }

    public final void showLanguageChoice() {
        final String currentLocale = AppSettings.FeatureFlags.getLocalization();

        //@formatter:off
        DialogManager.Companion.createChoiceItem(choice -> {
            choice.itemsTitle(t -> langNames);
            // Values are positions, not codes: with three locales they are [0, 1, 2], and tapping
            // the second item passes 1, which selectLanguage maps to localeNames[1].
            choice.itemsValue(t -> CollectionsKt.toList(ArraysKt.getIndices(localeNames)));
            // indexOf gives -1 when the stored locale is absent from localeNames.
            choice.itemDefault(t -> ArraysKt.indexOf(localeNames, currentLocale));
            choice.onItemClick(i -> {
                selectLanguage((Integer) i);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        //@formatter:on
    }

    /**
     * Applies the chosen locale through LocaleHelper and then shows its display name; each step
     * rereads the view and is skipped when the view, or for the locale its context, is null.
     */
    private void selectLanguage(int itemPosition) {
        final String lang = localeNames[itemPosition];
        final LoginView fragmentActivity = getView();
        if (fragmentActivity != null) {
            Context onDestroy2 = fragmentActivity.getViewContext();
            if (onDestroy2 != null) {
                LocaleHelper.companion.setLanguage(onDestroy2, lang);
            }
        }
        final LoginView fragmentActivity2 = getView();
        if (fragmentActivity2 != null) {
            fragmentActivity2.showLanguageName(langNames.get(itemPosition));
        }
    }

    public final void selectCurrentLanguage() {
        final String currentLocale = AppSettings.FeatureFlags.getLocalization();
        LoginView fragmentActivity = getView();
        if (fragmentActivity != null) {
            // Requires the stored locale to be one of localeNames, since its index picks the
            // display name.
            fragmentActivity.setCurrentLanguage(langNames.get(ArraysKt.indexOf(localeNames, currentLocale)));
        }
    }

    public final void onResume() {
    }

    public final void onLogin() {
        // Only the controller and the theme job stop here; the event subscriptions stay until
        // clearSubscriptions.
        loginManager.dispose();
        themePresenter.cancelJob();
    }

    public final void clearSubscriptions() {
        disposables.clear();
    }

    public final void subscribeToEvents() {
        disposables.add(EventBus.INSTANCE.eventsOfType(TypedMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionEvent -> {
                    handleSessionEvent((TypedMessage) sessionEvent);
                }));

        disposables.add(EventBus.INSTANCE.eventsOfType(RejectPayload.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reject -> {
                    // Each reject shows its own alert with text built by TradeErrorMessages.
                    showError(((RejectPayload) reject).getReject());
                }));

        // only the file of the current theme is loaded
        disposables.add(EventBus.INSTANCE.eventsOfType(FileEntry.class)
                .filter((Predicate<Object>) fileEntry -> ((FileEntry) fileEntry).getId() == themePresenter.getThemeId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileEntry -> {
                    themePresenter.loadThemeFile(((FileEntry) fileEntry).getFile());
                }));
    }

    private void showError(final CommentMessage msg) {
        DialogManager.Companion.createAlert(alert -> {
            // mask 1: the first argument takes its default value
            AlertDialogBuilder.message$default(alert, false, dialogHost -> TradeErrorMessages.rejectMessage(msg), 1, null);
            return Unit.INSTANCE;
        });
    }

    private void handleSessionEvent(TypedMessage message) {
        // Only CONNECTION_LOST and BRANDING_UPDATED act; every other type is ignored.
        switch (message.getType()) {
            case CONNECTION_LOST:
                DialogManager.Companion.createAlert(alert -> {
                    AlertDialogBuilder.message$default(alert, false, dialogHost -> {
                        final String errorMessage;
                        final Object object = message.getPayload();
                        // A payload that is not an ErrorCode, or an ErrorCode with no message,
                        // shows the plain text Error.
                        final ErrorCode errorCode = object instanceof ErrorCode ? (ErrorCode) object : null;
                        if (errorCode != null) {
                            String s = EnumLabelsKt.toErrorMessage(errorCode, context);
                            if (s == null) {
                                errorMessage = "Error";
                            } else {
                                errorMessage = s;
                            }
                        } else {
                            errorMessage = "Error";
                        }
                        return errorMessage;
                    }, 1, null);
                    return Unit.INSTANCE;
                });
                break;
            case BRANDING_UPDATED:
                themePresenter.processThemeScheme();
                break;
            default:
        }
    }
}
