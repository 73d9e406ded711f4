/*
 * Wraps an inflated social-links screen layout and holds one typed reference to each of its named
 * views. The layout can be created from scratch through either inflate overload, which hand the
 * new view to bind, or an existing view can be passed to bind directly. bind looks up every
 * required id beneath the root and builds the object only when all of them are found. If one is
 * absent, it throws an exception that names the missing id. Once built, the object keeps its
 * references fixed, and getRoot returns the top view that bind received.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsalor.wallet.R;

/**
 * Instances exist only through bind, since the constructor is private. Every public field is
 * therefore a view that bind has already found and checked for null. All fields are final, so a
 * binding stays tied to one inflated tree; a freshly inflated layout needs a new binding.
 */
public final class FragmentSocialsBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ConstraintLayout by the cast at construction. It is
   * private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the capital first letter of its id, R.id.LazyTicketsLayout. Callers must
   * use it exactly as written.
   */
  @NonNull
  public final LinearLayout LazyTicketsLayout;

  /**
   * Bound from R.id.Tickets, again with the id's capitalisation kept as the field name.
   */
  @NonNull
  public final TextView Tickets;

  /**
   * Underscored ids become camelCase field names, so fragment_container_web is exposed as
   * fragmentContainerWeb.
   */
  @NonNull
  public final FrameLayout fragmentContainerWeb;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * The ic*, layout* and tv* fields share suffixes that match ids such as ic_accessories,
   * layout_accessories and tv_accessories. Adding an entry to the layout means adding all three
   * ids, or bind fails on whichever one is missing.
   */
  @NonNull
  public final ImageView icAccessories;

  @NonNull
  public final ImageView icClothes;

  @NonNull
  public final ImageView icFacebook;

  @NonNull
  public final ImageView icInstagram;

  @NonNull
  public final ImageView icKits;

  @NonNull
  public final ImageView icShop;

  @NonNull
  public final ImageView icTelegram;

  @NonNull
  public final ImageView icTickets;

  @NonNull
  public final ImageView icTiktok;

  @NonNull
  public final ImageView icTwitter;

  @NonNull
  public final ImageView icViber;

  @NonNull
  public final ImageView icWebsite;

  @NonNull
  public final ImageView icYoutube;

  @NonNull
  public final LinearLayout layoutAccessories;

  @NonNull
  public final LinearLayout layoutClothes;

  @NonNull
  public final LinearLayout layoutFacebook;

  @NonNull
  public final LinearLayout layoutInstagram;

  @NonNull
  public final LinearLayout layoutKits;

  @NonNull
  public final LinearLayout layoutShop;

  @NonNull
  public final LinearLayout layoutTelegram;

  @NonNull
  public final LinearLayout layoutTickets;

  @NonNull
  public final LinearLayout layoutTiktok;

  @NonNull
  public final LinearLayout layoutTwitter;

  @NonNull
  public final LinearLayout layoutViber;

  @NonNull
  public final LinearLayout layoutWebsite;

  @NonNull
  public final LinearLayout layoutYoutube;

  /**
   * The id is already camelCase, so the field name equals the id.
   */
  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView tvAccessories;

  @NonNull
  public final TextView tvClothes;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvInstagram;

  @NonNull
  public final TextView tvKits;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvTickets;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvViber;

  @NonNull
  public final TextView tvWebsite;

  @NonNull
  public final TextView tvYoutube;

  /**
   * Parameters run in the same order as the fields. Many of them share a type, so two swapped
   * arguments in bind would still compile and would quietly bind each field to the other's view.
   */
  private FragmentSocialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LazyTicketsLayout, @NonNull TextView Tickets,
      @NonNull FrameLayout fragmentContainerWeb, @NonNull GridLayout gridLayout,
      @NonNull ImageView icAccessories, @NonNull ImageView icClothes, @NonNull ImageView icFacebook,
      @NonNull ImageView icInstagram, @NonNull ImageView icKits, @NonNull ImageView icShop,
      @NonNull ImageView icTelegram, @NonNull ImageView icTickets, @NonNull ImageView icTiktok,
      @NonNull ImageView icTwitter, @NonNull ImageView icViber, @NonNull ImageView icWebsite,
      @NonNull ImageView icYoutube, @NonNull LinearLayout layoutAccessories,
      @NonNull LinearLayout layoutClothes, @NonNull LinearLayout layoutFacebook,
      @NonNull LinearLayout layoutInstagram, @NonNull LinearLayout layoutKits,
      @NonNull LinearLayout layoutShop, @NonNull LinearLayout layoutTelegram,
      @NonNull LinearLayout layoutTickets, @NonNull LinearLayout layoutTiktok,
      @NonNull LinearLayout layoutTwitter, @NonNull LinearLayout layoutViber,
      @NonNull LinearLayout layoutWebsite, @NonNull LinearLayout layoutYoutube,
      @NonNull ScrollView scrollViewContent, @NonNull TextView tvAccessories,
      @NonNull TextView tvClothes, @NonNull TextView tvFacebook, @NonNull TextView tvInstagram,
      @NonNull TextView tvKits, @NonNull TextView tvShop, @NonNull TextView tvTelegram,
      @NonNull TextView tvTickets, @NonNull TextView tvTiktok, @NonNull TextView tvTwitter,
      @NonNull TextView tvViber, @NonNull TextView tvWebsite, @NonNull TextView tvYoutube) {
    // Each argument is stored as given; no lookup or check happens here, because bind has already
    // done both.
    this.rootView = rootView;
    this.LazyTicketsLayout = LazyTicketsLayout;
    this.Tickets = Tickets;
    this.fragmentContainerWeb = fragmentContainerWeb;
    this.gridLayout = gridLayout;
    this.icAccessories = icAccessories;
    this.icClothes = icClothes;
    this.icFacebook = icFacebook;
    this.icInstagram = icInstagram;
    this.icKits = icKits;
    this.icShop = icShop;
    this.icTelegram = icTelegram;
    this.icTickets = icTickets;
    this.icTiktok = icTiktok;
    this.icTwitter = icTwitter;
    this.icViber = icViber;
    this.icWebsite = icWebsite;
    this.icYoutube = icYoutube;
    this.layoutAccessories = layoutAccessories;
    this.layoutClothes = layoutClothes;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutKits = layoutKits;
    this.layoutShop = layoutShop;
    this.layoutTelegram = layoutTelegram;
    this.layoutTickets = layoutTickets;
    this.layoutTiktok = layoutTiktok;
    this.layoutTwitter = layoutTwitter;
    this.layoutViber = layoutViber;
    this.layoutWebsite = layoutWebsite;
    this.layoutYoutube = layoutYoutube;
    this.scrollViewContent = scrollViewContent;
    this.tvAccessories = tvAccessories;
    this.tvClothes = tvClothes;
    this.tvFacebook = tvFacebook;
    this.tvInstagram = tvInstagram;
    this.tvKits = tvKits;
    this.tvShop = tvShop;
    this.tvTelegram = tvTelegram;
    this.tvTickets = tvTickets;
    this.tvTiktok = tvTiktok;
    this.tvTwitter = tvTwitter;
    this.tvViber = tvViber;
    this.tvWebsite = tvWebsite;
    this.tvYoutube = tvYoutube;
  }

  /**
   * Returns the same object bind received. The return type is narrowed from View to
   * ConstraintLayout, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout parameters for the
   * root, and the result is left detached.
   */
  @NonNull
  public static FragmentSocialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With null and true, parent.addView
   * throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentSocialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed even though the attach flag is false. LayoutInflater then gives
    // the root layout parameters suited to that parent without adding it; the attach step, if
    // asked for, happens separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_socials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks views the same way whether or not the root was just added to a parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It throws NullPointerException naming the
   * first required id it cannot find. It throws ClassCastException if a found view, or the root
   * itself, is not of the expected widget class.
   */
  @NonNull
  public static FragmentSocialsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup leaves the block by break with id still holding the id that failed. A
    // full success returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      // Lookups run in a fixed order. When several ids are missing, the message names the first in
      // this order: if ic_kits and tv_youtube are both absent, ic_kits is reported.
      id = R.id.LazyTicketsLayout;
      // The generic return type is inferred from this variable. A view that has the right id but a
      // different class therefore fails with ClassCastException on this assignment instead of
      // taking the break.
      LinearLayout LazyTicketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (LazyTicketsLayout == null) {
        break missingId;
      }

      id = R.id.Tickets;
      TextView Tickets = ViewBindings.findChildViewById(rootView, id);
      if (Tickets == null) {
        break missingId;
      }

      // The lookup uses the underscored id while the local and field use the camelCase name; only
      // the id must match the layout.
      id = R.id.fragment_container_web;
      FrameLayout fragmentContainerWeb = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerWeb == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.ic_accessories;
      ImageView icAccessories = ViewBindings.findChildViewById(rootView, id);
      if (icAccessories == null) {
        break missingId;
      }

      id = R.id.ic_clothes;
      ImageView icClothes = ViewBindings.findChildViewById(rootView, id);
      if (icClothes == null) {
        break missingId;
      }

      id = R.id.ic_facebook;
      ImageView icFacebook = ViewBindings.findChildViewById(rootView, id);
      if (icFacebook == null) {
        break missingId;
      }

      id = R.id.ic_instagram;
      ImageView icInstagram = ViewBindings.findChildViewById(rootView, id);
      if (icInstagram == null) {
        break missingId;
      }

      id = R.id.ic_kits;
      ImageView icKits = ViewBindings.findChildViewById(rootView, id);
      if (icKits == null) {
        break missingId;
      }

      id = R.id.ic_shop;
      ImageView icShop = ViewBindings.findChildViewById(rootView, id);
      if (icShop == null) {
        break missingId;
      }

      id = R.id.ic_telegram;
      ImageView icTelegram = ViewBindings.findChildViewById(rootView, id);
      if (icTelegram == null) {
        break missingId;
      }

      id = R.id.ic_tickets;
      ImageView icTickets = ViewBindings.findChildViewById(rootView, id);
      if (icTickets == null) {
        break missingId;
      }

      id = R.id.ic_tiktok;
      ImageView icTiktok = ViewBindings.findChildViewById(rootView, id);
      if (icTiktok == null) {
        break missingId;
      }

      id = R.id.ic_twitter;
      ImageView icTwitter = ViewBindings.findChildViewById(rootView, id);
      if (icTwitter == null) {
        break missingId;
      }

      id = R.id.ic_viber;
      ImageView icViber = ViewBindings.findChildViewById(rootView, id);
      if (icViber == null) {
        break missingId;
      }

      id = R.id.ic_website;
      ImageView icWebsite = ViewBindings.findChildViewById(rootView, id);
      if (icWebsite == null) {
        break missingId;
      }

      // Each ic_ lookup fails independently, so removing one icon from the layout breaks every
      // bind of this screen, not just that entry.
      id = R.id.ic_youtube;
      ImageView icYoutube = ViewBindings.findChildViewById(rootView, id);
      if (icYoutube == null) {
        break missingId;
      }

      id = R.id.layout_accessories;
      LinearLayout layoutAccessories = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccessories == null) {
        break missingId;
      }

      id = R.id.layout_clothes;
      LinearLayout layoutClothes = ViewBindings.findChildViewById(rootView, id);
      if (layoutClothes == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      LinearLayout layoutFacebook = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      LinearLayout layoutInstagram = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_kits;
      LinearLayout layoutKits = ViewBindings.findChildViewById(rootView, id);
      if (layoutKits == null) {
        break missingId;
      }

      id = R.id.layout_shop;
      LinearLayout layoutShop = ViewBindings.findChildViewById(rootView, id);
      if (layoutShop == null) {
        break missingId;
      }

      id = R.id.layout_telegram;
      LinearLayout layoutTelegram = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelegram == null) {
        break missingId;
      }

      id = R.id.layout_tickets;
      LinearLayout layoutTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutTickets == null) {
        break missingId;
      }

      id = R.id.layout_tiktok;
      LinearLayout layoutTiktok = ViewBindings.findChildViewById(rootView, id);
      if (layoutTiktok == null) {
        break missingId;
      }

      id = R.id.layout_twitter;
      LinearLayout layoutTwitter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwitter == null) {
        break missingId;
      }

      id = R.id.layout_viber;
      LinearLayout layoutViber = ViewBindings.findChildViewById(rootView, id);
      if (layoutViber == null) {
        break missingId;
      }

      id = R.id.layout_website;
      LinearLayout layoutWebsite = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_youtube;
      LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      // The content scroller is required like every other view; there is no optional path in this
      // method.
      id = R.id.scrollViewContent;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.tv_accessories;
      TextView tvAccessories = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessories == null) {
        break missingId;
      }

      id = R.id.tv_clothes;
      TextView tvClothes = ViewBindings.findChildViewById(rootView, id);
      if (tvClothes == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_instagram;
      TextView tvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (tvInstagram == null) {
        break missingId;
      }

      id = R.id.tv_kits;
      TextView tvKits = ViewBindings.findChildViewById(rootView, id);
      if (tvKits == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_telegram;
      TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tv_tickets;
      TextView tvTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvTickets == null) {
        break missingId;
      }

      id = R.id.tv_tiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_viber;
      TextView tvViber = ViewBindings.findChildViewById(rootView, id);
      if (tvViber == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_youtube;
      TextView tvYoutube = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutube == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. Only then is rootView cast to ConstraintLayout, so
      // a root of another type fails here even when every child view is present.
      return new FragmentSocialsBinding((ConstraintLayout) rootView, LazyTicketsLayout, Tickets,
          fragmentContainerWeb, gridLayout, icAccessories, icClothes, icFacebook, icInstagram,
          icKits, icShop, icTelegram, icTickets, icTiktok, icTwitter, icViber, icWebsite, icYoutube,
          layoutAccessories, layoutClothes, layoutFacebook, layoutInstagram, layoutKits, layoutShop,
          layoutTelegram, layoutTickets, layoutTiktok, layoutTwitter, layoutViber, layoutWebsite,
          layoutYoutube, scrollViewContent, tvAccessories, tvClothes, tvFacebook, tvInstagram,
          tvKits, tvShop, tvTelegram, tvTickets, tvTiktok, tvTwitter, tvViber, tvWebsite,
          tvYoutube);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.norsalor.wallet:id/tv_youtube, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. The message
    // begins with the fixed prefix followed by the resolved name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
