package com.brareno.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;

import java.util.ArrayList;

/**
 * This custom adapter is used to design drop down items for selected players or user teams.
 */

public class CustomAdapter extends BaseAdapter {

    Context context;

    // List of  players in his team selected by user
    ArrayList<MatchPlayers> mSelectedPlayerList;

    // List of user teams
    ArrayList<String> mUserTeamsList;

    // type of game (Classic 1 /Batting 2/ Bowling 3)
    private final String mFantacyType;


    /**
     * Works in one of two modes. With a non-null selectedPlayerList it lists players; otherwise it
     * uses userTeamList. Pass null for the unused list. fantasy_type is read only in player mode.
     */
    public CustomAdapter(Context context, ArrayList<MatchPlayers> selectedPlayerList,
                         ArrayList<String> userTeamList, String fantasy_type) {
        this.context = context;
        this.mSelectedPlayerList = selectedPlayerList;
        this.mUserTeamsList = userTeamList;
        this.mFantacyType = fantasy_type;
    }

    /**
     * The player list wins when both are given. Returns zero rows when both are null.
     */
    @Override
    public int getCount() {


        if (mSelectedPlayerList != null) {
            return mSelectedPlayerList.size();
        } else if (mUserTeamsList != null) {
            return mUserTeamsList.size();
        }
        return 0;
    }

    /**
     * Returns no item and id 0, so callers must look entries up in their own list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * In player mode row 0 is a hint and cannot be chosen. In team mode every row can.
     */
    @Override
    public boolean isEnabled(int position) {
        if (mSelectedPlayerList != null) {
            if (position == 0) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * super routes to getView, so tv is the player_name view of a freshly inflated row. Only player
     * mode greys the hint row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View mView = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) mView.findViewById(R.id.tv_player_name);

        if (mSelectedPlayerList != null) {
            if (position == 0) {
                // Set the hint text color to gray
                tv.setTextColor(Color.GRAY);
            } else {
                tv.setTextColor(Color.BLACK);
            }
        }
        return mView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemlayout = LayoutInflater.from(context).inflate(R.layout.spinner_item, parent,
                false);
        TextView player_name = (TextView) itemlayout.findViewById(R.id.tv_player_name);
        TextView team_name = (TextView) itemlayout.findViewById(R.id.team_name);
        ImageView playerTypeIV = (ImageView) itemlayout.findViewById(R.id.iv_player_type);

        /**
         * validating mSelectedPlayerList and getting data and show on drop down the selected
         * player name...
         */

        if(mSelectedPlayerList != null) {
            MatchPlayers obj_spinner = mSelectedPlayerList.get(position);

            player_name.setText(obj_spinner.player_name);
            team_name.setVisibility(View.VISIBLE);

            // With no role the icon is INVISIBLE, which keeps its space, unlike GONE.
            if (obj_spinner.player_playing_role == null) {
                playerTypeIV.setVisibility(View.INVISIBLE);
            }
            else {
                playerTypeIV.setVisibility(View.VISIBLE);
                // Display team short name and seasonal points as per fantasy type..
                if (mFantacyType.equals("1")) {

                    team_name.setText(obj_spinner.team_short_name + "/" + obj_spinner
                            .seasonal_classic_points);
                } else if (mFantacyType.equals("2")) {
                    team_name.setText(obj_spinner.team_short_name + "/" + obj_spinner
                            .seasonal_batting_points);
                } else if (mFantacyType.equals("3")) {
                    team_name.setText(obj_spinner.team_short_name + "/" + obj_spinner
                            .seasonal_bowling_points);
                }
                // For show player type wicket keeper ...
                if (obj_spinner.player_playing_role.equals("keeper")) {
                    playerTypeIV.setImageResource(R.mipmap.icon_wk);
                }
                // For show player type bowler.....
                else if (obj_spinner.player_playing_role.equals("bowler")) {
                    playerTypeIV.setImageResource(R.mipmap.icon_ball);
                }

                // For show player type all Rounder ...
                else if (obj_spinner.player_playing_role.equals("allrounder")) {
                    playerTypeIV.setImageResource(R.mipmap.icon_ar);
                }
                // For show player type batsman...

                else {
                    playerTypeIV.setImageResource(R.mipmap.icon_bat);
                }
            }
        } else if (mUserTeamsList != null) {
            playerTypeIV.setVisibility(View.GONE);
            // Entries show as "Team <entry>", e.g. "Team 2".
            player_name.setText("Team " + mUserTeamsList.get(position));
        }
        return itemlayout;
    }

}
