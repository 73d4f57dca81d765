/*
 * Shows the ranked users of one leaderboard, one row each with an avatar or first-letter badge,
 * points, rank and a combined prize line. getItemViewType returns 2 for entries whose view_type is
 * "2" and 1 otherwise. onCreateViewHolder inflates a different layout for each type but wraps both
 * in UserViewHolder, so binding is the same for both. The context must be an
 * NFCCLeaderBoardDetailsActivity: binding reads its userImagesPath, the profile tap calls its
 * fetchProfile, and the points tap shows a bottom sheet on its fragment manager. baseUrl is kept
 * only to hand on to that bottom sheet.
 */
package app.leaderboard.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.R;
import com.brareno.nfcc.LeaderBoardMatchWisePointBottomFragmentNFCC;
import com.brareno.nfcc.fragment.NFCCLeaderBoardDetailsActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LeaderBoardDetailAdapter extends RecyclerView.Adapter {

    /**
     * Stored by reference. Binding and both click handlers index it by position.
     */
    private ArrayList<Others> items;
    private Context context;
    private String baseUrl;

    public LeaderBoardDetailAdapter(final Context context, final ArrayList<Others> items, final String baseUrl) {
        this.context = context;
        this.items = items;
        this.baseUrl = baseUrl;
    }

    @Override
    public int getItemViewType(final int position) {
        // The null check comes first, so an entry without view_type falls to type 1.
        if (items.get(position).view_type != null && items.get(position).view_type.equals("2")) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        // The view type comes from getItemViewType: 1 inflates the standard row layout and 2
        // inflates the self layout.
        switch (i) {
            case 1: {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard_detail, viewGroup, false);
                return new UserViewHolder(view);
            }
            case 2: {
                final View view = LayoutInflater.from(context).inflate(R.layout.item_view_leader_board_self, viewGroup, false);
                return new UserViewHolder(view);
            }

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final Others others = items.get(position);
        // With an image, the letter badge is hidden and Glide loads userImagesPath followed by the
        // image name.
        if (others.image != null) {
            ((UserViewHolder) holder).firstLetterView.setVisibility(View.GONE);
            Glide.with(context).load(((NFCCLeaderBoardDetailsActivity) context)
                    .userImagesPath
                    + others.image).into(((UserViewHolder) holder).userImageView);
        } else {
            // The pending Glide load is cleared and the image emptied so a recycled holder does
            // not keep showing the previous user's picture. The uppercased first character of the
            // username is shown instead.
            Glide.with(context).clear(((UserViewHolder) holder).userImageView);
            ((UserViewHolder) holder).userImageView.setImageResource(0);
            showFirstLetter((UserViewHolder) holder, others.username.charAt(0));
        }
        ((UserViewHolder) holder).totalPointsView.setText(others.all_points);
        ((UserViewHolder) holder).userNameView.setText(others.username);
        ((UserViewHolder) holder).rankView.setText(others.rank);
        // Prize parts are collected with a "*#" separator, the trailing one cut off and the rest shown as " & ".
        String prizes = "";
        // Each part is added only when present and positive. The amounts are parsed as float and
        // bbcoins as int, so each must be numeric when non-null.
        if (others.win_amount_unused != null && Float.parseFloat(others.win_amount_unused) > 0) {
            prizes = context.getString(R.string.rs) + others.win_amount_unused + "*#";
        }
        if (others.win_amount_bonus != null && Float.parseFloat(others.win_amount_bonus) > 0) {
            prizes = prizes + context.getString(R.string.rs) + others.win_amount_bonus + " Bonus*#";
        }
        if (others.win_amount_winning != null && Float.parseFloat(others.win_amount_winning) > 0) {
            prizes = prizes + context.getString(R.string.rs) + others.win_amount_winning + " Winnings*#";
        }
        if (others.win_product != null && others.win_product.length() > 0) {
            prizes = prizes + others.win_product + "*#";
        }
        if (others.ticket_name != null && others.ticket_name.length() > 0) {
            prizes = prizes + others.ticket_name + "*#";
        }
        if (others.bbcoins != null && Integer.parseInt(others.bbcoins) > 0) {
            prizes = prizes + others.bbcoins + " Coins*#";
        }
        // Visibility is set in both branches because a recycled holder may keep the state from its
        // last bind.
        if (prizes.length() > 0) {
            ((UserViewHolder) holder).winPrizeView.setVisibility(View.VISIBLE);
            // Example: an unused amount "50" and bbcoins "10" build "<rs>50*#10 Coins*#". Cutting
            // the last two characters leaves "<rs>50*#10 Coins", and the replace gives "<rs>50 &
            // 10 Coins".
            final String text = prizes.substring(0, prizes.length() - 2);
            ((UserViewHolder) holder).winPrizeView.setText(text.replace("*#", " & "));
        } else {
            ((UserViewHolder) holder).winPrizeView.setVisibility(View.GONE);
        }
    }

    /**
     * The String form is used so the character can be uppercased with toUpperCase.
     */
    private void showFirstLetter(final UserViewHolder holder, final char c) {

        holder.firstLetterView.setVisibility(View.VISIBLE);
        holder.firstLetterView.setText(String.valueOf(c).toUpperCase());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class, so its listeners can reach the adapter's context, items and baseUrl.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        private TextView userNameView;
        private TextView totalPointsView;
        private TextView rankView;
        private ImageView userImageView;
        private TextView firstLetterView;
        private TextView winPrizeView;

        public UserViewHolder(final View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(final View itemView) {
            userNameView = itemView.findViewById(R.id.tv_user_name);
            totalPointsView = itemView.findViewById(R.id.tv_total_points);
            rankView = itemView.findViewById(R.id.tv_rank);
            userImageView = itemView.findViewById(R.id.iv_user);
            firstLetterView = itemView.findViewById(R.id.tv_user_name_first_letter);
            winPrizeView = itemView.findViewById(R.id.tv_win_prize);
            // Passes the user field of the entry at the holder's current position to the
            // activity's fetchProfile.
            itemView.findViewById(R.id.iv_profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((NFCCLeaderBoardDetailsActivity) context).fetchProfile(items.get(getAdapterPosition()).user
                    );
                }
            });
            totalPointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Gets the tapped entry, the images path and baseUrl. It is shown on the
                    // activity's fragment manager and then made non-cancelable after show.
                    LeaderBoardMatchWisePointBottomFragmentNFCC bottomSheetFragment =
                            LeaderBoardMatchWisePointBottomFragmentNFCC.newInstance();
                    bottomSheetFragment.setRankData(items.get(getAdapterPosition()),
                            ((NFCCLeaderBoardDetailsActivity) context).userImagesPath,
                            baseUrl);
                    bottomSheetFragment.show((
                                    (NFCCLeaderBoardDetailsActivity) context).
                                    getSupportFragmentManager(),
                            "Custom Bottom Sheet");
                    bottomSheetFragment.setCancelable(false);
                }
            });
        }

    }
}
