/*
 * Binds a browser screen whose SwipeRefreshLayout root holds a progress bar, a nested toolbar
 * layout and the imported WebView. inflate builds fragment_tbs_browser and passes it to bind. bind
 * finds each child by id, wraps the toolbar in a ToolbarBinding and throws on the first missing
 * id. The root also serves as refreshLayout, so both fields hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;
import com.tencent.smtt.sdk.WebView;

public final class FragmentTbsBrowserBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Built by ToolbarBinding.bind on the toolbarLayout child, so that method's checks for the back
   * button, titles and menus run as part of this bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final WebView webView;

  private FragmentTbsBrowserBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.refreshLayout = refreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTbsBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tbs_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTbsBrowserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root is taken by cast before the toolbar lookup, so a root that is not a
      // SwipeRefreshLayout fails here with a ClassCastException before toolbarLayout and webView
      // are searched.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts this child to Toolbar and throws its own NullPointerException
      // for a missing toolbar child before webView is checked.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentTbsBrowserBinding((SwipeRefreshLayout) rootView, progress, refreshLayout,
          binding_toolbarLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
