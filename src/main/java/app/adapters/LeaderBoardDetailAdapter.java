/*
 * Binds a list of Others entries, each carrying a user, rank, points and prize fields, to rows of
 * a RecyclerView hosted by LeaderBoardDetailActivity. Rows with view_type "2" use a separate self
 * layout and all others the standard one, but both share one view holder. Binding casts the
 * context to LeaderBoardDetailActivity to read its image prefix and leader_board_subtype. Sub type
 * 3 computes a proportional cash prize from totals held by the classic, batting or bowling
 * fragment, while other types list each prize part joined by " & ". Tapping the profile view asks
 * the activity to fetch that user's profile, and tapping the points opens a match-wise bottom
 * sheet.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.Fragments.LeaderBoardBattingFragment;
import com.brareno.Fragments.LeaderBoardBowlingFragment;
import com.brareno.Fragments.LeaderBoardClassicFragment;
import com.brareno.Fragments.LeaderBoardMatchWisePointBottomFragment;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Uses the raw adapter type, so binding casts each holder to LeaderBoardDetailViewHolder.
 */
public class LeaderBoardDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Others> others;
    /**
     * Stays null with the first constructor; binding for sub type 3 then skips the prize block and
     * leaves that view as it was.
     */
    public Fragment fragment;
    /**
     * Format code string handed on to the match-wise points bottom sheet.
     */
    public String tabOrder;

    public LeaderBoardDetailAdapter(@NonNull Context context, @NonNull ArrayList<Others> others
    , String tabOrder) {
        this.context = context;
        this.others = others;
        this.tabOrder = tabOrder;
    }
    public LeaderBoardDetailAdapter(@NonNull Fragment fragment, @NonNull Context context, @NonNull ArrayList<Others> others
    , String tabOrder) {
        this.context = context;
        this.others = others;
        this.tabOrder = tabOrder;

        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // A null view_type or any value other than "2" counts as type 1.
        if (others.get(position).view_type != null && others.get(position).view_type.equals("2")) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard_detail, parent, false);
                return new LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder(view);
            case 2:
                View views = LayoutInflater.from(context).inflate(R.layout.item_view_leader_board_self, parent, false);
                return new LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder(views);
        }
        // Not reached for types from getItemViewType, which returns only 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Others other = others.get(i);
        // With an image, the letter placeholder is hidden and Glide loads the activity's
        // unusedString followed by the image path; without one, the image is cleared and the
        // username's first character is shown uppercased, which needs a non-empty username.
        if (other.image != null) {
            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getFirstLetter().setVisibility(View.GONE);
            Glide.with(context).load(((LeaderBoardDetailActivity) context).unusedString+ other.image).into(((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getUserImage());
        } else {
            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getUserImage().setImageResource(0);
            String firstLetter = other.username.charAt(0) + "";
            setFirstLetter(((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder), firstLetter.charAt(0));
        }

        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getTotalPoints().setText(other.all_points);
        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getUserName().setText(other.username);
        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getRank().setText(other.rank);

        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getUserImage().setVisibility(View.VISIBLE);

        // Sub type 3 reads the cash totals from whichever of the three fragment types hosts this
        // adapter; with another host type all three stay 0 and the prize is hidden.
        if (((LeaderBoardDetailActivity) context).leader_board_subtype == 3) {
            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setPadding(0, 0, 0, 0);


            float totalCashApplied = 0;
            float winAmount = 0;
            int totalWinners = 0;

            if(fragment != null) {
                if (fragment instanceof LeaderBoardClassicFragment) {
                    totalCashApplied = ((LeaderBoardClassicFragment) fragment).totalCashApplied;
                    winAmount = ((LeaderBoardClassicFragment) fragment).winAmount;
                    totalWinners = ((LeaderBoardClassicFragment) fragment).totalWinners;
                } else if (fragment instanceof LeaderBoardBattingFragment) {
                    totalCashApplied = ((LeaderBoardBattingFragment) fragment).totalCashApplied;
                    winAmount = ((LeaderBoardBattingFragment) fragment).winAmount;
                    totalWinners = ((LeaderBoardBattingFragment) fragment).totalWinners;
                } else if (fragment instanceof LeaderBoardBowlingFragment) {
                    totalCashApplied = ((LeaderBoardBowlingFragment) fragment).totalCashApplied;
                    winAmount = ((LeaderBoardBowlingFragment) fragment).winAmount;
                    totalWinners = ((LeaderBoardBowlingFragment) fragment).totalWinners;
                }

                // An empty rank stays 0 and so passes the rank <= totalWinners check below.
                int rank = 0;
                if (!TextUtils.isEmpty(other.rank))
                    rank = Integer.parseInt(other.rank);
                // A prize is shown only when both totals are positive and the rank is within the
                // winner count; otherwise the prize view is hidden.
                if (totalCashApplied > 0 && winAmount > 0 && rank <= totalWinners) {
                    if (other.user_id.equals(AppPreference.INSTANCE.getUserID())) {
                        // For the signed-in user the rank parsed above is checked again.
                        int actualRank = rank;
                        if(actualRank > totalWinners)
                            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.GONE);
                        else {
                            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.VISIBLE);

                            // Share of the win amount in proportion to the cash applied
                            int prizeWon = (int) ((other.cash_applied / totalCashApplied) * winAmount);
                            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setText(context.getString(R.string.rs) + prizeWon);
                        }
                    } else {
                        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.VISIBLE);

                        // Example: cash_applied 200 of a total 1000 with winAmount 5000 gives (200
                        // / 1000) * 5000 = 1000; the int cast drops any fraction.
                        int prizeWon = (int) ((other.cash_applied / totalCashApplied) * winAmount);
                        ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setText(context.getString(R.string.rs) + prizeWon);
                    }

                } else {
                    ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.GONE);
                }
            }

        } else {
            // Prize parts are joined with "*#" and shown separated by " & "
            String prize = "";
            ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setPadding(0, 0, 0, 0);
            // Each positive amount, non-empty product or ticket name and positive coin count is
            // appended with a "*#" marker; amounts are parsed as floats and coins as an int.
            if (other.win_amount_unused != null && Float.parseFloat(other.win_amount_unused) > 0) {
                prize = prize + context.getString(R.string.rs) + other.win_amount_unused + "*#";
            }
            if (other.win_amount_bonus != null && Float.parseFloat(other.win_amount_bonus) > 0) {
                prize = prize + context.getString(R.string.rs) + other.win_amount_bonus + " Bonus*#";
            }
            if (other.win_amount_winning != null && Float.parseFloat(other.win_amount_winning) > 0) {
                prize = prize + context.getString(R.string.rs) + other.win_amount_winning + " Winnings*#";
            }

            if (other.win_product != null && other.win_product.length() > 0) {
                prize = prize + other.win_product + "*#";
            }

            if (other.ticket_name != null && other.ticket_name.length() > 0) {
                prize = prize + other.ticket_name + "*#";
            }

            if (other.bbcoins != null && Integer.parseInt(other.bbcoins) > 0) {
                prize = prize + other.bbcoins + " Coins*#";
            }

            if (prize.length() > 0) {
                ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.VISIBLE);
                // Removes the final two-character "*#" before swapping the rest for " & ", so
                // "X*#Y*#" is shown as "X & Y".
                prize = prize.substring(0, prize.length() - 2);
                ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setText(prize.replace("*#", " & "));
            } else {
                ((LeaderBoardDetailAdapter.LeaderBoardDetailViewHolder) viewHolder).getWinPrize().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the given character uppercased in the letter placeholder, which stands in for a
     * missing user image.
     */
    public final void setFirstLetter(LeaderBoardDetailViewHolder CustomViewHolder, char firstLetter) {
        CustomViewHolder.getFirstLetter().setVisibility(View.VISIBLE);
        CustomViewHolder.getFirstLetter().setText(String.valueOf(firstLetter).toUpperCase());
    }

    @Override
    public int getItemCount() {
        return others.size();
    }

    /**
     * Inner, not static, so its listeners can reach the adapter's context, others and tabOrder.
     */
    public class LeaderBoardDetailViewHolder extends RecyclerView.ViewHolder {


        public TextView userName;
        public TextView totalPoints;
        public TextView rank;
        public TextView winPrize;
        public ImageView userImage;
        public TextView firstLetter;

        public LeaderBoardDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private TextView getFirstLetter() {
            return firstLetter;
        }

        private ImageView getUserImage() {
            return userImage;
        }

        private TextView getTotalPoints() {
            return totalPoints;
        }

        private TextView getUserName() {
            return userName;
        }

        private TextView getRank() {
            return rank;
        }

        private TextView getWinPrize() {
            return winPrize;
        }

        /**
         * One holder serves both layouts, so every id looked up here, including iv_profile, is
         * read from whichever layout was inflated.
         */
        public final void initView(View view) {
            userName = view.findViewById(R.id.tv_user_name);
            totalPoints = view.findViewById(R.id.tv_total_points);
            rank = view.findViewById(R.id.tv_rank);
            userImage = view.findViewById(R.id.iv_user);
            firstLetter = view.findViewById(R.id.tv_user_name_first_letter);
            winPrize = view.findViewById(R.id.tv_win_prize);

            // Passes the tapped row's user to the activity's fetchProfile, picking the row by its
            // current adapter position.
            view.findViewById(R.id.iv_profile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LeaderBoardDetailActivity)context).fetchProfile(others.get(getAdapterPosition()).user);
                }
            });

            totalPoints.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeaderBoardMatchWisePointBottomFragment leaderBoardMatchWisePointBottomFragment = LeaderBoardMatchWisePointBottomFragment.newInstance();
                    // The sheet gets the tapped row's data, the activity's unusedString and
                    // tabOrder.
                    leaderBoardMatchWisePointBottomFragment.setPlayerData(others.get(getAdapterPosition()), ((LeaderBoardDetailActivity)context).unusedString, tabOrder);
                    leaderBoardMatchWisePointBottomFragment.show(((LeaderBoardDetailActivity)context).getSupportFragmentManager(), "Custom Bottom Sheet");
                    // Not cancelable, so a back press or outside touch does not dismiss the sheet.
                    leaderBoardMatchWisePointBottomFragment.setCancelable(false);
                }
            });
        }
    }
}
