package com.lorrerel.view.main.chart.proChart.renderers.labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.filter.DecimalInputFilter;
import com.lorrerel.utils.canvas.CanvasDrawingKt;
import com.lorrerel.utils.canvas.PaintConfig;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;
import com.lorrerel.view.main.chart.ChartBase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draws a text label that opens a number input over the chart when tapped.
 */
public class EditableLabelRenderer extends BaseLabelRenderer {

    private final ChartBase chartBase;
    /**
     * Non-null only while the editor view is shown. draw and onTap both switch behaviour on it.
     */
    private NumberInput input;
    private Function0<String> text;
    private Function0<PaintConfig> textStyle;
    private Function0<Boolean> enabledSupplier;
    private List<DecimalInputFilter> inputFilters;
    private Function1<? super BigDecimal, Unit> valueChangeListener;
    private Function1<? super BigDecimal, Unit> focusLostListener;
    private Function1<? super String, Unit> textChangeListener;

    private final Rect textBounds = new Rect();
    private final Path clipPath = new Path();

    public EditableLabelRenderer(ChartBase chartBase, Function1<? super EditableLabelRenderer, Unit> init) {
        this(chartBase);
        init.invoke(this);
    }

    /**
     * The defaults give empty text, an enabled input, no filters and no-op listeners, so callers
     * need no null checks on these.
     */
    private EditableLabelRenderer(ChartBase chartBase) {
        this.chartBase = chartBase;
        this.text = EmptyStringSupplier.INSTANCE;
        this.enabledSupplier = TrueSupplier.INSTANCE;
        this.inputFilters = new ArrayList<>();
        this.valueChangeListener = NoOpValueChangeConsumer.INSTANCE;
        this.focusLostListener = NoOpFocusLostConsumer.INSTANCE;
        this.textChangeListener = NoOpTextConsumer.INSTANCE;
    }

    /**
     * Only focus loss acts. The listener gets the input's number, or ZERO when there is no input
     * or no number, before the input is removed.
     */
    private static void onFocusChanged(EditableLabelRenderer renderer, View view, boolean hasFocus) {
        if (!hasFocus) {
            Function1<? super BigDecimal, Unit> listener = renderer.focusLostListener;
            NumberInput current = renderer.input;
            BigDecimal number;
            if (current == null || (number = current.getNumber()) == null) {
                number = BigDecimal.ZERO;
            }
            listener.invoke(number);
            renderer.dismissInput();
        }
    }

    public final EditableLabelRenderer setOnValueChange(Function1<? super BigDecimal, Unit> init) {
        this.valueChangeListener = init;
        return this;
    }

    @Override
    public void draw(PointF startPoint, Canvas canvas) {
        Function0<PaintConfig> styleSupplier = this.textStyle;
        PaintConfig style = styleSupplier != null ? styleSupplier.invoke() : null;
        if (style == null) {
            style = new PaintConfig();
        }

        String value = this.text.invoke();
        String text = value == null ? "" : value;

        // 8dp of padding on each side of the text while it is not being edited.
        float padding = NumberFormatter.dpToPx(8);
        Function0<Float> heightSupplier = getHeightSupplier();
        Float heightValue = heightSupplier != null ? heightSupplier.invoke() : null;
        float height = heightValue != null ? heightValue : 0.0F;
        Function0<Float> widthSupplier = this.getWidthSupplier();
        Float widthValue = widthSupplier != null ? widthSupplier.invoke() : null;
        float minWidth = widthValue != null ? widthValue : 0.0F;
        float rx = ((Number) this.getRadiusXSupplier().invoke()).floatValue();
        float ry = ((Number) this.getRadiusYSupplier().invoke()).floatValue();
        NumberInput current = this.input;
        int width = 0;
        // While editing, the box follows the input view's measured width so it tracks typed text.
        // Otherwise it is text plus padding, e.g. 50px text and 16px padding give 82. minWidth
        // applies in both cases.
        if (current != null) {
            width = current.getMeasuredWidth();
        } else {
            style.getPaint().setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
            style.getPaint().getTextBounds(text, 0, text.length(), this.textBounds);
            width = (int) (this.textBounds.width() + padding * 2);
        }
        if ((float) width < minWidth) {
            width = (int) minWidth;
        }

        this.getBounds().set(startPoint.x, startPoint.y - height / 2, startPoint.x + (float) width, startPoint.y - height / 2 + height);
        Function0<PaintConfig> fill = this.getFillSupplier();
        if (fill != null) {
            PaintConfig paint = fill.invoke();
            if (paint != null) {
                CanvasDrawingKt.drawRoundRectPath(canvas, this.clipPath, this.getBounds(), rx, rx, ry, ry, paint.getPaint());
            }
        }

        fill = this.getStrokeSupplier();
        if (fill != null) {
            PaintConfig paint = fill.invoke();
            if (paint != null) {
                CanvasDrawingKt.drawRoundRectPath(canvas, this.clipPath, this.getBounds(), rx, rx, ry, ry, paint.getPaint());
            }
        }
        // Text is painted only when no editor is open. While editing, the input shows the text and
        // each draw just moves the view onto the current bounds.
        if (this.input == null) {
            style.getPaint().setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, 0, text.length(), this.getBounds().centerX(), this.getBounds().centerY() + TextPaintUtilsKt.getFontHeight(style.getPaint()) / (float) 2, style.getPaint());
        } else {
            // The height is pinned to the label's height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) this.getBounds().height());
            params.topMargin = (int) this.getBounds().top;
            params.setMarginStart((int) this.getBounds().left);
            NumberInput it = this.input;
            if (it != null) {
                it.setLayoutParams(params);
            }
        }
    }

    @Override
    public boolean onTap(PointF pointF) {
        // Opens an editor only for taps inside the bounds with none already open. Later taps just
        // reach super.
        if (this.getBounds().contains(pointF.x, pointF.y) && this.input == null) {
            Context context = this.chartBase.getContext();
            this.input = new NumberInput(context);
            NumberInput it = this.input;
            if (it != null) {
                it.setBackground(null);
            }

            it = this.input;
            if (it != null) {
                it.setEnabled(this.enabledSupplier.invoke());
            }

            it = this.input;
            if (it != null) {
                Function0<PaintConfig> styleSupplier = this.textStyle;
                PaintConfig style;
                Float textSize;
                float size;
                if (styleSupplier != null && (style = styleSupplier.invoke()) != null && (textSize = style.getTextSize()) != null) {
                    size = textSize;
                } else {
                    size = 0.0F;
                }
                // The unit is pixels, so the paint's text size carries over unchanged. A missing
                // size gives 0.
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            it = this.input;
            if (it != null) {
                // The same Done action the action listener below waits for.
                it.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            it = this.input;
            if (it != null) {
                // Filters are copied at open time; filters added later apply only to the next
                // editor.
                it.setInputFilters(this.inputFilters.toArray(new InputFilter[0]));
            }

            it = this.input;
            if (it != null) {
                String value = this.text.invoke();
                it.setText(value == null ? "" : value);
            }

            int height = (int) this.getBounds().height();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            params.topMargin = (int) this.getBounds().top;
            params.setMarginStart((int) this.getBounds().left);
            it = this.input;
            if (it != null) {
                it.setPadding((int) NumberFormatter.dpToPx(4), 0, (int) NumberFormatter.dpToPx(4), 0);
            }

            // The input is added to the chart with margins that place it over the label bounds.
            this.chartBase.addView(this.input, params);
            it = this.input;
            if (it != null) {
                EditTextKt.focusAndShowKeyboard((EditText) it);
            }

            it = this.input;
            if (it != null) {
                EditableLabelRenderer renderer = this;
                // Attached after focusing, so only the later loss of focus triggers reporting and
                // dismissal.
                it.setOnFocusChangeListener((view, hasFocus) -> onFocusChanged(renderer, view, hasFocus));
            }

            it = this.input;
            if (it != null) {
                NumberInputKt.addFocusedListenerOnChange(it, new Function1() {
                    public final void invoke(BigDecimal value) {
                        EditableLabelRenderer.this.valueChangeListener.invoke(value);
                    }

                    @Override
                    public Object invoke(Object value) {
                        this.invoke((BigDecimal) value);
                        return Unit.INSTANCE;
                    }
                });
            }

            it = this.input;
            if (it != null) {
                // Clearing focus fires the focus handler, so the focus-lost listener runs before
                // the editor is dismissed.
                EditTextKt.setImeActionListener((EditText) it, EditorInfo.IME_ACTION_DONE, new Function0() {
                    public final void onDone() {
                        NumberInput current = EditableLabelRenderer.this.getInput();
                        if (current != null) {
                            current.clearFocus();
                        }

                        EditableLabelRenderer.this.dismissInput();
                    }

                    @Override
                    public Object invoke() {
                        this.onDone();
                        return Unit.INSTANCE;
                    }
                });
            }

            // Reports the starting text once when the editor opens.
            Function1<? super String, Unit> listener = this.textChangeListener;
            String value = this.text.invoke();
            listener.invoke(value != null ? value : "");
        }

        return super.onTap(pointF);
    }

    public final EditableLabelRenderer setOnFocusLost(Function1<? super BigDecimal, Unit> init) {
        this.focusLostListener = init;
        return this;
    }

    public final EditableLabelRenderer setOnTextChange(Function1<? super String, Unit> init) {
        this.textChangeListener = init;
        return this;
    }

    public final NumberInput getInput() {
        return this.input;
    }

    /**
     * Clearing focus may re-enter this method through onFocusChanged. Each later step re-reads
     * input, which can already be null. Nulling input last makes the next draw paint plain text
     * again.
     */
    public final void dismissInput() {
        NumberInput current = this.input;
        if (current != null) {
            current.clearFocus();
        }

        this.chartBase.removeView(this.input);
        current = this.input;
        if (current != null) {
            ViewExtensionsKt.hideSoftKeyboard(current);
        }

        this.input = null;
    }

    public final EditableLabelRenderer setText(Function0<String> init) {
        this.text = init;
        return this;
    }

    public final EditableLabelRenderer addInputFilter(Function0<DecimalInputFilter> init) {
        // The supplier is invoked immediately, and filters keep the order in which they were
        // added.
        this.inputFilters.add(init.invoke());
        return this;
    }

    public final EditableLabelRenderer setTextStyle(Function0<PaintConfig> init) {
        this.textStyle = init;
        return this;
    }

}
