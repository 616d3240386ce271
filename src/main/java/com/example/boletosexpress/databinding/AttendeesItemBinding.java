/*
 * Gives typed access to the views of one attendees_item layout: a check image and five texts for
 * desc, name, order, qty and ticket, under a LinearLayout root. The three-argument inflate takes a
 * parent so the item root can get that container's layout parameters without being attached to it
 * when attachToParent is false. bind resolves the six views by id in a fixed order and constructs
 * the binding only when all are found, otherwise throwing with the first missing id.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.boletosexpress.R;

public final class AttendeesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvTicket;

  private AttendeesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvOrder,
      @NonNull TextView tvQty, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvOrder = tvOrder;
    this.tvQty = tvQty;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendeesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a non-null parent still supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.attendees_item, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesItemBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imgCheck;
      // findViewById searches the root and its subtree; a non-ImageView under this id throws
      // ClassCastException here.
      ImageView imgCheck = rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvQty;
      TextView tvQty = rootView.findViewById(id);
      if (tvQty == null) {
        break missingId;
      }

      id = R.id.tvTicket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException even after all six lookups
      // succeed.
      return new AttendeesItemBinding((LinearLayout) rootView, imgCheck, tvDesc, tvName, tvOrder,
          tvQty, tvTicket);
    }
    // Reached only through a break, so id names the first of the six views found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
