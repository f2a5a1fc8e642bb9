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
    return companion.createSquareIconBitmap(text, sizePx, startColor, endColor, null);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final Bitmap createIconBitmap(String str) {
      Intrinsics.checkNotNullParameter(str, "title");
      float spToPx = NumberFormatter.spToPx(20);
      int dpToPx = (int) NumberFormatter.dpToPx(46);
      int dpToPx2 = (int) NumberFormatter.dpToPx(38);
      float dpToPx3 = NumberFormatter.dpToPx(2);
      float dpToPx4 = NumberFormatter.dpToPx(4);
      // Initials: first letters of the first two words, or the first two letters of a single word.
      List list = StringsKt.split((CharSequence) str, new String[]{" "}, false, 0);
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(str, 2)).toUpperCase();
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(spToPx);
      paint.setColor(Color.WHITE);
      paint.setStrokeWidth(dpToPx3);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.STROKE);
      Bitmap createBitmap = Bitmap.createBitmap(dpToPx2, dpToPx, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      RectF rectF = new RectF();
      rectF.set(dpToPx3, dpToPx3, ((float) dpToPx2) - dpToPx3, ((float) dpToPx) - dpToPx3);
      canvas.drawRoundRect(rectF, dpToPx4, dpToPx4, paint);
      paint.setStyle(Paint.Style.FILL);
      float f = 2;
      canvas.drawText(upperCase, ((float) dpToPx2) / f, (((float) dpToPx) / f) + (TextPaintUtilsKt.getFontHeight(paint) / f), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }

    public final Bitmap createRoundIconBitmap(String str, int i, int i2, int i3, float f) {
      Intrinsics.checkNotNullParameter(str, "text");
      float f2 = (float) i3;
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(f2 / 1.5f);
      paint.setColor(i2);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint2.setColor(i);
      paint2.setStyle(Paint.Style.FILL);
      paint2.setAntiAlias(true);
      Bitmap createBitmap = Bitmap.createBitmap(i3, i3, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      Rect rect = new Rect(0, 0, i3, i3);
      canvas.drawRoundRect(new RectF(rect), f, f, paint2);
      float f3 = 2;
      canvas.drawText(str, f2 / f3, (f2 / f3) + (TextPaintUtilsKt.measureTextHeight$default(paint, str, null, 2, null) / f3), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(size, size,…          }\n            }");
      return createBitmap;
    }

    public static /* synthetic */ Bitmap createRoundIconBitmap$default(Companion companion, String str, int i, int i2, int i3, float f, int i4, Object obj) {
      if ((i4 & 16) != 0) {
        f = 0.0f;
      }
      return companion.createRoundIconBitmap(str, i, i2, i3, f);
    }

    public final Bitmap createSquareIconBitmap(String str, int i, int i2, int i3, Function1<? super String, Unit> callback) {
      Intrinsics.checkNotNullParameter(str, "text");
      float f = (float) i;
      float f2 = f / ((float) 2.7d);
      float dpToPx = NumberFormatter.dpToPx(1);
      float f3 = (20.0f * f) / ((float) 100);
      float f4 = (14.0f * f) / ((float) 100);
      List list = StringsKt.split((CharSequence) str, new String[]{" "}, false, 0);
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(str, 2)).toUpperCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
      if (callback != null) {
        callback.invoke(upperCase);
      }
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint.setTextSize(f2);
      paint.setColor(i2);
      paint.setStrokeWidth(dpToPx);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setStyle(Paint.Style.STROKE);
      Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(createBitmap);
      RectF rectF = new RectF();
      paint.setColor(i3);
      paint.setStyle(Paint.Style.FILL);
      rectF.set(0.0f, 0.0f, f, f);
      canvas.drawRoundRect(rectF, f3, f3, paint);
      paint.setColor(i2);
      paint.setStyle(Paint.Style.STROKE);
      rectF.set(f3, f4, f - f3, f - f4);
      canvas.drawRoundRect(rectF, f3 / ((float) 2), f3 / ((float) 2), paint);
      paint.setColor(i2);
      paint.setStyle(Paint.Style.FILL);
      float f5 = (float) 2;
      canvas.drawText(upperCase, f / f5, (TextPaintUtilsKt.getFontHeight(paint) / f5) + (f / f5), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }

    public static /* synthetic */ Bitmap createSquareIconBitmap$default(Companion companion, String str, int i, int i2, int i3, Function1 callback, int i4, Object obj) {
      if ((i4 & 16) != 0) {
        callback = null;
      }
      return companion.createSquareIconBitmap(str, i, i2, i3, callback);
    }

    /** The outlined initials icon of a link name. */
    public final Bitmap getIcon(String title) {
      return createIconBitmap(title);
    }

    /** The menu icon of a link name, in the menu's colours. */
    public final Bitmap getIcon(Context context, String title) {
      return createMenuIcon(context, title);
    }

    public final Bitmap createMenuIcon(Context context, String str) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(str, "title");
      float dimension = context.getResources().getDimension(R.dimen.menu_icon_external_link_text_size);
      int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.menu_icon_size);
      float dimension2 = context.getResources().getDimension(R.dimen.menu_icon_line_width);
      int resolveAttributeData$default = ContextKt.resolveAttributeData$default(context, R.attr.color_menu_icon, null, false, 6, (Object) null);
      float dimension3 = context.getResources().getDimension(R.dimen.menu_icon_external_link_round);
      List list = StringsKt.split((CharSequence) str, new String[]{" "}, false, 0);
      String upperCase = (list.size() > 1 ? StringsKt.take((String) list.get(0), 1) + StringsKt.take((String) list.get(1), 1)
          : StringsKt.take(str, 2)).toUpperCase();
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
      float f = (float) dimensionPixelSize;
      rectF.set(dimension2, dimension2, f - dimension2, f - dimension2);
      canvas.drawRoundRect(rectF, dimension3, dimension3, paint);
      paint.setStyle(Paint.Style.FILL);
      float f2 = (float) 2;
      canvas.drawText(upperCase, f / f2, (TextPaintUtilsKt.getFontHeight(paint) / f2) + (f / f2), paint);
      Intrinsics.checkNotNullExpressionValue(createBitmap, "image");
      return createBitmap;
    }
  }
}
