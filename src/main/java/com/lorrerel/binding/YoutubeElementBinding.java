/*
 * Binds an item layout with a ConstraintLayout root, which is also exposed as rootLayout. The
 * views are a channel logo, a status icon, a video screen image, and text views for channel name,
 * time and title. inflate builds the item and passes its root to bind. bind looks up the six
 * children in order and throws on the first missing ID.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.RoundedImageView;

public final class YoutubeElementBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgChannelLogo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView imgVideoScreen;

  /**
   * Parameter names differ from the fields: channelLogo fills imgChannelLogo, statusIcon fills
   * imgStatus, videoScreen fills imgVideoScreen, and time fills txtTime. Two ImageViews and three
   * TextViews share a type, so the order in bind must match exactly or views are silently swapped.
   */
  private YoutubeElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView channelLogo,
      @NonNull ImageView statusIcon, @NonNull ImageView videoScreen,
      @NonNull TextView channelName, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgChannelLogo = channelLogo;
    this.imgStatus = statusIcon;
    this.imgVideoScreen = videoScreen;
    this.channelName = channelName;
    this.txtTime = time;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item, not the parent. The optional addView
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.active_trading_element_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeElementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookups, so a root of another type throws ClassCastException
      // before any child is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.imgChannelLogo;
      // The cast requires the view with this ID to be a RoundedImageView. Any other class throws
      // ClassCastException even though the view was found.
      RoundedImageView channelLogo = (RoundedImageView) rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView statusIcon = (ImageView) rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.imgVideoScreen;
      ImageView videoScreen = (ImageView) rootView.findViewById(id);
      if (videoScreen == null) {
        break missingId;
      }

      id = R.id.txtChannelName;
      TextView channelName = (TextView) rootView.findViewById(id);
      if (channelName == null) {
        break missingId;
      }

      // If imgVideoScreen is found but txtChannelName is missing, the search stops there and the
      // exception names txtChannelName, never txtTime.
      id = R.id.txtTime;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new YoutubeElementBinding((ConstraintLayout) rootView, rootLayout, channelLogo,
          statusIcon, videoScreen, channelName, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message contains the full resource name of the ID that failed, taken from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
