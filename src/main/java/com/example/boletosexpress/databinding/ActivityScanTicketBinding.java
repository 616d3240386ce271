/*
 * Gives typed access to the views of the activity_scan_ticket layout: a scan button, a back image,
 * a header and four texts for id, location, time and title. The layout root is a LinearLayout, and
 * getRoot returns it with that type. inflate inflates the layout and hands its root to bind, which
 * resolves the seven views by id in a fixed order and builds the binding only when all of them
 * exist, otherwise throwing with the first missing id.
 */
package com.example.boletosexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.boletosexpress.R;

public final class ActivityScanTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScanTicket;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ActivityScanTicketBinding(@NonNull LinearLayout rootView, @NonNull Button btnScanTicket,
      @NonNull ImageView imgBack, @NonNull RelativeLayout rlHeader, @NonNull TextView tvId,
      @NonNull TextView tvLocation, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnScanTicket = btnScanTicket;
    this.imgBack = imgBack;
    this.rlHeader = rlHeader;
    this.tvId = tvId;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; the parent, when given, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_scan_ticket, parent, false);
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanTicketBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnScanTicket;
      // A view under this id that is not a Button or subclass throws ClassCastException on this
      // assignment rather than taking the null path.
      Button btnScanTicket = rootView.findViewById(id);
      if (btnScanTicket == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root has to be a LinearLayout; another root class fails this cast with
      // ClassCastException.
      return new ActivityScanTicketBinding((LinearLayout) rootView, btnScanTicket, imgBack,
          rlHeader, tvId, tvLocation, tvTime, tvTitle);
    }
    // id holds the first lookup that returned null, since the lookups run in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
