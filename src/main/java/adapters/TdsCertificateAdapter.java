/*
 * Shows TDS certificates as rows with a quarter label and a download text, and passes the tapped
 * row's bean to a TdsCertificateListener. The adapter keeps its own list, which setItems replaces
 * as a whole and which the bind and count methods read.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.brareno.bean.responsebean.TDSCertificateBean;

import java.util.ArrayList;

/**
 * The TDS certificates of the chosen assessment year, one row per quarter; tapping a row's
 * download tells the listener which certificate to fetch.
 */
public class TdsCertificateAdapter extends RecyclerView.Adapter<TdsCertificateAdapter.ViewHolder> {

    private final Context context;
    private final TdsCertificateListener listener;
    /**
     * Owned by the adapter. setItems copies the caller's entries into it, so later changes to the
     * caller's list reach the rows only when setItems runs again.
     */
    private final ArrayList<TDSCertificateBean> items = new ArrayList<>();

    public TdsCertificateAdapter(Context context, TdsCertificateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces every row at once. A null list leaves the adapter empty instead of failing, and
     * notifyDataSetChanged redraws all rows because no finer change is known.
     */
    public void setItems(ArrayList<TDSCertificateBean> certificates) {
        items.clear();
        if (certificates != null) {
            items.addAll(certificates);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tds_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TDSCertificateBean certificate = items.get(position);
        holder.quarterText.setText(certificate.getQuater());
        // The click listener is set again on each bind because holders are recycled. The captured
        // final certificate makes a reused holder report the bean of the row it now shows, not the
        // one it showed first.
        holder.downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownloadClick(certificate);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView quarterText;
        final TextView downloadText;

        ViewHolder(View itemView) {
            super(itemView);
            quarterText = itemView.findViewById(R.id.tv_quarter);
            downloadText = itemView.findViewById(R.id.tv_download);
        }
    }
}
