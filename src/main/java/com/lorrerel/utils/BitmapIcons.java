/*
 * Draws small icons showing the initials of a name on new ARGB_8888 bitmaps. Each drawing method
 * of the Companion builds its own Paint, Bitmap and Canvas, so calls share no state. The static
 * methods of the outer class and the getIcon overloads only forward to them. Initials come from
 * splitting the text on single spaces: the first letter of each of the first two parts, or the
 * first two letters when there is no space. Most variants draw a rounded outline, then switch the
 * same Paint to FILL and draw the initials centred on the bitmap.
 */
package com.lorrerel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextPaintUtilsKt;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BitmapIcons {
  /**
   * Holds every drawing method; the outer class keeps no state of its own.
   */
  public static final Companion companion = new Companion(null);

  /** The same instance, under the other names callers use. */
  public static final Companion Companion = companion;
  public static final Companion INSTANCE = companion;

  /**
   * A square logo with the initials of text, for Kotlin callers (positional arguments: text,
   * logoSize, textColor, backgroundColor, testDescription); testDescription receives the initials.
   */
  public static Bitmap createLogoIcon(String text, int logoSize, int textColor, int backgroundColor,
      Function1<? super String, Unit> testDescription) {
    return companion.createSquareIconBitmap(text, logoSize, textColor, backgroundColor, testDescription);
  }

  /** A square icon with the initials of text (positional arguments: text, sizePx, startColor, endColor). */
  public static Bitmap createSquareIconBitmap(String text, int sizePx, int startColor, int endColor) {
    // Passes no callback, so the initials are drawn but not reported back.
    return companion.createSquareIconBitmap(text, sizePx, startColor, endColor, null);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The marker is ignored; this public constructor only lets the outer class create the single
     * instance despite the private one.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Returns an outlined tile 38 dp wide and 46 dp tall with white initials at 20 sp.
     * NumberFormatter converts these sizes to pixels, so the bitmap size in pixels depends on the
     * device.
     */
    public final Bitmap createIconBitmap(String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      float spToPx = NumberFormatter.spToPx(20);
      int dpToPx = (int) NumberFormatter.dpToPx(46);
      int dpToPx2 = (int) NumberFormatter.dpToPx(38);
      float dpToPx3 = NumberFormatter.dpToPx(2);
      float dpToPx4 = NumberFormatter.dpToPx(4);
      // Initials: first letters of the first two words, or the first two letters of a single word.
      List list = StringsKt.split((CharSequence) title, new String[]{" "}, false, 0);
      // For example "Apple Inc" gives "AI" and "Apple" gives "AP". A leading space makes the first
      // part empty, so " Apple" yields only "A", and an empty title draws no text. This
      // toUpperCase uses the default locale.
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(title, 2)).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(spToPx);
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(dpToPx3);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.STROKE);
      // Bitmap.createBitmap takes width then height, so dpToPx2 is the width and dpToPx the
      // height.
      Bitmap createBitmap = Bitmap.createBitmap(dpToPx2, dpToPx, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      RectF rectF = new RectF();
      // The stroke is centred on the path, so insetting by the full stroke width keeps the outline
      // inside the bitmap instead of clipped at its edges.
      rectF.set(dpToPx3, dpToPx3, ((float) dpToPx2) - dpToPx3, ((float) dpToPx) - dpToPx3);
      canvas.drawRoundRect(rectF, dpToPx4, dpToPx4, paint);
      paint.setStyle(Paint.Style.FILL);
      float divisor = 2;
      // Align.CENTER centres the text on x. The baseline sits half of getFontHeight below the
      // middle, which pulls the letters toward the vertical centre.
      canvas.drawText(upperCase, ((float) dpToPx2) / divisor, (((float) dpToPx) / divisor) + (TextPaintUtilsKt.getFontHeight(paint) / divisor), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }

    /**
     * Fills a size by size rounded square with backgroundColor and draws text as given, not
     * reduced to initials, at two thirds of the side. For size 48 the text size is 32 px. A
     * cornerRadius of 0 gives sharp corners.
     */
    public final Bitmap createRoundIconBitmap(String text, int backgroundColor, int textColor, int size, float cornerRadius) {
      Intrinsics.checkNotNullParameter(text, "text");
      float side = (float) size;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(side / 1.5f);
      paint.setColor(textColor);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint2.setColor(backgroundColor);
      paint2.setStyle(Paint.Style.FILL);
      paint2.setAntiAlias(true);
      Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      Rect rect = new Rect(0, 0, size, size);
      canvas.drawRoundRect(new RectF(rect), cornerRadius, cornerRadius, paint2);
      float divisor = 2;
      // The baseline is lowered by half the height measureTextHeight returns for this particular
      // text, so centring follows the actual glyphs.
      canvas.drawText(text, side / divisor, (side / divisor) + (TextPaintUtilsKt.measureTextHeight$default(paint, text, null, 2, null) / divisor), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(size, size,…          }\n            }");
      return createBitmap;
    }

    public static /* synthetic */ Bitmap createRoundIconBitmap$default(Companion companion, String text, int backgroundColor, int textColor, int size, float cornerRadius, int mask, Object marker) {
      // Bit 16 marks the fifth argument, cornerRadius, as omitted by a Kotlin caller, so it
      // becomes 0.
      if ((mask & 16) != 0) {
        cornerRadius = 0.0f;
      }
      return companion.createRoundIconBitmap(text, backgroundColor, textColor, size, cornerRadius);
    }

    /**
     * Draws a filled rounded square, a thinner inner outline and the initials, all scaled to size.
     * For size 100 the text size is 100/2.7, about 37 px, and the outer corner radius is 20. The
     * inner rectangle runs from (20,14) to (80,86) with corner radius 10.
     */
    public final Bitmap createSquareIconBitmap(String text, int size, int textColor, int backgroundColor, Function1<? super String, Unit> callback) {
      Intrinsics.checkNotNullParameter(text, "text");
      float side = (float) size;
      float textSize = side / ((float) 2.7d);
      float dpToPx = NumberFormatter.dpToPx(1);
      float cornerRadius = (20.0f * side) / ((float) 100);
      float verticalInset = (14.0f * side) / ((float) 100);
      List list = StringsKt.split((CharSequence) text, new String[]{" "}, false, 0);
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(text, 2)).toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      // When given, the callback receives exactly the initials that will be drawn, before any
      // drawing starts.
      if (callback != null) {
        callback.invoke(upperCase);
      }
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(textSize);
      paint.setColor(textColor);
      paint.setStrokeWidth(dpToPx);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.STROKE);
      Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      RectF rectF = new RectF();
      // One Paint is reused throughout. It first takes backgroundColor with FILL for the outer
      // shape, then textColor with STROKE for the 1 dp inner outline, then FILL for the text.
      paint.setColor(backgroundColor);
      paint.setStyle(Paint.Style.FILL);
      rectF.set(0.0f, 0.0f, side, side);
      canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
      paint.setColor(textColor);
      paint.setStyle(Paint.Style.STROKE);
      rectF.set(cornerRadius, verticalInset, side - cornerRadius, side - verticalInset);
      canvas.drawRoundRect(rectF, cornerRadius / ((float) 2), cornerRadius / ((float) 2), paint);
      paint.setColor(textColor);
      paint.setStyle(Paint.Style.FILL);
      float divisor = (float) 2;
      canvas.drawText(upperCase, side / divisor, (TextPaintUtilsKt.getFontHeight(paint) / divisor) + (side / divisor), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }

    /**
     * Bit 16 marks callback as omitted, making it null.
     */
    public static /* synthetic */ Bitmap createSquareIconBitmap$default(Companion companion, String text, int size, int textColor, int backgroundColor, Function1 callback, int mask, Object marker) {
      if ((mask & 16) != 0) {
        callback = null;
      }
      return companion.createSquareIconBitmap(text, size, textColor, backgroundColor, callback);
    }

    /** The outlined initials icon of a link name. */
    public final Bitmap getIcon(String title) {
      return createIconBitmap(title);
    }

    /** The menu icon of a link name, in the menu's colours. */
    public final Bitmap getIcon(Context context, String title) {
      return createMenuIcon(context, title);
    }

    /**
     * Draws the same outlined square as createIconBitmap, but every size comes from a dimension
     * resource and the colour from the color_menu_icon theme attribute. The result therefore
     * follows the given context's theme and density.
     */
    public final Bitmap createMenuIcon(Context context, String title) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(title, "title");
      float dimension = context.getResources().getDimension(R.dimen.menu_icon_external_link_text_size);
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.menu_icon_size);
      float dimension2 = context.getResources().getDimension(R.dimen.menu_icon_line_width);
      int resolveAttributeData$default = ContextKt.resolveAttributeData$default(context, R.attr.color_menu_icon, null, false, 6, (Object) null);
      float dimension3 = context.getResources().getDimension(R.dimen.menu_icon_external_link_round);
      List list = StringsKt.split((CharSequence) title, new String[]{" "}, false, 0);
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(title, 2)).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(dimension);
      paint.setColor(resolveAttributeData$default);
      paint.setStrokeWidth(dimension2);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.STROKE);
      Bitmap createBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      RectF rectF = new RectF();
      float side = (float) dimensionPixelSize;
      // Inset by the line width for the same reason as in createIconBitmap, so the stroke is not
      // clipped.
      rectF.set(dimension2, dimension2, side - dimension2, side - dimension2);
      canvas.drawRoundRect(rectF, dimension3, dimension3, paint);
      paint.setStyle(Paint.Style.FILL);
      float divisor = (float) 2;
      canvas.drawText(upperCase, side / divisor, (TextPaintUtilsKt.getFontHeight(paint) / divisor) + (side / divisor), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }
  }
}
