/*
 * Feeds a list of player names to a spinner, with the first entry used as a hint that cannot be
 * selected. getView builds each row from the spinner_item layout with the type icon hidden.
 * getDropDownView reuses that row and colours the hint grey and real names black.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.R;

import java.util.ArrayList;

public class PlayerSpinnerAdapter extends BaseAdapter {

    public final ArrayList<String> players;
    public Context context;

    public PlayerSpinnerAdapter(Context context, ArrayList<String> players) {
        this.context = context;
        this.players = players;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.spinner_item, viewGroup, false);

        TextView playerNameView = view.findViewById(R.id.tv_player_name);
        ImageView playerTypeView = view.findViewById(R.id.iv_player_type);

        // The player-type icon in the shared layout is hidden for every row built here.
        playerTypeView.setVisibility(View.GONE);

        playerNameView.setText(players.get(i));

        return view;

    }

    // The first entry acts as a hint and cannot be selected
    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // BaseAdapter's default drop-down view comes from getView, so the row contains the
        // tv_player_name view looked up next.
        View mView = super.getDropDownView(position, convertView, parent);
        TextView mTextView = mView.findViewById(R.id.tv_player_name);
        // The colour is set in both branches, matching the hint rule in isEnabled: position 0 is
        // grey and every other position is black.
        if (position == 0) {
            mTextView.setTextColor(Color.GRAY);
        } else {
            mTextView.setTextColor(Color.BLACK);
        }
        return mView;
    }
}
