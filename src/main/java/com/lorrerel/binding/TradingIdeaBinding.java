/*
 * Holds the views of layout element_trading_idea: an avatar, an imgSide image, name, title,
 * symbol, trading system and comment texts, plus separate day, hour, minute and second texts and a
 * lifetime text. inflate creates the card detached from viewGroup, attaches it only if z is true,
 * and hands it to bind. bind walks fourteen ids in a fixed order and stops at the first one that
 * is absent. Callers read the public final fields directly.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.RoundedImageView;

/**
 * Holds the sixteen views of element_trading_idea. The root is a MaterialCardView, card is the
 * same object as rootView, and every field is non-null after bind.
 */
public final class TradingIdeaBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Barrier is a ConstraintLayout helper that positions against a group of views; bind still
     * requires it like any other child.
     */
    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final MaterialCardView card;

    /**
     * container is a ConstraintLayout inside the card, found under R.id.container, and is not the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * RoundedImageView comes from the project's customViews package; bind casts the imgAvatar
     * result to it, so an imgAvatar of another type raises ClassCastException.
     */
    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final ImageView side;

    @NonNull
    public final TextView comment;

    @NonNull
    public final TextView txtDays;

    @NonNull
    public final TextView txtHours;

    /**
     * lifeTime is filled from txtLifeTime, while txtDays, txtHours, txtMinutes and txtSeconds keep
     * their ids as field names.
     */
    @NonNull
    public final TextView lifeTime;

    @NonNull
    public final TextView txtMinutes;

    /**
     * name, title and side come from the ids txtName, txtTitle and imgSide, with the prefix
     * dropped.
     */
    @NonNull
    public final TextView name;

    @NonNull
    public final TextView txtSeconds;

    @NonNull
    public final TextView txtSymbolName;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tradingSystem;

    /**
     * The ten TextView parameters are assigned by position, textView to comment through textView10
     * to tradingSystem; because all share one type, swapping two arguments in bind would still
     * compile and silently exchange the fields.
     */
    private TradingIdeaBinding(@NonNull MaterialCardView materialCardView, @NonNull Barrier barrier, @NonNull MaterialCardView materialCardView2, @NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10) {
        this.rootView = materialCardView;
        this.barrier2 = barrier;
        this.card = materialCardView2;
        this.container = constraintLayout;
        this.avatar = roundedImageView;
        this.side = imageView;
        this.comment = textView;
        this.txtDays = textView2;
        this.txtHours = textView3;
        this.lifeTime = textView4;
        this.txtMinutes = textView5;
        this.name = textView6;
        this.txtSeconds = textView7;
        this.txtSymbolName = textView8;
        this.title = textView9;
        this.tradingSystem = textView10;
    }

    @NonNull
    public static TradingIdeaBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_trading_idea, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TradingIdeaBinding bind(@NonNull View view) {
        // i2 records the id being searched, and the throw below reports it: a layout without
        // txtHours reports txtHours even when later ids are also absent.
        int i2 = R.id.barrier2;
        Barrier barrier = (Barrier) view.findViewById(R.id.barrier2);
        if (barrier != null) {
            // The root is cast only after barrier2 is found, so a missing barrier is reported even
            // if the root is not a MaterialCardView.
            MaterialCardView materialCardView = (MaterialCardView) view;
            i2 = R.id.container;
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.container);
            if (constraintLayout != null) {
                i2 = R.id.imgAvatar;
                RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.imgAvatar);
                if (roundedImageView != null) {
                    i2 = R.id.imgSide;
                    ImageView imageView = (ImageView) view.findViewById(R.id.imgSide);
                    if (imageView != null) {
                        i2 = R.id.txtComment;
                        TextView textView = (TextView) view.findViewById(R.id.txtComment);
                        if (textView != null) {
                            i2 = R.id.txtDays;
                            TextView textView2 = (TextView) view.findViewById(R.id.txtDays);
                            if (textView2 != null) {
                                i2 = R.id.txtHours;
                                TextView textView3 = (TextView) view.findViewById(R.id.txtHours);
                                if (textView3 != null) {
                                    i2 = R.id.txtLifeTime;
                                    TextView textView4 = (TextView) view.findViewById(R.id.txtLifeTime);
                                    if (textView4 != null) {
                                        i2 = R.id.txtMinutes;
                                        TextView textView5 = (TextView) view.findViewById(R.id.txtMinutes);
                                        if (textView5 != null) {
                                            i2 = R.id.txtName;
                                            TextView textView6 = (TextView) view.findViewById(R.id.txtName);
                                            if (textView6 != null) {
                                                i2 = R.id.txtSeconds;
                                                TextView textView7 = (TextView) view.findViewById(R.id.txtSeconds);
                                                if (textView7 != null) {
                                                    i2 = R.id.txtSymbolName;
                                                    TextView textView8 = (TextView) view.findViewById(R.id.txtSymbolName);
                                                    if (textView8 != null) {
                                                        i2 = R.id.txtTitle;
                                                        TextView textView9 = (TextView) view.findViewById(R.id.txtTitle);
                                                        if (textView9 != null) {
                                                            i2 = R.id.txtTradingSystem;
                                                            TextView textView10 = (TextView) view.findViewById(R.id.txtTradingSystem);
                                                            if (textView10 != null) {
                                                                // materialCardView is passed twice, as rootView and
                                                                // as card.
                                                                return new TradingIdeaBinding(materialCardView, barrier, materialCardView, constraintLayout, roundedImageView, imageView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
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
        // Reached from any failed lookup in the chain; getResourceName turns i2 into the full
        // package:type/entry resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
