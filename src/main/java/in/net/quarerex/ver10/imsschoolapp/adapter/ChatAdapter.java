/*
 * Renders a chat thread in a ListView. A message whose sender name equals byName, ignoring case,
 * uses the my_message layout and any other message uses their_message. Both show the body text and
 * a formatted send time, with the name view hidden. add and remove change the caller's list in
 * place and refresh the view. A SparseBooleanArray of selected ids is kept for callers; the
 * adapter itself only creates it, replaces it in removeSelection and hands it out.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseAdapter{


    Context context;
    String byName;
    /**
     * The caller's list is used directly, so add and remove change it for the caller too.
     */
    List<Message> messages = null;

    private SparseBooleanArray mSelectedItemsIds;

    public ChatAdapter(Context context, List<Message> messages, String byName) {
        super();
        this.context = context;
        this.messages = messages;
        this.byName = byName;
        mSelectedItemsIds = new SparseBooleanArray();
    }


    public void add(Message object) {
        messages.add(object);
        notifyDataSetChanged(); // to render the list we need to notify
    }

    @Override
    public int getCount() {
        return messages.size();
    }


    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids of later messages shift down after a remove.
        return position;
    }


    public void removeSelection() {
        // A new empty array replaces the old one, so a reference obtained earlier from
        // getSelectedIds keeps its old entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public void remove(Message object){
        messages.remove(object);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and a new row view are built on every call, and the tag set on the row is
        // not read back in this class.
        MessageViewHolder holder = new MessageViewHolder();



        LayoutInflater messageInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final Message message = messages.get(position);
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The output uses 24-hour HH plus an am/pm marker: a send time of 14:07 shows as
        // "14:07:PM" after the day, short month and year.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:aa");

        // Starts at the current time but is displayed only after a parsed send date has been
        // copied into it.
        Calendar currentDate =  Calendar.getInstance();

        View ChatMessage;

        // The branch decides which layout the message gets: a match with byName is drawn as the
        // user's own message.
        if (message.getByName().equalsIgnoreCase(byName)) {
            // This is your Message
            ChatMessage = messageInflater.inflate(R.layout.my_message, null);

            holder.name = (TextView) ChatMessage.findViewById(R.id.name);
            holder.messageBody = (TextView) ChatMessage.findViewById(R.id.message_body);
            holder.messageTime = (TextView) ChatMessage.findViewById(R.id.message_time);

            ChatMessage.setTag(holder);

            String date = message.getSendDate();
            Date date1 = null;
            try {
                // A null send date skips parsing and a malformed one is caught; either way date1
                // stays null and the time shows empty.
                if (date != null) date1 = inputFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

             // A failed parse leaves date1 null, so the time is left blank for send dates
             // that are missing or malformed.
             if (date1 != null) currentDate.setTime(date1);


            holder.name.setVisibility(View.GONE);
            holder.messageBody.setText(message.getComMessage());
            holder.messageTime.setText(date1 == null ? "" : String.valueOf(outputFormat.format(currentDate.getTime())));

        } else {
            // This is from a different person
            ChatMessage = messageInflater.inflate(R.layout.their_message, null);

            // Only the other-person layout has an avatar view, so this branch alone fills
            // holder.avatar.
            holder.avatar = (View) ChatMessage.findViewById(R.id.avatar);
            holder.name = (TextView) ChatMessage.findViewById(R.id.name);
            holder.messageBody = (TextView) ChatMessage.findViewById(R.id.message_body);
            holder.messageTime = (TextView) ChatMessage.findViewById(R.id.message_time);

            ChatMessage.setTag(holder);

            String date = message.getSendDate();
            Date date1 = null;
            try {
                if (date != null) date1 = inputFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Same handling as the own-message branch: a null or malformed send date leaves the
            // time blank.
            if (date1 != null) currentDate.setTime(date1);

            holder.name.setVisibility(View.GONE);
            holder.messageBody.setText(message.getComMessage());
            // set the time here
            holder.messageTime.setText(date1 == null ? "" : String.valueOf(outputFormat.format(currentDate.getTime())));
        }

        // Returning false leaves the long press unconsumed, so it can still reach other long-click
        // handling.
        holder.messageBody.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

            return false;}
        });

        return ChatMessage;

    }

}
