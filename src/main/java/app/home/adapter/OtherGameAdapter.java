/*
 * Shows a horizontal row of arcade game logos and routes a tap to that game's entry point. It
 * works under two hosts. With a HomeFragment, the logo base comes from
 * homeFragment.filePath.bb_arcade and taps call fragment methods. With the second constructor the
 * fragment is null, so logoBasePath is used and context is cast to OtherGameActivity for the
 * matching actions. Binding loads each logo with Glide and sets pixel margins by position.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.SportPollsActivity;
import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.BrareNoQuiz.QuizMatchActivity;
import com.brareno.Home.HomeFragment;
import com.brareno.Home.OtherGameActivity;
import com.brareno.R;

import app.analytics2.CleverTapEvents;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class OtherGameAdapter extends RecyclerView.Adapter<OtherGameAdapter.OtherGameViewHolder> {

    public Context context;
    public ArrayList<BBArcadeDetail> arcades;
    public HomeFragment homeFragment;
    // Logo base path when hosted by OtherGameActivity (homeFragment null); taps then go to that activity.
    public String logoBasePath;

    public OtherGameAdapter(Context context, ArrayList<BBArcadeDetail> arcades, HomeFragment homeFragment) {
        this.context = context;
        this.arcades = arcades;
        this.homeFragment = homeFragment;
    }

    public OtherGameAdapter(Context context, ArrayList<BBArcadeDetail> arcades, String logoBasePath) {
        // The cast to HomeFragment picks the three-argument constructor above; a bare null would
        // be ambiguous between it and this String overload and would not compile.
        this(context, arcades, (HomeFragment) null);
        this.logoBasePath = logoBasePath;
    }

    @Override
    public void onBindViewHolder(OtherGameViewHolder holder, int position) {

        // The logo address is homeFragment.filePath.bb_arcade followed by bb_logo.
        Glide.with(context).load((homeFragment != null ? homeFragment.filePath.bb_arcade : logoBasePath) + arcades.get(position).bb_logo).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_other_game_placeholder).dontAnimate().into(holder.image);

        // The margins are raw pixels: 30 left on the first row, 16 left and 30 right on the last,
        // and 16 left elsewhere. With one game, only the first branch runs.
        if (position == 0) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(30, 0, 0, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        } else if (position == arcades.size() - 1) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(16, 0, 30, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        } else {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(16, 0, 0, 0);
            holder.topLayout.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return arcades.size();
    }

    @Override
    public OtherGameViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_other_game, viewGroup, false);
        return new OtherGameViewHolder(itemView);
    }

    public class OtherGameViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayoutCompat topLayout;

        public OtherGameViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            image = itemView.findViewById(R.id.iv_games);
            topLayout = itemView.findViewById(R.id.ll_top);
            // Here the whole row takes taps, not just the image.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("OTHERS GAME title ", "" + arcades.get(getAdapterPosition()).title);
                    // Tracking runs before the status check below, so a tap on a status-3 game is
                    // still recorded.
                    CleverTapEvents.trackGameClick(arcades.get(getAdapterPosition()).title);
                    // Games with status 3 do not react to clicks
                    if (arcades.get(getAdapterPosition()).status != 3) {
                        // arcade_type is compared with equals on itself, so it must be non-null
                        // for every game whose status is not 3.
                        if (arcades.get(getAdapterPosition()).arcade_type.equals("1")) {
                            CleverTapEvents.trackArcadeInteraction("Quiz");
                            Intent intent = new Intent(context, QuizMatchActivity.class);
                            context.startActivity(intent);
                        } else if (arcades.get(getAdapterPosition()).arcade_type.equals("2")) {
                            // Types 2 and 3 pass the type as a string, while types 4 and 5 pass an
                            // int. The fragment path and the activity path receive the same value.
                            if (homeFragment != null) homeFragment.callPokerApiFromActivity("2"); else ((OtherGameActivity) context).callOnBoardingApiForPoker("2");
                        } else if (arcades.get(getAdapterPosition()).arcade_type.equals("3")) {
                            if (homeFragment != null) homeFragment.callPokerApiFromActivity("3"); else ((OtherGameActivity) context).callOnBoardingApiForPoker("3");
                        } else if (arcades.get(getAdapterPosition()).arcade_type.equals("4")) {
                            if (homeFragment != null) homeFragment.openMainScreen(4); else ((OtherGameActivity) context).hitDAHALAPAKADorCyraNixAPI(4);
                        } else if (arcades.get(getAdapterPosition()).arcade_type.equals("5")) {
                            if (homeFragment != null) homeFragment.openMainScreen(5); else ((OtherGameActivity) context).hitDAHALAPAKADorCyraNixAPI(5);
                        }
                        else if (arcades.get(getAdapterPosition()).arcade_type.equals("6")) {
                            Intent intent = new Intent(context, SportPollsActivity.class);
                            context.startActivity(intent);
                        } else {
                            // Unmatched types show a confirmation popup with the game's name only
                            // under the fragment host; under OtherGameActivity they do nothing.
                            if (homeFragment != null) homeFragment.confirmationPopup(arcades.get(getAdapterPosition()).name);
                        }
                    }
                }
            });
        }
    }
}
