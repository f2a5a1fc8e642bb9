/*
 * An Html.TagHandler that removes the content of chosen tags from HTML rendered by Html.fromHtml.
 * An opening tag leaves a zero-length MarkerSpan at the end of the output. Because the span is
 * inclusive at both ends, text appended afterwards falls inside it. The closing tag then deletes
 * that text together with the marker. Tag names are lowercased before lookup, so the set passed in
 * must hold lowercase names.
 */
package com.lorrerel.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.XMLReader;

public final class CustomTagHandler implements Html.TagHandler {
  private final Set<String> handledTags;
  private final String imageTag = "img";

  public CustomTagHandler(Set<String> set) {
    Intrinsics.checkNotNullParameter(set, "tags");
    this.handledTags = set;
  }

  @Override
  public void handleTag(boolean opening, String tag, Editable editable, XMLReader xmlReader) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(editable, "output");
    Intrinsics.checkNotNullParameter(xmlReader, "xmlReader");
    String lowerCase = tag.toLowerCase();
    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
    if (this.handledTags.contains(lowerCase)) {
      if (opening) {
        editable.setSpan(new MarkerSpan(), editable.length(), editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return;
      }
      if (Intrinsics.areEqual((Object) lowerCase, (Object) this.imageTag)) {
        // Closing an img tag deletes the text of every ImageSpan in the whole output, not only
        // those after the marker.
        Object[] spans = editable.getSpans(0, editable.length(), ImageSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "output.getSpans(0, outpu…h, ImageSpan::class.java)");
        for (ImageSpan imageSpan : (ImageSpan[]) spans) {
          editable.delete(editable.getSpanStart(imageSpan), editable.getSpanEnd(imageSpan));
          editable.removeSpan(imageSpan);
        }
      }
      Object[] spans2 = editable.getSpans(0, editable.length(), MarkerSpan.class);
      Intrinsics.checkNotNullExpressionValue(spans2, "spans");
      // The last marker returned is the one used. If no marker exists, the closing tag changes
      // nothing.
      MarkerSpan markerSpan = (MarkerSpan) ArraysKt.lastOrNull(spans2);
      if (markerSpan != null) {
        editable.delete(editable.getSpanStart(markerSpan), editable.getSpanEnd(markerSpan));
        editable.removeSpan(markerSpan);
      }
    }
  }
}
