/*
 * Wraps the custom_toolbar layout, whose root is an AppBarLayout, in an object that exposes its
 * address container, location icon, toolbar and two text views as typed fields. Callers either use
 * an inflate overload, and both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each child by ID in a fixed order and either returns a complete instance or
 * throws, so every public field is non-null once an instance exists.
 */
package com.fensaria.erke360office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fensaria.erke360office.R;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTownShip;

  @NonNull
  public final TextView tvYear;

  private CustomToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ConstraintLayout clAddress,
      @NonNull ImageView ivLocation, @NonNull Toolbar toolbar, @NonNull TextView tvTownShip,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.clAddress = clAddress;
    this.ivLocation = ivLocation;
    this.toolbar = toolbar;
    this.tvTownShip = tvTownShip;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so the root's layout
    // attributes are not applied and the caller must supply params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here because the third argument is false, but parent still supplies
    // the root's LayoutParams; attaching is done by hand below so that the inflated root, not
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the first
    // view that is missing; with clAddress and tvYear both absent, the message names clAddress.
    missingId: {
      id = R.id.clAddress;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTownShip;
      TextView tvTownShip = ViewBindings.findChildViewById(rootView, id);
      if (tvTownShip == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The cast requires the root to be an AppBarLayout; any other root type fails here with a
      // ClassCastException after all five lookups have succeeded.
      return new CustomToolbarBinding((AppBarLayout) rootView, clAddress, ivLocation, toolbar,
          tvTownShip, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
