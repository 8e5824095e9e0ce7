/*
 * Binds the news data activity layout: title and time texts, an included toolbar and a WebView
 * from the imported smtt SDK, all under a ConstraintLayout root. inflate builds the tree, and bind
 * resolves the four children in order, throwing with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.yunhan.R;
import com.tencent.smtt.sdk.WebView;

public final class NewsDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * This WebView is the smtt SDK class imported above, not android.webkit.WebView as in
   * BrowserFragmentBinding.
   */
  @NonNull
  public final WebView webView;

  private NewsDataBinding(@NonNull ConstraintLayout root, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
    this.root = root;
    this.timeText = timeText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root that bind casts.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDataBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.newTime;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.newTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound only after its container lookup succeeded.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarLayout);

      // Uses the lowercase R.id.webview, distinct from the R.id.webView id in
      // BrowserFragmentBinding. The element there must be the smtt WebView type or the assignment
      // throws ClassCastException.
      id = R.id.webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new NewsDataBinding((ConstraintLayout) rootView, timeText, titleText, toolbar, webView);
    }
    // For example, if only the web view is missing, id is R.id.webview and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
