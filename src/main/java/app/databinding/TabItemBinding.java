/*
 * Holds the icon and label of a tab item whose root is a LinearLayout; bind finds icon, then
 * tabName, and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tabName;

  private TabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.icon = icon;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only binds an existing view: the caller inflates the tab layout, and the cast to LinearLayout
   * after both lookups throws a ClassCastException for any other root type.
   */
  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tabName;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      return new TabItemBinding((LinearLayout) rootView, icon, tabName);
    }
    // id is R.id.icon if the icon lookup failed, and R.id.tabName otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
