/*
 * Lists a team's playing eleven as rows of player name and photo. The constructor takes the image
 * base path from the hosting ScoreLiveActivity and the player gender from the application object,
 * so it must be built with that activity as context. The gender picks the female or male
 * placeholder shown while Glide loads each photo. getItemCount returns 0 for a null or empty list,
 * so no rows are created then.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.bean.ResponseBeanModel.Playing11;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Playing11Adapter extends RecyclerView.Adapter<Playing11Adapter.Playing11ViewHolder> {

    public Context context;
    public ArrayList<Playing11> playing11List;
    public String gender;
    public String photoBaseUrl;
    public Playing11Adapter(Context context, ArrayList<Playing11> playing11List) {
        this.context = context;
        this.playing11List = playing11List;
        gender = ((BrareNoApplication) context.getApplicationContext()).getPlayerGender();
        // teamImagesPath is used as the prefix joined to each player_photo; constructing from any
        // other activity throws ClassCastException at the cast.
        photoBaseUrl = ((ScoreLiveActivity) context).teamImagesPath;
    }

    @Override
    public Playing11ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_score_playing11, parent, false);
        return new Playing11ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Playing11ViewHolder holder, int position) {
        if (playing11List.size() > 0) {
            holder.getPlayerName().setText(playing11List.get(position).player_name);
            // "F" in any case gives the female placeholder; null or any other gender gives the
            // male one.
            if (gender != null && gender.equalsIgnoreCase("F")) {
                Glide.with(context).load(photoBaseUrl + playing11List.get(position).player_photo)
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_player_default_female)
                        .into(holder.getPlayerImage());
            } else {
                Glide.with(context).load(photoBaseUrl + playing11List.get(position).player_photo)
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_player_default_male).into(holder.getPlayerImage());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving 0 rows instead of reading its size.
        if (playing11List != null && playing11List.size() > 0)
            return playing11List.size();
        else
            return 0;
    }

    public class Playing11ViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public ImageView playerImage;

        public Playing11ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private TextView getPlayerName() {
            return playerName;
        }

        private ImageView getPlayerImage() {
            return playerImage;
        }

        /**
         * Called once per holder so later binds reuse these two views.
         */
        public final void initView(View view) {
            playerName = view.findViewById(R.id.tv_player_name);
            playerImage = view.findViewById(R.id.iv_player_image);
        }
    }
}
