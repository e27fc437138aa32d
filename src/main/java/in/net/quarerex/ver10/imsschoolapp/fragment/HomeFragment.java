/*
 * Builds the student and parent menu: a fixed list of entries in display order, plus one more
 * entry for usertype "5".
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

/**
 * The student and parent home (usertype 1 and 5): the menu of the screens that role uses.
 */
public class HomeFragment extends HomeMenuFragment {

    @Override
    String title() {
        return "Student home";
    }

    @Override
    void addEntries() {
        // Entries appear top to bottom in the order added, and each supplier makes a fresh screen
        // on every tap.
        entry("Change password", ChangePasswordFragment::new);
        entry("Library search", LibrarySearchFragment::new);
        entry("Books read", BookFragment::new);
        entry("Communication", CurrentCommunicationFragment::new);
        entry("Exam result", ExamResultFragment::new);
        entry("Annual result", AnnualResultFragment::new);
        entry("Notifications", NotificationFragment::new);
        entry("Homework", HomworkNotificationFragment::new);
        entry("Circulars", CircularFragment::new);
        entry("Notice board", NoticeFragment::new);
        // The same EditProfileFragment that the staff homes open.
        entry("Profile", EditProfileFragment::new);
        entry("Health", HealthStatsFragment::new);
        entry("ID card", UpdateIDCardFragment::new);
        entry("Fee ledger", FeeLedgerFragment::new);
        entry("Sundry ledger", MiscLedgerFragment::new);
        // usertype 5: a parent, who links the other children of the family.
        if (usertype.equals("5")) {
            entry("Add sibling", NewStudentFragment::new);
        }
    }
}
