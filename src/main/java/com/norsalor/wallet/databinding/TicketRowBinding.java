/*
 * Holds typed references to a ticket_row entry: a TableRow root, also exposed as trRow. The row
 * contains a LinearLayout anchor, event and team logos, a TicketView, a trashcan icon, and
 * TextViews for CSO value, date, gate, two seat fields, ticket type and time. The inflate methods
 * build the row and hand it to bind. bind resolves each child in a fixed order and stops at the
 * first one missing, reporting it by resource name. Every field is final and checked non-null
 * before construction, so holders of a binding can use the views directly.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;
import com.norsalor.wallet.ticket.TicketView;

public final class TicketRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final LinearLayout anchoredViewId;

  @NonNull
  public final ImageView ivEventLogo;

  @NonNull
  public final ImageView ivTeamLogo1;

  @NonNull
  public final ImageView ivTeamLogo2;

  /**
   * TicketView comes from the app's ticket package. The layout must declare that class for this
   * ID, or the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final TicketView ticketView;

  /**
   * Same object as rootView; it is not searched for.
   */
  @NonNull
  public final TableRow trRow;

  @NonNull
  public final ImageView trashcan;

  @NonNull
  public final TextView tvCsoValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGate;

  @NonNull
  public final TextView tvSeat1;

  @NonNull
  public final TextView tvSeat2;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTime;

  private TicketRowBinding(@NonNull TableRow rootView, @NonNull LinearLayout anchoredViewId,
      @NonNull ImageView ivEventLogo, @NonNull ImageView ivTeamLogo1,
      @NonNull ImageView ivTeamLogo2, @NonNull TicketView ticketView, @NonNull TableRow trRow,
      @NonNull ImageView trashcan, @NonNull TextView tvCsoValue, @NonNull TextView tvDate,
      @NonNull TextView tvGate, @NonNull TextView tvSeat1, @NonNull TextView tvSeat2,
      @NonNull TextView tvTicketType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.anchoredViewId = anchoredViewId;
    this.ivEventLogo = ivEventLogo;
    this.ivTeamLogo1 = ivTeamLogo1;
    this.ivTeamLogo2 = ivTeamLogo2;
    this.ticketView = ticketView;
    this.trRow = trRow;
    this.trashcan = trashcan;
    this.tvCsoValue = tvCsoValue;
    this.tvDate = tvDate;
    this.tvGate = tvGate;
    this.tvSeat1 = tvSeat1;
    this.tvSeat2 = tvSeat2;
    this.tvTicketType = tvTicketType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchoredViewId;
      LinearLayout anchoredViewId = ViewBindings.findChildViewById(rootView, id);
      if (anchoredViewId == null) {
        break missingId;
      }

      id = R.id.iv_event_logo;
      ImageView ivEventLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEventLogo == null) {
        break missingId;
      }

      id = R.id.iv_team_logo_1;
      ImageView ivTeamLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_team_logo_2;
      ImageView ivTeamLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo2 == null) {
        break missingId;
      }

      id = R.id.ticketView;
      TicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root of another type that still contains the
      // first five views passes those lookups and then fails here with ClassCastException, before
      // trashcan is searched.
      TableRow trRow = (TableRow) rootView;

      id = R.id.trashcan;
      ImageView trashcan = ViewBindings.findChildViewById(rootView, id);
      if (trashcan == null) {
        break missingId;
      }

      // tv_cso_value is also used in prev_seasons_row. Each binding searches only below its own
      // root, so the shared ID does not mix the two rows.
      id = R.id.tv_cso_value;
      TextView tvCsoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCsoValue == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gate;
      TextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      // The seat fields are checked seat1 then seat2, so if both are missing the message names
      // tv_seat1.
      id = R.id.tv_seat1;
      TextView tvSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat1 == null) {
        break missingId;
      }

      id = R.id.tv_seat2;
      TextView tvSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat2 == null) {
        break missingId;
      }

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again here. It is the view already held as trRow, so rootView and trRow
      // refer to one object.
      return new TicketRowBinding((TableRow) rootView, anchoredViewId, ivEventLogo, ivTeamLogo1,
          ivTeamLogo2, ticketView, trRow, trashcan, tvCsoValue, tvDate, tvGate, tvSeat1, tvSeat2,
          tvTicketType, tvTime);
    }
    // id holds whichever of the thirteen searched IDs failed. For example, a row lacking only
    // tv_gate ends with id set to R.id.tv_gate, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
