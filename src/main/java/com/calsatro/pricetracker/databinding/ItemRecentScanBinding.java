/*
 * Binds the item_recent_scan layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the barcode and name text views by id and keeps them with the root
 * card. Callers place getRoot in the screen and set text through the two public fields. bind
 * throws if either child is absent.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calsatro.pricetracker.R;

public final class ItemRecentScanBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView itemRecentBarcode;

  @NonNull
  public final TextView itemRecentName;

  private ItemRecentScanBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView itemRecentBarcode, @NonNull TextView itemRecentName) {
    this.rootView = rootView;
    this.itemRecentBarcode = itemRecentBarcode;
    this.itemRecentName = itemRecentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card itself rather than parent, so bind receives the
    // card. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_recent_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_recent_barcode;
      TextView itemRecentBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentBarcode == null) {
        break missingId;
      }

      id = R.id.item_recent_name;
      TextView itemRecentName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root throws
      // ClassCastException.
      return new ItemRecentScanBinding((MaterialCardView) rootView, itemRecentBarcode,
          itemRecentName);
    }
    // Turns the numeric id into its name in package:id/entry form, such as the name for
    // item_recent_name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
