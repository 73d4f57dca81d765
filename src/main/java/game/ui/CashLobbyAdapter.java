/*
 * Shows the cash lobby's rooms in a RecyclerView, kept in a SortedList whose order comes from the
 * current LobbyActivity.SortOrder. updateEntries rebuilds that list in one batch, moves each
 * remembered selection to its room's new index, and redraws everything. onBindViewHolder fills
 * each row's text and then picks one matchmaking overlay state from the room's flags; the found
 * and cancelled states are reset a second later by a Handler task. Taps and long presses on a row
 * update the shared selectionMode, selectedPosition and selectedRooms fields and report them
 * through RoomClickListener. Because SortedList compares items only when they are added, calling
 * setCallback takes effect only after the next updateEntries call.
 */
package game.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetra.mendikot.lobby.view.LobbyActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.recyclerview.widget.SortedList;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.DrawableIds;
import app.util2.Logger;
import game.model2.BetRequest;
import game.model2.Weights;

import java.util.HashMap;
import java.util.List;

/**
 * Rows hold BetRequest rooms, and the selection state is shared with the inner RoomViewHolder,
 * whose click handlers write to the fields below.
 */
public class CashLobbyAdapter extends RecyclerView.Adapter<CashLobbyAdapter.RoomViewHolder> {

    public String tag = CashLobbyAdapter.class.getSimpleName();
    public RoomClickListener listener;
    public boolean selectionMode = false;
    /**
     * Maps an adapter index to the room selected there; updateEntries re-keys it after each
     * reload.
     */
    public HashMap<Integer, BetRequest> selectedRooms;
    /**
     * Index of the row clicked last, written by both click handlers.
     */
    public int selectedPosition = 0;
    public Context context;
    public Weights balanceModel;
    public LayoutInflater inflater;
    /**
     * Sorted copy of the rooms; all reads by position go through it.
     */
    public SortedList<BetRequest> entries;

    /**
     * Sort order read by compare, so it must be set before any room is added.
     */
    public LobbyActivity.SortOrder callback;

    /**
     * The sort order is stored before updateEntries runs because every add in that call reaches
     * compare, which switches on callback.
     */
    public CashLobbyAdapter(List<BetRequest> rooms, Weights balanceModel, LobbyActivity.SortOrder sortOrder, Context context) {
        this.context = context;
        this.balanceModel = balanceModel;
        this.callback = sortOrder;
        this.selectedRooms = new HashMap<>();
        // Every change callback below is empty, so the RecyclerView hears about changes only
        // through notifyDataSetChanged in updateEntries.
        this.entries = new SortedList<>(BetRequest.class, new SortedList.Callback<BetRequest>() {
            @Override
            public void onInserted(int first, int second) {
            }

            @Override
            public void onRemoved(int first, int second) {
            }

            @Override
            public void onMoved(int first, int second) {
            }

            @Override
            public void onChanged(int first, int second) {
            }

            // Returning false means no two entries are ever treated as the same content.
            @Override
            public boolean areContentsTheSame(BetRequest first, BetRequest second) {
                return false;
            }

            // With false here SortedList never sees a new room as a copy of an existing one, so
            // each add inserts a new entry and equal rooms can both appear.
            @Override
            public boolean areItemsTheSame(BetRequest first, BetRequest second) {
                return false;
            }

            // Each case orders by one int field, ascending for the _U orders and descending for
            // the _D ones; for example, ENTRY_U with fees 50 and 100 gives 50 - 100 = -50, so the
            // cheaper room sorts first.
            @Override
            public int compare(BetRequest first, BetRequest second) {
                switch (callback) {
                    case PLAYER_U:
                        return first.getLiveUsers() - second.getLiveUsers();
                    case PLAYER_D:
                        return second.getLiveUsers() - first.getLiveUsers();
                    case ENTRY_U:
                        return first.getEntryFee() - second.getEntryFee();
                    case ENTRY_D:
                        return second.getEntryFee() - first.getEntryFee();
                    case PRIZE_U:
                        return first.getPrize() - second.getPrize();
                    case PRIZE_D:
                        return second.getPrize() - first.getPrize();
                    default:
                        // Any other order gives 1 for every pair, so placement then depends only
                        // on the order in which rooms are added.
                        return 1;
                }
            }
        });

        this.updateEntries(rooms, balanceModel);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only changes which comparison future adds use; rows already in the list stay where they are
     * until updateEntries runs again.
     */
    public void setCallback(LobbyActivity.SortOrder typeSort) {
        this.callback = typeSort;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RoomViewHolder holder, final int position) {
        BetRequest room = this.entries.get(position);
        // The fee and prize lines below are prefixed with the escaped currency sign.
        holder.playersText.setText(room.getLiveUsers() + " Users live");
        holder.feeText.setText("\u20b9" + room.getEntryFee());
        holder.prizeText.setText("\u20b9" + room.getPrize());
        holder.roomNameText.setText(room.getRoomName());
        holder.winnersText.setText(room.getWinners() + " Winners");
        holder.roundsText.setText(room.getRounds() + " Rounds");
        holder.turnTimeText.setText(room.getTurnTime() + " seconds turn");
        holder.speedText.setText(room.getSpeed().toUpperCase());
        // The click reads the room from entries when it fires, using the position captured at bind
        // time, and does nothing while no listener is set.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CashLobbyAdapter.this.listener != null)
                    CashLobbyAdapter.this.listener.onRoomClick(view, position, entries.get(position));
            }
        });

        // A room that is not playing shows a JOIN button, then at most one overlay state, checked
        // in order: pending match, cancelled, found.
        if (!room.isPlaying()) {
            holder.joinButton.setText("JOIN");
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            holder.joinButton.setTextColor(-1);
            holder.joinButton.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_gradient_green3));
            holder.bottomHeader.setVisibility(View.INVISIBLE);

            // A pending match keeps the finding-match overlay visible with its status shimmer
            // running, and returns before the final line that hides the overlay.
            if (room.getPendingMatch() != null) {

                holder.matchStatusText.setText("FINDING MATCH");
                holder.findingMatchLayout.setVisibility(View.VISIBLE);
                holder.matchStatusShimmer.showShimmer(true);

                if (room.getPendingMatch().getPlayers() != null) {
                    // The player count sets which avatar slots show a filled picture; for example,
                    // 3 players fill slots one and two, leave slot three as a ring, and stop the
                    // second and third shimmers.
                    switch (room.getPendingMatch().getPlayers().size()) {
                        case 2:
                            holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp1));
                            holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others1));
                            holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others2));
                            holder.shimmerFm2.hideShimmer();
                            holder.shimmerFm3.showShimmer(true);
                            break;
                        case 3:
                            holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp1));
                            holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp2));
                            holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others2));
                            holder.shimmerFm2.hideShimmer();
                            holder.shimmerFm3.hideShimmer();
                            break;
                        case 4:
                            holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp1));
                            holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp2));
                            holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp3));
                            holder.shimmerFm2.hideShimmer();
                            holder.shimmerFm3.hideShimmer();
                            holder.shimmerFm4.hideShimmer();
                            // With four players every slot is filled, and this return skips the
                            // shimmerFm4 restart that the other counts reach.
                            return;
                        default:
                            holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others2));
                            holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others1));
                            holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others2));
                            holder.shimmerFm2.showShimmer(true);
                            holder.shimmerFm3.showShimmer(true);
                            break;
                    }

                    // For counts other than four, the fourth slot keeps shimmering.
                    holder.shimmerFm4.showShimmer(true);

                }
                // Returns even when the player list is null, which leaves the overlay and status
                // shimmer shown without touching the avatars.
                return;
            } else if (room.isMatchCancelled()) {
                // A cancelled match shows its status for one second and then goes back to the
                // hidden finding-match state.
                holder.matchStatusShimmer.hideShimmer();
                holder.matchStatusText.setText("MATCH CANCELLED");
                holder.findingMatchLayout.setVisibility(View.VISIBLE);

                // The Handler belongs to the thread that binds the row, so the reset runs on the
                // UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The holder may have been recycled for another room within the second;
                        // the flag is still cleared, but that other room's view is left as it is.
                        if (!isBoundTo(holder, room)) {
                            room.setMatchCancelled(false);
                            return;
                        }
                        holder.findingMatchLayout.setVisibility(View.GONE);
                        holder.matchStatusText.setText("FINDING MATCH");
                        room.setMatchCancelled(false);
                    }
                }, 1000);
                // Returning here keeps the overlay visible until the delayed task hides it.
                return;

            } else if (room.isMatchFound()) {
                // A found match fills all three slots, stops every shimmer, and after one second
                // resets the slots to rings and shimmers if the holder still shows this room.
                holder.matchStatusShimmer.hideShimmer();
                holder.matchStatusText.setText("MATCH FOUND");
                holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp1));
                holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp2));
                holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_pp3));
                holder.shimmerFm2.hideShimmer();
                holder.shimmerFm3.hideShimmer();
                holder.shimmerFm4.hideShimmer();
                holder.findingMatchLayout.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same rebinding check as the cancelled case, so only this room's flag is
                        // cleared when the row now shows another room.
                        if (!isBoundTo(holder, room)) {
                            room.setMatchFound(false);
                            return;
                        }
                        holder.findingMatchLayout.setVisibility(View.GONE);
                        holder.matchStatusText.setText("FINDING MATCH");
                        room.setMatchFound(false);
                        holder.avatarImage1.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others1));
                        holder.avatarImage2.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others2));
                        holder.avatarImage3.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_ring_others1));
                        holder.shimmerFm2.showShimmer(true);
                        holder.shimmerFm3.showShimmer(true);
                        holder.shimmerFm4.showShimmer(true);
                    }
                }, 1000);
                return;

            }
        } else {
            // A room in play shows PLAYING on a yellow button and reveals the bottom header, and
            // no overlay state is checked.
            holder.joinButton.setText("PLAYING");
            holder.joinButton.setTextColor(Color.parseColor("#594305"));
            holder.joinButton.setBackground(context.getResources().getDrawable(DrawableIds.cfg_dp_gradient_yellow));
            holder.bottomHeader.setVisibility(View.VISIBLE);
        }
        // Reached by rooms in play and by idle rooms with no pending, found or cancelled state,
        // which hides any overlay left on a recycled holder.
        holder.findingMatchLayout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return entries != null ? entries.size() : 0;
    }

    public void setListener(RoomClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tells whether the holder still shows this exact room, so a delayed task does not change a
     * row rebound to other data.
     */
    private boolean isBoundTo(RoomViewHolder holder, BetRequest room) {
        int pos = holder.getAdapterPosition();
        // Compares references, not equals, and checks the bound first so entries.get cannot go out
        // of range after the list shrinks.
        return pos != RecyclerView.NO_POSITION && pos < entries.size() && entries.get(pos) == room;
    }

    /**
     * Does nothing when rooms is null, which leaves both the list and balanceModel unchanged.
     */
    public void updateEntries(List<BetRequest> rooms, Weights balanceModel) {
        if (this.entries != null && rooms != null) {
            this.balanceModel = balanceModel;
            Logger.log(this.tag, "addAllEntities, mBalanceModel: " + this.balanceModel);
            // Batching combines the clear and all the adds into one set of callbacks, which here
            // are empty anyway.
            this.entries.beginBatchedUpdates();
            this.entries.clear();

            for (int index = 0; index < rooms.size(); ++index) {
                BetRequest room = rooms.get(index);
                Logger.log(this.tag, "addAllEntities, cashLobbyModel: " + room.toString());
                // Each add places the room by compare using the current callback.
                this.entries.add(room);
            }

            this.entries.endBatchedUpdates();
            // Selections are keyed by index, so they are rebuilt against the new order; a selected
            // room that moved from index 0 to index 2 is kept under key 2, and one no longer
            // listed is dropped.
            HashMap<Integer, BetRequest> kept = new HashMap<>();
            for (int index = 0; index < this.entries.size(); ++index) {
                // containsValue matches through BetRequest.equals.
                if (this.selectedRooms.containsValue(this.entries.get(index)))
                    kept.put(index, this.entries.get(index));
            }
            this.selectedRooms.clear();
            this.selectedRooms.putAll(kept);
            // Needed because the SortedList callbacks do not notify the RecyclerView.
            this.notifyDataSetChanged();
        }
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View itemView = this.inflater.inflate(LayoutIds.cfg_dp_item_lobby_mendikot, parent, false);
        return new RoomViewHolder(itemView);
    }

    /**
     * Inner class so its click handlers can read and write the adapter's selection fields and
     * entries.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView roomNameText, prizeText, winnersText, feeText, playersText, roundsText, turnTimeText, speedText, matchStatusText;
        public ConstraintLayout findingMatchLayout;
        public ShimmerFrameLayout shimmerFm2, shimmerFm3, shimmerFm4, matchStatusShimmer;
        public ImageView avatarImage1, avatarImage2, avatarImage3;
        public View bottomHeader;
        public TextView joinButton;


        public RoomViewHolder(View itemView) {
            super(itemView);

            this.roomNameText = itemView.findViewById(ViewIds.textRoomName);
            this.prizeText = itemView.findViewById(ViewIds.textRoomPrize);
            this.winnersText = itemView.findViewById(ViewIds.textRoomGameWinners);
            this.feeText = itemView.findViewById(ViewIds.textRoomFee);
            this.playersText = itemView.findViewById(ViewIds.textRoomPlayers);
            this.roundsText = itemView.findViewById(ViewIds.textRoomRounds);
            this.turnTimeText = itemView.findViewById(ViewIds.textRoomTurnTime);
            this.speedText = itemView.findViewById(ViewIds.textLobbySpeed);
            this.findingMatchLayout = itemView.findViewById(ViewIds.layoutFindingMatch);
            ShimmerFrameLayout shimmerFm1 = itemView.findViewById(ViewIds.shimmerFM1);
            this.shimmerFm2 = itemView.findViewById(ViewIds.shimmerFM2);
            this.shimmerFm3 = itemView.findViewById(ViewIds.shimmerFM3);
            this.shimmerFm4 = itemView.findViewById(ViewIds.shimmerFM4);
            ImageView imageFm1 = itemView.findViewById(ViewIds.imageFM1);
            this.avatarImage1 = itemView.findViewById(ViewIds.imageFM2);
            this.avatarImage2 = itemView.findViewById(ViewIds.imageFM3);
            this.avatarImage3 = itemView.findViewById(ViewIds.imageFM4);
            this.matchStatusText = itemView.findViewById(ViewIds.textMatchStatus);
            this.matchStatusShimmer = itemView.findViewById(ViewIds.shimmerMatchStatus);
            this.bottomHeader = itemView.findViewById(ViewIds.bottomHeader);
            this.joinButton = itemView.findViewById(ViewIds.textJoinRoom);
            ImageView spadeShade = itemView.findViewById(ViewIds.imageSpadeShade);

            // The whole row handles taps and long presses, apart from the join button's own
            // listener set in onBindViewHolder.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // Layout position is the row's place on screen, which is used as the selection
                // key.
                selectedPosition = this.getLayoutPosition();
                // Outside selection mode a tap only refreshes the list
                if (selectionMode) {
                    // In selection mode a tap toggles this row's entry in selectedRooms and sends
                    // the updated map to the listener.
                    if (selectedRooms.containsKey(selectedPosition))
                        selectedRooms.remove(selectedPosition);
                    else
                        selectedRooms.put(selectedPosition, entries.get(selectedPosition));
                    if (listener != null)
                        listener.onSelectionChanged(view, selectedPosition, selectedRooms);
                }
                // Redraws every row whether or not selection mode is on; any exception, such as an
                // out-of-range get, is only printed.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A long press turns selection mode on and toggles the row, so a second long press on the
         * same row removes it from selectedRooms again.
         */
        @Override
        public boolean onLongClick(View view) {
            try {
                selectedPosition = this.getLayoutPosition();
                // Nothing here turns selection mode off.
                if (!selectionMode)
                    selectionMode = true;
                if (selectedRooms.containsKey(selectedPosition))
                    selectedRooms.remove(selectedPosition);
                else
                    selectedRooms.put(selectedPosition, entries.get(selectedPosition));
                if (listener != null)
                    listener.onSelectionChanged(view, selectedPosition, selectedRooms);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so no tap is delivered after it.
            return true;
        }
    }

    // Interface for clicks and long clicks of items
    public interface RoomClickListener {
        /**
         * Called from the join button with the room at the bound position.
         */
        void onRoomClick(View view, int position, BetRequest room);

        /**
         * Receives the live selectedRooms map, not a copy, so the listener sees later toggles too.
         */
        void onSelectionChanged(View view, int position, HashMap<Integer, BetRequest> selectedRooms);
    }
}
