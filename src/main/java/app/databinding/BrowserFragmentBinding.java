/*
 * Binds the browser fragment layout, rooted at a SwipeRefreshLayout that holds a progress bar, an
 * included toolbar and a platform WebView. inflate builds the tree without attaching it and hands
 * it to bind. bind looks up each child by id in a fixed order and throws on the first one missing.
 * The root doubles as refreshLayout, so both fields point to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;

public final class BrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private BrowserFragmentBinding(@NonNull SwipeRefreshLayout root,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
    this.root = root;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets it supply layout params, yet still returns the
    // inflated root itself, which bind expects. attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested toolbar is bound only after its container lookup succeeded, so ToolbarBinding
      // always receives a real view.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new BrowserFragmentBinding((SwipeRefreshLayout) rootView, progressBar, refreshLayout,
          toolbar, webView);
    }
    // For example, if the progress bar exists but the toolbar container does not, id still holds
    // R.id.toolbarLayout and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
