/*
 * Lists app update notes, showing each entry's version as "v_" followed by version_number, with
 * its notes rendered from HTML. The notes come from whats_new_hi when the stored language is "hi"
 * and that text is non-empty, otherwise from whats_new_en. A null list yields zero rows.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.UpdateChildResponseBean;
import com.brareno.R;

import java.util.ArrayList;

public class UpdateChangelogAdapter extends RecyclerView.Adapter<UpdateChangelogAdapter.UpdateViewHolder> {

    /**
     * Held by reference from the constructor; it may be null, which getItemCount treats as an
     * empty list.
     */
    private ArrayList<UpdateChildResponseBean> updates;
    private final Context context;

    public UpdateChangelogAdapter(Context mContext, ArrayList<UpdateChildResponseBean> announcementList) {
        updates = announcementList;
        context = mContext;
    }

    @NonNull
    @Override
    public UpdateChangelogAdapter.UpdateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_update_method, parent, false);
        return new UpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UpdateChangelogAdapter.UpdateViewHolder holder, final int position) {

        // For example, version_number 2.1 is shown as "v_2.1".
        holder.versionText.setText("v_" + updates.get(position).version_number);
        //Hindi notes when the app language is Hindi and they are present
        if (AppPreference.INSTANCE.getLanguage().equals("hi")) {
            // Null or empty Hindi text falls back to whats_new_en.
            if (updates.get(position).whats_new_hi != null && !updates.get(position).whats_new_hi.equals("")) {
                holder.detailText.setText(Html.fromHtml(updates.get(position).whats_new_hi));
            } else {
                holder.detailText.setText(Html.fromHtml(updates.get(position).whats_new_en));
            }
        } else {
            holder.detailText.setText(Html.fromHtml(updates.get(position).whats_new_en));
        }


    }

    @Override
    public int getItemCount() {
        if (updates != null) {
            return updates.size();
        } else {
            return 0;
        }
    }

    public class UpdateViewHolder extends RecyclerView.ViewHolder {
        TextView versionText;
        TextView detailText;

        UpdateViewHolder(View view) {
            super(view);
            // Both text views are looked up once per holder and reused across binds.
            versionText = view.findViewById(R.id.tv_version);
            detailText = view.findViewById(R.id.tv_update_detail);

        }
    }
}
