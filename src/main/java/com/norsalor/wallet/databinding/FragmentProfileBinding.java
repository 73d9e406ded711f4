/*
 * Wraps the view tree of the profile layout resource and exposes each required child view as a
 * typed, non-null final field. Callers use one of the inflate overloads, which inflate
 * R.layout.fragment_profile and hand the root to bind, or they call bind directly on a root that
 * is already inflated. bind looks up every child by id in a fixed order and builds the instance
 * only when all of them are found. The first absent id stops the lookup and is reported by
 * resource name in a NullPointerException. Fields are set once in the private constructor, so each
 * binding holds references into the single tree passed to bind.
 */
package com.norsalor.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.norsalor.wallet.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; instances come
 * only from bind, since the constructor is private.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; it is the object bind received, not a
   * copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialSwitch cbSubscribeNewsletter;

  @NonNull
  public final MaterialButton changePassword;

  @NonNull
  public final MaterialButton clearFancards;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etDOB;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etHouseNo;

  @NonNull
  public final TextInputEditText etIDNumber;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final TextInputEditText etMobilePhone;

  @NonNull
  public final TextInputEditText etPostalCode;

  @NonNull
  public final TextInputEditText etReferralCode;

  @NonNull
  public final LinearLayout layoutChangePassword;

  @NonNull
  public final LinearLayout layoutClearFancards;

  @NonNull
  public final LinearLayout llGrades;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMyPoints;

  @NonNull
  public final LinearLayout llPersonalDetails;

  @NonNull
  public final LinearLayout llPrevSeasons;

  /**
   * Bound to R.id.ll_prev_seasons, which is a different id from the R.id.llPrevSeasons behind
   * llPrevSeasons; the numeric suffix keeps the two field names apart.
   */
  @NonNull
  public final LinearLayout llPrevSeasons1;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final LinearLayout saveButtonLayout;

  @NonNull
  public final ScrollView scrollViewGrades;

  @NonNull
  public final ScrollView scrollViewPersonalDetails;

  @NonNull
  public final ScrollView scrollViewPrevSeasons;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout2;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout3;

  @NonNull
  public final MaterialSwitch switchPushNotifications;

  @NonNull
  public final TabItem tabDetails;

  @NonNull
  public final TabItem tabGrades;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView tapIcon;

  @NonNull
  public final TextView tvBelowTable;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileTitle;

  /**
   * Stores every view that bind has already found, unchanged; it performs no checks itself, so the
   * non-null guarantee on the public fields rests on bind rejecting any missing view first.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull MaterialSwitch cbSubscribeNewsletter, @NonNull MaterialButton changePassword,
      @NonNull MaterialButton clearFancards, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etDOB, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etFirstName, @NonNull TextInputEditText etHouseNo,
      @NonNull TextInputEditText etIDNumber, @NonNull TextInputEditText etLastName,
      @NonNull TextInputEditText etMobilePhone, @NonNull TextInputEditText etPostalCode,
      @NonNull TextInputEditText etReferralCode, @NonNull LinearLayout layoutChangePassword,
      @NonNull LinearLayout layoutClearFancards, @NonNull LinearLayout llGrades,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llMyPoints,
      @NonNull LinearLayout llPersonalDetails, @NonNull LinearLayout llPrevSeasons,
      @NonNull LinearLayout llPrevSeasons1, @NonNull LinearLayout llReferral,
      @NonNull LinearLayout logoLayout, @NonNull LinearLayout saveButtonLayout,
      @NonNull ScrollView scrollViewGrades, @NonNull ScrollView scrollViewPersonalDetails,
      @NonNull ScrollView scrollViewPrevSeasons, @NonNull Spinner spinnerGender,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout2,
      @NonNull SwipeRefreshLayout swipeRefreshLayout3, @NonNull MaterialSwitch switchPushNotifications,
      @NonNull TabItem tabDetails, @NonNull TabItem tabGrades, @NonNull TabLayout tabLayout,
      @NonNull ImageView tapIcon, @NonNull TextView tvBelowTable, @NonNull TextView tvLogo,
      @NonNull TextView tvName, @NonNull TextView tvProfileTitle) {
    // Many parameters share a type, so the argument order in bind's constructor call must match
    // this parameter list exactly; a swap would still compile and would silently bind the wrong
    // view to a field.
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cbSubscribeNewsletter = cbSubscribeNewsletter;
    this.changePassword = changePassword;
    this.clearFancards = clearFancards;
    this.etAddress = etAddress;
    this.etDOB = etDOB;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etHouseNo = etHouseNo;
    this.etIDNumber = etIDNumber;
    this.etLastName = etLastName;
    this.etMobilePhone = etMobilePhone;
    this.etPostalCode = etPostalCode;
    this.etReferralCode = etReferralCode;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutClearFancards = layoutClearFancards;
    this.llGrades = llGrades;
    this.llHeader = llHeader;
    this.llMyPoints = llMyPoints;
    this.llPersonalDetails = llPersonalDetails;
    this.llPrevSeasons = llPrevSeasons;
    this.llPrevSeasons1 = llPrevSeasons1;
    this.llReferral = llReferral;
    this.logoLayout = logoLayout;
    this.saveButtonLayout = saveButtonLayout;
    this.scrollViewGrades = scrollViewGrades;
    this.scrollViewPersonalDetails = scrollViewPersonalDetails;
    this.scrollViewPrevSeasons = scrollViewPrevSeasons;
    this.spinnerGender = spinnerGender;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayout2 = swipeRefreshLayout2;
    this.swipeRefreshLayout3 = swipeRefreshLayout3;
    this.switchPushNotifications = switchPushNotifications;
    this.tabDetails = tabDetails;
    this.tabGrades = tabGrades;
    this.tabLayout = tabLayout;
    this.tapIcon = tapIcon;
    this.tvBelowTable = tvBelowTable;
    this.tvLogo = tvLogo;
    this.tvName = tvName;
    this.tvProfileTitle = tvProfileTitle;
  }

  /**
   * Returns the same root that was passed to bind or produced by inflate, typed as
   * ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the root element's layout attributes
   * are not turned into layout params; the caller must add getRoot() to a container itself for it
   * to be shown.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the addView call below is made on it
   * directly, so a null parent throws a NullPointerException after inflation.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Passing parent still lets
    // LayoutInflater build layout params from the root's attributes, and inflate then returns the
    // layout root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching by hand after inflation adds the view with the layout params just created. bind
    // runs afterwards and only searches below root, so attaching first does not change which views
    // are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout that lacks any required id fails here
    // rather than when a field is first used.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds every required id, for example a tree inflated elsewhere
   * from the same layout. Lookups run in field declaration order and the first miss stops the
   * scan, so if etEmail and tvName were both absent, the exception would name only etEmail. A view
   * that is found but has the wrong class for its field fails with a ClassCastException at
   * assignment, not with the missing-view exception.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this labelled block, so control reaches the code
    // after it only through a break, which means a lookup failed and id names the view that was
    // missing.
    missingId: {
      id = R.id.btnSave;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches; the result is cast to the declared type on
      // assignment.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        // Leaves the block with id still set to R.id.btnSave, skipping every later lookup and the
        // constructor call.
        break missingId;
      }

      id = R.id.cbSubscribeNewsletter;
      MaterialSwitch cbSubscribeNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (cbSubscribeNewsletter == null) {
        break missingId;
      }

      // Snake-case ids such as R.id.change_password are bound to camel-case fields, so searching
      // for a field's name may not find its id directly.
      id = R.id.change_password;
      MaterialButton changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.clear_fancards;
      MaterialButton clearFancards = ViewBindings.findChildViewById(rootView, id);
      if (clearFancards == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etDOB;
      TextInputEditText etDOB = ViewBindings.findChildViewById(rootView, id);
      if (etDOB == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etHouseNo;
      TextInputEditText etHouseNo = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNo == null) {
        break missingId;
      }

      id = R.id.etIDNumber;
      TextInputEditText etIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIDNumber == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobilePhone;
      TextInputEditText etMobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.etPostalCode;
      TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (etPostalCode == null) {
        break missingId;
      }

      id = R.id.etReferralCode;
      TextInputEditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.layout_change_password;
      LinearLayout layoutChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangePassword == null) {
        break missingId;
      }

      id = R.id.layout_clear_fancards;
      LinearLayout layoutClearFancards = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearFancards == null) {
        break missingId;
      }

      id = R.id.llGrades;
      LinearLayout llGrades = ViewBindings.findChildViewById(rootView, id);
      if (llGrades == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_my_points;
      LinearLayout llMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMyPoints == null) {
        break missingId;
      }

      id = R.id.llPersonalDetails;
      LinearLayout llPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalDetails == null) {
        break missingId;
      }

      id = R.id.llPrevSeasons;
      LinearLayout llPrevSeasons = ViewBindings.findChildViewById(rootView, id);
      if (llPrevSeasons == null) {
        break missingId;
      }

      id = R.id.ll_prev_seasons;
      LinearLayout llPrevSeasons1 = ViewBindings.findChildViewById(rootView, id);
      if (llPrevSeasons1 == null) {
        break missingId;
      }

      id = R.id.ll_Referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.save_button_layout;
      LinearLayout saveButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonLayout == null) {
        break missingId;
      }

      id = R.id.scrollViewGrades;
      ScrollView scrollViewGrades = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewGrades == null) {
        break missingId;
      }

      id = R.id.scrollViewPersonalDetails;
      ScrollView scrollViewPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPersonalDetails == null) {
        break missingId;
      }

      id = R.id.scrollViewPrevSeasons;
      ScrollView scrollViewPrevSeasons = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPrevSeasons == null) {
        break missingId;
      }

      id = R.id.spinnerGender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      // Three SwipeRefreshLayout views are bound under separate ids, each with its own lookup and
      // field; adding another means extending the fields, the constructor and this sequence
      // together.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout2;
      SwipeRefreshLayout swipeRefreshLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout2 == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout3;
      SwipeRefreshLayout swipeRefreshLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout3 == null) {
        break missingId;
      }

      id = R.id.switchPushNotifications;
      MaterialSwitch switchPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotifications == null) {
        break missingId;
      }

      id = R.id.tabDetails;
      TabItem tabDetails = ViewBindings.findChildViewById(rootView, id);
      if (tabDetails == null) {
        break missingId;
      }

      id = R.id.tabGrades;
      TabItem tabGrades = ViewBindings.findChildViewById(rootView, id);
      if (tabGrades == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_icon;
      ImageView tapIcon = ViewBindings.findChildViewById(rootView, id);
      if (tapIcon == null) {
        break missingId;
      }

      id = R.id.tv_below_table;
      TextView tvBelowTable = ViewBindings.findChildViewById(rootView, id);
      if (tvBelowTable == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last check; if it passes, every argument in the constructor call below is known to be
      // non-null.
      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast of rootView to ConstraintLayout happens
      // here, after the searches, so a root of the wrong type surfaces as a ClassCastException
      // only once every child id has been found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnSave, cbSubscribeNewsletter,
          changePassword, clearFancards, etAddress, etDOB, etEmail, etFirstName, etHouseNo,
          etIDNumber, etLastName, etMobilePhone, etPostalCode, etReferralCode,
          layoutChangePassword, layoutClearFancards, llGrades, llHeader, llMyPoints,
          llPersonalDetails, llPrevSeasons, llPrevSeasons1, llReferral, logoLayout,
          saveButtonLayout, scrollViewGrades, scrollViewPersonalDetails, scrollViewPrevSeasons,
          spinnerGender, swipeRefreshLayout, swipeRefreshLayout2, swipeRefreshLayout3,
          switchPushNotifications, tabDetails, tabGrades, tabLayout, tapIcon, tvBelowTable, tvLogo,
          tvName, tvProfileTitle);
    }
    // id still holds the value set just before the failed lookup. For example, R.id.etEmail gives
    // a name like com.norsalor.wallet:id/etEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // carries the resource name for diagnosis.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
