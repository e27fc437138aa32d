package in.net.quarerex.ver10.imsschoolapp.fragment;

/**
 * The teachers' and admins' home (usertype 6, 8-18, 23): the menu of the screens that role uses.
 */
public class StaffHomeFragment extends HomeMenuFragment {

    @Override
    String title() {
        return "Staff home";
    }

    @Override
    void addEntries() {
        entry("Change password", ChangePasswordFragment::new);
        entry("Library search", LibrarySearchFragment::new);
    }
}
