/*
 * Lists communication contacts in a RecyclerView, showing each contact's photo, name, profile,
 * last message time and unread count, and opens a conversation screen when a row is tapped. The
 * photo URL is built from the affiliation code given to the constructor and the contact's code,
 * with a different file name for students and for other profiles. A tap puts the contact's details
 * in a Bundle and swaps either a one-to-one or a group communication fragment into the host
 * activity's fragment container, chosen by the staff flag. The per-row string fields are shared by
 * all rows and overwritten on every bind and every tap.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.ComunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.fragment.GroupCommunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.model.CurrentCommunicationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CurrentCommunicationAdapter extends RecyclerView.Adapter<CurrentCommunicationAdapter.RecyclerViewHolder> {
    List<CurrentCommunicationModel> feedItemList;
    String toProfile = "", toId = "", toCode = "", toName = "", unread = "", sendDate = "", imageUri = "", staffCont = "", byId = "";
    Context context;
    /**
     * affiliationcode is used as the host name in the photo URLs.
     */
    String affiliationcode, usertype;

    public CurrentCommunicationAdapter(Context context, List<CurrentCommunicationModel> feedItemList, String affiliationcode,String usertype) {
        this.context = context;
        this.feedItemList = feedItemList;
        this.affiliationcode = affiliationcode;
        this.usertype=usertype;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.communication_detail_adapter, null);
        RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Incoming timestamps use yyyy-MM-dd'T'HH:mm:ss and are shown as day, short month, year,
        // 24-hour time and an AM/PM marker.
        SimpleDateFormat sdfrmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat sdfrmt1 = new SimpleDateFormat("dd MMM yyyy HH:mm:aa");

        Calendar cal = Calendar.getInstance();

        toProfile = feedItemList.get(position).getToProfile();
        toId = feedItemList.get(position).getToId();
        toCode = feedItemList.get(position).getToCode();
        toName = feedItemList.get(position).getToName();
        unread = feedItemList.get(position).getUnread();
        byId = feedItemList.get(position).getById();
        sendDate = feedItemList.get(position).getSendDate();
        // The badge is hidden first and shown again below only when there is a real unread count.
        holder.msg_count.setVisibility(View.GONE);

        // Matching ignores case. For a STUDENT with code 1042 the URL ends in
        // studentphoto/1042.jpg, and for any other profile with the same code it ends in
        // studentphoto/T1042.jpg; the placeholder shows while loading or if loading fails.
        if (toProfile.equalsIgnoreCase("STUDENT")){
            imageUri = "http://"+affiliationcode+"/studentphoto/"+toCode+".jpg";
        }
        else {
            imageUri = "http://"+affiliationcode+"/studentphoto/T"+toCode+".jpg";
        }
        Picasso.get().load(imageUri).placeholder(R.drawable.no_image_available).into(holder.image);
        // A missing date, an empty string and the literal text "null" are treated as no date.
        holder.last_msg_time.setText("");
        if (sendDate != null && !sendDate.equalsIgnoreCase("") && !sendDate.equalsIgnoreCase("null")) {
            Date date = null;
            try {
                date = sdfrmt.parse(sendDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing fails, the date stays null and the time is left blank.
            if (date != null) {
                cal.setTime(date);
                sendDate = String.valueOf(sdfrmt1.format(cal.getTime()));
                holder.last_msg_time.setText(sendDate);
            }
        }

        // Name and profile are set only when present; otherwise the view text is cleared, so a
        // recycled holder does not keep the previous row's text.
        if (!toName.equalsIgnoreCase("") && !toName.equalsIgnoreCase("null")) {
            holder.name.setText(toName);
        } else {
            holder.name.setText("");
        }
        if (!toProfile.equalsIgnoreCase("") && !toProfile.equalsIgnoreCase("null")) {
            holder.profile.setText(toProfile);
        } else {
            holder.profile.setText("");
        }
        // Any other non-empty string is shown exactly as it was received.
        if (!unread.equalsIgnoreCase("") && !unread.equalsIgnoreCase("null") && !unread.equalsIgnoreCase("0")) {
            holder.msg_count.setVisibility(View.VISIBLE);
            holder.msg_count.setText(unread);
        } else {
            holder.msg_count.setVisibility(View.GONE);
        }
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The values are read again at tap time from the position given to this bind,
                // because other rows may have overwritten the shared fields since then.
                toProfile = feedItemList.get(position).getToProfile();
                toId = feedItemList.get(position).getToId();
                toCode = feedItemList.get(position).getToCode();
                toName = feedItemList.get(position).getToName();
                staffCont = feedItemList.get(position).getStaffCont();
                byId = feedItemList.get(position).getById();

                if (toProfile.equalsIgnoreCase("STUDENT")){
                    imageUri = "http://"+affiliationcode+"/studentphoto/"+toCode+".jpg";
                }
                else {
                    imageUri = "http://"+affiliationcode+"/studentphoto/T"+toCode+".jpg";
                }
                // "0" opens the one-to-one fragment with the photo URL, "1" opens the group
                // fragment without it, and any other value does nothing; both use the same tag and
                // back-stack name.
                if (staffCont.equalsIgnoreCase("0")) {
                    Bundle args = new Bundle();
                    args.putString("toId", toId);
                    args.putString("toName", toName);
                    args.putString("toProfile", toProfile);
                    args.putString("toCode", toCode);
                    args.putString("byId", byId);
                    args.putString("imageUri", imageUri);
                    ComunicationFragment call = new ComunicationFragment();
                    call.setArguments(args);
                    changeFragment(call, true, "Comunication", "Comunication");
                }
                else if (staffCont.equalsIgnoreCase("1")){
                    Bundle args = new Bundle();
                    args.putString("toId", toId);
                    args.putString("toName", toName);
                    args.putString("toProfile", toProfile);
                    args.putString("toCode", toCode);
                    args.putString("byId", byId);
                    Log.i("byInCheking",byId);

                    GroupCommunicationFragment call = new GroupCommunicationFragment();
                    call.setArguments(args);
                    changeFragment(call, true, "Comunication", "Comunication");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (feedItemList != null ? feedItemList.size() : 0);
    }

    /**
     * Looks up the row's views once, so each bind only sets their contents.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView profile, name, msg_count, last_msg_time;
        public ImageView image;
        LinearLayout linearLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            profile = (TextView) itemView.findViewById(R.id.profile);
            name = (TextView) itemView.findViewById(R.id.name);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            image = (ImageView) itemView.findViewById(R.id.image);
            msg_count = (TextView) itemView.findViewById(R.id.msg_count);
            last_msg_time = (TextView) itemView.findViewById(R.id.last_msg_time);
        }
    }

    /**
     * Replaces whatever is in fragment_container with targetFragment under the given tag,
     * optionally adding the transaction to the back stack under fsno so that Back returns to this
     * list. commitAllowingStateLoss lets the commit go through even after the activity has saved
     * its state. Any exception, such as a context that is not a FragmentActivity, is printed and
     * the screen stays as it was.
     */
    public void changeFragment(Fragment targetFragment, boolean addToBackStack, String fsno, String tag) {
        try {
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, targetFragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(fsno);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
