/*
 * Binds a list of LeaderBoard records to card rows in a RecyclerView, one row per list entry, and
 * wires each row's tap targets. onBindViewHolder fills every card from its record, choosing date,
 * prize, entry fee, category, status and format text by leaderboard_sub_type, leaderboard_type and
 * leaderboard_status. It also compares the start date with the owning fragment's serverTimestamp.
 * The view holder looks up its widgets once, and its listeners read the current record through
 * getAdapterPosition, so they follow whatever item a recycled row is showing. Tapping the row
 * opens LeaderBoardDetailActivity, tapping the format label shows a short-lived tooltip, and
 * tapping the prize opens a winner bottom sheet inside the fragment.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.Fragments.LeaderBoardMainFragment;
import com.brareno.Fragments.LeaderBoardWinnerBottomFragment;
import com.brareno.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    /**
     * Backing list, read by position during binding and in every click listener; the field keeps
     * the caller's list reference, so edits to that list only reach the screen after a matching
     * notify call.
     */
    public final ArrayList<LeaderBoard> leaderboards;
    public final Context context;
    /**
     * Owning fragment; its serverTimestamp decides the status label, and its leaderBoards,
     * leaderBoardImagePath and child fragment manager feed the winner bottom sheet.
     */
    public LeaderBoardMainFragment fragment;


    public LeaderBoardAdapter(@NonNull Context context, @NonNull LeaderBoardMainFragment fragment
            , @NonNull ArrayList<LeaderBoard> leaderboards) {
        this.context = context;
        this.leaderboards = leaderboards;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public LeaderBoardAdapter.LeaderBoardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the XML take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_leaderboard, viewGroup, false);
        return new LeaderBoardAdapter.LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaderBoardAdapter.LeaderBoardViewHolder leaderBoardViewHolder, int i) {

        LeaderBoard leaderBoard = leaderboards.get(i);
        leaderBoardViewHolder.title.setText(leaderBoard.title);

        // Investment (2) and cash bomb (3) leaderboards only show their end date once completed
        if(leaderBoard.leaderboard_sub_type == 2 || leaderBoard.leaderboard_sub_type == 3) {
            // Status "2" is the completed state, the same check that later picks the completed
            // status text.
            if(leaderBoard.leaderboard_status.equals("2")){
                leaderBoardViewHolder.toFromDate.setVisibility(View.VISIBLE);
                leaderBoardViewHolder.toFromDate.setText(app.util.AppUtils.formatIsoDate(leaderBoard.end_date));
            }else {
                // Rows are recycled, so each branch sets visibility explicitly; without this GONE
                // a row reused from a completed board would keep showing its old date.
                leaderBoardViewHolder.toFromDate.setVisibility(View.GONE);
            }
        } else {
            // For every other type the date line is shown: no dates give the not-available text, a
            // start date alone gives that day, and otherwise the range is shown.
            leaderBoardViewHolder.toFromDate.setVisibility(View.VISIBLE);
            if (leaderBoard.start_date == null && leaderBoard.end_date == null) {
                leaderBoardViewHolder.toFromDate.setText(context.getString(R.string.not_available));
            } else if (leaderBoard.start_date != null && leaderBoard.end_date == null) {
                leaderBoardViewHolder.toFromDate.setText("" + AppUtils.formatDayMonth(leaderBoard.start_date));
            } else {
                // Example: when getDaysBetween returns 0 or 1 only the start day is shown; a
                // return of 5 shows "start - end" with both days formatted by formatDayMonth.
                if (AppUtils.getDaysBetween(leaderBoard.start_date, leaderBoard.end_date) <= 1) {
                    leaderBoardViewHolder.toFromDate.setText("" + AppUtils.formatDayMonth(leaderBoard.start_date));
                } else {
                    leaderBoardViewHolder.toFromDate.setText(AppUtils.formatDayMonth(leaderBoard.start_date) + " - " + AppUtils.formatDayMonth(leaderBoard.end_date));
                }
            }
        }

        // Only a non-empty win_amount is parsed; otherwise the winning text is not set during this
        // bind.
        if(leaderBoard.win_amount != null && leaderBoard.win_amount.length() > 0){
            float winAmount = Float.parseFloat(leaderBoard.win_amount);
            // Amounts are scaled with float division: 250000 gives "2.5 Lakh Winnings" and
            // 10000000 gives "1.0 Crore Winnings", both after the rupee string; below 100000 the
            // value goes through formatRupeesWithCommas instead.
            if(winAmount >= 100000 && winAmount < 10000000){
                leaderBoardViewHolder.winningAmount.setText(context.getString(R.string.rs) + (winAmount/100000) +" Lakh Winnings");
            }else if (winAmount >= 10000000){
                leaderBoardViewHolder.winningAmount.setText(context.getString(R.string.rs) + (winAmount/10000000) +" Crore Winnings");
            }else {
                leaderBoardViewHolder.winningAmount.setText(AppUtils.formatRupeesWithCommas(Float.parseFloat(leaderBoard.win_amount)) + " Winnings");
            }
        }

        // Winner count is shown as given, followed by the localized winners word.
        leaderBoardViewHolder.winners.setText(leaderBoard.total_winners + " " + context.getResources().getString(R.string.winners));


        // Sub type picks the badge: 1 shows the points label and a minimum entry fee, 2 the
        // investment label with fee "NA", 3 hides the label and shows the cash bomb icon with a
        // fee range; any other value hides both and leaves the entry fee text unchanged.
        if (leaderBoard.leaderboard_sub_type == 1) {
            leaderBoardViewHolder.getLeaderboardType().setVisibility(View.VISIBLE);
            leaderBoardViewHolder.getLeaderboardType().setText(context.getString(R.string.points));
            leaderBoardViewHolder.getCashBomb().setVisibility(View.GONE);
            leaderBoardViewHolder.getEntryFee().setText(context.getResources().getString(R.string.rs) + leaderBoard.joining_amount + " " + context.getString(R.string.above));

        } else if (leaderBoard.leaderboard_sub_type == 2) {
            leaderBoardViewHolder.getLeaderboardType().setVisibility(View.VISIBLE);
            leaderBoardViewHolder.getLeaderboardType().setText(context.getString(R.string.investment));
            leaderBoardViewHolder.getCashBomb().setVisibility(View.GONE);
            leaderBoardViewHolder.getEntryFee().setText("NA");

        } else if (leaderBoard.leaderboard_sub_type == 3) {
            leaderBoardViewHolder.getLeaderboardType().setVisibility(View.GONE);
            leaderBoardViewHolder.getCashBomb().setVisibility(View.VISIBLE);
            String str1 = leaderBoard.joining_range;
            // Every comma becomes " - ", so a range of "100,500" is shown as "100 - 500" after the
            // rupee string.
            str1 = str1.replace(",", " - ");
            leaderBoardViewHolder.getEntryFee().setText(context.getResources().getString(R.string.rs) + str1);
        } else {
            leaderBoardViewHolder.getLeaderboardType().setVisibility(View.GONE);
            leaderBoardViewHolder.getCashBomb().setVisibility(View.GONE);
        }


        // For types 2 and 3 the caption and name come from leaderboard_type: "1" gives season and
        // season_name, "2" a day count, "3" match and season_name; any other value sets only the
        // caption and leaves the name text unchanged.
        if(leaderBoard.leaderboard_sub_type == 2 || leaderBoard.leaderboard_sub_type == 3){
            if (leaderBoard.leaderboard_type.equalsIgnoreCase("1")) {
                leaderBoardViewHolder.getCatNameText().setText(context.getString(R.string.season));
                leaderBoardViewHolder.getCatName().setText(leaderBoard.season_name);
            } else if (leaderBoard.leaderboard_type.equalsIgnoreCase("2")) {
                leaderBoardViewHolder.getCatNameText().setText(context.getString(R.string.date_range));

                // Example: 7 days between start and end gives "7 Days LB"; 0 or 1 both give "1 Day
                // LB".
                long dateDiff = AppUtils.getDaysBetween(leaderBoard.start_date, leaderBoard.end_date);
                String days = dateDiff + " Days LB";
                if (dateDiff <= 1) {
                    days = "1 Day LB";
                }

                leaderBoardViewHolder.getCatName().setText(days);
            } else if (leaderBoard.leaderboard_type.equalsIgnoreCase("3")) {
                leaderBoardViewHolder.getCatNameText().setText(context.getString(R.string.match));
                leaderBoardViewHolder.getCatName().setText(leaderBoard.season_name);
            }else {
                leaderBoardViewHolder.getCatNameText().setText(context.getString(R.string.leagee));
            }
        }else {
            // Other types blank the caption so a recycled row does not keep a season or date-range
            // label, and show category_name instead.
            leaderBoardViewHolder.getCatNameText().setText("");
            leaderBoardViewHolder.getCatName().setText(leaderBoard.category_name);
        }

        // Status order: completed first; then a start before the server clock means running, shown
        // as the end date for types 2 and 3 or the active text for the rest; a start not yet
        // reached shows the start date.
        if(leaderBoard.leaderboard_status.equals("2")){
            leaderBoardViewHolder.getLbStatus().setText(context.getString(R.string.completed));
        } else if ((app.util.AppUtils.isoToEpochSeconds(leaderBoard.start_date) - Long.parseLong(fragment.serverTimestamp) < 0) == true) {
            if(leaderBoard.leaderboard_sub_type == 2 || leaderBoard.leaderboard_sub_type == 3){
                leaderBoardViewHolder.getLbStatus().setText(app.util.AppUtils.formatIsoDate(leaderBoard.end_date));
            }else {
                leaderBoardViewHolder.getLbStatus().setText(context.getString(R.string.active));
            }
        } else {
            leaderBoardViewHolder.getLbStatus().setText(app.util.AppUtils.formatIsoDate(leaderBoard.start_date));
        }

        if(leaderBoard.leaderboard_sub_type == 2 || leaderBoard.leaderboard_sub_type == 3){
            // Types 2 and 3 hide the format label, so the all-format text set just before is not
            // seen.
            leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.all_format));
            leaderBoardViewHolder.getFantasy().setVisibility(View.GONE);
        }else {
            leaderBoardViewHolder.getFantasy().setVisibility(View.VISIBLE);
            // fantasy_type is read as a bracketed, quoted list: ["1", "3"] loses its outer
            // characters, then its quotes, then is split on commas with optional spaces into [1,
            // 3].
            String fantesyTypes = leaderBoard.fantasy_type.substring(1, leaderBoard.fantasy_type.length() - 1);

            String array[] = fantesyTypes.replaceAll("\"", "").split("\\s*,\\s*");
            List<String> list = Arrays.asList(array);

            // The label names only the first format and counts the rest: [1, 3] shows the classic
            // text plus "+1"; a first entry other than "1" or "2" falls through to the bowling
            // text.
            if (list.get(0).equals("1")) {
                if (list.size() - 1 == 0) {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_classic));
                } else {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_classic) + "+" + (list.size() - 1));
                }
            } else if (list.get(0).equals("2")) {
                if (list.size() - 1 == 0) {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_batting));
                } else {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_batting) + "+" + (list.size() - 1));
                }
            } else {
                if (list.size() - 1 == 0) {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_bowling));
                } else {
                    leaderBoardViewHolder.getFantasy().setText(context.getString(R.string.small_bowling) + "+" + (list.size() - 1));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return leaderboards.size();
    }

    /**
     * Inner, not static, so its listeners can reach the enclosing adapter's leaderboards, context
     * and fragment.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView toFromDate;
        public TextView winningAmount;
        public TextView winners;
        public TextView catName;
        public TextView catNameText;
        public TextView entryFee;
        public TextView fantasy;
        public TextView toolTipMessage;
        public TextView lbStatus;
        public TextView leaderboardType;
        public RelativeLayout toolTipLayout;
        public ImageView cashBomb;

        private TextView getLeaderboardType() {
            return leaderboardType;
        }

        private ImageView getCashBomb() {
            return cashBomb;
        }
        private TextView getToolTipMessage() {
            return toolTipMessage;
        }

        private TextView getEntryFee() {
            return entryFee;
        }

        private TextView getCatNameText() {
            return catNameText;
        }

        private TextView getCatName() {
            return catName;
        }
        private TextView getLbStatus() {
            return lbStatus;
        }
        private TextView getFantasy() {
            return fantasy;
        }

        private RelativeLayout getToolTipLayout() {
            return toolTipLayout;
        }

        public LeaderBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once from the constructor; the listeners set here last for the holder's life and
         * look the item up at click time rather than capturing one record.
         */
        public final void initView(View view) {
            title = view.findViewById(R.id.tv_title);
            toFromDate = view.findViewById(R.id.tv_to_from_date);
            winningAmount = view.findViewById(R.id.tv_winning_amount);
            winners = view.findViewById(R.id.tv_winners);
            catName = view.findViewById(R.id.tv_cat_name);
            catNameText = view.findViewById(R.id.tv_catname_text);
            entryFee = view.findViewById(R.id.tv_entry_fee);
            fantasy = view.findViewById(R.id.tv_fantasy);
            toolTipLayout = view.findViewById(R.id.rl_tool_tip);
            toolTipMessage = view.findViewById(R.id.tv_tooltip_message);
            lbStatus = view.findViewById(R.id.tv_lb_status);
            leaderboardType = view.findViewById(R.id.tv_leaderboardtype);
            cashBomb = view.findViewById(R.id.iv_cashBomb);
            fantasy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tooltip opens only while it is hidden and only for types other than 2
                    // and 3, so taps during its three seconds on screen do nothing.
                    if(getToolTipLayout().getVisibility() == View.GONE && leaderboards.get(getAdapterPosition()).leaderboard_sub_type != 2
                    && leaderboards.get(getAdapterPosition()).leaderboard_sub_type != 3) {
                        String fantesyTypes = leaderboards.get(getAdapterPosition()).fantasy_type.substring(1, leaderboards.get(getAdapterPosition()).fantasy_type.length() - 1);

                        String array[] = fantesyTypes.replaceAll("\"", "").split("\\s*,\\s*");
                        List<String> list = Arrays.asList(array);
                        String value = "";
                        // Each format code from "1" to "5" adds its short name and a comma; any
                        // other code adds nothing.
                        for(int i = 0; i < list.size(); i++) {
                            if (list.get(i).equals("1")) {
                                value = value + context.getString(R.string.small_classic) + ",";
                            } else if (list.get(i).equals("2")) {
                                value = value + context.getString(R.string.small_batting) + ",";
                            } else if (list.get(i).equals("3")) {
                                value = value + context.getString(R.string.small_bowling) + ",";
                            } else if (list.get(i).equals("4")) {
                                value = value + context.getString(R.string.small_reversed) + ",";
                            } else if (list.get(i).equals("5")) {
                                value = value + context.getString(R.string.small_wizared) + ",";
                            }
                        }

                        // Drops the trailing comma, so "A,B," becomes "A,B" for the tooltip text.
                        getToolTipMessage().setText(value.substring(0,value.length() -1));
                        // The Handler posted next uses the looper of the clicking thread, the main
                        // thread here, so its runnable may change the view.
                        getToolTipLayout().setVisibility(View.VISIBLE);


                        // Hide the tooltip again after three seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getToolTipLayout().setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
            });



            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the format codes with brackets and quotes removed but
                    // commas kept, e.g. ["1", "3"] becomes 1, 3, as TAB_ORDER, along with id,
                    // title, sub type and type.
                    String fantesyTypes = leaderboards.get(getAdapterPosition()).fantasy_type.substring(1, leaderboards.get(getAdapterPosition()).fantasy_type.length() - 1);
                    String tabOrder = fantesyTypes.replaceAll("\"", "");
                    Intent intent = new Intent(context, LeaderBoardDetailActivity.class);
                    intent.putExtra("LEADERBOARD_ID", leaderboards.get(getAdapterPosition()).leaderboard_id);
                    intent.putExtra("LEADERBOARD_TITLE", leaderboards.get(getAdapterPosition()).title);
                    intent.putExtra("leaderboard_subtype", leaderboards.get(getAdapterPosition()).leaderboard_sub_type);
                    intent.putExtra("leaderboard_type", leaderboards.get(getAdapterPosition()).leaderboard_type);
                    intent.putExtra("TAB_ORDER", tabOrder);
                    context.startActivity(intent);
                }
            });

            winningAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The winner sheet is offered only for types other than 2 and 3; taps on the
                    // prize of those types do nothing.
                    if ((leaderboards.get(getAdapterPosition()).leaderboard_sub_type == 3 || leaderboards.get(getAdapterPosition()).leaderboard_sub_type == 2) == false) {

                        String fantesyTypes = leaderboards.get(getAdapterPosition()).
                                fantasy_type.substring(1, leaderboards.get(getAdapterPosition()).
                                fantasy_type.length() - 1);
                        String tabOrder = fantesyTypes.replaceAll("\"", "");

                        LeaderBoardWinnerBottomFragment leaderBoardWinnerBottomFragment = LeaderBoardWinnerBottomFragment.newInstance();
                        // The sheet receives this row's position, id and winner count, then the
                        // fragment's whole leaderboard list, the same tab order string and the
                        // image path.
                        leaderBoardWinnerBottomFragment.setLeaderBoardInfo(getAdapterPosition(), leaderboards.get(getAdapterPosition()).leaderboard_id,
                                leaderboards.get(getAdapterPosition()).total_winners);
                        leaderBoardWinnerBottomFragment.setLeaderBoardData(fragment.leaderBoards, tabOrder, fragment.leaderBoardImagePath);
                        // Shown through the fragment's child fragment manager, so the sheet is
                        // tied to that fragment's lifecycle.
                        leaderBoardWinnerBottomFragment.show(fragment.getChildFragmentManager(), "Custom Bottom Sheet");
                    }
                }
            });
        }

    }
}
