/*
 * Feeds a RecyclerView with one row per active game, each showing the game's label or lobby id in
 * a TextView inflated from item_active_games. A set of game ids marks which rows should blink. On
 * bind, a row whose game is in the set gets an animated background that is cached per game id and
 * started. Any other row has its animation stopped and gets back the background captured when its
 * holder was created. setEntities and replaceBlinkingIds replace the list and the id set and
 * refresh every row, while a click stores the row's layout position in selectedPosition and passes
 * it and its model to the registered listener.
 */
package app.lobby.rooms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import app.prefs.Log2;
import app.prefs.Validators;
import game.model.ActiveGameModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    public String TAG = GameListAdapter.class.getSimpleName();
    public ArrayList<ActiveGameModel> entities = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public OnItemClickListener listener;
    public Map<String, AnimationDrawable> blinkAnimations;
    public Set<String> blinkingIds;


    /**
     * The context must be an Activity if replaceBlinkingIds will be called, since that method
     * casts it; the initial list is copied in through setEntities.
     */
    public GameListAdapter(ArrayList<ActiveGameModel> dataEntities, Context c) {
        context = c;
        setEntities(dataEntities);
        inflater = LayoutInflater.from(context);
        blinkAnimations = new HashMap<>();
        blinkingIds = new HashSet<>();
    }

    public void clearEntities() {
        entities.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActiveGameModel entity = entities.get(position);
        Log2.print(TAG,"onBindViewHolder, entity: " + entity.toString());
        String lobbyId = entity.getLobbyId();
        String helpId = lobbyId;
        // A label that is null or only whitespace falls back to the lobby id, so a label of " "
        // shows the lobby id instead.
        if(Validators.isNotBlank(entity.getLabel())) {
            helpId = entity.getLabel();
        }
        holder.nameView.setText(helpId);

        try{
            String gameId = entity.getGameId();
            if(this.blinkingIds != null){
                if(blinkingIds.contains(gameId)) {
                    Log2.print(TAG, "Start Blinking for : " + gameId);
                    AnimationDrawable doorOpen;
                    // A cached drawable that this row shows is reused for this game. An already
                    // running one is left alone.
                    doorOpen = blinkAnimations.get(gameId);
                    if(doorOpen != null && doorOpen == holder.nameView.getBackground()) {
                        if(doorOpen.isRunning()) {
                            return;
                        }
                    } else {
                        // Rows are recycled, so a cached drawable may belong to another view;
                        // loading the resource gives this row its own animation, which replaces
                        // the cached entry for the game.
                        holder.nameView.setBackgroundResource(R.drawable.cfg_cb_mtt_blink_animation);
                        doorOpen = (AnimationDrawable) holder.nameView.getBackground();
                        blinkAnimations.put(gameId,doorOpen);
                    }
                    doorOpen.start();
                } else {
                    Log2.print(TAG, "Stop Blinking for : " + gameId);
                    AnimationDrawable doorOpen = blinkAnimations.get(gameId);
                    if(doorOpen != null && doorOpen == holder.nameView.getBackground()){
                        doorOpen.stop();
                    }
                    // The background saved when the holder was built is restored, so a recycled
                    // row that blinked for another game stops showing the animation.
                    holder.nameView.setBackground(holder.defaultBackground);
                    blinkAnimations.remove(gameId);
                }
            }
        } catch(Exception ex) {
            // Any failure in this block, such as a background that is not an AnimationDrawable, is
            // printed and the row keeps whatever state it had reached.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setListener(OnItemClickListener Listener){
        this.listener = Listener;
    }

    /**
     * Set by each click to the clicked row's layout position; it stays 0 until the first click.
     */
    public int selectedPosition = 0;

    public void setEntities(ArrayList<ActiveGameModel> newList) {
        if(newList != null){
            if (newList != null) {
                Log2.print(TAG,"addAllEntities, entities.size: " + newList.size());
                // Elements are copied into the adapter's own list, so later changes to the
                // caller's list only show after another call.
                entities.clear();
                entities.addAll(newList);
                notifyDataSetChanged();
            }
        }
    }

    public void replaceBlinkingIds(Set<String> newList) {
        Set<String> mIds = newList;
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    blinkingIds.clear();
                    blinkingIds.addAll(mIds);
                    notifyDataSetChanged();
                } catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_active_games, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView;
        private Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textName);
            defaultBackground = nameView.getBackground();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getLayoutPosition returns -1 while a layout is pending; the failing list lookup
                // is then caught and printed.
                selectedPosition = getLayoutPosition();
                if(listener != null)
                    listener.onItemClick(view, selectedPosition, entities.get(selectedPosition));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int layoutPosition, ActiveGameModel entity);
    }
}
