/*
 * Fills one YoutubeElementBinding row from a YoutubeVideoItem. bind sets the title and channel
 * texts with colours taken from the theme and queues the thumbnail and channel logo on Coil's
 * shared image loader. It then settles the status area in one of three ways: hidden, a live
 * marker, or a formatted date with a video icon. The status views are hidden first on every bind,
 * because a recycled holder may still show the previous row's state.
 */
package com.lorrerel.view.main.video.list;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import com.lorrerel.binding.YoutubeElementBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.view.customViews.RoundedImageView;
import com.lorrerel.view.main.video.model.YoutubeVideoItem;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    private final YoutubeElementBinding binding;

    public VideoViewHolder(YoutubeElementBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final YoutubeElementBinding getBinding() {
        return binding;
    }

    public final void bind(YoutubeVideoItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.binding.title.setText(item.getTitle());
        TextView textView = this.binding.title;
        Context context = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        // The colour is resolved from a theme attribute against the row's context, so it follows
        // the active theme rather than a fixed value.
        textView.setTextColor(ContextKt.resolveAttributeData(context, R.attr.color_fragment_youtube_item_title, null, false, 6, null));
        ImageView imageView = this.binding.imgVideoScreen;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgVideoScreen");
        String thumbnail = item.getThumbnailUrl();
        // enqueue is asynchronous, so the thumbnail appears in this ImageView only once Coil's
        // load finishes.
        coil.Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(thumbnail).target(imageView).build());
        RoundedImageView logo = this.binding.imgChannelLogo;
        Intrinsics.checkNotNullExpressionValue(logo, "binding.imgChannelLogo");
        ImageView imageView2 = (ImageView) logo;
        String logoUrl = item.getChannelLogoUrl();
        coil.Coil.imageLoader(imageView2.getContext()).enqueue(new ImageRequest.Builder(imageView2.getContext()).data(logoUrl).target(imageView2).build());
        this.binding.channelName.setText(item.getChannelName());
        TextView textView2 = this.binding.channelName;
        Context context2 = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "binding.root.context");
        textView2.setTextColor(ContextKt.resolveAttributeData(context2, R.attr.color_fragment_youtube_item_channel, null, false, 6, null));
        TextView textView3 = this.binding.txtTime;
        Intrinsics.checkNotNullExpressionValue(textView3, "binding.txtTime");
        // Reset before any branch, so a recycled holder never keeps the previous item's time or
        // icon.
        textView3.setVisibility(View.GONE);
        ImageView imageView3 = this.binding.imgStatus;
        Intrinsics.checkNotNullExpressionValue(imageView3, "binding.imgStatus");
        imageView3.setVisibility(View.GONE);
        // Time shows only when isTimeVisible is true and there is no scheduled date; for example,
        // an item with isTimeVisible true but a scheduled date set returns here with both views
        // gone.
        if (!item.isTimeVisible() || item.getScheduledDate() != null) {
            TextView textView4 = this.binding.txtTime;
            Intrinsics.checkNotNullExpressionValue(textView4, "binding.txtTime");
            textView4.setVisibility(View.GONE);
            ImageView imageView4 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView4, "binding.imgStatus");
            imageView4.setVisibility(View.GONE);
            return;
        }
        TextView textView5 = this.binding.txtTime;
        Context context3 = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "binding.root.context");
        textView5.setTextColor(ContextKt.resolveAttributeData(context3, R.attr.color_fragment_youtube_item_time, null, false, 6, null));
        // A live item shows the "now" string and the stream icon whatever its date is.
        if (item.isLive()) {
            TextView textView6 = this.binding.txtTime;
            Intrinsics.checkNotNullExpressionValue(textView6, "binding.txtTime");
            textView6.setVisibility(View.VISIBLE);
            ImageView imageView5 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView5, "binding.imgStatus");
            imageView5.setVisibility(View.VISIBLE);
            this.binding.txtTime.setText(StringResources.INSTANCE.getString(R.string.fragment_youtube_now));
            // Clears the tint that the date branch below puts on this same ImageView, so a holder
            // reused from a dated row shows the stream icon in its own colours.
            this.binding.imgStatus.setImageTintList(null);
            ImageView imageView6 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView6, "binding.imgStatus");
            ImageView imageView7 = imageView6;
            Integer valueOf = Integer.valueOf(R.drawable.ic_youtube_stream);
            coil.Coil.imageLoader(imageView7.getContext()).enqueue(new ImageRequest.Builder(imageView7.getContext()).data(valueOf).target(imageView7).build());
            return;
        } else if (item.getDate() == null) {
            return;
        } else {
            TextView textView7 = this.binding.txtTime;
            Intrinsics.checkNotNullExpressionValue(textView7, "binding.txtTime");
            textView7.setVisibility(View.VISIBLE);
            ImageView imageView8 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView8, "binding.imgStatus");
            imageView8.setVisibility(View.VISIBLE);
            // Follows the device setting: DatePattern.ddMMyyyyHHmm for 24-hour time,
            // DatePattern.ddMMyyyyhmma otherwise.
            if (DateFormat.is24HourFormat(this.binding.getRoot().getContext())) {
                this.binding.txtTime.setText(DateExtensionsKt.formatWithPattern$default(item.getDate(), DatePattern.ddMMyyyyHHmm, null, null, 6, null));
            } else {
                this.binding.txtTime.setText(DateExtensionsKt.formatWithPattern$default(item.getDate(), DatePattern.ddMMyyyyhmma, null, null, 6, null));
            }
            ImageView imageView9 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView9, "binding.imgStatus");
            Context context4 = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "binding.root.context");
            // The video icon takes the same time colour as the text, which is why the live branch
            // has to clear the tint.
            ContextKt.setTintColor(imageView9, ContextKt.resolveAttributeData(context4, R.attr.color_fragment_youtube_item_time, null, false, 6, null));
            ImageView imageView10 = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imageView10, "binding.imgStatus");
            ImageView imageView11 = imageView10;
            // Coil takes the drawable resource id as data, so the local icon loads through the
            // same pipeline as the remote images.
            Integer valueOf2 = Integer.valueOf(R.drawable.ic_youtube_video);
            coil.Coil.imageLoader(imageView11.getContext()).enqueue(new ImageRequest.Builder(imageView11.getContext()).data(valueOf2).target(imageView11).build());
            return;
        }
    }
}
