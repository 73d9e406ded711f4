/*
 * Gives typed access to twelve views of the fragment_my_tickets layout, whose root is a
 * ConstraintLayout. They include a SwipeRefreshLayout, a TableLayout, a FloatingActionButton, a
 * MaterialButton, a FrameLayout, several LinearLayouts and several TextViews. Callers obtain an
 * instance by inflating the layout or by binding an existing root. Either way, bind resolves every
 * id first, and only then does the private constructor store the views. If any view is missing,
 * bind throws, so a binding never holds a null field.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norsalor.wallet.R;

public final class FragmentMyTicketsBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept private behind getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the id's leading capital letter as written, while snake_case ids become
   * camelCase; for example, add_fan_cards_button becomes addFanCardsButton.
   */
  @NonNull
  public final LinearLayout LazyTicketsLayout;

  @NonNull
  public final TextView Tickets;

  @NonNull
  public final LinearLayout TicketsLayout;

  @NonNull
  public final MaterialButton addFanCardsButton;

  /**
   * Typed as FloatingActionButton, so a view of another class with id add_ticket fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addTicket;

  @NonNull
  public final TextView buyTickets;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llNotickets;

  @NonNull
  public final TextView noTickets;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TableLayout tlMyTickets;

  @NonNull
  public final TextView tvBelowTable;

  /**
   * Only bind calls this, after every argument has been checked non-null.
   */
  private FragmentMyTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LazyTicketsLayout, @NonNull TextView Tickets,
      @NonNull LinearLayout TicketsLayout, @NonNull MaterialButton addFanCardsButton,
      @NonNull FloatingActionButton addTicket, @NonNull TextView buyTickets,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llNotickets,
      @NonNull TextView noTickets, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TableLayout tlMyTickets, @NonNull TextView tvBelowTable) {
    this.rootView = rootView;
    this.LazyTicketsLayout = LazyTicketsLayout;
    this.Tickets = Tickets;
    this.TicketsLayout = TicketsLayout;
    this.addFanCardsButton = addFanCardsButton;
    this.addTicket = addTicket;
    this.buyTickets = buyTickets;
    this.fragmentContainer = fragmentContainer;
    this.llNotickets = llNotickets;
    this.noTickets = noTickets;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlMyTickets = tlMyTickets;
    this.tvBelowTable = tvBelowTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching is done separately below so that
    // the returned view is the root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the first missing view is reported. If both Tickets and no_tickets are absent, id holds
    // R.id.Tickets at the break, because that lookup comes earlier.
    missingId: {
      id = R.id.LazyTicketsLayout;
      LinearLayout LazyTicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (LazyTicketsLayout == null) {
        break missingId;
      }

      id = R.id.Tickets;
      TextView Tickets = ViewBindings.findChildViewById(rootView, id);
      if (Tickets == null) {
        break missingId;
      }

      id = R.id.TicketsLayout;
      LinearLayout TicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (TicketsLayout == null) {
        break missingId;
      }

      id = R.id.add_fan_cards_button;
      MaterialButton addFanCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (addFanCardsButton == null) {
        break missingId;
      }

      id = R.id.add_ticket;
      FloatingActionButton addTicket = ViewBindings.findChildViewById(rootView, id);
      if (addTicket == null) {
        break missingId;
      }

      id = R.id.buy_tickets;
      TextView buyTickets = ViewBindings.findChildViewById(rootView, id);
      if (buyTickets == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_notickets;
      LinearLayout llNotickets = ViewBindings.findChildViewById(rootView, id);
      if (llNotickets == null) {
        break missingId;
      }

      id = R.id.no_tickets;
      TextView noTickets = ViewBindings.findChildViewById(rootView, id);
      if (noTickets == null) {
        break missingId;
      }

      // The search is limited to this root's tree, so the same id name used in another layout
      // refers to a different view here.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tl_my_tickets;
      TableLayout tlMyTickets = ViewBindings.findChildViewById(rootView, id);
      if (tlMyTickets == null) {
        break missingId;
      }

      id = R.id.tv_below_table;
      TextView tvBelowTable = ViewBindings.findChildViewById(rootView, id);
      if (tvBelowTable == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMyTicketsBinding((ConstraintLayout) rootView, LazyTicketsLayout, Tickets,
          TicketsLayout, addFanCardsButton, addTicket, buyTickets, fragmentContainer, llNotickets,
          noTickets, swipeRefreshLayout, tlMyTickets, tvBelowTable);
    }
    // id still holds the id from the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
