package in.net.quarerex.ver10.imsschoolapp.adapter;

/**
 * The type of StudentMarksFragment's unused listAdapter field; the subject tree is shown by
 * nLevel.NLevelAdapter instead.
 */
public class ExpandableListAdapter {
}
