/*
 * Holds the four row views GroupChatAdapter.getView looks up per row.
 */
package in.net.quarerex.ver10.imsschoolapp.adapter;

import android.view.View;
import android.widget.TextView;

class GroupMessageViewHolder {
    public View avatar;
    public TextView name;
    public TextView messageBody;
    public TextView messageTime;
}
