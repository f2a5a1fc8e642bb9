/*
 * Binds an inflated ConstraintLayout to typed fields. bind looks up twenty-one required child
 * views by id in a fixed order and builds the binding only when every one is found. The first
 * lookup that returns null decides the error, because id is updated just before each lookup and
 * read afterward for the exception message. The root itself fills both rootView, which getRoot
 * returns, and the public container field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomLoginField;

public final class LoginBinding2 implements ViewBinding {
   /**
    * All public fields are final and set once by the constructor, so a binding stays tied to the
    * views of one inflated layout; call bind again for another layout.
    */
   public final ConstraintLayout biometricBox;
   public final View biometricBottomSeparator;
   public final ImageView biometricImage;
   public final TextView biometricLabel;
   public final View biometricTopSeparator;
   public final ConstraintLayout connectionsBox;
   public final View connectionsBottomSeparator;
   public final ImageView connectionsArrowImage;
   public final ImageView connectionsImage;
   public final TextView connectionsLabel;
   public final View connectionsTopSeparator;
   public final CustomLoginField loginField;
   public final TextView forgotButton;
   public final TextView loginInfoButton;
   public final ImageView showLoginButton;
   public final ConstraintLayout savePasswordBox;
   public final CheckBox savePasswordCheckBox;
   public final View savePasswordBottomSeparator;
   public final TextView saveLabel;
   /**
    * Kept private and exposed through getRoot(); bind stores the same root view here and in
    * container.
    */
   private final ConstraintLayout rootView;
   public final CustomLoginField passwordField;
   /**
    * Not a child lookup: bind assigns the root itself, so this is the same object getRoot()
    * returns.
    */
   public final ConstraintLayout container;
   public final ImageView showPasswordButton;

   /**
    * Parameters run in a different order from the field declarations and the assignments map them
    * by name, so a new view needs a parameter, an assignment, and a matching argument at the call
    * in bind.
    */
   private LoginBinding2(ConstraintLayout rootView, ConstraintLayout biometricBox,
         TextView forgotButton, TextView loginInfoButton,
         ImageView showLoginButton, ImageView showPasswordButton, CheckBox savePasswordCheckBox,
         ConstraintLayout connectionsBox, CustomLoginField loginField, CustomLoginField passwordField,
         ImageView biometricImage, ImageView connectionsImage, ImageView connectionsArrowImage,
         ConstraintLayout layout, ConstraintLayout savePasswordBox, View biometricBottomSeparator,
         View biometricTopSeparator, View connectionsBottomSeparator, View connectionsTopSeparator,
         View savePasswordBottomSeparator, TextView biometricLabel, TextView connectionsLabel,
         TextView saveLabel
   ) {
      this.rootView = rootView;
      this.biometricBox = biometricBox;
      this.forgotButton = forgotButton;
      this.loginInfoButton = loginInfoButton;
      this.showLoginButton = showLoginButton;
      this.showPasswordButton = showPasswordButton;
      this.savePasswordCheckBox = savePasswordCheckBox;
      this.connectionsBox = connectionsBox;
      this.loginField = loginField;
      this.passwordField = passwordField;
      this.biometricImage = biometricImage;
      this.connectionsImage = connectionsImage;
      this.connectionsArrowImage = connectionsArrowImage;
      this.container = layout;
      this.savePasswordBox = savePasswordBox;
      this.biometricBottomSeparator = biometricBottomSeparator;
      this.biometricTopSeparator = biometricTopSeparator;
      this.connectionsBottomSeparator = connectionsBottomSeparator;
      this.connectionsTopSeparator = connectionsTopSeparator;
      this.savePasswordBottomSeparator = savePasswordBottomSeparator;
      this.biometricLabel = biometricLabel;
      this.connectionsLabel = connectionsLabel;
      this.saveLabel = saveLabel;
   }

   /**
    * Each lookup is nested inside the previous null check, so any missing view skips every later
    * lookup and falls through to the throw below. The casts assume the declared widget types; a
    * view with the right id but another class fails with ClassCastException instead of the
    * missing-view message.
    */
   public static LoginBinding2 bind(View rootView) {
      int id = R.id.biometricBox;
      // id starts at this first lookup so that an absent biometricBox is the one named in the
      // error.
      ConstraintLayout constraintLayout = (ConstraintLayout)rootView.findViewById(R.id.biometricBox);
      if (constraintLayout != null) {
         id = R.id.btnForgot;
         // Each id assignment precedes its findViewById; without it, a null result here would be
         // reported under the previous view's id.
         TextView forgotButton = (TextView)rootView.findViewById(R.id.btnForgot);
         if (forgotButton != null) {
            id = R.id.btnLoginInfo;
            TextView loginInfoButton = (TextView)rootView.findViewById(R.id.btnLoginInfo);
            if (loginInfoButton != null) {
               id = R.id.btnShowLogin;
               ImageView showLoginButton = (ImageView)rootView.findViewById(R.id.btnShowLogin);
               if (showLoginButton != null) {
                  id = R.id.btnShowPassword;
                  ImageView showPasswordButton = (ImageView)rootView.findViewById(R.id.btnShowPassword);
                  if (showPasswordButton != null) {
                     id = R.id.chSavePassword;
                     CheckBox checkBox = (CheckBox)rootView.findViewById(R.id.chSavePassword);
                     if (checkBox != null) {
                        id = R.id.connectionsBox;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout)rootView.findViewById(R.id.connectionsBox);
                        if (constraintLayout2 != null) {
                           id = R.id.edLogin;
                           CustomLoginField edLogin = (CustomLoginField)rootView.findViewById(R.id.edLogin);
                           if (edLogin != null) {
                              id = R.id.edPassword;
                              CustomLoginField edPassword = (CustomLoginField)rootView.findViewById(R.id.edPassword);
                              if (edPassword != null) {
                                 id = R.id.imgBiometric;
                                 ImageView imgBiometric = (ImageView)rootView.findViewById(R.id.imgBiometric);
                                 if (imgBiometric != null) {
                                    id = R.id.imgConnections;
                                    ImageView imgConnections = (ImageView)rootView.findViewById(R.id.imgConnections);
                                    if (imgConnections != null) {
                                       id = R.id.imgConnectionsArrow;
                                       ImageView imgConnectionsArrow = (ImageView)rootView.findViewById(R.id.imgConnectionsArrow);
                                       if (imgConnectionsArrow != null) {
                                          // The root cast comes after twelve successful lookups,
                                          // so a root that is not a ConstraintLayout only surfaces
                                          // as ClassCastException once those views are found.
                                          ConstraintLayout container = (ConstraintLayout)rootView;
                                          id = R.id.savePasswordBox;
                                          ConstraintLayout savePasswordBox = (ConstraintLayout)rootView.findViewById(R.id.savePasswordBox);
                                          if (savePasswordBox != null) {
                                             id = R.id.sepBiometricBottom;
                                             // Separators are looked up as plain View with no
                                             // cast, so any view type with these ids is accepted;
                                             // only presence is checked.
                                             View biometricBottom = rootView.findViewById(R.id.sepBiometricBottom);
                                             if (biometricBottom != null) {
                                                id = R.id.sepBiometricTop;
                                                View biometricTop = rootView.findViewById(R.id.sepBiometricTop);
                                                if (biometricTop != null) {
                                                   id = R.id.sepConnectionsBottom;
                                                   View connectionsBottom = rootView.findViewById(R.id.sepConnectionsBottom);
                                                   if (connectionsBottom != null) {
                                                      id = R.id.sepConnectionsTop;
                                                      View connectionsTop = rootView.findViewById(R.id.sepConnectionsTop);
                                                      if (connectionsTop != null) {
                                                         id = R.id.sepSavePasswordBottom;
                                                         View savePasswordBottom = rootView.findViewById(R.id.sepSavePasswordBottom);
                                                         if (savePasswordBottom != null) {
                                                            id = R.id.txtBiometricLabel;
                                                            TextView txtBiometricLabel = (TextView)rootView.findViewById(R.id.txtBiometricLabel);
                                                            if (txtBiometricLabel != null) {
                                                               id = R.id.txtConnectionsLabel;
                                                               TextView txtConnectionsLabel = (TextView)rootView.findViewById(R.id.txtConnectionsLabel);
                                                               if (txtConnectionsLabel != null) {
                                                                  id = R.id.txtSaveLabel;
                                                                  TextView txtSaveLabel = (TextView)rootView.findViewById(R.id.txtSaveLabel);
                                                                  if (txtSaveLabel != null) {
                                                                     // Arguments are positional and follow the
                                                                     // constructor's parameter order, not the field
                                                                     // order: constraintLayout becomes biometricBox,
                                                                     // constraintLayout2 becomes connectionsBox, and
                                                                     // container (the root) lands in the fourteenth slot,
                                                                     // which becomes the container field. Several
                                                                     // neighbours share a type, so swapping two of them
                                                                     // still compiles and binds the wrong view.
                                                                     LoginBinding2 loginBinding2 = new LoginBinding2((ConstraintLayout)rootView, constraintLayout, forgotButton, loginInfoButton, showLoginButton, showPasswordButton, checkBox, constraintLayout2, edLogin, edPassword, imgBiometric, imgConnections, imgConnectionsArrow, container, savePasswordBox, biometricBottom, biometricTop, connectionsBottom, connectionsTop, savePasswordBottom, txtBiometricLabel, txtConnectionsLabel, txtSaveLabel);
                                                                     return loginBinding2;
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

                     }

                  }

               }

            }

         }

      }

      // Reached only when a lookup returned null, with id still holding that lookup's resource id.
      // For example, if edPassword is absent, id was last set to R.id.edPassword, and the message
      // ends with the full resource name from getResourceName.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
    */
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
