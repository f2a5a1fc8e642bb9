/*
 * Binds an inflated ConstraintLayout that holds a FrameLayout container plus four groups, four
 * labels and four value texts. bind first casts the root, then requires thirteen child views in
 * nested order and throws naming the first absent id. After the constructor it fills a second set
 * of mutable public fields: some are aliases of views already bound, and the rest come from
 * unchecked lookups.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarketOperationMenuBinding implements ViewBinding {
   /**
    * Holds the root itself, not a child: bind passes the cast root here as well as to rootView.
    */
   public final ConstraintLayout container;
   public final FrameLayout marketOperationMenuContainer;
   private final ConstraintLayout rootView;
   public final Group plGroup;
   public final AppCompatTextView plLabel;
   public final TextView plValue;
   public final Group priceGroup;
   public final AppCompatTextView priceLabel;
   /**
    * Filled from txtProfit, while plValue comes from txtPl; the two are separate views.
    */
   public final TextView profitValue;
   public final Group qtyBuyGroup;
   public final AppCompatTextView qtyBuyLabel;
   public final TextView qtyBuyValue;
   public final Group qtySellGroup;
   public final AppCompatTextView qtySellLabel;
   public final TextView qtySellValue;

   /*
    * The depth screen's simple order entry reads the include under these names (the ids of the
    * layout); bind() fills them after the constructor.
    */
   /** The include's root, the sheet the depth screen slides up. */
   public View bottomSheetLayout;
   /**
    * Alias of priceLabel: bind stores the same lblPrice view in both fields.
    */
   public AppCompatTextView lblPrice;
   /**
    * Looked up without a null check, so it stays null when the layout has no lblPriceValue; the
    * same holds for the six ask, bid and spread fields below, and callers reading them need to
    * handle null.
    */
   public TextView lblPriceValue;
   /**
    * Alias of qtySellGroup, set to the same Group object.
    */
   public Group lQtySell;
   public TextView lblAskPrice;
   public TextView lblAskValue;
   public TextView lblBidPrice;
   public TextView lblBidValue;
   public TextView lblSpreadPrice;
   public TextView lblSpreadValue;

   /**
    * The constructor sets only the final fields; the non-final aliases and extra text views stay
    * null until bind assigns them.
    */
   private MarketOperationMenuBinding(ConstraintLayout rootView, ConstraintLayout layout,
         FrameLayout marketOperationMenuContainer, Group plGroup, Group priceGroup,
         Group qtyBuyGroup, Group qtySellGroup, AppCompatTextView plLabel,
         AppCompatTextView priceLabel, AppCompatTextView qtyBuyLabel, AppCompatTextView qtySellLabel,
         TextView plValue, TextView profitValue, TextView qtyBuyValue, TextView qtySellValue
   ) {
      this.rootView = rootView;
      this.container = layout;
      this.marketOperationMenuContainer = marketOperationMenuContainer;
      this.plGroup = plGroup;
      this.priceGroup = priceGroup;
      this.qtyBuyGroup = qtyBuyGroup;
      this.qtySellGroup = qtySellGroup;
      this.plLabel = plLabel;
      this.priceLabel = priceLabel;
      this.qtyBuyLabel = qtyBuyLabel;
      this.qtySellLabel = qtySellLabel;
      this.plValue = plValue;
      this.profitValue = profitValue;
      this.qtyBuyValue = qtyBuyValue;
      this.qtySellValue = qtySellValue;
   }

   /**
    * Instances come only from bind, since the constructor is private.
    */
   public static MarketOperationMenuBinding bind(View rootView) {
      // Unlike the other bindings here, the root cast runs before any lookup, so a root of another
      // type fails with ClassCastException even when children are also missing.
      ConstraintLayout container = (ConstraintLayout)rootView;
      int id = R.id.containerMarketOperationMenu;
      FrameLayout marketOperationMenuContainer = (FrameLayout)rootView.findViewById(R.id.containerMarketOperationMenu);
      if (marketOperationMenuContainer != null) {
         id = R.id.lPl;
         Group lPl = (Group)rootView.findViewById(R.id.lPl);
         if (lPl != null) {
            id = R.id.lPrice;
            Group lPrice = (Group)rootView.findViewById(R.id.lPrice);
            if (lPrice != null) {
               id = R.id.lQtyBuy;
               Group lQtyBuy = (Group)rootView.findViewById(R.id.lQtyBuy);
               if (lQtyBuy != null) {
                  id = R.id.lQtySell;
                  Group lQtySell = (Group)rootView.findViewById(R.id.lQtySell);
                  if (lQtySell != null) {
                     id = R.id.lblPl;
                     AppCompatTextView lblPl = (AppCompatTextView)rootView.findViewById(R.id.lblPl);
                     if (lblPl != null) {
                        id = R.id.lblPrice;
                        AppCompatTextView lblPrice = (AppCompatTextView)rootView.findViewById(R.id.lblPrice);
                        if (lblPrice != null) {
                           id = R.id.lblQtyBuy;
                           AppCompatTextView lblQtyBuy = (AppCompatTextView)rootView.findViewById(R.id.lblQtyBuy);
                           if (lblQtyBuy != null) {
                              id = R.id.lblQtySell;
                              AppCompatTextView lblQtySell = (AppCompatTextView)rootView.findViewById(R.id.lblQtySell);
                              if (lblQtySell != null) {
                                 id = R.id.txtPl;
                                 TextView txtPl = (TextView)rootView.findViewById(R.id.txtPl);
                                 if (txtPl != null) {
                                    id = R.id.txtProfit;
                                    TextView txtProfit = (TextView)rootView.findViewById(R.id.txtProfit);
                                    if (txtProfit != null) {
                                       id = R.id.txtQtyBuy;
                                       TextView txtQtyBuy = (TextView)rootView.findViewById(R.id.txtQtyBuy);
                                       if (txtQtyBuy != null) {
                                          id = R.id.txtQtySell;
                                          TextView txtQtySell = (TextView)rootView.findViewById(R.id.txtQtySell);
                                          if (txtQtySell != null) {
                                             // Argument order follows the constructor: groups,
                                             // then AppCompatTextView labels, then plain TextView
                                             // values. Within each run the types match, so a swap
                                             // compiles and binds the wrong view.
                                             MarketOperationMenuBinding marketOperationMenuBinding = new MarketOperationMenuBinding((ConstraintLayout)rootView, container, marketOperationMenuContainer, lPl, lPrice, lQtyBuy, lQtySell, lblPl, lblPrice, lblQtyBuy, lblQtySell, txtPl, txtProfit, txtQtyBuy, txtQtySell);
                                             // The sheet view is the root itself, so
                                             // bottomSheetLayout, container and getRoot() all
                                             // refer to one object.
                                             marketOperationMenuBinding.bottomSheetLayout = rootView;
                                             marketOperationMenuBinding.lblPrice = lblPrice;
                                             marketOperationMenuBinding.lQtySell = lQtySell;
                                             // These seven lookups differ from the required chain
                                             // above: a missing id leaves null in the field rather
                                             // than throwing, and the TextView cast fails only
                                             // when a view with the id exists but is not a
                                             // TextView.
                                             marketOperationMenuBinding.lblPriceValue = (TextView)rootView.findViewById(R.id.lblPriceValue);
                                             marketOperationMenuBinding.lblAskPrice = (TextView)rootView.findViewById(R.id.lblAskPrice);
                                             marketOperationMenuBinding.lblAskValue = (TextView)rootView.findViewById(R.id.lblAskValue);
                                             marketOperationMenuBinding.lblBidPrice = (TextView)rootView.findViewById(R.id.lblBidPrice);
                                             marketOperationMenuBinding.lblBidValue = (TextView)rootView.findViewById(R.id.lblBidValue);
                                             marketOperationMenuBinding.lblSpreadPrice = (TextView)rootView.findViewById(R.id.lblSpreadPrice);
                                             marketOperationMenuBinding.lblSpreadValue = (TextView)rootView.findViewById(R.id.lblSpreadValue);
                                             return marketOperationMenuBinding;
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

      // Reached only from a failed required lookup, with id naming it; for example, R.id.lblQtyBuy
      // when that label is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
