/*
 * Callback that turns a tree row into the view the adapter displays.
 */
package in.net.quarerex.ver10.imsschoolapp.nLevel;

import android.view.View;

/** Makes the view of one row of the tree. */
public interface NLevelView {
    View getView(NLevelItem item);
}
