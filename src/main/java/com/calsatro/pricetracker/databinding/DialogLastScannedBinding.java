/*
 * Binds the dialog_last_scanned layout, a LinearLayout root containing a cancel Button and a
 * RecyclerView. Either inflate method produces the tree and passes it to bind, which looks up both
 * ids and throws unless both are present.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatro.pricetracker.R;

public final class DialogLastScannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCancel;

  @NonNull
  public final RecyclerView dialogRecentList;

  private DialogLastScannedBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCancel,
      @NonNull RecyclerView dialogRecentList) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogRecentList = dialogRecentList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root; attaching with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_last_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastScannedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return; id then names whichever of the two lookups came
    // back null.
    missingId: {
      id = R.id.dialog_cancel;
      Button dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_recent_list;
      RecyclerView dialogRecentList = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecentList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new DialogLastScannedBinding((LinearLayout) rootView, dialogCancel, dialogRecentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
