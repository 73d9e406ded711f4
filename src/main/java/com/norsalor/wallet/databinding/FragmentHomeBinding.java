/*
 * Holds typed references to the 29 child views of the fragment_home layout, whose root is a
 * RelativeLayout. The layout contains buttons, image views, linear layouts and paired top and
 * bottom text views for days, hours, minutes and seconds. Inflation builds the view tree and hands
 * its root to bind. Bind checks every child by id in a fixed order and builds the binding only
 * when all are found; otherwise it throws with the name of the first absent id. Fields are final
 * and public, so callers read views directly from the binding after it is created.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norsalor.wallet.R;

public final class FragmentHomeBinding implements ViewBinding {
/**
 * Kept private and exposed through getRoot, which returns it as a RelativeLayout, not as a plain
 * View.
 */
@NonNull
private final RelativeLayout rootView;

/**
 * Bound from R.id.NextGameLayout, a different id from R.id.nextGame below, so these are two
 * separate views despite the similar names.
 */
@NonNull
public final LinearLayout NextGameLayout;

/**
 * Typed as MaterialButton, so the view under bt_buy_now must be that class or a subclass, or the
 * assignment in bind throws ClassCastException.
 */
@NonNull
public final MaterialButton btBuyNow;

@NonNull
public final LinearLayout countdownLayout;

@NonNull
public final MaterialButton infoMenu;

@NonNull
public final ImageView ivNoUpcomingEvents;

@NonNull
public final LinearLayout layoutNoUpcoming;

@NonNull
public final MaterialButton logOutButton;

@NonNull
public final TextView matchDateTime;

@NonNull
public final LinearLayout matchDateTimeLayout;

@NonNull
public final LinearLayout matchType;

@NonNull
public final ImageView matchTypeIcon;

@NonNull
public final LinearLayout nextGame;

@NonNull
public final TextView noUpcomingEvents;

@NonNull
public final MaterialButton notificationsMenu;

@NonNull
public final ImageView team1Logo;

@NonNull
public final ImageView team2Logo;

@NonNull
public final LinearLayout teamsLayout;

/**
 * The countdown units each have a Bottom and a Top text view bound from separate ids. Updating one
 * member of a pair leaves the other unchanged.
 */
@NonNull
public final TextView tvDaysBottom;

@NonNull
public final TextView tvDaysTop;

@NonNull
public final TextView tvHoursBottom;

@NonNull
public final TextView tvHoursTop;

@NonNull
public final TextView tvMinutesBottom;

@NonNull
public final TextView tvMinutesTop;

/**
 * Despite the tv prefix this field is a LinearLayout, matching the type under R.id.tvProfileLayer.
 * Any code that casts it to TextView would fail.
 */
@NonNull
public final LinearLayout tvProfileLayer;

@NonNull
public final TextView tvProfileTitle;

@NonNull
public final TextView tvSecondsBottom;

@NonNull
public final TextView tvSecondsTop;

@NonNull
public final TextView vsText;

/**
 * Private; the only caller is bind, after each argument has been checked for null. Arguments must
 * keep this exact order, which matches the field list.
 */
private FragmentHomeBinding(@NonNull RelativeLayout rootView,
    @NonNull LinearLayout NextGameLayout, @NonNull MaterialButton btBuyNow,
    @NonNull LinearLayout countdownLayout, @NonNull MaterialButton infoMenu,
    @NonNull ImageView ivNoUpcomingEvents, @NonNull LinearLayout layoutNoUpcoming,
    @NonNull MaterialButton logOutButton, @NonNull TextView matchDateTime,
    @NonNull LinearLayout matchDateTimeLayout, @NonNull LinearLayout matchType,
    @NonNull ImageView matchTypeIcon, @NonNull LinearLayout nextGame,
    @NonNull TextView noUpcomingEvents, @NonNull MaterialButton notificationsMenu,
    @NonNull ImageView team1Logo, @NonNull ImageView team2Logo, @NonNull LinearLayout teamsLayout,
    @NonNull TextView tvDaysBottom, @NonNull TextView tvDaysTop, @NonNull TextView tvHoursBottom,
    @NonNull TextView tvHoursTop, @NonNull TextView tvMinutesBottom,
    @NonNull TextView tvMinutesTop, @NonNull LinearLayout tvProfileLayer,
    @NonNull TextView tvProfileTitle, @NonNull TextView tvSecondsBottom,
    @NonNull TextView tvSecondsTop, @NonNull TextView vsText) {
  this.rootView = rootView;
  this.NextGameLayout = NextGameLayout;
  this.btBuyNow = btBuyNow;
  this.countdownLayout = countdownLayout;
  this.infoMenu = infoMenu;
  this.ivNoUpcomingEvents = ivNoUpcomingEvents;
  this.layoutNoUpcoming = layoutNoUpcoming;
  this.logOutButton = logOutButton;
  this.matchDateTime = matchDateTime;
  this.matchDateTimeLayout = matchDateTimeLayout;
  this.matchType = matchType;
  this.matchTypeIcon = matchTypeIcon;
  this.nextGame = nextGame;
  this.noUpcomingEvents = noUpcomingEvents;
  this.notificationsMenu = notificationsMenu;
  this.team1Logo = team1Logo;
  this.team2Logo = team2Logo;
  this.teamsLayout = teamsLayout;
  this.tvDaysBottom = tvDaysBottom;
  this.tvDaysTop = tvDaysTop;
  this.tvHoursBottom = tvHoursBottom;
  this.tvHoursTop = tvHoursTop;
  this.tvMinutesBottom = tvMinutesBottom;
  this.tvMinutesTop = tvMinutesTop;
  this.tvProfileLayer = tvProfileLayer;
  this.tvProfileTitle = tvProfileTitle;
  this.tvSecondsBottom = tvSecondsBottom;
  this.tvSecondsTop = tvSecondsTop;
  this.vsText = vsText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
  // Inflates with no parent, so the layout is built without a container's layout params and is
  // left unattached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attachment is always false in this call and done afterwards with addView, so root is the
  // inflated RelativeLayout itself. A null parent with attachToParent true throws
  // NullPointerException at addView.
  View root = inflater.inflate(R.layout.fragment_home, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentHomeBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  // A labelled block lets any failed lookup jump straight to the error path with break. Because id
  // is assigned before each search, it always holds the id of the lookup that failed. Lookups run
  // in declaration order, so only the first missing view is reported.
  missingId: {
    id = R.id.NextGameLayout;
    // ViewBindings.findChildViewById searches below rootView, so a match on the root view itself
    // is not found here.
    LinearLayout NextGameLayout = ViewBindings.findChildViewById(rootView, id);
    if (NextGameLayout == null) {
      break missingId;
    }

    // Several resource ids use snake case while fields use camel case, such as bt_buy_now and
    // btBuyNow. Search by the resource id when renaming a view in the layout.
    id = R.id.bt_buy_now;
    MaterialButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
    if (btBuyNow == null) {
      break missingId;
    }

    id = R.id.countdownLayout;
    LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
    if (countdownLayout == null) {
      break missingId;
    }

    id = R.id.info_menu;
    MaterialButton infoMenu = ViewBindings.findChildViewById(rootView, id);
    if (infoMenu == null) {
      break missingId;
    }

    id = R.id.iv_no_upcoming_events;
    ImageView ivNoUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
    if (ivNoUpcomingEvents == null) {
      break missingId;
    }

    id = R.id.layout_no_upcoming;
    LinearLayout layoutNoUpcoming = ViewBindings.findChildViewById(rootView, id);
    if (layoutNoUpcoming == null) {
      break missingId;
    }

    id = R.id.log_out_button;
    MaterialButton logOutButton = ViewBindings.findChildViewById(rootView, id);
    if (logOutButton == null) {
      break missingId;
    }

    id = R.id.matchDateTime;
    TextView matchDateTime = ViewBindings.findChildViewById(rootView, id);
    if (matchDateTime == null) {
      break missingId;
    }

    id = R.id.matchDateTimeLayout;
    LinearLayout matchDateTimeLayout = ViewBindings.findChildViewById(rootView, id);
    if (matchDateTimeLayout == null) {
      break missingId;
    }

    id = R.id.matchType;
    LinearLayout matchType = ViewBindings.findChildViewById(rootView, id);
    if (matchType == null) {
      break missingId;
    }

    id = R.id.matchTypeIcon;
    ImageView matchTypeIcon = ViewBindings.findChildViewById(rootView, id);
    if (matchTypeIcon == null) {
      break missingId;
    }

    id = R.id.nextGame;
    LinearLayout nextGame = ViewBindings.findChildViewById(rootView, id);
    if (nextGame == null) {
      break missingId;
    }

    id = R.id.no_upcoming_events;
    TextView noUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
    if (noUpcomingEvents == null) {
      break missingId;
    }

    id = R.id.notifications_menu;
    MaterialButton notificationsMenu = ViewBindings.findChildViewById(rootView, id);
    if (notificationsMenu == null) {
      break missingId;
    }

    id = R.id.team1Logo;
    ImageView team1Logo = ViewBindings.findChildViewById(rootView, id);
    if (team1Logo == null) {
      break missingId;
    }

    id = R.id.team2Logo;
    ImageView team2Logo = ViewBindings.findChildViewById(rootView, id);
    if (team2Logo == null) {
      break missingId;
    }

    id = R.id.teamsLayout;
    LinearLayout teamsLayout = ViewBindings.findChildViewById(rootView, id);
    if (teamsLayout == null) {
      break missingId;
    }

    id = R.id.tvDaysBottom;
    TextView tvDaysBottom = ViewBindings.findChildViewById(rootView, id);
    if (tvDaysBottom == null) {
      break missingId;
    }

    id = R.id.tvDaysTop;
    TextView tvDaysTop = ViewBindings.findChildViewById(rootView, id);
    if (tvDaysTop == null) {
      break missingId;
    }

    id = R.id.tvHoursBottom;
    TextView tvHoursBottom = ViewBindings.findChildViewById(rootView, id);
    if (tvHoursBottom == null) {
      break missingId;
    }

    id = R.id.tvHoursTop;
    TextView tvHoursTop = ViewBindings.findChildViewById(rootView, id);
    if (tvHoursTop == null) {
      break missingId;
    }

    id = R.id.tvMinutesBottom;
    TextView tvMinutesBottom = ViewBindings.findChildViewById(rootView, id);
    if (tvMinutesBottom == null) {
      break missingId;
    }

    id = R.id.tvMinutesTop;
    TextView tvMinutesTop = ViewBindings.findChildViewById(rootView, id);
    if (tvMinutesTop == null) {
      break missingId;
    }

    id = R.id.tvProfileLayer;
    LinearLayout tvProfileLayer = ViewBindings.findChildViewById(rootView, id);
    if (tvProfileLayer == null) {
      break missingId;
    }

    id = R.id.tvProfileTitle;
    TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvProfileTitle == null) {
      break missingId;
    }

    id = R.id.tvSecondsBottom;
    TextView tvSecondsBottom = ViewBindings.findChildViewById(rootView, id);
    if (tvSecondsBottom == null) {
      break missingId;
    }

    id = R.id.tvSecondsTop;
    TextView tvSecondsTop = ViewBindings.findChildViewById(rootView, id);
    if (tvSecondsTop == null) {
      break missingId;
    }

    id = R.id.vsText;
    TextView vsText = ViewBindings.findChildViewById(rootView, id);
    if (vsText == null) {
      break missingId;
    }

    // Reached only when all 29 lookups returned non-null. The cast throws ClassCastException if
    // the root is not a RelativeLayout.
    return new FragmentHomeBinding((RelativeLayout) rootView, NextGameLayout, btBuyNow,
        countdownLayout, infoMenu, ivNoUpcomingEvents, layoutNoUpcoming, logOutButton, matchDateTime,
        matchDateTimeLayout, matchType, matchTypeIcon, nextGame, noUpcomingEvents, notificationsMenu,
        team1Logo, team2Logo, teamsLayout, tvDaysBottom, tvDaysTop, tvHoursBottom, tvHoursTop,
        tvMinutesBottom, tvMinutesTop, tvProfileLayer, tvProfileTitle, tvSecondsBottom,
        tvSecondsTop, vsText);
  }
  // Example message: "Missing required view with ID: com.norsalor.wallet:id/vsText".
  String missingId = rootView.getResources().getResourceName(id);
  // NullPointerException is thrown here rather than a return, so callers of inflate or bind never
  // receive a partly filled binding.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
