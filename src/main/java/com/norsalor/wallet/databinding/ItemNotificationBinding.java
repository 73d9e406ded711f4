/*
 * Exposes the views of one notification entry from item_notification: TextViews for date/time,
 * description and title, plus an unread indicator held as a plain View. The inflate methods
 * produce the tree, and bind resolves the four children in the order date, description, title,
 * dot. It throws on the first one not found. The resulting fields are final, so they stay fixed
 * for the life of the binding.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notificationDateTime;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Typed as View, so any widget class with this ID passes the lookup.
   */
  @NonNull
  public final View unreadDot;

  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notificationDateTime, @NonNull TextView notificationDescription,
      @NonNull TextView notificationTitle, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.notificationDateTime = notificationDateTime;
    this.notificationDescription = notificationDescription;
    this.notificationTitle = notificationTitle;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_date_time;
      TextView notificationDateTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTime == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      // The dot is found last. If it is missing, the three TextViews already found are discarded
      // and the exception names unread_dot.
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      return new ItemNotificationBinding((LinearLayout) rootView, notificationDateTime,
          notificationDescription, notificationTitle, unreadDot);
    }
    // id still holds the ID of the failed lookup, and getResourceName converts it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
