/*
 * Shows a list of picked attachment URIs, each as an image preview or as a text label, with a
 * cross button that removes it. onBindViewHolder chooses the row form from the file extension that
 * AppUtils reports. A click on the cross changes the shared attachments list, reports the new size
 * to the hosting ContactUsActivity, then redraws every row. The list is held by reference, so the
 * caller and this adapter see the same removals.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ContactUsActivity;
import com.brareno.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    public Context context;
    public ArrayList<Uri> attachments = new ArrayList<>();

    public AttachmentAdapter(Context context, ArrayList<Uri> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the stored context and passes attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_contactus_item, parent, false);

        return new AttachmentHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, final int position) {

        Uri fileUri = attachments.get(position);

        // Only png and jpg, compared case-insensitively, get an image preview. For example, a URI
        // whose extension is JPG shows the picture, while one ending in pdf falls to the else
        // branch.
        if (AppUtils.getFileExtension(context, fileUri).equalsIgnoreCase("png") ||
                AppUtils.getFileExtension(context, fileUri).equalsIgnoreCase("jpg") ) {
            holder.getMediaView().setImageURI(attachments.get(position));
            holder.getMediaView().setVisibility(View.VISIBLE);
            holder.getNameView().setVisibility(View.GONE);
        } else {
            holder.getMediaView().setVisibility(View.GONE);
            // Non-image rows show the extension itself as their label, e.g. "pdf", not a file
            // name.
            holder.getNameView().setText(AppUtils.getFileExtension(context, fileUri));
            holder.getNameView().setVisibility(View.VISIBLE);
        }


        holder.getCrossView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position this row was bound with, then passes the
                // remaining count to the activity. The cast requires the adapter's context to be a
                // ContactUsActivity; any other context makes the click throw ClassCastException.
                attachments.remove(position);
                ((ContactUsActivity) context).updateAttachmentVisibility(attachments.size());
                // A full refresh rebinds every visible row, so each cross listener captures its
                // row's new position.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    /**
     * Looks up the three row views once per holder, so binding only sets their content and
     * visibility.
     */
    public class AttachmentHolder extends RecyclerView.ViewHolder {

        public ImageView mediaView;
        public TextView nameView;
        public ImageView crossView;

        public AttachmentHolder(View view) {
            super(view);

            initView(view);

        }

        public final void initView(View view) {
            this.mediaView = view.findViewById(R.id.iv_media);
            this.crossView = view.findViewById(R.id.iv_cross);
            this.nameView = view.findViewById(R.id.tv_docname);
        }

        protected ImageView getMediaView() {
            return mediaView;
        }

        protected TextView getNameView() {
            return nameView;
        }

        protected ImageView getCrossView() {
            return crossView;
        }

    }

}
