/*
 * Gives typed access to ten views of the fragment_my_season layout, whose root is a
 * RelativeLayout. They include a ViewPager, a PageIndicatorView, a SwipeRefreshLayout, a
 * FrameLayout, and several button, layout and text views. Both inflate methods end in bind, which
 * finds every view before it constructs the object, so all fields of a built binding are set. A
 * missing id makes bind throw instead of returning.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.norsalor.wallet.R;
import com.rd.PageIndicatorView;

public final class FragmentMySeasonBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton favoritebutton;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final LinearLayout llNoseasons;

  @NonNull
  public final LinearLayout llProfileTile;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNoseasonsMain;

  @NonNull
  public final TextView tvNoseasonsSub;

  @NonNull
  public final TextView tvProfileTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called only from bind, once all ten lookups have returned non-null views.
   */
  private FragmentMySeasonBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton favoritebutton, @NonNull FrameLayout fragmentHolder,
      @NonNull LinearLayout llNoseasons, @NonNull LinearLayout llProfileTile,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNoseasonsMain, @NonNull TextView tvNoseasonsSub,
      @NonNull TextView tvProfileTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.favoritebutton = favoritebutton;
    this.fragmentHolder = fragmentHolder;
    this.llNoseasons = llNoseasons;
    this.llProfileTile = llProfileTile;
    this.pageIndicatorView = pageIndicatorView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNoseasonsMain = tvNoseasonsMain;
    this.tvNoseasonsSub = tvNoseasonsSub;
    this.tvProfileTitle = tvProfileTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be resolved. Attaching happens below, so the
    // inflater returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_my_season, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySeasonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the first view that was not
    // found, in the order listed.
    missingId: {
      id = R.id.favoritebutton;
      MaterialButton favoritebutton = ViewBindings.findChildViewById(rootView, id);
      if (favoritebutton == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.ll_noseasons;
      LinearLayout llNoseasons = ViewBindings.findChildViewById(rootView, id);
      if (llNoseasons == null) {
        break missingId;
      }

      id = R.id.llProfileTile;
      LinearLayout llProfileTile = ViewBindings.findChildViewById(rootView, id);
      if (llProfileTile == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The lookup covers only this layout's tree, so reusing the id name swipeRefreshLayout in
      // another layout does not clash. The view found here is a descendant of the root, not the
      // root itself.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_noseasons_main;
      TextView tvNoseasonsMain = ViewBindings.findChildViewById(rootView, id);
      if (tvNoseasonsMain == null) {
        break missingId;
      }

      id = R.id.tv_noseasons_sub;
      TextView tvNoseasonsSub = ViewBindings.findChildViewById(rootView, id);
      if (tvNoseasonsSub == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentMySeasonBinding((RelativeLayout) rootView, favoritebutton, fragmentHolder,
          llNoseasons, llProfileTile, pageIndicatorView, swipeRefreshLayout, tvNoseasonsMain,
          tvNoseasonsSub, tvProfileTitle, viewPager);
    }
    // id still holds the value from the failed lookup. For example, if only viewPager is absent,
    // the message ends with id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
