/*
 * Row node whose visibility is derived from its parent chain on every call rather than stored.
 */
package in.net.quarerex.ver10.imsschoolapp.nLevel;

import android.view.View;

/** One row of a tree list: the object it wraps, its parent row (null at the top) and whether it is expanded. */
public class NLevelItem {
    private final Object wrappedObject;
    private final NLevelItem parent;
    private final NLevelView view;
    private boolean expanded;

    public NLevelItem(Object wrappedObject, NLevelItem parent, NLevelView view) {
        this.wrappedObject = wrappedObject;
        this.parent = parent;
        this.view = view;
    }

    public Object getWrappedObject() {
        return wrappedObject;
    }

    View getView() {
        return view.getView(this);
    }

    void toggle() {
        expanded = !expanded;
    }

    /** Shown when every row above it is expanded. */
    boolean isShown() {
        // The parent's flag is checked before recursing, so the climb stops at the first collapsed
        // ancestor; a row under a collapsed grandparent stays hidden even with its parent
        // expanded.
        return parent == null || (parent.expanded && parent.isShown());
    }
}
