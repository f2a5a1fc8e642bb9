/*
 * Gives typed access to the views of an account-details screen whose root is a CardView. The
 * static bind method looks up each required child by resource id in a fixed order and stops at the
 * first one that is absent. Otherwise it passes all of them to the private constructor, which
 * stores them in final fields. Callers then read the public fields to reach individual views and
 * use getRoot for the top-level card. Since bind is the only path to an instance, every field of a
 * built binding refers to a view that was found under the given root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

/**
 * Holds no state beyond the view references set once at construction, so an instance stays tied to
 * the view tree it was bound to; another inflation of the layout needs its own call to bind.
 */
public final class AccountDetailsBinding implements ViewBinding {
   @NonNull
   private final CardView rootCard;
   /**
    * The id accountMode is also looked up by AccountWidgetBinding; each binding resolves it only
    * within the root it is given.
    */
   @NonNull
   public final MaterialButton accountMode;
   @NonNull
   public final AppBarLayout appBarLayout;
   @NonNull
   public final ImageButton backButton;
   @NonNull
   public final CheckBox chkAccountLink;
   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final CardView containerCard;
   /**
    * A FragmentContainerView, a layout that hosts fragments; the binding holds only the container,
    * not any fragment placed in it.
    */
   @NonNull
   public final FragmentContainerView containerPieDiagram;
   @NonNull
   public final LinearLayout widgetsContainer;
   /**
    * Public alias of the root, so changes made through it affect the same view getRoot returns.
    */
   @NonNull
   public final CardView rootCardView;
   /**
    * A ConstraintLayout Group, so setting its visibility applies to every view it references in
    * the layout rather than to a view of its own.
    */
   @NonNull
   public final Group headerInfoGroup;
   @NonNull
   public final ImageView imgInfoAccountLink;
   /**
    * Declared as MaterialButton, so bind casts the view under imgInstrumentType to that class.
    */
   @NonNull
   public final MaterialButton imgInstrumentType;
   /**
    * Looked up under the id line4 and typed as a plain View, so it carries no widget-specific API.
    */
   @NonNull
   public final View divider;
   @NonNull
   public final CoordinatorLayout mainContainer;
   @NonNull
   public final RecyclerView moreInfoList;
   @NonNull
   public final ConstraintLayout toolbar;
   /**
    * Plain TextViews, unlike the InvestingTextView fields below; the cast to TextView in bind also
    * accepts any subclass.
    */
   @NonNull
   public final TextView txtAccount;
   @NonNull
   public final TextView txtAccountAsset;
   @NonNull
   public final TextView accountDetailsTitle;
   /**
    * InvestingTextView is cast directly, so the views under these title and value ids must be that
    * class or a subclass, not plain TextViews.
    */
   @NonNull
   public final InvestingTextView availableFundsTitle;
   @NonNull
   public final InvestingTextView openPnLTitle;
   @NonNull
   public final InvestingTextView pendingCashTitle;
   @NonNull
   public final InvestingTextView availableCashValue;
   @NonNull
   public final InvestingTextView changeValue;
   @NonNull
   public final InvestingTextView openPnLValue;
   @NonNull
   public final InvestingTextView pendingCashValue;
   @NonNull
   public final ConstraintLayout widgetContainer;

   /**
    * Private so only bind can build an instance. Several parameters share a type (three CardViews
    * counting rootCard, two LinearLayouts, two ConstraintLayouts, two MaterialButtons, many
    * TextViews). An argument swapped in the call from bind would therefore still compile but wire
    * the wrong view to a field, so the argument order must match this list.
    */
   private AccountDetailsBinding(@NonNull CardView rootCard, @NonNull MaterialButton accountMode, @NonNull AppBarLayout appBarLayout, @NonNull ImageButton backButton, @NonNull CheckBox accountLinkCheckBox, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout container, @NonNull CardView containerCard, @NonNull FragmentContainerView pieDiagramContainer, @NonNull LinearLayout widgetsContainer, @NonNull CardView rootCardView, @NonNull Group headerInfoGroup, @NonNull ImageView accountLinkInfoIcon, @NonNull MaterialButton instrumentTypeButton, @NonNull View divider, @NonNull CoordinatorLayout mainContainer, @NonNull RecyclerView moreInfoList, @NonNull ConstraintLayout toolbar, @NonNull TextView accountText, @NonNull TextView accountAssetText, @NonNull TextView accountDetailsTitle, @NonNull InvestingTextView availableFundsTitle, @NonNull InvestingTextView openPnLTitle, @NonNull InvestingTextView pendingCashTitle, @NonNull InvestingTextView availableCashValue, @NonNull InvestingTextView changeValue, @NonNull InvestingTextView openPnLValue, @NonNull InvestingTextView pendingCashValue, @NonNull ConstraintLayout widgetContainer) {
      this.rootCard = rootCard;
      this.accountMode = accountMode;
      this.appBarLayout = appBarLayout;
      this.backButton = backButton;
      this.chkAccountLink = accountLinkCheckBox;
      this.collapsingToolbar = collapsingToolbar;
      this.container = container;
      this.containerCard = containerCard;
      this.containerPieDiagram = pieDiagramContainer;
      this.widgetsContainer = widgetsContainer;
      this.rootCardView = rootCardView;
      this.headerInfoGroup = headerInfoGroup;
      this.imgInfoAccountLink = accountLinkInfoIcon;
      this.imgInstrumentType = instrumentTypeButton;
      this.divider = divider;
      this.mainContainer = mainContainer;
      this.moreInfoList = moreInfoList;
      this.toolbar = toolbar;
      this.txtAccount = accountText;
      this.txtAccountAsset = accountAssetText;
      this.accountDetailsTitle = accountDetailsTitle;
      this.availableFundsTitle = availableFundsTitle;
      this.openPnLTitle = openPnLTitle;
      this.pendingCashTitle = pendingCashTitle;
      this.availableCashValue = availableCashValue;
      this.changeValue = changeValue;
      this.openPnLValue = openPnLValue;
      this.pendingCashValue = pendingCashValue;
      this.widgetContainer = widgetContainer;
   }

   /**
    * Walks the required ids in a fixed order through nested null checks. Each level records the id
    * it is about to look up, calls findViewById on the root (which searches the root and its
    * descendants), and descends only if a view came back. For example, if accountMode and
    * appBarLayout are found but btnBack is not, id is left as R.id.btnBack and the exception names
    * that resource. A view found under an id but of another class fails its cast with a
    * ClassCastException instead.
    */
   @NonNull
   public static AccountDetailsBinding bind(@NonNull View rootView) {
      // id holds the view currently looked up, so a missing one can be named in the error
      int id = R.id.accountMode;
      // First lookup; if the root lacks accountMode, id already holds R.id.accountMode from its
      // initialisation, so nothing else is needed before the throw.
      MaterialButton accountMode = (MaterialButton)rootView.findViewById(R.id.accountMode);
      if (accountMode != null) {
         id = R.id.appBarLayout;
         AppBarLayout appBarLayout = (AppBarLayout)rootView.findViewById(R.id.appBarLayout);
         if (appBarLayout != null) {
            id = R.id.btnBack;
            ImageButton backButton = (ImageButton)rootView.findViewById(R.id.btnBack);
            if (backButton != null) {
               id = R.id.chkAccountLink;
               CheckBox accountLinkCheckBox = (CheckBox)rootView.findViewById(R.id.chkAccountLink);
               if (accountLinkCheckBox != null) {
                  id = R.id.collapsingToolbar;
                  CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)rootView.findViewById(R.id.collapsingToolbar);
                  if (collapsingToolbar != null) {
                     id = R.id.container;
                     LinearLayout container = (LinearLayout)rootView.findViewById(R.id.container);
                     if (container != null) {
                        id = R.id.containerCard;
                        CardView containerCard = (CardView)rootView.findViewById(R.id.containerCard);
                        if (containerCard != null) {
                           id = R.id.containerPieDiagram;
                           FragmentContainerView pieDiagramContainer = (FragmentContainerView)rootView.findViewById(R.id.containerPieDiagram);
                           if (pieDiagramContainer != null) {
                              id = R.id.containerWidgets;
                              LinearLayout widgetsContainer = (LinearLayout)rootView.findViewById(R.id.containerWidgets);
                              if (widgetsContainer != null) {
                                 // The root itself is cast here, midway through the chain, not
                                 // looked up. If the root is not a CardView, this cast throws
                                 // ClassCastException once the earlier ids have all been found and
                                 // before the remaining ids are checked. id is not changed for
                                 // this step.
                                 CardView rootCardView = (CardView)rootView;
                                 id = R.id.groupHeaderInfo;
                                 Group headerInfoGroup = (Group)rootView.findViewById(R.id.groupHeaderInfo);
                                 if (headerInfoGroup != null) {
                                    id = R.id.imgInfoAccountLink;
                                    ImageView accountLinkInfoIcon = (ImageView)rootView.findViewById(R.id.imgInfoAccountLink);
                                    if (accountLinkInfoIcon != null) {
                                       id = R.id.imgInstrumentType;
                                       MaterialButton instrumentTypeButton = (MaterialButton)rootView.findViewById(R.id.imgInstrumentType);
                                       if (instrumentTypeButton != null) {
                                          id = R.id.line4;
                                          // No cast, so any view type with this id is accepted as
                                          // the divider.
                                          View divider = rootView.findViewById(R.id.line4);
                                          if (divider != null) {
                                             id = R.id.mainContainer;
                                             CoordinatorLayout mainContainer = (CoordinatorLayout)rootView.findViewById(R.id.mainContainer);
                                             if (mainContainer != null) {
                                                id = R.id.moreInfoList;
                                                RecyclerView moreInfoList = (RecyclerView)rootView.findViewById(R.id.moreInfoList);
                                                if (moreInfoList != null) {
                                                   id = R.id.toolbar;
                                                   ConstraintLayout toolbar = (ConstraintLayout)rootView.findViewById(R.id.toolbar);
                                                   if (toolbar != null) {
                                                      id = R.id.txtAccount;
                                                      TextView accountText = (TextView)rootView.findViewById(R.id.txtAccount);
                                                      if (accountText != null) {
                                                         id = R.id.txtAccountAsset;
                                                         TextView accountAssetText = (TextView)rootView.findViewById(R.id.txtAccountAsset);
                                                         if (accountAssetText != null) {
                                                            id = R.id.txtAccountDetailsTitle;
                                                            TextView accountDetailsTitle = (TextView)rootView.findViewById(R.id.txtAccountDetailsTitle);
                                                            if (accountDetailsTitle != null) {
                                                               id = R.id.txtTitleAvailableFunds;
                                                               InvestingTextView availableFundsTitle = (InvestingTextView)rootView.findViewById(R.id.txtTitleAvailableFunds);
                                                               if (availableFundsTitle != null) {
                                                                  id = R.id.txtTitleOpenPnL;
                                                                  InvestingTextView openPnLTitle = (InvestingTextView)rootView.findViewById(R.id.txtTitleOpenPnL);
                                                                  if (openPnLTitle != null) {
                                                                     id = R.id.txtTitlePendingCash;
                                                                     InvestingTextView pendingCashTitle = (InvestingTextView)rootView.findViewById(R.id.txtTitlePendingCash);
                                                                     if (pendingCashTitle != null) {
                                                                        id = R.id.txtValueAvailableCash;
                                                                        InvestingTextView availableCashValue = (InvestingTextView)rootView.findViewById(R.id.txtValueAvailableCash);
                                                                        if (availableCashValue != null) {
                                                                           id = R.id.txtValueChange;
                                                                           InvestingTextView changeValue = (InvestingTextView)rootView.findViewById(R.id.txtValueChange);
                                                                           if (changeValue != null) {
                                                                              id = R.id.txtValueOpenPnL;
                                                                              InvestingTextView openPnLValue = (InvestingTextView)rootView.findViewById(R.id.txtValueOpenPnL);
                                                                              if (openPnLValue != null) {
                                                                                 id = R.id.txtValuePendingCash;
                                                                                 InvestingTextView pendingCashValue = (InvestingTextView)rootView.findViewById(R.id.txtValuePendingCash);
                                                                                 if (pendingCashValue != null) {
                                                                                    // Last lookup; only when this also succeeds is the
                                                                                    // binding built.
                                                                                    id = R.id.widgetContainer;
                                                                                    ConstraintLayout widgetContainer = (ConstraintLayout)rootView.findViewById(R.id.widgetContainer);
                                                                                    if (widgetContainer != null) {
                                                                                       // rootCardView is passed both as the root and as the
                                                                                       // rootCardView argument, which is why the two fields
                                                                                       // refer to one view.
                                                                                       return new AccountDetailsBinding(rootCardView, accountMode, appBarLayout, backButton, accountLinkCheckBox, collapsingToolbar, container, containerCard, pieDiagramContainer, widgetsContainer, rootCardView, headerInfoGroup, accountLinkInfoIcon, instrumentTypeButton, divider, mainContainer, moreInfoList, toolbar, accountText, accountAssetText, accountDetailsTitle, availableFundsTitle, openPnLTitle, pendingCashTitle, availableCashValue, changeValue, openPnLValue, pendingCashValue, widgetContainer);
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

      // Reached only when some lookup returned null. getResourceName turns the last recorded id
      // into its full name, of the form package:id/entry, so the message says which view the
      // layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Satisfies ViewBinding by returning the root card that bind received, typed as CardView.
    */
   @NonNull
   public CardView getRoot() {
      return this.rootCard;
   }
}
