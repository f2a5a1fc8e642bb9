/*
 * Builds a centered chart placeholder entirely in code: a vertical stack holding a tinted 48 dp
 * image and, below it, a horizontal row with a progress spinner and a text label. The image tint
 * and the label color both come from the theme attribute color_chart_loading, resolved once in the
 * constructor. Getters expose the child views so callers can show, hide or fill them, and
 * setHidden and isHidden switch the whole view between GONE and VISIBLE. The loading flag is only
 * stored and read back; no method here changes a child view from it.
 */
package com.lorrerel.view.main.chart.proChart.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;

public final class EmptyContentView extends FrameLayout {
    private ImageView emptyImage;
    private ProgressBar activityIndicator;
    private TextView emptyLabel;
    private boolean loading;

    public EmptyContentView(Context context, AttributeSet attributeSet) {
        // The mask value 4 selects the default only for the style argument. Traced through the
        // five-argument constructor, 4 & 2 is 0, so attributeSet is kept, and 4 & 4 is nonzero, so
        // style becomes 0.
        this(context, attributeSet, 0, 4, null);
    }

    public EmptyContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LinearLayout linearLayout = new LinearLayout(context);
        // WRAP_CONTENT and Gravity.CENTER keep the stack at its natural size
        // in the middle of the frame.
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout);
        // The resolved color int is used twice: as the image tint and as the label text color.
        int attributeData = ContextKt.resolveAttributeData(context, R.attr.color_chart_loading, null, false, 6, null);

        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                (int) NumberFormatter.dpToPx(48),
                (int) NumberFormatter.dpToPx(48)
        );
        // The 8 dp bottom margin separates the image from the spinner and label row beneath it.
        imageParams.setMargins(0, 0, 0, (int) NumberFormatter.dpToPx(8));
        imageView.setLayoutParams(imageParams);

        imageView.setImageResource(R.drawable.ic_no_chart_data);
        ContextKt.setTintColor(imageView, attributeData);
        linearLayout.addView(imageView);
        emptyImage = imageView;
        LinearLayout linearLayoutAgain = new LinearLayout(context);
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // 8 dp side margins keep the spinner and label row off the frame edges.
        rowParams.setMargins((int) NumberFormatter.dpToPx(8), 0, (int) NumberFormatter.dpToPx(8), 0);
        linearLayoutAgain.setLayoutParams(rowParams);
        linearLayoutAgain.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutAgain.setGravity(Gravity.CENTER);
        linearLayout.addView(linearLayoutAgain);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.animate_progress_bar));
        // getDimensionPixelSize already returns pixels, and the same value sets both the width and
        // height of the spinner.
        int applyDimension = context.getResources().getDimensionPixelSize(R.dimen.chart_progress_size);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(applyDimension, applyDimension, Gravity.CENTER));
        linearLayoutAgain.addView(progressBar);
        activityIndicator = progressBar;
        TextView textView = new TextView(context);
        textView.setId(R.id.id_simple_chart_empty_content);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // COMPLEX_UNIT_PX is used because the dimension is already in pixels; passing it as sp
        // would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chart_loading_text_size));
        textView.setTextColor(attributeData);
        textView.setGravity(Gravity.CENTER);
        linearLayoutAgain.addView(textView);
        emptyLabel = textView;
    }

    // Kotlin default arguments: bits of defaultMask select the defaulted parameters
    public EmptyContentView(Context ctx, AttributeSet attr, int style, int defaultMask, DefaultConstructorMarker marker) {
        // Worked example: a defaultMask of 6 gives (ctx, null, 0), while 0 keeps both attr and
        // style; marker is not read.
        this(ctx,
                (defaultMask & 2) != 0 ? null : attr,
                (defaultMask & 4) != 0 ? 0 : style);
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * INVISIBLE also counts as hidden, although setHidden only ever sets GONE.
     */
    public final boolean isHidden() {
        return getVisibility() == GONE || getVisibility() == INVISIBLE;
    }

    public final ProgressBar getActivityIndicator() {
        return activityIndicator;
    }

    public final ImageView getEmptyImage() {
        return emptyImage;
    }

    public final TextView getEmptyLabel() {
        return emptyLabel;
    }

    /**
     * This and the other setters only replace the stored reference; the view hierarchy built in
     * the constructor stays as it is.
     */
    public final void setActivityIndicator(ProgressBar progressBar) {
        activityIndicator = progressBar;
    }

    public final void setEmptyImage(ImageView imageView) {
        emptyImage = imageView;
    }

    public final void setEmptyLabel(TextView textView) {
        emptyLabel = textView;
    }

    public final void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    /**
     * Only the flag is stored; the spinner and label are not changed here.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }
}
