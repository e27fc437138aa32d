/*
 * Builds the support staff menu: six entries that every such user gets, plus one more for usertype
 * "2" and one for "3".
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

/**
 * The home of library, transport and other staff (usertype 2-4, 7, 19, 20, 22, 24-30): the menu of the screens that role uses.
 */
public class StaffLibraryHomeFragment extends HomeMenuFragment {

    @Override
    String title() {
        return "Support staff home";
    }

    @Override
    void addEntries() {
        entry("Change password", ChangePasswordFragment::new);
        entry("Library search", LibrarySearchFragment::new);
        entry("Communication", CurrentCommunicationFragment::new);
        entry("Notifications", NotificationFragment::new);
        entry("Profile", EditProfileFragment::new);
        entry("Leave", LeaveFragment::new);
        // usertype 2: librarian, 3: bus attendant.
        if (usertype.equals("2")) {
            entry("Book issue / return", BookIssueReturnFragment::new);
        }
        // A separate check rather than an else-if. Both compare the whole string, so at most one
        // of the two can match.
        if (usertype.equals("3")) {
            entry("Bus attendance", BusFragment::new);
        }
    }
}
