/*
 * Binds notification entries to rows that show a title, an HTML-rendered message, a formatted date
 * and an optional image. The title falls back to the app name. Each entry's isCtNotification flag
 * decides whether the image URL is used as given or built by prefixing basePath.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.Notification;
import com.brareno.R;

import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context context;
    private ArrayList<Notification> notifications;
    /**
     * Prefix joined to relative image names by plain string concatenation, with no separator
     * added.
     */
    private String basePath;

    public NotificationAdapter(Context context, ArrayList<Notification> notifications, String basePath) {
        this.context = context;
        this.notifications = notifications;
        this.basePath = basePath;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView, messageView, dateView;
        private final ImageView imageView;
        private final View parentView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            messageView = itemView.findViewById(R.id.tv_msg);
            dateView = itemView.findViewById(R.id.tv_date);
            imageView = itemView.findViewById(R.id.iv_notification_image);

            parentView = itemView.findViewById(R.id.rl_parent);
            parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = this.notifications.get(position);

        // Null and empty titles both fall back to the app_name string, so rows without a title
        // show the app name.
        if (notification.title != null && !notification.title.equals(""))
            holder.titleView.setText(notification.title);
        else
            holder.titleView.setText(context.getResources().getString(R.string.app_name));

        // The message is parsed as HTML, so tags in it are rendered as formatting rather than
        // shown as text.
        holder.messageView.setText(Html.fromHtml(notification.message));

        holder.dateView.setText(AppUtils.formatIsoUtcDateTime(notification.date_added));

        // Rows with no image are set to GONE. Visibility is set in both branches because recycled
        // holders keep the previous row's state.
        if (notification.image != null && !notification.image.equals("")) {
            holder.imageView.setVisibility(View.VISIBLE);
            // Logs the prefixed path even for entries whose image is loaded as given.
            AppUtils.logDebug("mBasePath", basePath + notification.image);
            // Entries flagged isCtNotification load image exactly as stored. The others load
            // basePath plus image; for example, "img/" and "a.png" give "img/a.png". Glide caches
            // both in all disk cache forms and skips the fade animation.
            if (notification.isCtNotification) {
                Glide.with(context).load(notification.image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .into(holder.imageView);
            } else {
                Glide.with(context).load(basePath + notification.image).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .into(holder.imageView);
            }
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
