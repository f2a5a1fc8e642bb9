/*
 * Binds the views of an account widget bar whose root is a ConstraintLayout, exposing badges,
 * buttons, icons and account info text as public final fields. bind looks up each required id in
 * order, abandons the chain at the first null and names that id in a NullPointerException.
 * Otherwise it casts the root and hands everything to the private constructor, and getRoot returns
 * that root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomBadget;

public final class AccountWidgetBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final MaterialButton accountMode;
   /**
    * CustomBadget is cast directly, so the views under badgeIdeas and badgeNotifications must be
    * of that class.
    */
   @NonNull
   public final CustomBadget btnIdeasBadget;
   @NonNull
   public final CustomBadget btnNotificationsBadget;
   @NonNull
   public final ImageButton btnAccountMenu;
   /**
    * Found under btnAccountWidget and kept as a plain View, so any view type there is accepted.
    */
   @NonNull
   public final View accountWidget;
   /**
    * Typed as ConstraintLayout, so bind expects layouts, not button widgets, under btnIdeas and
    * btnNotifications.
    */
   @NonNull
   public final ConstraintLayout btnIdeas;
   @NonNull
   public final ConstraintLayout btnNotifications;
   @NonNull
   public final ImageButton btnYoutube;
   /**
    * A ConstraintLayout Group; changing its visibility changes that of every view it references.
    */
   @NonNull
   public final Group leftWidgetGroup;
   @NonNull
   public final ImageView ideasIcon;
   @NonNull
   public final MaterialButton imgInstrumentType;
   @NonNull
   public final ImageView notificationsIcon;
   @NonNull
   public final View toolbarSeparator;
   @NonNull
   public final TextView accountInfoTitle;
   @NonNull
   public final TextView txtAccountInfoValue;
   @NonNull
   public final ConstraintLayout rootContainer;

   /**
    * Private so bind is the sole creator. Many parameters share a type: two CustomBadgets, two
    * ImageButtons, four ConstraintLayouts, two MaterialButtons, two ImageViews, two TextViews and
    * two Views. The call in bind must therefore keep this order, or fields get the wrong views
    * without a compile error.
    */
   private AccountWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton accountMode, @NonNull CustomBadget ideasBadge, @NonNull CustomBadget notificationsBadge, @NonNull ImageButton accountMenuButton, @NonNull View accountWidget, @NonNull ConstraintLayout ideasButton, @NonNull ConstraintLayout notificationsButton, @NonNull ImageButton youtubeButton, @NonNull Group leftWidgetGroup, @NonNull ImageView ideasIcon, @NonNull MaterialButton instrumentTypeButton, @NonNull ImageView notificationsIcon, @NonNull View toolbarSeparator, @NonNull TextView accountInfoTitle, @NonNull TextView accountInfoValue, @NonNull ConstraintLayout rootContainer) {
      this.rootLayout = rootView;
      this.accountMode = accountMode;
      this.btnIdeasBadget = ideasBadge;
      this.btnNotificationsBadget = notificationsBadge;
      this.btnAccountMenu = accountMenuButton;
      this.accountWidget = accountWidget;
      this.btnIdeas = ideasButton;
      this.btnNotifications = notificationsButton;
      this.btnYoutube = youtubeButton;
      this.leftWidgetGroup = leftWidgetGroup;
      this.ideasIcon = ideasIcon;
      this.imgInstrumentType = instrumentTypeButton;
      this.notificationsIcon = notificationsIcon;
      this.toolbarSeparator = toolbarSeparator;
      this.accountInfoTitle = accountInfoTitle;
      this.txtAccountInfoValue = accountInfoValue;
      this.rootContainer = rootContainer;
   }

   /**
    * Each level records its id before calling findViewById and nests the next lookup inside a
    * non-null check, so a failure leaves id on the first absent view. For example, with both
    * badges found but btnAccountMenu absent, the chain stops there and the exception names
    * btnAccountMenu, even if later views are also missing.
    */
   @NonNull
   public static AccountWidgetBinding bind(@NonNull View rootView) {
      // id holds the view currently looked up, so a missing one can be named in the error
      int id = R.id.accountMode;
      // First required view; no id assignment precedes it because id was initialised to this
      // value.
      MaterialButton accountMode = (MaterialButton)rootView.findViewById(R.id.accountMode);
      if (accountMode != null) {
         id = R.id.badgeIdeas;
         CustomBadget ideasBadge = (CustomBadget)rootView.findViewById(R.id.badgeIdeas);
         if (ideasBadge != null) {
            id = R.id.badgeNotifications;
            CustomBadget notificationsBadge = (CustomBadget)rootView.findViewById(R.id.badgeNotifications);
            if (notificationsBadge != null) {
               id = R.id.btnAccountMenu;
               ImageButton accountMenuButton = (ImageButton)rootView.findViewById(R.id.btnAccountMenu);
               if (accountMenuButton != null) {
                  id = R.id.btnAccountWidget;
                  View accountWidget = rootView.findViewById(R.id.btnAccountWidget);
                  if (accountWidget != null) {
                     id = R.id.btnIdeas;
                     ConstraintLayout ideasButton = (ConstraintLayout)rootView.findViewById(R.id.btnIdeas);
                     if (ideasButton != null) {
                        id = R.id.btnNotifications;
                        ConstraintLayout notificationsButton = (ConstraintLayout)rootView.findViewById(R.id.btnNotifications);
                        if (notificationsButton != null) {
                           id = R.id.btnYoutube;
                           ImageButton youtubeButton = (ImageButton)rootView.findViewById(R.id.btnYoutube);
                           if (youtubeButton != null) {
                              id = R.id.groupLeftWidgetView;
                              Group leftWidgetGroup = (Group)rootView.findViewById(R.id.groupLeftWidgetView);
                              if (leftWidgetGroup != null) {
                                 id = R.id.imgIdeas;
                                 ImageView ideasIcon = (ImageView)rootView.findViewById(R.id.imgIdeas);
                                 if (ideasIcon != null) {
                                    id = R.id.imgInstrumentType;
                                    MaterialButton instrumentTypeButton = (MaterialButton)rootView.findViewById(R.id.imgInstrumentType);
                                    if (instrumentTypeButton != null) {
                                       id = R.id.imgNotifications;
                                       ImageView notificationsIcon = (ImageView)rootView.findViewById(R.id.imgNotifications);
                                       if (notificationsIcon != null) {
                                          id = R.id.toolbarSeparator;
                                          View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
                                          if (toolbarSeparator != null) {
                                             id = R.id.txtAccountInfoTitle;
                                             TextView accountInfoTitle = (TextView)rootView.findViewById(R.id.txtAccountInfoTitle);
                                             if (accountInfoTitle != null) {
                                                id = R.id.txtAccountInfoValue;
                                                TextView accountInfoValue = (TextView)rootView.findViewById(R.id.txtAccountInfoValue);
                                                if (accountInfoValue != null) {
                                                   // The root is cast only after all children were
                                                   // found, so a missing child is reported before the
                                                   // root's type is checked; a root that is not a
                                                   // ConstraintLayout then throws ClassCastException.
                                                   ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                                                   // Same reference as rootLayout, kept under a second
                                                   // field name.
                                                   ConstraintLayout rootContainer = rootLayout;
                                                   return new AccountWidgetBinding(rootLayout, accountMode, ideasBadge, notificationsBadge, accountMenuButton, accountWidget, ideasButton, notificationsButton, youtubeButton, leftWidgetGroup, ideasIcon, instrumentTypeButton, notificationsIcon, toolbarSeparator, accountInfoTitle, accountInfoValue, rootContainer);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached through a failed lookup; converts the recorded id into its resource name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the root layout passed to bind, as ViewBinding requires.
    */
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
