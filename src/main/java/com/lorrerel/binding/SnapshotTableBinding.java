/*
 * Binds a snapshot table screen rooted at a ConstraintLayout and exposes 32 child views as final
 * fields. These are two buttons, an info ImageView, three divider views, a progress bar, a
 * TableLayout, two FrameLayouts, a screen title, ten title TextViews and eleven value TextViews.
 * bind performs all 32 lookups in a single nested chain, each guarded by a null test, in the same
 * order as the constructor parameters. The first lookup that returns null leaves its id in the
 * shared local, and that id's resource name goes into a NullPointerException. When every lookup
 * succeeds, the root is cast and the private constructor stores everything; no state is kept
 * between bind calls.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;

public final class SnapshotTableBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout root passed to bind; getRoot returns it, and it is not looked up by id.
     */
    private final ConstraintLayout rootView;

    /**
     * closeButton is found under R.id.btnClose.
     */
    public final Button closeButton;

    /**
     * Found under R.id.btnGetSnapshot; the constructor receives it as getSnapshotButton.
     */
    public final Button btnGetSnapshot;

    /**
     * Found under R.id.imgGetSnapshotInfo; the constructor parameter is getSnapshotInfoImage.
     */
    public final ImageView imgGetSnapshotInfo;

    /**
     * The three divider fields come from R.id.line12, R.id.line7 and R.id.line8, with the number
     * in each field name matching its id. They are typed as plain View, so any view class in the
     * layout fits them.
     */
    public final View divider12;

    public final View divider7;

    public final View divider8;

    /**
     * Found under R.id.progressLoad, and passed to the constructor as progressBar.
     */
    public final ProgressBar progressLoad;

    /**
     * Found under R.id.tableLayout; tableRoot below is a separate FrameLayout found under
     * R.id.tableRoot.
     */
    public final TableLayout tableLayout;

    public final FrameLayout tableRoot;

    public final FrameLayout toolbar;

    /**
     * Found under R.id.txtTitle and passed in as titleText, so its field name, unlike the other
     * title fields, keeps the id's form.
     */
    public final TextView txtTitle;

    /**
     * Each titleXText field is found under R.id.txtTitleX, for example titleAskText under
     * R.id.txtTitleAsk and titleChangePercentText under R.id.txtTitleChangePercent.
     */
    public final TextView titleAskText;

    public final TextView titleBidText;

    public final TextView titleChangeText;

    public final TextView titleChangePercentText;

    public final TextView titleHighText;

    /**
     * There are ten title fields against eleven value fields: title ids exist for Last, Price and
     * Size, while the value side splits into LastPrice, LastSize, AskPrice, AskSize, BidPrice and
     * BidSize.
     */
    public final TextView titleLastText;

    public final TextView titleLowText;

    public final TextView titlePriceText;

    public final TextView titleSizeText;

    public final TextView titleVolumeText;

    /**
     * Each valueXText field is found under R.id.txtValueX, for example valueAskPriceText under
     * R.id.txtValueAskPrice and valueLastSizeText under R.id.txtValueLastSize.
     */
    public final TextView valueAskPriceText;

    public final TextView valueAskSizeText;

    public final TextView valueBidPriceText;

    public final TextView valueBidSizeText;

    public final TextView valueChangeText;

    public final TextView valueChangePercentText;

    public final TextView valueHighText;

    public final TextView valueLastPriceText;

    public final TextView valueLastSizeText;

    public final TextView valueLowText;

    public final TextView valueVolumeText;

    /**
     * Parameters come in the same order bind looks them up and are stored without checks. Three
     * are renamed on storage: getSnapshotButton, getSnapshotInfoImage and titleText become
     * btnGetSnapshot, imgGetSnapshotInfo and txtTitle. Because the constructor is private, bind is
     * the only caller, and it passes only non-null views.
     */
    private SnapshotTableBinding(ConstraintLayout rootView, Button closeButton, Button getSnapshotButton, ImageView getSnapshotInfoImage, View divider12, View divider7, View divider8, ProgressBar progressBar, TableLayout tableLayout, FrameLayout tableRoot, FrameLayout toolbar, TextView titleText, TextView titleAskText, TextView titleBidText, TextView titleChangeText, TextView titleChangePercentText, TextView titleHighText, TextView titleLastText, TextView titleLowText, TextView titlePriceText, TextView titleSizeText, TextView titleVolumeText, TextView valueAskPriceText, TextView valueAskSizeText, TextView valueBidPriceText, TextView valueBidSizeText, TextView valueChangeText, TextView valueChangePercentText, TextView valueHighText, TextView valueLastPriceText, TextView valueLastSizeText, TextView valueLowText, TextView valueVolumeText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.btnGetSnapshot = getSnapshotButton;
        this.imgGetSnapshotInfo = getSnapshotInfoImage;
        this.divider12 = divider12;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.progressLoad = progressBar;
        this.tableLayout = tableLayout;
        this.tableRoot = tableRoot;
        this.toolbar = toolbar;
        this.txtTitle = titleText;
        this.titleAskText = titleAskText;
        this.titleBidText = titleBidText;
        this.titleChangeText = titleChangeText;
        this.titleChangePercentText = titleChangePercentText;
        this.titleHighText = titleHighText;
        this.titleLastText = titleLastText;
        this.titleLowText = titleLowText;
        this.titlePriceText = titlePriceText;
        this.titleSizeText = titleSizeText;
        this.titleVolumeText = titleVolumeText;
        this.valueAskPriceText = valueAskPriceText;
        this.valueAskSizeText = valueAskSizeText;
        this.valueBidPriceText = valueBidPriceText;
        this.valueBidSizeText = valueBidSizeText;
        this.valueChangeText = valueChangeText;
        this.valueChangePercentText = valueChangePercentText;
        this.valueHighText = valueHighText;
        this.valueLastPriceText = valueLastPriceText;
        this.valueLastSizeText = valueLastSizeText;
        this.valueLowText = valueLowText;
        this.valueVolumeText = valueVolumeText;
    }


    /**
     * The argument must be the ConstraintLayout root of the layout; every child id is searched for
     * beneath it. The lookup order is alphabetical by id name, and that order decides which
     * missing view gets reported.
     */
    public static SnapshotTableBinding bind(View view) {
        int id = R.id.btnClose;
        Button closeButton = view.findViewById(id);
        if (closeButton != null) {
            id = R.id.btnGetSnapshot;
            Button getSnapshotButton = view.findViewById(id);
            if (getSnapshotButton != null) {
                id = R.id.imgGetSnapshotInfo;
                ImageView getSnapshotInfoImage = view.findViewById(id);
                if (getSnapshotInfoImage != null) {
                    // Divider ids use the line prefix, so R.id.line12 fills divider12; because the
                    // ids are compared as text, line12 comes before line7.
                    id = R.id.line12;
                    View divider12View = view.findViewById(id);
                    if (divider12View != null) {
                        id = R.id.line7;
                        View divider7View = view.findViewById(id);
                        if (divider7View != null) {
                            id = R.id.line8;
                            View divider8View = view.findViewById(id);
                            if (divider8View != null) {
                                // Next come the progress bar and the three container views,
                                // tableLayout, tableRoot and toolbar, each typed to match its
                                // field.
                                id = R.id.progressLoad;
                                ProgressBar progressBar = view.findViewById(id);
                                if (progressBar != null) {
                                    id = R.id.tableLayout;
                                    TableLayout tableLayout = view.findViewById(id);
                                    if (tableLayout != null) {
                                        id = R.id.tableRoot;
                                        FrameLayout tableRoot = view.findViewById(id);
                                        if (tableRoot != null) {
                                            id = R.id.toolbar;
                                            FrameLayout toolbar = view.findViewById(id);
                                            if (toolbar != null) {
                                                // From here to the end of the chain every lookup is
                                                // a TextView: first the screen title, then ten
                                                // column titles and eleven values.
                                                id = R.id.txtTitle;
                                                TextView titleText = view.findViewById(id);
                                                if (titleText != null) {
                                                    // The ten title ids follow in alphabetical order,
                                                    // from txtTitleAsk to txtTitleVolume; each one is
                                                    // only searched for if the one before it was found.
                                                    id = R.id.txtTitleAsk;
                                                    TextView titleAskText = view.findViewById(id);
                                                    if (titleAskText != null) {
                                                        id = R.id.txtTitleBid;
                                                        TextView titleBidText = view.findViewById(id);
                                                        if (titleBidText != null) {
                                                            id = R.id.txtTitleChange;
                                                            TextView titleChangeText = view.findViewById(id);
                                                            if (titleChangeText != null) {
                                                                id = R.id.txtTitleChangePercent;
                                                                TextView titleChangePercentText = view.findViewById(id);
                                                                if (titleChangePercentText != null) {
                                                                    id = R.id.txtTitleHigh;
                                                                    TextView titleHighText = view.findViewById(id);
                                                                    if (titleHighText != null) {
                                                                        id = R.id.txtTitleLast;
                                                                        TextView titleLastText = view.findViewById(id);
                                                                        if (titleLastText != null) {
                                                                            id = R.id.txtTitleLow;
                                                                            TextView titleLowText = view.findViewById(id);
                                                                            if (titleLowText != null) {
                                                                                id = R.id.txtTitlePrice;
                                                                                TextView titlePriceText = view.findViewById(id);
                                                                                if (titlePriceText != null) {
                                                                                    id = R.id.txtTitleSize;
                                                                                    TextView titleSizeText = view.findViewById(id);
                                                                                    if (titleSizeText != null) {
                                                                                        id = R.id.txtTitleVolume;
                                                                                        TextView titleVolumeText = view.findViewById(id);
                                                                                        if (titleVolumeText != null) {
                                                                                            // The eleven value ids follow, also in alphabetical
                                                                                            // order, from txtValueAskPrice to txtValueVolume.
                                                                                            id = R.id.txtValueAskPrice;
                                                                                            TextView valueAskPriceText = view.findViewById(id);
                                                                                            if (valueAskPriceText != null) {
                                                                                                id = R.id.txtValueAskSize;
                                                                                                TextView valueAskSizeText = view.findViewById(id);
                                                                                                if (valueAskSizeText != null) {
                                                                                                    id = R.id.txtValueBidPrice;
                                                                                                    TextView valueBidPriceText = view.findViewById(id);
                                                                                                    if (valueBidPriceText != null) {
                                                                                                        id = R.id.txtValueBidSize;
                                                                                                        TextView valueBidSizeText = view.findViewById(id);
                                                                                                        if (valueBidSizeText != null) {
                                                                                                            id = R.id.txtValueChange;
                                                                                                            TextView valueChangeText = view.findViewById(id);
                                                                                                            if (valueChangeText != null) {
                                                                                                                id = R.id.txtValueChangePercent;
                                                                                                                TextView valueChangePercentText = view.findViewById(id);
                                                                                                                if (valueChangePercentText != null) {
                                                                                                                    id = R.id.txtValueHigh;
                                                                                                                    TextView valueHighText = view.findViewById(id);
                                                                                                                    if (valueHighText != null) {
                                                                                                                        id = R.id.txtValueLastPrice;
                                                                                                                        TextView valueLastPriceText = view.findViewById(id);
                                                                                                                        if (valueLastPriceText != null) {
                                                                                                                            id = R.id.txtValueLastSize;
                                                                                                                            TextView valueLastSizeText = view.findViewById(id);
                                                                                                                            if (valueLastSizeText != null) {
                                                                                                                                id = R.id.txtValueLow;
                                                                                                                                TextView valueLowText = view.findViewById(id);
                                                                                                                                if (valueLowText != null) {
                                                                                                                                    id = R.id.txtValueVolume;
                                                                                                                                    TextView valueVolumeText = view.findViewById(id);
                                                                                                                                    if (valueVolumeText != null) {
                                                                                                                                        // The cast to ConstraintLayout happens only here,
                                                                                                                                        // after all 32 lookups succeed; a root of another
                                                                                                                                        // type passes every null test and then throws
                                                                                                                                        // ClassCastException at this line.
                                                                                                                                        return new SnapshotTableBinding((ConstraintLayout) view, closeButton, getSnapshotButton, getSnapshotInfoImage, divider12View, divider7View, divider8View, progressBar, tableLayout, tableRoot, toolbar, titleText, titleAskText, titleBidText, titleChangeText, titleChangePercentText, titleHighText, titleLastText, titleLowText, titlePriceText, titleSizeText, titleVolumeText, valueAskPriceText, valueAskSizeText, valueBidPriceText, valueBidSizeText, valueChangeText, valueChangePercentText, valueHighText, valueLastPriceText, valueLastSizeText, valueLowText, valueVolumeText);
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
        }
        // Only the first gap is reported: if txtValueLow and txtValueVolume are both missing, the
        // chain stops with id equal to R.id.txtValueLow and never searches for txtValueVolume. A
        // layout missing several views therefore takes one failed bind per view to show every
        // missing id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
