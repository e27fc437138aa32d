/*
 * Builds a role's home screen. onCreateView inflates the layout, reads the user's name and
 * usertype from the "UserModel" preferences, sets the heading from title(), and then lets the
 * subclass fill the menu through entry(). Each entry is a full-width button that, on tap, asks the
 * hosting activity to show a newly made screen.
 */
package in.net.quarerex.ver10.imsschoolapp.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.activity.HomeActivity;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;

import java.util.Arrays;
import java.util.function.Supplier;

/**
 * A home screen: a plain menu whose entries open the screens of one role through
 * {@link AddFragmentCallBackNew#changeFragment}.
 */
public abstract class HomeMenuFragment extends Fragment {
    LinearLayout menu;
    /**
     * Set in onCreateView before addEntries runs, so subclasses can test it there. It is empty if
     * the preferences never stored a usertype.
     */
    String usertype;

    /** The menu's heading. */
    abstract String title();

    /** Adds the role's entries with {@link #entry}. */
    abstract void addEntries();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_menu, container, false);
        SharedPreferences sharedPreferences = HomeActivity.context1.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        String name = sharedPreferences.getString("stname", "");
        usertype = sharedPreferences.getString("usertype", "");
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(title());
        ((TextView) view.findViewById(R.id.textViewName)).setText(name);
        menu = view.findViewById(R.id.menu);
        // Must come after menu and usertype are set, because entry adds buttons to menu and
        // subclasses branch on usertype.
        addEntries();
        return view;
    }

    /** The admin-like user types, which the screens let see every class and staff member. */
    boolean admin() {
        // This is an exact string match, so "6" counts as admin but "06" or an empty usertype does
        // not.
        return Arrays.asList("6", "9", "15", "16", "18", "23").contains(usertype);
    }

    /** A menu entry that opens the screen the supplier makes. */
    void entry(String name, Supplier<Fragment> screen) {
        Button button = new Button(getContext());
        button.setText(name);
        button.setAllCaps(false);
        // The supplier runs at each tap, so every tap gets a new fragment. The hosting activity
        // must implement AddFragmentCallBackNew, and the entry name is passed for both string
        // arguments.
        button.setOnClickListener(v -> ((AddFragmentCallBackNew) requireActivity())
                .changeFragment(screen.get(), true, name, name));
        menu.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
