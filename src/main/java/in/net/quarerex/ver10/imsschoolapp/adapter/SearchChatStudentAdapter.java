/*
 * Lists students found by a search, each with photo, admission number, name, and class with
 * section. A tap opens the chat screen for that student. The click handler fills shared fields
 * with the student's id, name, admission number and image, plus fixed values for the recipient
 * profile and the sender id. It packs them into a Bundle and swaps in ComunicationFragment on the
 * back stack. The bundle is how the data reaches the chat screen.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.ComunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.model.StudentdetailModel;

import java.util.List;

public class SearchChatStudentAdapter extends RecyclerView.Adapter<SearchChatStudentAdapter.RecyclerViewHolder> {
     /**
      * These fields are shared across all rows and overwritten by binds and clicks. Only the
      * values set inside a click are sent in the bundle.
      */
     String toProfile ="",toId ="",toCode ="",toName="",byId = "",unread ="",sendDate = "";
    Context context;
    View view;
    String imageUri ="";
    List<StudentdetailModel> feedItemList;
    String affiliationcode;

    public SearchChatStudentAdapter(Context context, List<StudentdetailModel> feedItemList, String affiliationcode) {
        this.context = context;
        this.feedItemList = feedItemList;
        this.affiliationcode=affiliationcode;
    }


    @Override
    public SearchChatStudentAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_search_chat_student_adapter, null);
        SearchChatStudentAdapter.RecyclerViewHolder viewHolder=new SearchChatStudentAdapter.RecyclerViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SearchChatStudentAdapter.RecyclerViewHolder holder, final int position) {

        String studentname = feedItemList.get(position).getStudentName();
        String adno = feedItemList.get(position).getAdmissionNumber();
        String classname = feedItemList.get(position).getClassname();
        String sectionname = feedItemList.get(position).getSectionname();
        // imageUri and toCode are also overwritten on each bind, so between clicks they hold the
        // last bound row's values. The click sets them again before it builds the bundle.
        imageUri = feedItemList.get(position).getImageUrl();
        toCode = feedItemList.get(position).getAdmissionNumber();

        // A null or blank URL is turned into a null load, so Picasso shows the placeholder instead
        // of trying to load an empty path.
        Picasso.get().load(imageUri == null || imageUri.trim().isEmpty() ? null : imageUri)
                .placeholder(R.drawable.no_image_available)
                .into(holder.image);

        holder.textano.setText(adno);
        holder.textstn.setText(studentname);
        // Class and section are joined with one space. A null part prints as the text "null".
        holder.textclassname.setText(classname+" "+sectionname);

        holder.ll_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                toId = feedItemList.get(position).getStudentId();
                toName = feedItemList.get(position).getStudentName();
                // The recipient is always marked as a student, and the sender id is fixed at "0"
                // for every row.
                toProfile = "STUDENT";
                toCode = feedItemList.get(position).getAdmissionNumber();
                byId = "0";
                imageUri = feedItemList.get(position).getImageUrl();


                // The chat screen gets all six values only through these string keys, so the key
                // names here and in the fragment must match.
                Bundle bundle = new Bundle();
                bundle.putString("toId", toId);
                bundle.putString("toName", toName);
                bundle.putString("toProfile", toProfile);
                bundle.putString("toCode", toCode);
                bundle.putString("byId", byId);
                bundle.putString("imageUri", imageUri);

                ComunicationFragment comunicationFragment = new ComunicationFragment();
                comunicationFragment.setArguments(bundle);
                // The "Search Student" back stack entry lets Back return from the chat to this
                // search list.
                changeFragment(comunicationFragment, true, "Search Student", "Search Student");
            }
        });

    }

    @Override
    public int getItemCount() {
        return  (null != feedItemList ? feedItemList.size() : 0);
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        public TextView textstn,textano,textclassname;
        public LinearLayout ll_11;
        public RecyclerViewHolder(View view) {
            super(view);
            this.textstn = (TextView)view.findViewById(R.id.tv_studentname);
            this.textano = (TextView)view.findViewById(R.id.tv_ano);
            this.textclassname = (TextView)view.findViewById(R.id.tv_classname);
            this.ll_11 = (LinearLayout)view.findViewById(R.id.ll_11);
            this.image = (ImageView) view.findViewById(R.id.image);

        }

    }

    /**
     * Replaces the content of R.id.fragment_container with the given fragment and tag, and adds it
     * to the back stack when asked. context must be a FragmentActivity. Any exception, a failed
     * cast included, is only printed, so the screen then stays as it was.
     */
    public void changeFragment(Fragment targetFragmentClass, boolean isBackStack, String backStackName, String tag) {
        try{
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();// begin  the transaction

            transaction.replace(R.id.fragment_container, targetFragmentClass, tag);
            if (isBackStack) {
                transaction.addToBackStack(backStackName);
            }
            transaction.commitAllowingStateLoss();
            transaction.commit();
        }catch (Exception e){e.printStackTrace();}
    }
}
