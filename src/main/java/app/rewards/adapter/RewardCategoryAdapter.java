/*
 * Shows reward category names as selectable labels, drawing selection from each bean's isSelected
 * flag. A tap passes the row position to RewardLoyalityContainer.toggleCategory, and the adapter
 * itself never changes a selection.
 */
package app.rewards.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.Fragments.RewardLoyalityContainer;
import com.brareno.R;

import java.util.ArrayList;

public class RewardCategoryAdapter extends RecyclerView.Adapter<RewardCategoryAdapter.CategoryViewHolder> {
    /**
     * The list is public and read on every bind, so flag changes made elsewhere appear after the
     * adapter is notified.
     */
    public ArrayList<RewardCategoryBean> categories;
    private Context context;
    private RewardLoyalityContainer container;

    public RewardCategoryAdapter(ArrayList<RewardCategoryBean> categories, Fragment fragment, Context context) {
        this.context = context;
        // The container is kept only when the fragment is a RewardLoyalityContainer; otherwise the
        // field stays null, and the click handler uses it.
        if (fragment instanceof RewardLoyalityContainer) {
            container = (RewardLoyalityContainer) fragment;
        }
        this.categories = categories;

    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public CategoryViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_catName);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current adapter position so the container toggles the
                    // category shown at tap time.
                    container.toggleCategory(getAdapterPosition());

                }
            });

        }


        public TextView getNameView() {
            return nameView;
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        holder.getNameView().setText(categories.get(position).categories_name);

        // Both selection state and text colour are set on every bind because holders are recycled:
        // selected rows get white text and others get black.
        if (categories.get(position).isSelected) {
            holder.getNameView().setSelected(true);
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.getNameView().setTextColor(context.getResources().getColor(R.color.black));
            holder.getNameView().setSelected(false);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View rowView = LayoutInflater.from(context).inflate(R.layout.rewards_stores_category, parent, false);
        return new CategoryViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
