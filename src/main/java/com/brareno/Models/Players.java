/*
 * Describes one player in a match selection: identity, team, role, credits, points, scores and
 * whether the player is playing. Most fields are public and also have a getter and setter, so
 * direct access and the accessors read and write the same value. The team flag and team short name
 * are private and reachable only through their accessors.
 */
package com.brareno.Models;

import java.io.Serializable;

/**
 * Serializable, and every field is a String, so whole instances can go through Java serialization.
 */
public class Players implements Serializable {
    public String credits;
    public String fantasy_type;
    public String is_playing;
    public String match_key;
    /**
     * Private with no accessor in this class, so nothing outside it can set or read it.
     */
    private String player_gender;
    public String player_key;
    public String player_name;
    /**
     * Public field that backs the getPlayer_Image and setPlayer_Image accessors.
     */
    public String player_photo;
    public String player_playing_role;
    public String player_role;
    public String player_type;
    public String points;
    public String scores;
    public String seasonal_role;
    /**
     * Private, so getTeam_flag and setTeam_flag are the only way in.
     */
    private String team_flag;
    public String team_key;
    public String team_number;
    /**
     * Private and reached only through getTeamShortName and setTeamShortName, whose names differ
     * from the field name.
     */
    private String team_short_name;
    public String user_id;

    public String getCredits() {
        return this.credits;
    }

    public String getFantasy_type() {
        return this.fantasy_type;
    }

    public String getIs_playing() {
        return this.is_playing;
    }

    /**
     * Returns player_photo, so a value set on the public field directly is what this getter reads.
     */
    public String getPlayer_Image() {
        return this.player_photo;
    }

    public String getPlayer_key() {
        return this.player_key;
    }

    public String getPlayer_name() {
        return this.player_name;
    }

    public String getPlayer_playing_role() {
        return this.player_playing_role;
    }

    public String getPlayer_role() {
        return this.player_role;
    }

    public String getPlayer_type() {
        return this.player_type;
    }

    public String getPoints() {
        return this.points;
    }

    public String getScores() {
        return this.scores;
    }

    public String getSeasonal_role() {
        return this.seasonal_role;
    }

    /**
     * Reads the private team_short_name field.
     */
    public String getTeamShortName() {
        return this.team_short_name;
    }

    public String getTeam_flag() {
        return this.team_flag;
    }

    public String getTeam_key() {
        return this.team_key;
    }

    public String getTeam_number() {
        return this.team_number;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setFantasy_type(String fantasy_type) {
        this.fantasy_type = fantasy_type;
    }

    public void setIs_playing(String is_playing) {
        this.is_playing = is_playing;
    }

    /**
     * Writes player_photo; there is no separate image field.
     */
    public void setPlayer_Image(String player_Image) {
        this.player_photo = player_Image;
    }

    public void setPlayer_key(String player_key) {
        this.player_key = player_key;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public void setPlayer_playing_role(String player_playing_role) {
        this.player_playing_role = player_playing_role;
    }

    public void setPlayer_role(String player_role) {
        this.player_role = player_role;
    }

    public void setPlayer_type(String player_type) {
        this.player_type = player_type;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSeasonal_role(String seasonal_role) {
        this.seasonal_role = seasonal_role;
    }

    /**
     * Writes the private team_short_name field.
     */
    public void setTeamShortName(String teamShortName) {
        this.team_short_name = teamShortName;
    }

    public void setTeam_flag(String team_flag) {
        this.team_flag = team_flag;
    }

    public void setTeam_key(String team_key) {
        this.team_key = team_key;
    }

    public void setTeam_number(String team_number) {
        this.team_number = team_number;
    }
}
