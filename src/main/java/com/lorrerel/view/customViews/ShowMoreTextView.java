/*
 * Collapses its text to a character or line limit and appends an ellipsis plus a clickable "show
 * more" link. Tapping that link restores the full text followed by a clickable "show less" link,
 * which collapses the text again. fullText holds the untrimmed text, and trimOnLayout records
 * which of the two states is shown. setShowingChar and setShowingLine pick the mode, then either
 * schedule a trim or redraw the expanded text. Trimming runs in a one-shot global layout listener
 * because line mode reads line offsets from the laid-out text.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowMoreTextView extends AppCompatTextView {

  public static final Companion Companion = new Companion(null);
  private static final String TAG = ShowMoreTextView.class.getName();
  private int charLimit = 0;
  private boolean charMode;
  /**
   * The untrimmed text that is restored on expand; it is taken from the inflated text and again on
   * the first layout pass of trimToLines.
   */
  private String fullText;
  private boolean initialized;
  // true while the text is shown collapsed with the "show more" link
  private boolean trimOnLayout = true;
  private final String ellipsis = "...";
  /**
   * Extra characters dropped in line mode only, on top of the length of the ellipsis and link
   * text.
   */
  private final int ellipsisOffset = 5;
  /**
   * Also reapplied as maxLines when "show less" is tapped.
   */
  private int lineLimit = Integer.MAX_VALUE;
  private String showMoreText = "Show more";
  private int showLessColor = 0xFFFF0000; //default Red
  private int showMoreColor = 0xFFFF0000; //default Red
  private String showLessText = "Show less";

  public ShowMoreTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.fullText = this.getText().toString();
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    super.onRestoreInstanceState(state);
  }

  @Override
  public Parcelable onSaveInstanceState() {
    return super.onSaveInstanceState();
  }

  public final void setShowLessColor(int color) {
    this.showLessColor = color;
  }

  public final void setShowLessText(String text) {
    this.showLessText = text;
  }

  public final void setShowMoreColor(int color) {
    this.showMoreColor = color;
  }

  public final void setShowMoreText(String text) {
    this.showMoreText = text;
  }

  /**
   * Any nonzero length switches to character mode; zero only prints a stack trace and changes
   * nothing. If the text is collapsed, the trim waits for the next layout; if it is expanded, the
   * full text is redrawn with the "show less" tail.
   */
  public final void setShowingChar(int length) {
    if (length != 0) {
      this.charMode = true;
      this.charLimit = length;
      if (this.trimOnLayout) {
        this.trimToLines();
      } else {
        this.setMaxLines(Integer.MAX_VALUE);
        this.setText(this.fullText);
        this.applyShowLessSpan();
      }
    } else {
      try {
        throw new Exception("Character length cannot be 0");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Same flow as setShowingChar, but maxLines is set to the limit before deciding whether to trim
   * or to redraw the expanded text.
   */
  public final void setShowingLine(int line) {
    if (line != 0) {
      this.charMode = false;
      this.lineLimit = line;
      this.setMaxLines(line);
      if (this.trimOnLayout) {
        this.trimToLines();
      } else {
        this.setMaxLines(Integer.MAX_VALUE);
        this.setText(this.fullText);
        this.applyShowLessSpan();
      }
    } else {
      try {
        throw new Exception("Line Number cannot be 0");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  // Once laid out, cuts the text to the character or line limit and appends the "show more" link
  private final void trimToLines() {
    // Both exit paths of the listener remove it, so each call trims at most once.
    this.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            String text = ShowMoreTextView.this.getText().toString();
            // Only the first pass captures fullText; later passes see text ending in a "show less"
            // tail, which must not become the restored text.
            if (!ShowMoreTextView.this.initialized) {
              ShowMoreTextView.this.fullText = ShowMoreTextView.this.getText().toString();
              ShowMoreTextView.this.initialized = true;
            }
            int charLimit = ShowMoreTextView.this.charLimit;
            // A limit past the end of the text falls back to line mode, and charMode stays cleared
            // for later calls too. For example, a limit of 500 on a 120-character text is cut by
            // lineLimit instead.
            if (charLimit > text.length()) {
              charLimit = text.length();
              ShowMoreTextView.this.charMode = false;
            }

            String newText;
            StringBuilder builder;
            if (ShowMoreTextView.this.charMode) {
              newText = text.substring(0, charLimit);
              builder = (new StringBuilder()).append(newText);
            } else {
              // There is nothing to collapse when the limit reaches the line count, e.g. lineLimit
              // 3 with getLineCount() 3. A stack trace is printed and the text stays as it is.
              if (ShowMoreTextView.this.lineLimit >= ShowMoreTextView.this.getLineCount()) {
                try {
                  throw new Exception("Line Number cannot be exceed total line count");
                } catch (Exception e) {
                  e.printStackTrace();
                  ShowMoreTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  return;
                }
              }

              String reducedText = "";
              int start = 0;
              int max = ShowMoreTextView.this.lineLimit;
              int i = 0;

              while (i < max) {
                int end = ShowMoreTextView.this.getLayout().getLineEnd(i);
                String textY = text.substring(start, end);
                reducedText = reducedText + textY;
                start = end;
                ++i;
              }

              // Frees room on the last kept line for the tail. With the defaults this drops 3 + 9
              // + 5 = up to 17 characters.
              newText = reducedText.substring(0, Math.max(0, reducedText.length()
                                                 - (ShowMoreTextView.this.ellipsis.length() + ShowMoreTextView.this.showMoreText.length()
                  + ShowMoreTextView.this.ellipsisOffset)));
              builder = (new StringBuilder()).append(newText);
            }

            // Both modes end with the ellipsis and the link text; with the defaults, a
            // 20-character cut gives 20 + 3 + 9 = 32 characters.
            String trimmedText = builder.append(ShowMoreTextView.this.ellipsis).append(
                ShowMoreTextView.this.showMoreText).toString();
            // Marks the collapsed state, so later setShowing calls trim again instead of redrawing
            // the expanded text.
            ShowMoreTextView.this.trimOnLayout = true;
            ShowMoreTextView.this.setText((CharSequence) trimmedText);
            ShowMoreTextView.this.applyShowMoreSpan();
            ShowMoreTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });
  }

  /**
   * Links and colors the last ellipsis-plus-showMoreText characters, so it relies on the current
   * text ending with that tail as trimToLines leaves it. The span includes the ellipsis.
   */
  private final void applyShowMoreSpan() {
    SpannableString spTxt = new SpannableString(this.getText());
    ClickableSpan cs = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        // Expands the text: lifts the line cap, restores fullText and appends the "show less"
        // tail.
        ShowMoreTextView.this.setMaxLines(Integer.MAX_VALUE);
        ShowMoreTextView.this.setText(ShowMoreTextView.this.fullText);
        ShowMoreTextView.this.trimOnLayout = false;
        ShowMoreTextView.this.applyShowLessSpan();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };
    // With the defaults, the span covers the final 12 characters: "..." plus "Show more".
    spTxt.setSpan(cs,
        this.getText().length() - (this.ellipsis.length() + this.showMoreText.length()),
        this.getText().length(),
        0);
    spTxt.setSpan(
        new ForegroundColorSpan(this.showMoreColor),
        this.getText().length() - (this.ellipsis.length() + this.showMoreText.length()),
        this.getText().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // LinkMovementMethod is what delivers taps to the ClickableSpan.
    this.setMovementMethod(LinkMovementMethod.getInstance());
    this.setText(spTxt, BufferType.SPANNABLE);
  }

  /**
   * Appends the ellipsis and showLessText to the current text (the full text on the expand path)
   * and makes that tail a colored link.
   */
  private final void applyShowLessSpan() {
    String coloredTxt = this.getText() + this.ellipsis + this.showLessText;
    SpannableString spTxt = new SpannableString((CharSequence) coloredTxt);
    ClickableSpan cs = new ClickableSpan() {
      @Override
      public void onClick(View view) {
        // Collapses the text: restores the line cap and re-trims after the next layout, where the
        // listener sets trimOnLayout back to true.
        ShowMoreTextView.this.setMaxLines(ShowMoreTextView.this.lineLimit);
        ShowMoreTextView.this.trimToLines();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
      }
    };
    spTxt.setSpan(cs,
        coloredTxt.length() - (this.ellipsis.length() + this.showLessText.length()),
        coloredTxt.length(),
        0);
    spTxt.setSpan(
        new ForegroundColorSpan(this.showLessColor),
        coloredTxt.length() - (this.ellipsis.length() + this.showLessText.length()),
        coloredTxt.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    this.setMovementMethod(LinkMovementMethod.getInstance());
    this.setText(spTxt, BufferType.SPANNABLE);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
