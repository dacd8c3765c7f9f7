/*
 * Binds the dialog_image_expand layout, exposing its root FrameLayout twice, as the root and as
 * dialogOverlay, plus the ImageView inside it. bind needs only one id lookup, because the overlay
 * reference is the root itself.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsatro.pricetracker.R;

public final class DialogImageExpandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogExpandedImage;

  @NonNull
  public final FrameLayout dialogOverlay;

  private DialogImageExpandBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogExpandedImage, @NonNull FrameLayout dialogOverlay) {
    this.rootView = rootView;
    this.dialogExpandedImage = dialogExpandedImage;
    this.dialogOverlay = dialogOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageExpandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_expanded_image;
      ImageView dialogExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogExpandedImage == null) {
        break missingId;
      }

      // The overlay is the root view, not a child, so it is taken by casting rootView instead of
      // by findChildViewById, which does not match rootView itself; dialogOverlay and getRoot
      // therefore return the same object.
      FrameLayout dialogOverlay = (FrameLayout) rootView;

      return new DialogImageExpandBinding((FrameLayout) rootView, dialogExpandedImage, dialogOverlay);
    }
    // Only dialog_expanded_image is ever assigned to id here, so this message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
