/*
 * Adds a tappable warning banner to a FrameLayout when the cache manager reports explore mode, and
 * hides the FrameLayout otherwise. The banner comes from its binding. Its message is a formatted
 * string with the button label inserted, and that label is then underlined and coloured. Tapping
 * anywhere on the container calls logout on the hosting MainActivity's router. If the host is not
 * a MainActivity or has no router, nothing is added and the layout keeps its current visibility.
 */
package com.lorrerel.view.customViews.explore;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.lorrerel.binding.ExploreWarningBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.MainRouter;

import java.util.Arrays;

public final class ExploreWarningKt {
    public static final void addExploreWarning(FrameLayout frameLayout) {
        MainActivity mainActivity;
        Intrinsics.checkNotNullParameter(frameLayout, "<this>");
        if (ApiManager.INSTANCE.getCacheManager().isExploreMode()) {
            Context context = frameLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Activity activity = ViewExtensionsKt.findActivity(context);
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            } else {
                mainActivity = null;
            }
            // Outside a MainActivity there is no router to log out with, so no banner is shown.
            if (mainActivity == null) {
                return;
            }
            MainRouter mainRouter = mainActivity.getRouter();
            if (mainRouter == null) {
                return;
            }
            // Inflated without a parent, so addView later attaches it with the FrameLayout's
            // default layout params.
            ExploreWarningBinding binding = ExploreWarningBinding.inflate(LayoutInflater.from(frameLayout.getContext()));
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context))");
            // The listener captures this router instance, and the clicked view argument goes
            // unused.
            binding.container.setOnClickListener(view -> onWarningClick(mainRouter, view));
            binding.container.setVisibility(View.VISIBLE);
            String string = AppResources.Companion.getString(R.string.explore_warning_btn);
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = AppResources.Companion.getString(R.string.explore_warning);
            // The button label fills the single placeholder in the warning text.
            String strFormat = String.format(format,
                    Arrays.copyOf(new Object[]{string}, 1));
            Intrinsics.checkNotNullExpressionValue(strFormat, "format(format, *args)");
            SpannableString spannableString = new SpannableString(strFormat);
            // This is the same object as spannableString, so the spans set below still appear when
            // it is passed to setText.
            CharSequence text = spannableString;
            // Underline and colour the button text inside the warning message
            int start = StringsKt.indexOf(text, string, 0, false);
            // The span covers exactly the label, from its first occurrence to that index plus the
            // label's length.
            spannableString.setSpan(new UnderlineSpan(), start, string.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Context context2 = frameLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            // Resolves the theme's color_default_blue attribute to the colour used for the label.
            int color = ContextKt.resolveAttributeData(context2, R.attr.color_default_blue, null, false, 6, null);
            spannableString.setSpan(new ForegroundColorSpan(color), start, string.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.warningText.setText(text);
            frameLayout.addView(binding.getRoot());
            return;
        }
        // Outside explore mode the container takes up no space.
        frameLayout.setVisibility(View.GONE);
    }

    private static final void onWarningClick(MainRouter navigate, View view) {
        Intrinsics.checkNotNullParameter(navigate, "$navigate");
        navigate.logout();
    }
}
