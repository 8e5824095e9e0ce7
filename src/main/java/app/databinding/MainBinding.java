/*
 * Binds the main activity layout, whose root is a LinearLayout rather than a ConstraintLayout. The
 * root holds a devices view, a TabLayout and a ViewPager2. inflate creates the tree, and bind
 * resolves the three children by id, throwing with the missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cylenor.yunhan.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A plain View found at R.id.devices; its concrete class is not checked.
   */
  @NonNull
  public final View devicesView;

  @NonNull
  public final TabLayout navigationBottom;

  @NonNull
  public final ViewPager2 viewPager;

  private MainBinding(@NonNull LinearLayout root, @NonNull View devicesView,
      @NonNull TabLayout navigationBottom, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.devicesView = devicesView;
    this.navigationBottom = navigationBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching keeps the returned view as this layout's LinearLayout root. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.devices;
      View devicesView = rootView.findViewById(id);
      if (devicesView == null) {
        break missingId;
      }

      id = R.id.navigationBottom;
      TabLayout navigationBottom = rootView.findViewById(id);
      if (navigationBottom == null) {
        break missingId;
      }

      // Shares the R.id.vp id name with ConsultFragmentBinding's pager.
      id = R.id.vp;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast is to LinearLayout, so a root of any other type fails here with
      // ClassCastException.
      return new MainBinding((LinearLayout) rootView, devicesView, navigationBottom, viewPager);
    }
    // For example, with the tab layout missing, id is R.id.navigationBottom and the pager lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
