/*
 * Shows a list of cash rooms in a RecyclerView, kept in order by a SortedList whose comparator
 * reads the adapter's current sort mode on every comparison. setEntities replaces the whole list
 * in one batch, moves any existing selections to the rooms' new positions, then refreshes every
 * row. onBindViewHolder fills each row from its model and switches between a joinable state, with
 * a finding-match panel and seat slots, and a playing state. Clicks and long-clicks on a row
 * toggle entries in selectedRooms, keyed by layout position, and report through
 * RoomActionListener; the join button reports onRoomClick instead.
 */
package app.lobby.rooms;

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

import com.brareno.R;
import game.model.Balance;
import game.model.CashRoomModel;
import app.prefs.Log2;

import com.velnetra.cyranix.lobby.view.LobbyActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.recyclerview.widget.SortedList;

import java.util.HashMap;
import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {

    /**
     * Passed as the tag to every Log2.print call in setEntities.
     */
    public String logTag = RoomListAdapter.class.getSimpleName();

    /**
     * Row positions index straight into this list; within this class it is filled only by
     * setEntities, which clears it and re-adds every room.
     */
    public SortedList<CashRoomModel> rooms;
    /**
     * Maps a position in rooms to the room model at that position; onSelectionChanged receives
     * this same map object, not a copy.
     */
    public HashMap<Integer, CashRoomModel> selectedRooms;
    public int selectedPosition = 0;
    /**
     * Within this class it is only ever set to true, by onLongClick; while it is true a plain row
     * click also toggles selection.
     */
    public boolean selectionMode = false;

    /**
     * Read by compare on each comparison, so a new mode affects only items added afterwards; rooms
     * already in the SortedList keep their order until setEntities re-adds them.
     */
    public LobbyActivity.SortMode lobbyCallback;
    /**
     * Replaced on each setEntities call; in this class it is only logged.
     */
    public Balance balanceModel;
    public LayoutInflater inflater;
    public Context context;
    public RoomActionListener roomActionListener;

    public void setLobbyCallback(LobbyActivity.SortMode lobbyCallback) {
        this.lobbyCallback = lobbyCallback;
    }

    /**
     * The order matters: selectedRooms and rooms must exist before setEntities runs, because
     * setEntities returns early when rooms is null and reads selectedRooms after filling the list.
     */
    public RoomListAdapter(List<CashRoomModel> list, Balance balanceModel, LobbyActivity.SortMode lobbyCallback, Context context) {
        this.context = context;
        this.balanceModel = balanceModel;
        this.lobbyCallback = lobbyCallback;
        selectedRooms = new HashMap<>();
        // SortedList places each added item by binary search with compare, so compare must not
        // throw while items are added.
        rooms = new SortedList<>(CashRoomModel.class, new SortedList.Callback<CashRoomModel>() {

            @Override
            public int compare(CashRoomModel entity1, CashRoomModel entity2) {
                // Switching on a null mode throws NullPointerException, so the sort mode must be
                // set before any room is added.
                switch (RoomListAdapter.this.lobbyCallback) {
                    case ENTRY_U:
                        // Ascending fee: fees 10 and 50 give 10 - 50 = -40, so the fee-10 room
                        // comes first; ENTRY_D swaps the operands, giving +40 and putting the
                        // fee-50 room first.
                        return entity1.getEntryFee() - entity2.getEntryFee();
                    case ENTRY_D:
                        return entity2.getEntryFee() - entity1.getEntryFee();
                    case PRIZE_U:
                        return entity1.getPrize() - entity2.getPrize();
                    case PRIZE_D:
                        return entity2.getPrize() - entity1.getPrize();
                    case PLAYER_U:
                        return entity1.getPlayerCount() - entity2.getPlayerCount();
                    case PLAYER_D:
                        return entity2.getPlayerCount() - entity1.getPlayerCount();
                    default:
                        return 1;
                }
            }

            // No per-item notifications are forwarded from here; setEntities refreshes the whole
            // list with notifyDataSetChanged after its batch.
            @Override
            public void onChanged(int position, int count) {

            }

            @Override
            public boolean areContentsTheSame(CashRoomModel entity1, CashRoomModel entity2) {
                return false;
            }

            // Returning false means SortedList treats every added room as a new entry, so rooms
            // that compare equal are all kept.
            @Override
            public boolean areItemsTheSame(CashRoomModel entity1, CashRoomModel entity2) {
                return false;
            }

            @Override
            public void onInserted(int position, int count) {

            }

            @Override
            public void onRemoved(int position, int count) {

            }

            @Override
            public void onMoved(int position, int count) {
            }
        });
        setEntities(list, balanceModel);
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RoomViewHolder holder, final int position) {
        CashRoomModel roomModel = rooms.get(position);
        // Row text is built by string concatenation, so the whole row is rebuilt on every bind.
        holder.playersText.setText(roomModel.getPlayerCount() + " Users live");

        holder.feeText.setText("\u20B9" + roomModel.getEntryFee());
        holder.prizeText.setText("\u20B9" + roomModel.getPrize());
        holder.roomNameText.setText(roomModel.getRoomName());
        holder.winnersText.setText(roomModel.getWinnerCount() + " Winners");
        holder.roundsText.setText(roomModel.getRounds() + " Rounds");
        holder.turnTimeText.setText(roomModel.getTurnTime() + " seconds turn");
        // getSpeed must not return null here, or toUpperCase throws.
        holder.speedText.setText(roomModel.getSpeed().toUpperCase());
        // A new listener is set on every bind, replacing the old one, so it always reads the
        // position this holder was last bound to.
        holder.joinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomActionListener != null)
                    roomActionListener.onRoomClick(v, position, rooms.get(position));
            }
        });
        // A room that is not playing shows JOIN and may show the finding-match panel; a playing
        // room shows PLAYING and always hides that panel.
        if (!roomModel.isPlaying()) {
            holder.joinText.setText("JOIN");
            holder.joinText.setTextColor(Color.WHITE);
            holder.joinText.setBackground(context.getResources().getDrawable(R.drawable.gradient_green3));

            holder.bottomHeader.setVisibility(View.INVISIBLE);
            // A waiting room means matchmaking is running, so the panel is shown with a shimmering
            // status line.
            if (roomModel.getWaitingRoom() != null) {
                holder.matchStatusText.setText("FINDING MATCH");
                holder.findingMatchLayout.setVisibility(View.VISIBLE);
                holder.matchStatusShimmer.showShimmer(true);
                // With a null id list, the seat slots keep whatever images and shimmer state this
                // recycled row had from an earlier bind.
                if (roomModel.getWaitingRoom().getIds() != null) {
                    // Each joined player fills one seat slot; empty slots keep shimmering
                    switch (roomModel.getWaitingRoom().getIds().size()) {
                        // Four ids fill all three slots. Three ids fill slots 2 and 3 and leave
                        // slot 4 as an empty ring. Two ids fill only slot 2. Any other count shows
                        // all rings.
                        case 4:
                            holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.pp1));
                            holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.pp2));
                            holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.pp3));
                            holder.shimmerSlot2.hideShimmer();
                            holder.shimmerSlot3.hideShimmer();
                            holder.shimmerSlot4.hideShimmer();
                            // Returns from onBindViewHolder altogether, so the slot-4 shimmer
                            // below is never restarted for a full room.
                            return;
                        case 3:
                            holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.pp1));
                            holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.pp2));
                            holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.shimmerSlot2.hideShimmer();
                            holder.shimmerSlot3.hideShimmer();
                            break;
                        case 2:
                            holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.pp1));
                            holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.shimmerSlot2.hideShimmer();
                            holder.shimmerSlot3.showShimmer(true);
                            break;
                        default:
                            holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.shimmerSlot2.showShimmer(true);
                            holder.shimmerSlot3.showShimmer(true);
                    }
                    // Reached for every count except 4, so the last seat always shimmers while it
                    // is unfilled.
                    holder.shimmerSlot4.showShimmer(true);
                }
            } else {
                // With no waiting room, a cancelled or found match is shown for one second before
                // the panel is hidden again.
                if (roomModel.isMatchCancelled()) {
                    holder.matchStatusShimmer.hideShimmer();
                    holder.matchStatusText.setText("MATCH CANCELLED");
                    holder.findingMatchLayout.setVisibility(View.VISIBLE);
                    // Handler() binds to the current thread's looper; this runs on the main thread
                    // during binding, so the reset also runs there after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is cleared before the position check, so a later bind of
                            // this room will not show the cancelled status again even if this
                            // holder now shows another row.
                            roomModel.setMatchCancelled(false);
                            int p = holder.getAdapterPosition();
                            // Within that second the holder may have been recycled for another
                            // room or detached; in that case only the model is reset and the view
                            // is left alone.
                            if (p == RecyclerView.NO_POSITION || rooms.get(p) != roomModel)
                                return;
                            holder.findingMatchLayout.setVisibility(View.GONE);
                            holder.matchStatusText.setText("FINDING MATCH");
                        }
                    }, 1000);
                } else if (roomModel.isMatchFound()) {
                    holder.matchStatusShimmer.hideShimmer();
                    holder.matchStatusText.setText("MATCH FOUND");
                    // A found match shows all three extra seats as taken, whatever the waiting
                    // room held.
                    holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.pp1));
                    holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.pp2));
                    holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.pp3));
                    holder.shimmerSlot2.hideShimmer();
                    holder.shimmerSlot3.hideShimmer();
                    holder.shimmerSlot4.hideShimmer();
                    holder.findingMatchLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first for the same reason as the cancelled case: the model
                            // must not replay the status on a later bind.
                            roomModel.setMatchFound(false);
                            int p = holder.getAdapterPosition();
                            if (p == RecyclerView.NO_POSITION || rooms.get(p) != roomModel)
                                return;
                            holder.findingMatchLayout.setVisibility(View.GONE);
                            holder.matchStatusText.setText("FINDING MATCH");
                            holder.imageSlot2.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.imageSlot3.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.imageSlot4.setBackground(context.getResources().getDrawable(R.drawable.ring_others));
                            holder.shimmerSlot2.showShimmer(true);
                            holder.shimmerSlot3.showShimmer(true);
                            holder.shimmerSlot4.showShimmer(true);
                        }
                    }, 1000);
                } else {
                    // Neither flag is set, so no status is shown for this room.
                    holder.findingMatchLayout.setVisibility(View.GONE);
                }
            }
        } else {
            holder.joinText.setText("PLAYING");
            holder.joinText.setTextColor(Color.parseColor("#594305"));
            holder.joinText.setBackground(context.getResources().getDrawable(R.drawable.gradient_yellow));
            holder.bottomHeader.setVisibility(View.VISIBLE);
            holder.findingMatchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Guards getItemCount against a null rooms list.
        return rooms != null ? rooms.size() : 0;
    }

    public void setRoomActionListener(RoomActionListener roomActionListener) {
        this.roomActionListener = roomActionListener;
    }

    /**
     * A null list returns before balanceModel is replaced, so the previous rooms and balance stay
     * as they were.
     */
    public void setEntities(List<CashRoomModel> list, Balance balanceModel) {
        if (rooms == null || list == null)
            return;
        this.balanceModel = balanceModel;
        Log2.print(logTag, "addAllEntities, mBalanceModel: " + this.balanceModel);
        // Batching makes the clear and all the adds one SortedList update instead of one per item.
        rooms.beginBatchedUpdates();
        rooms.clear();
        for (int i = 0; i < list.size(); i++) {
            CashRoomModel cashLobbyModel = list.get(i);
            Log2.print(logTag, "addAllEntities, cashLobbyModel: " + cashLobbyModel.toString());
            rooms.add(cashLobbyModel);
        }
        rooms.endBatchedUpdates();
        // Selections are re-keyed by model. For example, a room selected at index 2 that sorts to
        // index 0 in the new list is kept as {0: room}, while selected rooms missing from the new
        // list are dropped.
        HashMap<Integer, CashRoomModel> kept = new HashMap<>();
        for (int i = 0; i < rooms.size(); i++) {
            // containsValue compares with CashRoomModel.equals and scans the whole map for each
            // room, so this pass takes rooms times selections steps.
            if (selectedRooms.containsValue(rooms.get(i)))
                kept.put(i, rooms.get(i));
        }
        selectedRooms.clear();
        selectedRooms.putAll(kept);
        // A full refresh is needed because the SortedList callbacks send no per-item
        // notifications.
        notifyDataSetChanged();
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.item_lobby_cyranix, viewGroup, false);
        return new RoomViewHolder(v);
    }

    /**
     * Caches the row's child views once, and registers itself as the click and long-click listener
     * for the whole row.
     */
    public class RoomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public TextView roomNameText, prizeText, winnersText, feeText, playersText, roundsText, turnTimeText, speedText, matchStatusText;
        public ShimmerFrameLayout shimmerSlot2, shimmerSlot3, shimmerSlot4, matchStatusShimmer;
        public ImageView imageSlot2, imageSlot3, imageSlot4;
        public View bottomHeader;
        public TextView joinText;
        public ConstraintLayout findingMatchLayout;
        public RoomViewHolder(View itemView) {
            super(itemView);
            roomNameText = itemView.findViewById(R.id.textRoomName);
            prizeText = itemView.findViewById(R.id.textRoomPrize);
            winnersText = itemView.findViewById(R.id.textRoomGameWinners);
            feeText = itemView.findViewById(R.id.textRoomFee);
            playersText = itemView.findViewById(R.id.textRoomPlayers);
            roundsText = itemView.findViewById(R.id.textRoomRounds);
            turnTimeText = itemView.findViewById(R.id.textRoomTurnTime);
            speedText = itemView.findViewById(R.id.textLobbySpeed);
            findingMatchLayout = itemView.findViewById(R.id.layoutFindingMatch);
            // The slot-1 views are looked up only into locals; binding changes slots 2 to 4 only.
            ShimmerFrameLayout shimmerSlot1 = itemView.findViewById(R.id.shimmerFM1);
            shimmerSlot2 = itemView.findViewById(R.id.shimmerFM2);
            shimmerSlot3 = itemView.findViewById(R.id.shimmerFM3);
            shimmerSlot4 = itemView.findViewById(R.id.shimmerFM4);
            ImageView imageSlot1 = itemView.findViewById(R.id.imageFM1);
            imageSlot2 = itemView.findViewById(R.id.imageFM2);
            imageSlot3 = itemView.findViewById(R.id.imageFM3);
            imageSlot4 = itemView.findViewById(R.id.imageFM4);
            matchStatusText = itemView.findViewById(R.id.textMatchStatus);
            matchStatusShimmer = itemView.findViewById(R.id.shimmerMatchStatus);
            bottomHeader = itemView.findViewById(R.id.bottomHeader);
            joinText = itemView.findViewById(R.id.textJoinRoom);
            ImageView imageView = itemView.findViewById(R.id.imageSpadeShade);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            try {
                // Selection is keyed by layout position, and setEntities re-keys
                // selectedRooms to the new positions when the list is replaced.
                selectedPosition = getLayoutPosition();
                // Outside selection mode a row click changes no selection; the only effects are
                // the stored position and the refresh below.
                if (!selectionMode) {
                    if (roomActionListener != null)
                    ;
                } else {
                    if (selectedRooms.containsKey(selectedPosition)) {
                        selectedRooms.remove(selectedPosition);
                    } else {
                        // If getLayoutPosition returns NO_POSITION (-1), rooms.get throws
                        // IndexOutOfBoundsException, which the catch below prints.
                        selectedRooms.put(selectedPosition, rooms.get(selectedPosition));
                    }
                    if (roomActionListener != null) {
                        roomActionListener.onSelectionChanged(v, selectedPosition, selectedRooms);
                    }
                }
                // Rebinds every row so each selection state is redrawn.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onLongClick(View v) {
            try {
                selectedPosition = getLayoutPosition();
                if (!selectionMode) {
                    selectionMode = true;
                }
                if (selectedRooms.containsKey(selectedPosition)) {
                    selectedRooms.remove(selectedPosition);
                } else {
                    selectedRooms.put(selectedPosition, rooms.get(selectedPosition));
                }
                if (roomActionListener != null) {
                    roomActionListener.onSelectionChanged(v, selectedPosition, selectedRooms);
                }
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire for it.
            return true;
        }
    }

    /**
     * Implemented by the screen that hosts the list; both callbacks are optional, because each
     * call site checks roomActionListener for null first.
     */
    public interface RoomActionListener {
        void onSelectionChanged(View v, int position, HashMap<Integer, CashRoomModel> selectedRooms);

        void onRoomClick(View v, int position, CashRoomModel roomModel);
    }
}
