/*
 * Wraps the inflated browser activity layout, whose root is a ConstraintLayout. The inflate
 * overloads build the view tree and pass it to bind. bind only null-checks and casts the root, so
 * it looks up no children and has no missing-view path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class BrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  private BrowserBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and root end up as the same object. A root of any other type fails here with
    // ClassCastException.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    return new BrowserBinding((ConstraintLayout) rootView, rootLayout);
  }
}
