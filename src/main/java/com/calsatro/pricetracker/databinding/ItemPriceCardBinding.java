/*
 * Binds the item_price_card layout, a MaterialCardView root containing eight text views and one
 * ImageView. The inflate overload with a parent lets the card receive layout parameters from that
 * parent without being attached. bind then resolves all nine child ids in order, throwing on the
 * first absent one. A returned binding therefore holds every reference, and getRoot yields the
 * card itself.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calsatro.pricetracker.R;

public final class ItemPriceCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cardDate;

  /**
   * The only non-text view here; bind expects card_edit to be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView cardEdit;

  @NonNull
  public final TextView cardLocation;

  @NonNull
  public final TextView cardOfferBadge;

  @NonNull
  public final TextView cardPcsAndRate;

  @NonNull
  public final TextView cardPriceSar;

  @NonNull
  public final TextView cardSellingProfit;

  @NonNull
  public final TextView cardUniqueId;

  @NonNull
  public final TextView cardVat;

  /**
   * Called only from bind once all nine lookups succeeded, so every public field is non-null.
   */
  private ItemPriceCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView cardDate,
      @NonNull ImageView cardEdit, @NonNull TextView cardLocation,
      @NonNull TextView cardOfferBadge, @NonNull TextView cardPcsAndRate,
      @NonNull TextView cardPriceSar, @NonNull TextView cardSellingProfit,
      @NonNull TextView cardUniqueId, @NonNull TextView cardVat) {
    this.rootView = rootView;
    this.cardDate = cardDate;
    this.cardEdit = cardEdit;
    this.cardLocation = cardLocation;
    this.cardOfferBadge = cardOfferBadge;
    this.cardPcsAndRate = cardPcsAndRate;
    this.cardPriceSar = cardPriceSar;
    this.cardSellingProfit = cardSellingProfit;
    this.cardUniqueId = cardUniqueId;
    this.cardVat = cardVat;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the card gets layout parameters for that parent but is
   * left detached; a true flag adds it immediately and then requires parent to be non-null.
   */
  @NonNull
  public static ItemPriceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_price_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPriceCardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, skipping the return and reaching the throw; when
    // several ids are missing, the earliest in this order, starting with card_date, is reported.
    missingId: {
      id = R.id.card_date;
      TextView cardDate = ViewBindings.findChildViewById(rootView, id);
      if (cardDate == null) {
        break missingId;
      }

      id = R.id.card_edit;
      ImageView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.card_location;
      TextView cardLocation = ViewBindings.findChildViewById(rootView, id);
      if (cardLocation == null) {
        break missingId;
      }

      id = R.id.card_offer_badge;
      TextView cardOfferBadge = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferBadge == null) {
        break missingId;
      }

      id = R.id.card_pcs_and_rate;
      TextView cardPcsAndRate = ViewBindings.findChildViewById(rootView, id);
      if (cardPcsAndRate == null) {
        break missingId;
      }

      id = R.id.card_price_sar;
      TextView cardPriceSar = ViewBindings.findChildViewById(rootView, id);
      if (cardPriceSar == null) {
        break missingId;
      }

      id = R.id.card_selling_profit;
      TextView cardSellingProfit = ViewBindings.findChildViewById(rootView, id);
      if (cardSellingProfit == null) {
        break missingId;
      }

      id = R.id.card_unique_id;
      TextView cardUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (cardUniqueId == null) {
        break missingId;
      }

      id = R.id.card_vat;
      TextView cardVat = ViewBindings.findChildViewById(rootView, id);
      if (cardVat == null) {
        break missingId;
      }

      // The root must itself be a MaterialCardView; it is cast rather than looked up, because
      // findChildViewById does not match rootView.
      return new ItemPriceCardBinding((MaterialCardView) rootView, cardDate, cardEdit,
          cardLocation, cardOfferBadge, cardPcsAndRate, cardPriceSar, cardSellingProfit,
          cardUniqueId, cardVat);
    }
    // id holds the failing lookup, turned into its full resource name, such as one ending in
    // :id/card_vat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
