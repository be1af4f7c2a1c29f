// Stand-in for androidx.databinding:viewbinding (ViewBinding), which Maven Central doesn't serve:
// the interface that the hand-kept binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
