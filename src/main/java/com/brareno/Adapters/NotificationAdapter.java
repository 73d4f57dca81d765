/*
 * Binds Notification items to item_view_notification rows with alternating background colors, a
 * title that falls back to the app name, a message rendered from HTML, and a date formatted by
 * UtilClass.formateDateBB.
 */
package com.brareno.Adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Models.Notification;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {


    private Context mContext;
    private ArrayList<Notification> mNotificationList;


    public NotificationAdapter(Context mContext, ArrayList<Notification> notificationsList) {
        this.mContext = mContext;
        this.mNotificationList = notificationsList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_view_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Even rows get select_player_list_bg and odd rows select_player_list_bg2, the same
        // striping used for team rows.
        if (position % 2 == 0) {
            holder.mParent.setBackgroundColor(mContext.getResources().getColor(R.color.select_player_list_bg));
        } else {
            holder.mParent.setBackgroundColor(mContext.getResources().getColor(R.color.select_player_list_bg2));
        }
        Notification notification = mNotificationList.get(position);
        // A null or empty title shows the app_name string instead, so every row has a heading.
        if (notification.title != null && !notification.title.equals("")){
            holder.mTitleTV.setText(notification.title);
        }else {
            holder.mTitleTV.setText(mContext.getResources().getString(R.string.app_name));
        }

        // Html.fromHtml turns markup in the message into styled text, so bold tags show as bold
        // rather than as raw tags.
        Spanned htmlText = Html.fromHtml(notification.message);
        holder.mMsgTV.setText(htmlText);
        holder.mDateTV.setText(UtilClass.formateDateBB(notification.date_added));
    }

    @Override
    public int getItemCount() {
        return mNotificationList.size();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTV;
        private final TextView mMsgTV;
        private final TextView mDateTV;
        private final View mParent;

        /**
         * The views are looked up once per holder and stored in final fields, so binding never
         * searches the layout again.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            mTitleTV = (TextView) itemView.findViewById(R.id.tv_title);
            mMsgTV = (TextView) itemView.findViewById(R.id.tv_msg);
            mDateTV = (TextView) itemView.findViewById(R.id.tv_date);
            mParent = itemView.findViewById(R.id.rl_parent);
        }
    }
}
