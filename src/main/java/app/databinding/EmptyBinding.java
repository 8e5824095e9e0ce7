/*
 * Wraps a layout with no bound children and exposes only its ConstraintLayout root through
 * getRoot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException naming rootView when given null, and a ClassCastException when
   * the view is not a ConstraintLayout.
   */
  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyBinding((ConstraintLayout) rootView);
  }
}
