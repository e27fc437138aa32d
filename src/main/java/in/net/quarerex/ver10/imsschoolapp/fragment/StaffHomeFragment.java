/*
 * Builds the staff menu. Entries common to all staff come first. After them come either the
 * admin-only reports and sundry tools, when admin() holds, or three class screens tied to the
 * user's own section for all other staff. Which branch shows depends only on the usertype that
 * HomeMenuFragment read.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;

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
        entry("Communication", CurrentCommunicationFragment::new);
        entry("Marks", GetpolicyFragment::new);
        entry("Term attendance", GetTermPolicyAttFragment::new);
        // the inboxes give staff the unfiltered list of the school's notices
        entry("Notifications", NotificationFragment::new);
        entry("Homework", HomworkNotificationFragment::new);
        entry("Profile", EditProfileFragment::new);
        entry("Search student", SearchStudentFragment::new);
        entry("Student password", StudentPasswordFragment::new);
        entry("Edit student profile", EditStudentProfileFragment::new);
        entry("Leave", LeaveFragment::new);
        entry("Upload assignment", AssignmentUploadFragment::new);
        entry("Upload consent", ConsentUploadFragment::new);
        entry("Upload circular", Fragment_Circular::new);
        entry("Selective upload", SelectedAsignmentFragment::new);
        entry("Selective upload report", SelectiveUploadsReportFragment::new);
        entry("Upload reports", AssignmentReport::new);
        // Any usertype outside the admin list, including an empty one, gets the teacher entries
        // instead.
        if (admin()) {
            entry("Leave report", FragmentLeaveReport::new);
            entry("Staff daily reports", StaffDailyReportShowFragment::new);
            entry("Staff notification", StaffNotificationFragment::new);
            entry("Staff SMS", StaffSmsFragment::new);
            entry("Sundry master", MiscMasterFragment::new);
            entry("Sundry bills", MiscellaneousFragment::new);
            entry("Sundry report", MiscReportFragment::new);
            entry("Fee defaulters", StudentFeeDefaulterFragment::new);
        } else {
            // The lambda calls ownSection at each tap, so the section is read from the preferences
            // at that moment rather than when the menu is built.
            entry("Mark attendance", () -> ownSection(new MarkAttendanceFragment()));
            entry("Send notification", () -> ownSection(new SendNotificationFragment()));
            entry("Send SMS", () -> ownSection(new SendSmsFragment()));
        }
    }

    /** A class screen for the teacher's own section ("sectionid" of "UserModel"). */
    private Fragment ownSection(Fragment f) {
        // A fresh Bundle replaces any arguments the fragment had before.
        Bundle b = new Bundle();
        // An unset "sectionid" gives an empty string, and the screen receives it as it is.
        b.putString("sectionid", HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE).getString("sectionid", ""));
        f.setArguments(b);
        return f;
    }
}
