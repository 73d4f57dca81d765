/*
 * Shows a list of heading and detail pairs, one row per UserDetail. Each row is inflated from a
 * layout and filled with its heading and detail text. Rows alternate between two background
 * colours by position. Only a row headed "Referral Code" shows a copy control, which passes that
 * row's detail to the hosting ProfileActivity, so the context given must be that activity for the
 * cast to succeed.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.Activities.ProfileActivity;
import com.brareno.Models.UserDetail;
import com.brareno.R;

import java.util.ArrayList;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

    private final Context context;
    /**
     * Held by reference, so item count and binding read the caller's list directly.
     */
    private final ArrayList<UserDetail> profileDetailList;

    public ProfileAdapter(Context context, ArrayList<UserDetail> profileDetailList) {
        this.context = context;
        this.profileDetailList = profileDetailList;
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_profile, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        UserDetail userDetail = profileDetailList.get(position);

        // Positions 0, 2, 4 get the first colour and 1, 3, 5 the second, giving striped rows.
        if (position % 2 == 0) {
            holder.parentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg));
        } else {
            holder.parentRL.setBackgroundColor(context.getResources().getColor(R.color.select_player_list_bg2));
        }

        // Visibility is set in both branches because a recycled holder keeps the state from the
        // row it showed before.
        if (userDetail.getHeading().equals("Referral Code")) {
            holder.mCopyT.setVisibility(View.VISIBLE);
        } else {
            holder.mCopyT.setVisibility(View.GONE);
        }
        holder.mHeadingTV.setText(userDetail.getHeading());
        holder.mDetailT.setText(userDetail.getDetail());

    }

    @Override
    public int getItemCount() {
        return profileDetailList.size();
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {

        private final TextView mHeadingTV;
        private final TextView mDetailT;
        private final TextView mCopyT;
        private final RelativeLayout parentRL;

        public ProfileViewHolder(View itemView) {
            super(itemView);

            mHeadingTV = itemView.findViewById(R.id.heading);
            mDetailT = itemView.findViewById(R.id.detail);
            mCopyT = itemView.findViewById(R.id.tv_copy_code);
            parentRL = itemView.findViewById(R.id.rl_parent);
            // getAdapterPosition is read when the click happens, so it gives the row's current
            // position rather than the one at creation.
            mCopyT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ProfileActivity) context).copyText(profileDetailList.get(getAdapterPosition()).getDetail());
                }
            });
        }
    }
}
