/*
 * Every screen switch goes through changeFragment, which screens reach through the
 * AddFragmentCallBackNew interface. showHome resets to the role's home by emptying the back stack.
 * The bottom bar is shown or hidden through SetBottomNavigationVisibiltity and is shown again
 * whenever the back stack becomes empty, whether through showHome or through the user pressing
 * back.
 */
package in.net.quarerex.ver10.imsschoolapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.HomeFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffHomeFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.StaffLibraryHomeFragment;
import in.net.quarerex.ver10.imsschoolapp.interfaces.AddFragmentCallBackNew;

import java.util.Arrays;

/**
 * Hosts every screen in R.id.fragment_container, starting with the home menu of the user's role
 * (usertype in "UserModel"); its bottom navigation bar brings that home screen back.
 */
public class HomeActivity extends AppCompatActivity implements AddFragmentCallBackNew {
    /** The context the screens use; set before any of them is made. */
    public static Context context1;
    BottomNavigationView bottomNavigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context1 = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        // Every item leads to the same reset to the home screen; returning true marks the tapped
        // item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showHome();
            return true;
        });
        // When the last back-stack entry is popped, the bar is shown again, undoing any hiding
        // done while deeper screens were open.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                SetBottomNavigationVisibiltity(true);
            }
        });
        // On recreation the fragment manager restores the screens itself, and calling showHome
        // here too would replace the restored screen with home.
        if (savedInstanceState == null) {
            showHome();
        }
    }

    /** Clears the back stack and shows the home menu of the user's role. */
    void showHome() {
        // Read on every call, so the latest login's usertype applies. For example, "5" picks
        // HomeFragment, "8" picks StaffHomeFragment, and "3", or a usertype never stored, picks
        // StaffLibraryHomeFragment.
        String usertype = getSharedPreferences("UserModel", MODE_PRIVATE).getString("usertype", "");
        Fragment home;
        if (usertype.equals("1") || usertype.equals("5")) {
            home = new HomeFragment();
        } else if (Arrays.asList("6", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "23").contains(usertype)) {
            home = new StaffHomeFragment();
        } else {
            home = new StaffLibraryHomeFragment();
        }
        // Pops every entry synchronously before the replace, so home lands on an empty stack and
        // back from it leaves the activity.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, home, "Home").commit();
        SetBottomNavigationVisibiltity(true);
    }

    @Override
    public void changeFragment(Fragment targetFragment, boolean addToBackStack, String tag, String title) {
        // title is accepted for the interface but not used in the switch itself.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, targetFragment, tag);
        if (addToBackStack) {
            // The tag doubles as the back-stack entry name.
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets a screen switch happen even after the activity's state is
        // saved, for example from a network callback, at the cost of that switch being lost if the
        // activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * GONE rather than INVISIBLE, so the fragment container can take the bar's space.
     */
    public void SetBottomNavigationVisibiltity(boolean visible) {
        bottomNavigationView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
