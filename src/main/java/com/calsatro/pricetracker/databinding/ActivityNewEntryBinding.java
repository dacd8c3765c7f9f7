/*
 * Binds the activity_new_entry layout, whose root is a ScrollView, and exposes its twelve named
 * views: five text inputs, a TextInputLayout, two SwitchCompat toggles, two buttons and two text
 * views. Both inflate methods defer to bind. bind looks each view up by id and builds an instance
 * only when all twelve are found.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calsatro.pricetracker.R;

public final class ActivityNewEntryBinding implements ViewBinding {
  /**
   * bind casts the given root to ScrollView; any other root type fails with a ClassCastException
   * before an instance is built.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  /**
   * Declared as MaterialAutoCompleteTextView, so the view carrying et_location must be that class
   * or a subclass, otherwise the lookup in bind fails.
   */
  @NonNull
  public final MaterialAutoCompleteTextView etLocation;

  @NonNull
  public final TextInputEditText etNormalSelling;

  @NonNull
  public final TextInputEditText etNumPcs;

  @NonNull
  public final TextInputEditText etOurSelling;

  @NonNull
  public final TextInputEditText etPriceSar;

  /**
   * Looked up by its own id, separately from etLocation; the two references are independent, and
   * bind does not check that one contains the other.
   */
  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final SwitchCompat switchOffer;

  @NonNull
  public final SwitchCompat switchVat;

  @NonNull
  public final TextView tvPerPieceRate;

  @NonNull
  public final TextView tvProfitPerPiece;

  /**
   * Only bind calls this, after all twelve lookups succeeded, which is what makes every final view
   * field non-null.
   */
  private ActivityNewEntryBinding(@NonNull ScrollView rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull MaterialAutoCompleteTextView etLocation,
      @NonNull TextInputEditText etNormalSelling, @NonNull TextInputEditText etNumPcs,
      @NonNull TextInputEditText etOurSelling, @NonNull TextInputEditText etPriceSar,
      @NonNull TextInputLayout locationLayout, @NonNull SwitchCompat switchOffer,
      @NonNull SwitchCompat switchVat, @NonNull TextView tvPerPieceRate,
      @NonNull TextView tvProfitPerPiece) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etLocation = etLocation;
    this.etNormalSelling = etNormalSelling;
    this.etNumPcs = etNumPcs;
    this.etOurSelling = etOurSelling;
    this.etPriceSar = etPriceSar;
    this.locationLayout = locationLayout;
    this.switchOffer = switchOffer;
    this.switchVat = switchVat;
    this.tvPerPieceRate = tvPerPieceRate;
    this.tvProfitPerPiece = tvProfitPerPiece;
  }

  /**
   * Returns the ScrollView type instead of plain View, so scrolling methods are reachable without
   * a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for building layout parameters; attaching, if
    // requested, happens in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on null, jumping past the return to the single throw;
    // id keeps the last id tried, so the order below decides which one is reported if several are
    // absent.
    missingId: {
      id = R.id.btn_cancel;
      // Resolves a descendant of rootView by id; the declared variable type fixes the class the
      // view must have.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_location;
      MaterialAutoCompleteTextView etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_normal_selling;
      TextInputEditText etNormalSelling = ViewBindings.findChildViewById(rootView, id);
      if (etNormalSelling == null) {
        break missingId;
      }

      id = R.id.et_num_pcs;
      TextInputEditText etNumPcs = ViewBindings.findChildViewById(rootView, id);
      if (etNumPcs == null) {
        break missingId;
      }

      id = R.id.et_our_selling;
      TextInputEditText etOurSelling = ViewBindings.findChildViewById(rootView, id);
      if (etOurSelling == null) {
        break missingId;
      }

      id = R.id.et_price_sar;
      TextInputEditText etPriceSar = ViewBindings.findChildViewById(rootView, id);
      if (etPriceSar == null) {
        break missingId;
      }

      id = R.id.location_layout;
      TextInputLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.switch_offer;
      SwitchCompat switchOffer = ViewBindings.findChildViewById(rootView, id);
      if (switchOffer == null) {
        break missingId;
      }

      id = R.id.switch_vat;
      SwitchCompat switchVat = ViewBindings.findChildViewById(rootView, id);
      if (switchVat == null) {
        break missingId;
      }

      id = R.id.tv_per_piece_rate;
      TextView tvPerPieceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPerPieceRate == null) {
        break missingId;
      }

      id = R.id.tv_profit_per_piece;
      TextView tvProfitPerPiece = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPerPiece == null) {
        break missingId;
      }

      return new ActivityNewEntryBinding((ScrollView) rootView, btnCancel, btnSave, etLocation,
          etNormalSelling, etNumPcs, etOurSelling, etPriceSar, locationLayout, switchOffer,
          switchVat, tvPerPieceRate, tvProfitPerPiece);
    }
    // Converts the numeric id back into its resource name, for example one ending in
    // :id/et_price_sar when that field is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
