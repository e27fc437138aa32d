/*
 * Shows a list of students, one row each with admission number, name and class-section, and opens
 * an edit screen for the row the user taps. Binding copies each StudentdetailModel at the bound
 * position into the row views and attaches a click listener. On click, the admission number is
 * written to the "UserModel" shared preferences and passed as the "admNo" argument to a new
 * EditProfileFragment2. changeFragment then swaps that fragment into the host activity's fragment
 * container. The context given to the constructor must be a FragmentActivity for the swap to
 * happen.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.EditProfileFragment2;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;

import java.util.List;

public class EditStudentProfileAdapter extends RecyclerView.Adapter<EditStudentProfileAdapter.RecyclerViewHolder> {
    /**
     * Used to inflate rows and, in changeFragment, cast to FragmentActivity to reach its fragment
     * manager.
     */
    Context context;
    List<StudentdetailModel> feedItemList;
    SharedPreferences sharedPreferences;
    /**
     * Reassigned on every bind to an editor of the "UserModel" preferences; the click listener
     * reads this field at click time.
     */
    SharedPreferences.Editor editor;
    View view;
    
    public EditStudentProfileAdapter(Context context, List<StudentdetailModel> feedItemList) {
        this.context = context;
        this.feedItemList = feedItemList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView does not supply layout params for the item
        // root.
        view = LayoutInflater.from(context).inflate(R.layout.edit_student_profile_item, null);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        sharedPreferences = context.getSharedPreferences("UserModel", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        String admissionNumber = feedItemList.get(position).getAdmissionNumber();
        String classname = feedItemList.get(position).getClassname();
        String sectionname = feedItemList.get(position).getSectionname();
        String studentName = feedItemList.get(position).getStudentName();
        

        holder.textano.setText(admissionNumber);
        holder.textstn.setText(studentName);
        // Class and section are joined with a hyphen, e.g. class "VI" and section "A" show as
        // "VI-A".
        holder.textclassname.setText(classname+"-"+sectionname);
        
        // ll_11 is the tappable area of the row.
        holder.ll_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Read at click time, using the position the row had when it was bound.
                String admissionNumber = feedItemList.get(position).getAdmissionNumber();
                // Stored under "admissionNumber" with apply(), which writes asynchronously, so
                // other screens can read the chosen student; the same value also goes into the
                // fragment's arguments.
                editor.putString("admissionNumber", admissionNumber);
                editor.apply();
                bundle.putString("admNo",admissionNumber);
                EditProfileFragment2 frag2 = new EditProfileFragment2();
                frag2.setArguments(bundle);
                // Goes onto the back stack under "Edit Profile", so Back returns to this list.
                changeFragment(frag2,true,"Edit Profile","Edit Profile");
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView textstn;
        public TextView textano;
        public TextView textclassname;
        LinearLayout ll_11;

        public RecyclerViewHolder(View view) {
            super(view);
            this.textstn = view.findViewById(R.id.tv_studentname);
            this.textano = view.findViewById(R.id.tv_ano);
            this.textclassname = view.findViewById(R.id.tv_classname);
            this.ll_11 = view.findViewById(R.id.ll_11);
        }
    }
    /**
     * Replaces whatever fragment is in fragment_container with the given one, tagged with
     * titleCaption, and records the transaction under title when addToBackStack is true. Any
     * exception, including a ClassCastException when context is not a FragmentActivity, is printed
     * and otherwise ignored.
     */
    public void changeFragment(Fragment fragment, boolean addToBackStack, String title, String titleCaption) {
        try {

            final FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

            ft.replace(R.id.fragment_container, fragment, titleCaption);
            if (addToBackStack) {
                ft.addToBackStack(title);
            }

            ft.commitAllowingStateLoss();
            ft.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
