/*
 * A plain holder of public view references for one chat message row: avatar, sender name, body and
 * time.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.view.View;
import android.widget.TextView;

class MessageViewHolder {
    public View avatar;
    public TextView name;
    public TextView messageBody;
    public TextView messageTime;
}
