/*
 * Binds the profile screen layout, rooted at a ConstraintLayout, to fourteen typed child views.
 * They are seven LabelBarView entries, three TextViews, two ImageFilterViews, a nested
 * ConstraintLayout and one plain View. inflate builds the view tree from fragment_mine and hands
 * it to bind. bind looks each child up by id in a fixed order and stops at the first one that is
 * absent. The holder cannot change once built, so every child can be reached through its field
 * without another search.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.weight.LabelBarView;
import com.cylenor.yunhan.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id agreement, not mineAgreement, so the field name and the layout id differ.
   */
  @NonNull
  public final LabelBarView mineAgreement;

  @NonNull
  public final LabelBarView mineBulletin;

  @NonNull
  public final LabelBarView mineBusiness;

  @NonNull
  public final LabelBarView mineComplaint;

  @NonNull
  public final TextView mineHeader;

  @NonNull
  public final ConstraintLayout mineHeaderLayout;

  @NonNull
  public final ImageFilterView mineIcon;

  @NonNull
  public final ImageFilterView mineIconBg;

  @NonNull
  public final LabelBarView mineIntroduction;

  /**
   * Typed only as View, so its subclass methods are not available without a cast.
   */
  @NonNull
  public final View mineLayout;

  @NonNull
  public final TextView mineLogout;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final LabelBarView mineVersion;

  @NonNull
  public final LabelBarView privacy;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelBarView mineAgreement, @NonNull LabelBarView mineBulletin,
      @NonNull LabelBarView mineBusiness, @NonNull LabelBarView mineComplaint,
      @NonNull TextView mineHeader, @NonNull ConstraintLayout mineHeaderLayout,
      @NonNull ImageFilterView mineIcon, @NonNull ImageFilterView mineIconBg,
      @NonNull LabelBarView mineIntroduction, @NonNull View mineLayout,
      @NonNull TextView mineLogout, @NonNull TextView minePhone, @NonNull LabelBarView mineVersion,
      @NonNull LabelBarView privacy) {
    this.rootView = rootView;
    this.mineAgreement = mineAgreement;
    this.mineBulletin = mineBulletin;
    this.mineBusiness = mineBusiness;
    this.mineComplaint = mineComplaint;
    this.mineHeader = mineHeader;
    this.mineHeaderLayout = mineHeaderLayout;
    this.mineIcon = mineIcon;
    this.mineIconBg = mineIconBg;
    this.mineIntroduction = mineIntroduction;
    this.mineLayout = mineLayout;
    this.mineLogout = mineLogout;
    this.minePhone = minePhone;
    this.mineVersion = mineVersion;
    this.privacy = privacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent true requires a non-null parent, because the view is added with
   * parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The fourteen lookups run one after another, so a missing view is reported only if every id
   * before it was found; if both mineIcon and privacy are absent, the message names only mineIcon.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.agreement;
      LabelBarView mineAgreement = rootView.findViewById(id);
      if (mineAgreement == null) {
        break missingId;
      }

      id = R.id.mineBulletin;
      LabelBarView mineBulletin = rootView.findViewById(id);
      if (mineBulletin == null) {
        break missingId;
      }

      id = R.id.mineBusiness;
      LabelBarView mineBusiness = rootView.findViewById(id);
      if (mineBusiness == null) {
        break missingId;
      }

      id = R.id.mineComplaint;
      LabelBarView mineComplaint = rootView.findViewById(id);
      if (mineComplaint == null) {
        break missingId;
      }

      id = R.id.mineHeader;
      TextView mineHeader = rootView.findViewById(id);
      if (mineHeader == null) {
        break missingId;
      }

      id = R.id.mineHeaderLayout;
      ConstraintLayout mineHeaderLayout = rootView.findViewById(id);
      if (mineHeaderLayout == null) {
        break missingId;
      }

      id = R.id.mineIcon;
      ImageFilterView mineIcon = rootView.findViewById(id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mineIconBg;
      ImageFilterView mineIconBg = rootView.findViewById(id);
      if (mineIconBg == null) {
        break missingId;
      }

      id = R.id.mineIntroduction;
      LabelBarView mineIntroduction = rootView.findViewById(id);
      if (mineIntroduction == null) {
        break missingId;
      }

      id = R.id.mineLayout;
      View mineLayout = rootView.findViewById(id);
      if (mineLayout == null) {
        break missingId;
      }

      id = R.id.mineLogout;
      TextView mineLogout = rootView.findViewById(id);
      if (mineLogout == null) {
        break missingId;
      }

      id = R.id.minePhone;
      TextView minePhone = rootView.findViewById(id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.mineVersion;
      LabelBarView mineVersion = rootView.findViewById(id);
      if (mineVersion == null) {
        break missingId;
      }

      id = R.id.privacy;
      LabelBarView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-view exception.
      return new FragmentMineBinding((ConstraintLayout) rootView, mineAgreement, mineBulletin,
          mineBusiness, mineComplaint, mineHeader, mineHeaderLayout, mineIcon, mineIconBg,
          mineIntroduction, mineLayout, mineLogout, minePhone, mineVersion, privacy);
    }
    // id holds the identifier assigned just before the break, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
