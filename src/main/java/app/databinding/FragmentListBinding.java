/*
 * Binds a list screen inside a LinearLayout root: a nested error-state layout, a progress bar, a
 * RecyclerView and a SwipeRefreshLayout. The two-argument inflate delegates with no parent. The
 * three-argument inflate builds fragment_list and calls bind. bind resolves each child by id in
 * order and wraps the error view in its own binding. The first id not found ends the search and is
 * reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the errorView child, not the child view itself.
   */
  @NonNull
  public final ErrorStateBinding errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; bind casts the root instead of searching for an id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentListBinding(@NonNull LinearLayout rootView, @NonNull ErrorStateBinding errorView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view without a parent, so the root takes no layout parameters from a container and
   * is not attached to one.
   */
  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception thrown by ErrorStateBinding.bind
      // ends this method before progressBar, recyclerView or swipeRefreshLayout are checked.
      ErrorStateBinding binding_errorView = ErrorStateBinding.bind(errorView);

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentListBinding((LinearLayout) rootView, binding_errorView, progressBar,
          recyclerView, rootLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
