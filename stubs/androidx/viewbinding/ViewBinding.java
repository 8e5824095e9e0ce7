// Stand-in for androidx.viewbinding:viewbinding, which no registry here serves: the one interface
// that the classes in app/databinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
