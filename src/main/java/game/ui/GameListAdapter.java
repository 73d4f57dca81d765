/*
 * Feeds a RecyclerView with one text row per active game, showing the tag or else the lobby id.
 * updateEntities and updateBlinkingIds each replace their whole data set and rebind every row.
 * Binding runs a frame animation on the row background for game ids in the blink set, caching it
 * by game id, and restores the original background otherwise. Clicks go to the listener with the
 * position and entity.
 */
package game.ui;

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

import app.res.ids.Drawables;
import app.res.ids.Layouts;
import app.res.ids.ViewIds;
import app.util2.Logger;
import app.prefs.Validators;
import game.model2.ActiveGameModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    public String TAG = GameListAdapter.class.getSimpleName();
    public ArrayList<ActiveGameModel> entities = new ArrayList<>();
    /**
     * Updated on each row click; binding never reads it.
     */
    public int selectedPosition = 0;
    public Context context;
    public LayoutInflater inflater;
    public OnItemClickListener listener;
    /**
     * Animation currently shown for each blinking game id; binding adds, replaces and removes
     * entries.
     */
    public Map<String, AnimationDrawable> animations;
    public Set<String> blinkingIds;

    public void clear2() {
        entities.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ActiveGameModel item);
    }

    public GameListAdapter(ArrayList<ActiveGameModel> entities, Context context) {
        this.context = context;
        // Touches only the list, so it can run before inflater and the cache are set.
        updateEntities(entities);
        this.inflater = LayoutInflater.from(context);
        this.animations = new HashMap<>();
        this.blinkingIds = new HashSet<>();
    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(Layouts.cfg_dp_item_active_games, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        ActiveGameModel entity = entities.get(i);
        Logger.log(TAG, "onBindViewHolder, entity: " + entity.toString());
        String lobbyId = entity.getLobbyId();
        // The tag shows only when Validators.isNotBlank accepts it; otherwise the lobby id does.
        String name = Validators.isNotBlank(entity.getTag()) ? entity.getTag() : lobbyId;
        viewHolder.nameView.setText(name);
        try {
            final String gameId = entity.getGameId();
            final Set<String> blinkingIds = this.blinkingIds;
            if (blinkingIds != null) {
                // Start or stop the blink animation depending on whether the game is marked
                if (blinkingIds.contains(gameId)) {
                    Logger.log(TAG, "Start Blinking for : " + gameId);
                    AnimationDrawable animationDrawable;
                    // An animation that is already stored, shown by this row and running is left
                    // alone, so it does not restart on every rebind.
                    animationDrawable = animations.get(gameId);
                    // Rows are recycled, so the identity check confirms the cached drawable is on
                    // this row, not on a row now bound to another game.
                    if (animationDrawable != null && animationDrawable == viewHolder.nameView.getBackground()) {
                        if (animationDrawable.isRunning()) {
                            return;
                        }
                    } else {
                        // The background is set when this row does not show the stored animation.
                        // The cast needs this drawable to be an AnimationDrawable.
                        viewHolder.nameView.setBackgroundResource(Drawables.cfg_dp_mtt_blink_animation);
                        animationDrawable = (AnimationDrawable) viewHolder.nameView.getBackground();
                        // Replaces any drawable cached for this game on another row.
                        animations.put(gameId, animationDrawable);
                    }
                    // Also restarts a cached drawable that is on this row but stopped.
                    animationDrawable.start();
                } else {
                    Logger.log(TAG, "Stop Blinking for : " + gameId);
                    AnimationDrawable animationDrawable = animations.get(gameId);
                    // The identity check keeps a recycled row from stopping an animation running
                    // on another row.
                    if (animationDrawable != null && animationDrawable == viewHolder.nameView.getBackground()) animationDrawable.stop();
                    // Drops any animation left from this row's previous game.
                    viewHolder.nameView.setBackground(viewHolder.defaultBackground);
                    animations.remove(gameId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView;
        /**
         * Kept so a row that stops blinking can return to its layout background.
         */
        private Drawable defaultBackground;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.textName);
            defaultBackground = nameView.getBackground();

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // This can be RecyclerView.NO_POSITION (-1); entities.get then throws and the
                // catch drops the click.
                selectedPosition = getLayoutPosition();
                if (listener != null) listener.onItemClick(v, selectedPosition, entities.get(selectedPosition));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateEntities(ArrayList<ActiveGameModel> entities2) {
        // A null list keeps the current rows; an empty one clears them.
        if (entities2 == null) return;
        Logger.log(TAG, "addAllEntities, entities.size: " + entities2.size());
        entities.clear();
        entities.addAll(entities2);
        notifyDataSetChanged();
    }

    /**
     * The context must be an Activity or the cast throws; the work runs later on the UI thread,
     * reading the passed set as it is then.
     */
    public void updateBlinkingIds(final Set<String> blinkingIds) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copies the ids into the adapter's own set; ids left out stop blinking on the
                    // rebind.
                    GameListAdapter.this.blinkingIds.clear();
                    GameListAdapter.this.blinkingIds.addAll(blinkingIds);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
