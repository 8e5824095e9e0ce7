/*
 * Binds a toolbar layout whose root is a Toolbar to its back image, a left title, a toolbar title,
 * two image menus, a text menu and a spacer. bind searches for the seven child ids in order and
 * throws a NullPointerException naming the first absent one. The root itself becomes both the
 * private root and the public toolbar field. FragmentTbsBrowserBinding calls this bind on its
 * nested toolbarLayout view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final ImageView rightImgMenu;

  @NonNull
  public final ImageView rightImgMenu2;

  @NonNull
  public final TextView rightTextMenu;

  @NonNull
  public final Space spacer;

  /**
   * The same instance as rootView, taken by cast rather than by id lookup.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull TextView leftTitle, @NonNull ImageView rightImgMenu,
      @NonNull ImageView rightImgMenu2, @NonNull TextView rightTextMenu, @NonNull Space spacer,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.back = back;
    this.leftTitle = leftTitle;
    this.rightImgMenu = rightImgMenu;
    this.rightImgMenu2 = rightImgMenu2;
    this.rightTextMenu = rightTextMenu;
    this.spacer = spacer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * The root must be a Toolbar, and the cast happens before toolbarTitle is searched, so a wrong
   * root type fails with a ClassCastException even when toolbarTitle is also missing.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = rootView.findViewById(id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightImgMenu;
      ImageView rightImgMenu = rootView.findViewById(id);
      if (rightImgMenu == null) {
        break missingId;
      }

      id = R.id.rightImgMenu2;
      ImageView rightImgMenu2 = rootView.findViewById(id);
      if (rightImgMenu2 == null) {
        break missingId;
      }

      id = R.id.rightTextMenu;
      TextView rightTextMenu = rootView.findViewById(id);
      if (rightTextMenu == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed.
      return new ToolbarBinding((Toolbar) rootView, back, leftTitle, rightImgMenu, rightImgMenu2,
          rightTextMenu, spacer, toolbar, toolbarTitle);
    }
    // When bind is reached through FragmentTbsBrowserBinding, this exception also propagates out
    // of that class's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
