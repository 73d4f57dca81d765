package com.brareno.Activities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live score of a cricket match, opened with MATCH_KEY from the league lists, the joined
 * leagues, full fantasy points and the predictor screens. ScoreCardActivity does the work (the
 * scoreboard request for MATCH_KEY and the innings, batsmen and bowlers); this screen adds
 * teamImagesPath, the base of the team and player pictures that Playing11Adapter reads, taken
 * from the scoreboard reply's file_path.team_images.
 */
public class ScoreLiveActivity extends ScoreCardActivity {

    public String teamImagesPath = "";

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        try {
            JSONObject filePath = new JSONObject(response).optJSONObject("file_path");
            if (filePath != null) {
                teamImagesPath = filePath.optString("team_images", teamImagesPath);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        super.onNetworkCallCompleted(url, response);
    }
}
