/*
 * Maps an attachment Uri to one of five file kinds, each holding a short extension string and a
 * theme attribute id for its icon. fromUri first resolves a MIME type string, either from the
 * content resolver for content Uris or from the file extension for other Uris. It then picks the
 * first constant whose extension string appears inside that MIME type.
 */
package com.lorrerel.utils.panel;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;

public enum AttachmentMimeType {

    JPG("jpg", R.attr.ic_mime_type_attachment_image),
    JPEG("jpeg", R.attr.ic_mime_type_attachment_image),
    PNG("png", R.attr.ic_mime_type_attachment_image),
    PDF("pdf", R.attr.ic_mime_type_attachment_pdf),
    /**
     * Unlike the other four, SVG has no R.attr id; its imgAttrID is -1.
     */
    SVG("svg", -1);

    public static final Companion Companion = new Companion(null);
    /**
     * Matched as a substring of the resolved MIME type, not compared with the whole type.
     */
    private final String mimeType;
    private final int imgAttrID;

    public final int getImgAttrID() {
        return this.imgAttrID;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    AttachmentMimeType(String mimeType, int imgAttrID) {
        this.mimeType = mimeType;
        this.imgAttrID = imgAttrID;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AttachmentMimeType fromUri(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            String mimeType;
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                // The resolver may report no type; mimeType is then null and the method returns
                // null.
                mimeType = context.getContentResolver().getType(uri);
            } else {
                // Other Uris are classified from the extension in their string form. The extension
                // is lowercased, so a name ending in .JPG is looked up as jpg.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                Intrinsics.checkNotNullExpressionValue(fileExtension, "fileExtension");
                String extension = fileExtension.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(extension, "this as java.lang.String).toLowerCase()");
                mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);
            }

            AttachmentMimeType result = null;
            if (mimeType != null) {
                CharSequence sequence = mimeType;
                // Order matters and the match is case-sensitive. image/jpeg fails the jpg test and
                // lands on JPEG; image/png gives PNG, application/pdf gives PDF and image/svg+xml
                // gives SVG. Any other type, such as text/plain, leaves result null.
                if (StringsKt.contains(sequence, AttachmentMimeType.JPG.getMimeType(), false)) {
                    result = AttachmentMimeType.JPG;
                } else if (StringsKt.contains(sequence, AttachmentMimeType.JPEG.getMimeType(), false)) {
                    result = AttachmentMimeType.JPEG;
                } else if (StringsKt.contains(sequence, AttachmentMimeType.PNG.getMimeType(), false)) {
                    result = AttachmentMimeType.PNG;
                } else if (StringsKt.contains(sequence, AttachmentMimeType.PDF.getMimeType(), false)) {
                    result = AttachmentMimeType.PDF;
                } else if (StringsKt.contains(sequence, AttachmentMimeType.SVG.getMimeType(), false)) {
                    result = AttachmentMimeType.SVG;
                }
            }

            return result;
        }
    }
}
