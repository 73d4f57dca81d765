/*
 * Holds one player's display data for team selection: name, points, credit, image, team and an int
 * category are fixed at construction and read only through getters, while two public flags record
 * captain and vice-captain choice.
 */
package com.brareno.bean.responsebean;

public class PlayerData {

    private int PlayerCategory;
    private String PlayerName;
    private String TotalPoint;

    public String getCredit() {
        return Credit;
    }

    private String Credit;
    private String TeamName;
    private String ImageURL;
    /**
     * Public and writable, unlike the private data fields, which have only getters.
     */
    public boolean isSelectedCaptain;
    public boolean isSelectedVCaptain;

    /**
     * Argument order (name, points, credit, image, team, category) differs from field order; both
     * flags start false, so a new player is neither captain nor vice-captain.
     */
    public PlayerData(String PlayerName, String TotalPoint,String Credit,String ImageURL,String TeamName, int PlayerCategory) {
        this.PlayerName = PlayerName;
        this.TotalPoint = TotalPoint;
        this.ImageURL = ImageURL;
        this.TeamName = TeamName;
        this.Credit = Credit;
        this.PlayerCategory = PlayerCategory;
        isSelectedCaptain = false;
        isSelectedVCaptain = false;

    }

    public String getImageURL() {
        return ImageURL;
    }

    public int getPlayerCategory() {
        return PlayerCategory;
    }

    public String getPlayerName() {
        return PlayerName;
    }

    public String getTeamName() {
        return TeamName;
    }

    public String getTotalPoint() {
        return TotalPoint;
    }
}
