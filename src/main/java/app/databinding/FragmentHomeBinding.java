/*
 * Binds the home screen layout, whose root is a SwipeRefreshLayout, to typed fields for its search
 * box, title bar, four icon entries, list title and list. inflate builds the view tree from the
 * fragment_home layout and hands it to bind. bind looks up each child by id in order and throws on
 * the first one that is absent. The root itself is the swipe refresh container, so rootView and
 * swipeRefreshLayout refer to the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cylenor.weight.DefIconLayout;
import com.cylenor.weight.LabelBarView;
import com.cylenor.yunhan.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final DefIconLayout complaint;

  @NonNull
  public final DefIconLayout consult;

  @NonNull
  public final EditText homeSearch;

  @NonNull
  public final ConstraintLayout homeTitleLayout;

  @NonNull
  public final LabelBarView listTitle;

  @NonNull
  public final DefIconLayout news;

  /**
   * Found under the id rv rather than an id matching the field name, so renaming that layout id
   * means changing the lookup in bind.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefIconLayout search;

  /**
   * The same instance as the private root, taken by a cast rather than by an id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull DefIconLayout complaint, @NonNull DefIconLayout consult,
      @NonNull EditText homeSearch, @NonNull ConstraintLayout homeTitleLayout,
      @NonNull LabelBarView listTitle, @NonNull DefIconLayout news,
      @NonNull RecyclerView recyclerView, @NonNull DefIconLayout search,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.complaint = complaint;
    this.consult = consult;
    this.homeSearch = homeSearch;
    this.homeTitleLayout = homeTitleLayout;
    this.listTitle = listTitle;
    this.news = news;
    this.recyclerView = recyclerView;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attaching forced off and adds the view itself afterwards, so parent only
   * supplies layout parameters unless attachToParent is true; in that case parent must be
   * non-null, or addView is called on null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.complaint;
      DefIconLayout complaint = rootView.findViewById(id);
      if (complaint == null) {
        break missingId;
      }

      id = R.id.consult;
      DefIconLayout consult = rootView.findViewById(id);
      if (consult == null) {
        break missingId;
      }

      id = R.id.homeSearch;
      EditText homeSearch = rootView.findViewById(id);
      if (homeSearch == null) {
        break missingId;
      }

      id = R.id.homeTitleLayout;
      ConstraintLayout homeTitleLayout = rootView.findViewById(id);
      if (homeTitleLayout == null) {
        break missingId;
      }

      id = R.id.listTitle;
      LabelBarView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.news;
      DefIconLayout news = rootView.findViewById(id);
      if (news == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      DefIconLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, after all eight checks, so a root of the
      // wrong type fails only once every child has been found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, complaint, consult, homeSearch,
          homeTitleLayout, listTitle, news, recyclerView, search, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
