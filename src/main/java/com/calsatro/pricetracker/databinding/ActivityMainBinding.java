/*
 * Wraps the inflated activity_main layout and keeps a direct reference to each of its seventeen
 * named child views. Both inflate methods build the view tree from the layout resource and then
 * hand its root to bind, which can also be called on a tree inflated elsewhere. bind resolves
 * every id in a fixed order and throws on the first one it cannot find, so an instance exists only
 * when all references are present.
 */
package com.calsatro.pricetracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calsatro.pricetracker.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind casts the supplied root to CoordinatorLayout, so a layout with a different root type
   * fails there with a ClassCastException rather than yielding an instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each view field is set once by the private constructor, which only bind calls after every
   * lookup succeeded, so no view field is null on a live instance.
   */
  @NonNull
  public final Button btnAddNewPrice;

  @NonNull
  public final Button btnLastScanned;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnScanAnother;

  @NonNull
  public final LinearLayout historySection;

  @NonNull
  public final ImageView imgProductTop;

  @NonNull
  public final MaterialCardView productInfoSection;

  @NonNull
  public final MaterialCardView productInfoSectionTop;

  @NonNull
  public final RecyclerView recyclerEntries;

  @NonNull
  public final FrameLayout scanSection;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvNoEntries;

  @NonNull
  public final TextView tvProductMrpTop;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNameTop;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductPriceTop;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAddNewPrice,
      @NonNull Button btnLastScanned, @NonNull Button btnScan, @NonNull Button btnScanAnother,
      @NonNull LinearLayout historySection, @NonNull ImageView imgProductTop,
      @NonNull MaterialCardView productInfoSection,
      @NonNull MaterialCardView productInfoSectionTop, @NonNull RecyclerView recyclerEntries,
      @NonNull FrameLayout scanSection, @NonNull TextView tvBarcode, @NonNull TextView tvNoEntries,
      @NonNull TextView tvProductMrpTop, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNameTop, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductPriceTop) {
    this.rootView = rootView;
    this.btnAddNewPrice = btnAddNewPrice;
    this.btnLastScanned = btnLastScanned;
    this.btnScan = btnScan;
    this.btnScanAnother = btnScanAnother;
    this.historySection = historySection;
    this.imgProductTop = imgProductTop;
    this.productInfoSection = productInfoSection;
    this.productInfoSectionTop = productInfoSectionTop;
    this.recyclerEntries = recyclerEntries;
    this.scanSection = scanSection;
    this.tvBarcode = tvBarcode;
    this.tvNoEntries = tvNoEntries;
    this.tvProductMrpTop = tvProductMrpTop;
    this.tvProductName = tvProductName;
    this.tvProductNameTop = tvProductNameTop;
    this.tvProductPrice = tvProductPrice;
    this.tvProductPriceTop = tvProductPriceTop;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout so callers can use it as a
   * container without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes produce no layout parameters until the root
   * is added somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters for that
    // parent from the root element, while leaving the insertion to the next step.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching by hand keeps the returned root the layout's own root; a true flag with a null
    // parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the id last looked up, so when the block below is left early it still names the view
    // that was missing.
    int id;
    // Breaking out of this labelled block skips the return and reaches the shared throw; when
    // several views are missing, the first one in this lookup order is the one reported.
    missingId: {
      id = R.id.btn_add_new_price;
      // findChildViewById searches below rootView rather than matching rootView itself; a child
      // with the right id but another widget class fails with a ClassCastException at this
      // assignment.
      Button btnAddNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewPrice == null) {
        break missingId;
      }

      id = R.id.btn_last_scanned;
      Button btnLastScanned = ViewBindings.findChildViewById(rootView, id);
      if (btnLastScanned == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_scan_another;
      Button btnScanAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAnother == null) {
        break missingId;
      }

      id = R.id.history_section;
      LinearLayout historySection = ViewBindings.findChildViewById(rootView, id);
      if (historySection == null) {
        break missingId;
      }

      id = R.id.img_product_top;
      ImageView imgProductTop = ViewBindings.findChildViewById(rootView, id);
      if (imgProductTop == null) {
        break missingId;
      }

      id = R.id.product_info_section;
      MaterialCardView productInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (productInfoSection == null) {
        break missingId;
      }

      id = R.id.product_info_section_top;
      MaterialCardView productInfoSectionTop = ViewBindings.findChildViewById(rootView, id);
      if (productInfoSectionTop == null) {
        break missingId;
      }

      id = R.id.recycler_entries;
      RecyclerView recyclerEntries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEntries == null) {
        break missingId;
      }

      id = R.id.scan_section;
      FrameLayout scanSection = ViewBindings.findChildViewById(rootView, id);
      if (scanSection == null) {
        break missingId;
      }

      id = R.id.tv_barcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tv_no_entries;
      TextView tvNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEntries == null) {
        break missingId;
      }

      id = R.id.tv_product_mrp_top;
      TextView tvProductMrpTop = ViewBindings.findChildViewById(rootView, id);
      if (tvProductMrpTop == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_name_top;
      TextView tvProductNameTop = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNameTop == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_price_top;
      TextView tvProductPriceTop = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPriceTop == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, btnAddNewPrice, btnLastScanned,
          btnScan, btnScanAnother, historySection, imgProductTop, productInfoSection,
          productInfoSectionTop, recyclerEntries, scanSection, tvBarcode, tvNoEntries,
          tvProductMrpTop, tvProductName, tvProductNameTop, tvProductPrice, tvProductPriceTop);
    }
    // getResourceName gives the full package:type/entry name, so a missing btn_scan is reported
    // with the suffix :id/btn_scan.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
