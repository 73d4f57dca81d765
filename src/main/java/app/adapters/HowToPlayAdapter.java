/*
 * Supplies a RecyclerView with one row per HowToPlayBean, each inflated from the
 * item_view_claim_award_flip layout through the holder class below. The list passed to the
 * constructor is held by reference, so the row count follows that list's current size.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.R;

import java.util.List;

public class HowToPlayAdapter extends RecyclerView.Adapter<HowToPlayAdapter.ClaimAwardViewHolder> {


    public final Context context;
    public List<HowToPlayBean> howToPlayItems;

    public HowToPlayAdapter(Context context, List<HowToPlayBean> howToPlayItems) {
        this.context = context;
        this.howToPlayItems = howToPlayItems;
    }

    @NonNull
    @Override
    public ClaimAwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClaimAwardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_claim_award_flip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimAwardViewHolder holder, final int position) {
        HowToPlayBean howToPlayBean = howToPlayItems.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so the adapter can be built before its
        // data arrives.
        if (howToPlayItems != null) {
            return howToPlayItems.size();
        }
        return 0;
    }

    public class ClaimAwardViewHolder extends RecyclerView.ViewHolder {


        /**
         * Holds only the inflated root view and looks up no child views.
         */
        public ClaimAwardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
