package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.ComunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter whose rows come from the messages list in order; the Context must also be a
 * FragmentActivity for the name click to open a chat.
 */
public class GroupChatAdapter extends BaseAdapter {
    String byName;
    Context context;
    List<Message> messages;
    /**
     * Scratch state shared by every row, overwritten on each name click (last click wins);
     * imageUri is never assigned in this adapter, so the Bundle always carries an empty string for
     * it.
     */
    String toProfile = "", toId = "", toCode = "", toName = "", unread = "", sendDate = "", imageUri = "", staffCont = "", byId = "", byProfile = "";


    /**
     * Keeps the caller's list reference rather than a copy, so outside changes to that list show
     * up after the next notifyDataSetChanged.
     */
    public GroupChatAdapter(Context context, List<Message> messages, String byName) {
        this.context = context;
        this.messages = messages;
        this.byName = byName;
    }

    public void add(Message message) {
        this.messages.add(message);
        notifyDataSetChanged(); // to render the list we need to notify
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    /**
     * The row id is simply its position in the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder and a freshly inflated row are made on every call; the incoming view is
        // replaced, so no colour or text can carry over from an earlier row.
        GroupMessageViewHolder holder = new GroupMessageViewHolder();
        LayoutInflater messageInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final Message message = messages.get(i);
        // Incoming dates must start with yyyy-MM-dd'T'HH:mm:ss; parse(String) ignores trailing
        // text such as fractional seconds. The output mixes 24-hour HH with an am/pm marker, so
        // 14:05:30 prints as 14:05:PM. Both formats use the device's default locale.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy HH:mm:aa");

        // Starts at the current time and is moved to the send date only when parsing succeeds.
        final Calendar ci = Calendar.getInstance();
        view = messageInflater.inflate(R.layout.their_group_message, null);

        holder.avatar = (View) view.findViewById(R.id.avatar);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.messageBody = (TextView) view.findViewById(R.id.message_body);
        holder.messageTime = (TextView) view.findViewById(R.id.message_time);

        view.setTag(holder);

        String sendDate = message.getSendDate();
        Date d1 = null;
        // A malformed date throws ParseException and a null date throws NullPointerException; both
        // are caught and leave d1 null, which blanks the time label below.
        try {
            d1 = input.parse(sendDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        if (d1 != null) {
            ci.setTime(d1);
        }
        // Unlike the date, a null profile is not guarded and would throw at the first
        // equalsIgnoreCase call.
        byProfile = message.getByProfile();

        // sender name colour depends on the sender's profile
        if (byProfile.equalsIgnoreCase("student")) {
            // Matching ignores case; a profile not listed here keeps the name colour set in the
            // layout.
            holder.name.setTextColor(Color.parseColor("#ff5722"));
        } else if (byProfile.equalsIgnoreCase("class teacher")) {
            holder.name.setTextColor(Color.parseColor("#6d4c41"));
        } else if (byProfile.equalsIgnoreCase("subject teacher")) {
            holder.name.setTextColor(Color.parseColor("#689f38"));
        } else if (byProfile.equalsIgnoreCase("vice principal")) {
            holder.name.setTextColor(Color.parseColor("#00897b"));
        } else if (byProfile.equalsIgnoreCase("administrator")) {
            holder.name.setTextColor(Color.parseColor("#9c27b0"));
        } else if (byProfile.equalsIgnoreCase("fee administrator")) {
            holder.name.setTextColor(Color.parseColor("#e91e63"));
        } else if (byProfile.equalsIgnoreCase("medical administrator")) {
            holder.name.setTextColor(Color.parseColor("#ffff00"));
        }

        holder.name.setText(message.getByName());
        holder.messageBody.setText(message.getComMessage());
        holder.messageTime.setText(d1 != null ? String.valueOf(output.format(ci.getTime())) : "");


        // The listener captures this row's final message, so each name opens a chat with its own
        // sender; byId is always sent as "0".
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProfile = message.getByProfile();
                toId = message.getById();
                toCode = message.getByCode();
                toName = message.getByName();
                byId = "0";

                Bundle args = new Bundle();
                args.putString("toId", toId);
                args.putString("toName", toName);
                args.putString("toProfile", toProfile);
                args.putString("toCode", toCode);
                args.putString("byId", byId);
                args.putString("imageUri", imageUri);

                Fragment comunicationFragment = new ComunicationFragment();
                comunicationFragment.setArguments(args);
                changeFragment(comunicationFragment, true, "Comunication", "Comunication");

            }
        });


        // Returning false leaves the long press unconsumed, so it behaves as if no listener were
        // set.
        holder.messageBody.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                return false;
            }
        });

        return view;
    }

    public void changeFragment(Fragment targetFragment, boolean addToBackStack, String backstackName, String tag) { // replaces the fragment in the activity's fragment container
        try {
            // The cast requires the adapter's Context to be a FragmentActivity; any other Context
            // throws ClassCastException, which is caught below and leaves the screen unchanged.
            FragmentTransaction transaction = ((FragmentActivity) context)
                    .getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, targetFragment,tag);

            if (addToBackStack) {
                transaction.addToBackStack(backstackName);
            }
            transaction.commitAllowingStateLoss();
            transaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
