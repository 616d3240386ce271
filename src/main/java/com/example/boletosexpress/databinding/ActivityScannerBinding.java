/*
 * Gives typed access to the activity_scanner layout: a cancel button and a CodeScannerView under a
 * RelativeLayout root. inflate inflates the layout and passes the root to bind, which finds the
 * two views by id and throws if either is missing.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.example.boletosexpress.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityScannerBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    // The root is attached only on request; a null parent at this point throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // btnCancel is looked up first, so when both views are missing the message names btnCancel.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      // CodeScannerView comes from the codescanner library. This line throws ClassCastException
      // if this id sits on another view class.
      CodeScannerView scannerView = rootView.findViewById(id);
      if (scannerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ActivityScannerBinding((RelativeLayout) rootView, btnCancel, scannerView);
    }
    // id is whichever of the two lookups returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
