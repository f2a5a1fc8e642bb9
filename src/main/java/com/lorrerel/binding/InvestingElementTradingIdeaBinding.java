/*
 * Binds the views of a trading idea card whose root is a MaterialCardView. They are an inner
 * container, an avatar, a side image, a name container, and text views for comment, name, title,
 * symbol name, trading system, lifeTime, days, hours, minutes and seconds. inflate builds the
 * layout and passes the root to bind. bind resolves the fourteen children in a fixed order and
 * stops at the first one it cannot find. The result cannot be changed: every field is final and
 * set once in the private constructor.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorrerel.cfitradex.R;

public final class InvestingElementTradingIdeaBinding implements ViewBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView days;

  @NonNull
  public final TextView hours;

  @NonNull
  public final TextView lifeTime;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView seconds;

  @NonNull
  public final ImageView side;

  @NonNull
  public final TextView symbolName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tradingSystem;

  /**
   * The parameter order differs from the order in which the fields are declared, and ten of the
   * parameters are TextViews. So the call in bind must pass them in exactly this order. Swapping
   * two text views would still compile and would silently bind the wrong views.
   */
  private InvestingElementTradingIdeaBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView avatar,
      @NonNull ImageView side, @NonNull LinearLayout nameContainer, @NonNull TextView comment,
      @NonNull TextView days, @NonNull TextView hours, @NonNull TextView lifeTime,
      @NonNull TextView minutes, @NonNull TextView name, @NonNull TextView seconds,
      @NonNull TextView symbolName, @NonNull TextView title, @NonNull TextView tradingSystem) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.side = side;
    this.nameContainer = nameContainer;
    this.comment = comment;
    this.days = days;
    this.hours = hours;
    this.lifeTime = lifeTime;
    this.minutes = minutes;
    this.name = name;
    this.seconds = seconds;
    this.symbolName = symbolName;
    this.title = title;
    this.tradingSystem = tradingSystem;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestingElementTradingIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for that
    // parent, and it still returns the new card. Attaching through addView afterwards means bind
    // never receives the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.investing_element_trading_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestingElementTradingIdeaBinding bind(@NonNull View rootView) {
    int id;
    // IDs are searched in alphabetical order, and the search stops at the first null. When several
    // views are missing, the exception names only the first of them in that order. For example,
    // with txtDays and txtTitle both absent, the message names txtDays.
    missingId: {
      id = R.id.container;
      // findViewById checks the root and all of its descendants, so each of these views may sit at
      // any depth inside the card, not only as a direct child.
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ShapeableImageView avatar = (ShapeableImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imgSide;
      ImageView side = (ImageView) rootView.findViewById(id);
      if (side == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      LinearLayout nameContainer = (LinearLayout) rootView.findViewById(id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView comment = (TextView) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.txtDays;
      TextView days = (TextView) rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.txtHours;
      TextView hours = (TextView) rootView.findViewById(id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.txtLifeTime;
      TextView lifeTime = (TextView) rootView.findViewById(id);
      if (lifeTime == null) {
        break missingId;
      }

      id = R.id.txtMinutes;
      TextView minutes = (TextView) rootView.findViewById(id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.txtSeconds;
      TextView seconds = (TextView) rootView.findViewById(id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.txtSymbolName;
      TextView symbolName = (TextView) rootView.findViewById(id);
      if (symbolName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTradingSystem;
      TextView tradingSystem = (TextView) rootView.findViewById(id);
      if (tradingSystem == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not a
      // MaterialCardView fails with ClassCastException here.
      return new InvestingElementTradingIdeaBinding((MaterialCardView) rootView, container, avatar, side,
          nameContainer, comment, days, hours, lifeTime, minutes, name, seconds, symbolName, title,
          tradingSystem);
    }
    // getResourceName turns the ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
