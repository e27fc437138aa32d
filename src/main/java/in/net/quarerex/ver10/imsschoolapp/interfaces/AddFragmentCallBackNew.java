/*
 * Declares one callback that takes a fragment to show, a back-stack choice, a tag and a title.
 */
package in.net.quarerex.ver10.imsschoolapp.interfaces;

import androidx.fragment.app.Fragment;

public interface AddFragmentCallBackNew {
    void changeFragment(Fragment targetFragment, boolean addToBackStack, String tag, String title);
}
