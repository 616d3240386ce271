/*
 * Gives typed access to the dialog_fragment_result layout: an OK button, a RelativeLayout named
 * rlDialog, and header and message texts under a ConstraintLayout root. inflate inflates the
 * layout and passes its root to bind, which finds the four views by id in a fixed order and builds
 * the binding only if all are present, otherwise throwing with the first missing id.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.boletosexpress.R;

public final class DialogFragmentResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout rlDialog;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  private DialogFragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull RelativeLayout rlDialog, @NonNull TextView tvHeader, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rlDialog = rlDialog;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching happens below and only when requested.
    View root = inflater.inflate(R.layout.dialog_fragment_result, parent, false);
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentResultBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rlDialog;
      // rlDialog is looked up inside rootView like the other views, so it must sit in the same
      // tree.
      RelativeLayout rlDialog = rootView.findViewById(id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new DialogFragmentResultBinding((ConstraintLayout) rootView, btnOk, rlDialog, tvHeader,
          tvMessage);
    }
    // id holds the first of the four lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
