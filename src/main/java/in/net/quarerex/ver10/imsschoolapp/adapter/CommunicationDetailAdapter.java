/*
 * Lists staff contacts, each with a photo, name and profile, and opens a communication screen when
 * a row is tapped. Binding reads each record; a missing image, name or profile, whether empty or
 * the text "null", falls back to a placeholder image or blank text. The click handler puts the
 * record's staff id, name, code, profile and image URL, plus a byId of "0", into a Bundle and
 * swaps ComunicationFragment into the activity's fragment container on the back stack. updateList
 * swaps in a new list and redraws all rows. The to* fields are shared scratch values that each
 * bind and each click overwrites.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.net.quarerex.ver10.imsschoolapp.R;
import in.net.quarerex.ver10.imsschoolapp.fragment.ComunicationFragment;
import in.net.quarerex.ver10.imsschoolapp.model.CommunicationDetailModel;

import java.util.List;

public class CommunicationDetailAdapter extends RecyclerView.Adapter<CommunicationDetailAdapter.RecyclerViewHolder> {

    Context context;
    List<CommunicationDetailModel> feedItemList;

    /**
     * These fields are shared across rows and hold the most recently bound or clicked record's
     * values; affiliationcode is set only in the constructor.
     */
    String imageUrl, toProfile = "", toId = "", toCode = "", toName = "", imageUri = "", byId="",affiliationcode;

    public CommunicationDetailAdapter(Context context, List<CommunicationDetailModel> feedItemList, String affiliationcode) {
        this.context = context;
        this.feedItemList = feedItemList;
        this.affiliationcode = affiliationcode;
    }

    @Override
    public CommunicationDetailAdapter.RecyclerViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the row gets no layout params from the RecyclerView.
        View v = inflater.inflate(R.layout.communication_detail_adapter, null);
        CommunicationDetailAdapter.RecyclerViewHolder recyclerViewHolder = new CommunicationDetailAdapter.RecyclerViewHolder(v);
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(CommunicationDetailAdapter.RecyclerViewHolder holder, int position) {

        toName = feedItemList.get(position).getStaffName();
        toProfile = feedItemList.get(position).getProfile();
        toCode = feedItemList.get(position).getStaffcode();

        imageUrl = feedItemList.get(position).getImageUrl();
        // Empty and the literal text "null" both count as missing. In that case no image load
        // starts and the placeholder is shown.
        if (!imageUrl.equalsIgnoreCase("") && !imageUrl.equalsIgnoreCase("null")) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.no_image_available)
                    .into(holder.image);
        } else {
            // Cancelling stops any load started for a row this holder showed earlier, so a late
            // image cannot land on a row that has no image.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.no_image_available);
        }

        // The same missing-value rule applies to the name and profile; the view text is
        // cleared.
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

        // The handler captures this bind's position and reads the record again at click time,
        // rather than relying on the shared fields that later binds overwrite.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toId = feedItemList.get(position).getfK_StaffId();
                toName = feedItemList.get(position).getStaffName();
                toCode = feedItemList.get(position).getStaffcode();
                toProfile = feedItemList.get(position).getProfile();
                imageUrl = feedItemList.get(position).getImageUrl();

                // Every tap sends byId as "0".
                byId="0";
                Bundle bundle = new Bundle();
                bundle.putString("toId", toId);
                bundle.putString("toName", toName);
                bundle.putString("toProfile", toProfile);
                bundle.putString("toCode", toCode);
                bundle.putString("byId", byId);
                bundle.putString("imageUri", imageUrl);

                ComunicationFragment comunicationFragment = new ComunicationFragment();
                comunicationFragment.setArguments(bundle);
                // The fragment tag and the back-stack name are both "Comunication".
                changeFragment(comunicationFragment, true, "Comunication", "Comunication");

            }
        });


    }


    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }


    /**
     * Keeps the given list by reference, without copying it, and rebinds every visible row.
     */
    public void updateList(List<CommunicationDetailModel> newlist) {
        feedItemList = newlist;
        CommunicationDetailAdapter.this.notifyDataSetChanged();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView profile, name;
        LinearLayout linearLayout;
        public ImageView image;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            profile = (TextView) itemView.findViewById(R.id.profile);
            name = (TextView) itemView.findViewById(R.id.name);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public void changeFragment(Fragment targetFragmen, boolean addToBackStack, String back, String tag) {
        try {
            // The context must be a FragmentActivity; any exception inside this try, including a
            // failed cast, is caught and only printed, so navigation does not happen.
            FragmentTransaction fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment the container currently holds before adding the
            // new one.
            fragmentTransaction.replace(R.id.fragment_container, targetFragmen, tag);
            // With the back-stack entry, pressing Back restores the previous fragment.
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(back);
            }

            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
