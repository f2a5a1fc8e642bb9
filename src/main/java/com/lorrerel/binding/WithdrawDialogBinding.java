/*
 * Binds an inflated CardView layout to typed fields: the toolbar, cancel and withdraw buttons,
 * amount and remains NumberInputs, and the label, value and underline views for account, asset,
 * available, fee and required. bind looks up thirty-one required children in a fixed nested order,
 * updating id before each lookup, and throws naming the first id that is absent. The root CardView
 * fills both rootView and cardView, while container is a child found by its own id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.NumberInput;

public final class WithdrawDialogBinding implements ViewBinding {
   /**
    * Bound from edAmount, and remainsInput from edRemains; both are required, so a layout without
    * either input fails in bind.
    */
   public final NumberInput amountInput;
   public final Group assetGroup;
   public final TextView assetLabel;
   /**
    * Bound from ssAsset; each underline field comes from an ss-prefixed id, and availableUnderline
    * is bound from ssAvaliable.
    */
   public final View assetUnderline;
   /**
    * Bound from spAsset as a TextView; accountSpinner likewise comes from spAccount.
    */
   public final TextView assetSpinner;
   public final TextView availableLabel;
   /**
    * Bound from valueAvailable, while availableLabel comes from txtAvailable; feeValue and
    * requiredValue follow the same value/txt split.
    */
   public final TextView availableValue;
   public final View availableUnderline;
   /**
    * Bound from groupFee; assetGroup and requiredGroup likewise come from groupAsset and
    * groupRequired.
    */
   public final Group feeGroup;
   public final TextView feeLabel;
   public final TextView feeValue;
   public final Group requiredGroup;
   public final TextView requiredLabel;
   public final TextView requiredValue;
   /**
    * Private and returned by getRoot(); it is the same CardView object as the public cardView
    * field.
    */
   private final CardView rootView;
   /**
    * Unlike the root aliases in the other bindings, this is a child found by R.id.container, so it
    * is a distinct view from rootView.
    */
   public final ConstraintLayout container;
   public final NumberInput remainsInput;
   public final TextView remainsLabel;
   public final View remainsUnderline;

   /**
    * Bound from btnCancel as an ImageButton, while withdrawButton comes from btnWithdraw as a
    * CustomAlertButton.
    */
   public final ImageButton cancelButton;
   public final CustomAlertButton withdrawButton;

   /**
    * The three Guideline fields are required like every other view here: bind throws if any of
    * them is absent.
    */
   public final Guideline centerVerticalGuideline;
   public final Guideline verticalEndGuideline;
   public final Guideline verticalStartGuideline;
   public final TextView accountLabel;
   public final TextView accountSpinner;
   public final View accountUnderline;
   public final TextView amountLabel;
   public final View amountUnderline;
   /**
    * Bound from toolbar with a FrameLayout cast; a view of another class carrying that id causes
    * ClassCastException in bind.
    */
   public final FrameLayout toolbar;
   public final TextView titleLabel;
   /**
    * Set to the same object as rootView: bind casts the root once into cardView and again when
    * calling the constructor.
    */
   public final CardView cardView;
   public final View toolbarSeparator;

   /**
    * Parameters follow bind's argument list, not the field declarations; adding a view needs a
    * parameter, an assignment here, and a matching argument in bind.
    */
   private WithdrawDialogBinding(CardView rootView, ImageButton cancelButton,
         CustomAlertButton withdrawButton, ConstraintLayout container, CardView cardView,
         NumberInput amountInput, NumberInput remainsInput, Group assetGroup, Group feeGroup,
         Group requiredGroup, Guideline centerVerticalGuideline, Guideline verticalEndGuideline,
         Guideline verticalStartGuideline, TextView accountLabel, TextView accountSpinner,
         View accountUnderline, TextView amountLabel, View amountUnderline, TextView assetLabel,
         View assetUnderline, TextView assetSpinner, TextView availableLabel,
         TextView availableValue, View availableUnderline, TextView feeLabel,
         TextView feeValue, TextView remainsLabel, View remainsUnderline, TextView requiredLabel,
         TextView requiredValue, TextView titleLabel, FrameLayout toolbar,
         View toolbarSeparator) {
      // Each assignment copies one parameter to the field of the same name; nothing is looked up
      // or checked here, because bind has already done that.
      this.rootView = rootView;
      this.cancelButton = cancelButton;
      this.withdrawButton = withdrawButton;
      this.container = container;
      this.cardView = cardView;
      this.amountInput = amountInput;
      this.remainsInput = remainsInput;
      this.assetGroup = assetGroup;
      this.feeGroup = feeGroup;
      this.requiredGroup = requiredGroup;
      this.centerVerticalGuideline = centerVerticalGuideline;
      this.verticalEndGuideline = verticalEndGuideline;
      this.verticalStartGuideline = verticalStartGuideline;
      this.accountLabel = accountLabel;
      this.accountSpinner = accountSpinner;
      this.accountUnderline = accountUnderline;
      this.amountLabel = amountLabel;
      this.amountUnderline = amountUnderline;
      this.assetLabel = assetLabel;
      this.assetUnderline = assetUnderline;
      this.assetSpinner = assetSpinner;
      this.availableLabel = availableLabel;
      this.availableValue = availableValue;
      this.availableUnderline = availableUnderline;
      this.feeLabel = feeLabel;
      this.feeValue = feeValue;
      this.remainsLabel = remainsLabel;
      this.remainsUnderline = remainsUnderline;
      this.requiredLabel = requiredLabel;
      this.requiredValue = requiredValue;
      this.titleLabel = titleLabel;
      this.toolbar = toolbar;
      this.toolbarSeparator = toolbarSeparator;
   }

   /**
    * Each check nests inside the previous one, so the first missing view skips all later lookups
    * and reaches the throw with id still set to it. Example: with groupFee absent, the six lookups
    * before it succeed, id becomes R.id.groupFee, the lookup returns null, and the message names
    * groupFee.
    */
   public static WithdrawDialogBinding bind(View rootView) {
      int id = R.id.btnCancel;
      // The generic findViewById infers its type from the local variable, so these lookups need no
      // explicit cast, unlike the TextView ones further down.
      ImageButton btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel != null) {
         id = R.id.btnWithdraw;
         CustomAlertButton btnWithdraw = rootView.findViewById(R.id.btnWithdraw);
         if (btnWithdraw != null) {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(R.id.container);
            if (container != null) {
               // The root cast runs after the first three lookups, so a root that is not a
               // CardView shows up as ClassCastException only if those succeed.
               CardView cardView = (CardView)rootView;
               id = R.id.edAmount;
               NumberInput edAmount = rootView.findViewById(R.id.edAmount);
               if (edAmount != null) {
                  id = R.id.edRemains;
                  NumberInput edRemains = rootView.findViewById(R.id.edRemains);
                  if (edRemains != null) {
                     id = R.id.groupAsset;
                     Group groupAsset = rootView.findViewById(R.id.groupAsset);
                     if (groupAsset != null) {
                        id = R.id.groupFee;
                        Group groupFee = rootView.findViewById(R.id.groupFee);
                        if (groupFee != null) {
                           id = R.id.groupRequired;
                           Group groupRequired = rootView.findViewById(R.id.groupRequired);
                           if (groupRequired != null) {
                              id = R.id.guidelineCenterVertical;
                              Guideline guidelineCenterVertical = rootView.findViewById(R.id.guidelineCenterVertical);
                              if (guidelineCenterVertical != null) {
                                 id = R.id.guidelineVerticalEnd;
                                 Guideline guidelineVerticalEnd = rootView.findViewById(R.id.guidelineVerticalEnd);
                                 if (guidelineVerticalEnd != null) {
                                    id = R.id.guidelineVerticalStart;
                                    Guideline guidelineVerticalStart = rootView.findViewById(R.id.guidelineVerticalStart);
                                    if (guidelineVerticalStart != null) {
                                       id = R.id.spAccount;
                                       // spAccount and spAsset are cast to TextView, so any
                                       // TextView subclass with these ids satisfies them.
                                       TextView spAccount = (TextView)rootView.findViewById(R.id.spAccount);
                                       if (spAccount != null) {
                                          id = R.id.spAsset;
                                          TextView spAsset = (TextView)rootView.findViewById(R.id.spAsset);
                                          if (spAsset != null) {
                                             id = R.id.ssAccount;
                                             // The ss views are taken as plain View without a
                                             // cast; only their presence is checked.
                                             View ssAccount = rootView.findViewById(R.id.ssAccount);
                                             if (ssAccount != null) {
                                                id = R.id.ssAmount;
                                                View ssAmount = rootView.findViewById(R.id.ssAmount);
                                                if (ssAmount != null) {
                                                   id = R.id.ssAsset;
                                                   View ssAsset = rootView.findViewById(R.id.ssAsset);
                                                   if (ssAsset != null) {
                                                      id = R.id.ssAvaliable;
                                                      View ssAvaliable = rootView.findViewById(R.id.ssAvaliable);
                                                      if (ssAvaliable != null) {
                                                         id = R.id.ssRemains;
                                                         View ssRemains = rootView.findViewById(R.id.ssRemains);
                                                         if (ssRemains != null) {
                                                            id = R.id.toolbar;
                                                            FrameLayout toolbar = (FrameLayout)rootView.findViewById(R.id.toolbar);
                                                            if (toolbar != null) {
                                                               id = R.id.toolbarSeparator;
                                                               View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
                                                               if (toolbarSeparator != null) {
                                                                  id = R.id.txtAccount;
                                                                  // When several views are missing, the lookup order
                                                                  // decides which one is named, since only the first
                                                                  // missing one is reported.
                                                                  TextView txtAccount = (TextView)rootView.findViewById(R.id.txtAccount);
                                                                  if (txtAccount != null) {
                                                                     id = R.id.txtAmount;
                                                                     TextView txtAmount = (TextView)rootView.findViewById(R.id.txtAmount);
                                                                     if (txtAmount != null) {
                                                                        id = R.id.txtAsset;
                                                                        TextView txtAsset = (TextView)rootView.findViewById(R.id.txtAsset);
                                                                        if (txtAsset != null) {
                                                                           id = R.id.txtAvailable;
                                                                           TextView txtAvailable = (TextView)rootView.findViewById(R.id.txtAvailable);
                                                                           if (txtAvailable != null) {
                                                                              id = R.id.txtFee;
                                                                              TextView txtFee = (TextView)rootView.findViewById(R.id.txtFee);
                                                                              if (txtFee != null) {
                                                                                 id = R.id.txtRemains;
                                                                                 TextView txtRemains = (TextView)rootView.findViewById(R.id.txtRemains);
                                                                                 if (txtRemains != null) {
                                                                                    id = R.id.txtRequired;
                                                                                    TextView txtRequired = (TextView)rootView.findViewById(R.id.txtRequired);
                                                                                    if (txtRequired != null) {
                                                                                       id = R.id.txtTitle;
                                                                                       TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
                                                                                       if (txtTitle != null) {
                                                                                          id = R.id.valueAvailable;
                                                                                          TextView valueAvailable = (TextView)rootView.findViewById(R.id.valueAvailable);
                                                                                          if (valueAvailable != null) {
                                                                                             id = R.id.valueFee;
                                                                                             TextView valueFee = (TextView)rootView.findViewById(R.id.valueFee);
                                                                                             if (valueFee != null) {
                                                                                                id = R.id.valueRequired;
                                                                                                TextView valueRequired = (TextView)rootView.findViewById(R.id.valueRequired);
                                                                                                if (valueRequired != null) {
                                                                                                   // Arguments are positional: each row goes label,
                                                                                                   // then spinner or value, then underline. Asset is
                                                                                                   // the exception, going txtAsset, ssAsset, spAsset to
                                                                                                   // match the constructor's assetLabel,
                                                                                                   // assetUnderline, assetSpinner. A TextView fits any
                                                                                                   // View slot, so moving spAsset into an underline
                                                                                                   // position still compiles and binds the wrong views.
                                                                                                   WithdrawDialogBinding withdrawDialogBinding = new WithdrawDialogBinding((CardView)rootView, btnCancel, btnWithdraw, container, cardView, edAmount, edRemains, groupAsset, groupFee, groupRequired, guidelineCenterVertical, guidelineVerticalEnd, guidelineVerticalStart, txtAccount, spAccount, ssAccount, txtAmount, ssAmount, txtAsset, ssAsset, spAsset, txtAvailable, valueAvailable, ssAvaliable, txtFee, valueFee, txtRemains, ssRemains, txtRequired, valueRequired, txtTitle, toolbar, toolbarSeparator);
                                                                                                   // This return is the only exit from bind that does
                                                                                                   // not throw.
                                                                                                   return withdrawDialogBinding;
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

      // Reached only after a null lookup; getResourceName turns that id into its full resource
      // name for the NullPointerException message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the CardView type, so callers can use card methods on the root without casting.
    */
   @Override
   public CardView getRoot() {
      return this.rootView;
   }
}
