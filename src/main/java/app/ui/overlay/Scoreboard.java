/*
 * Shows a four-seat score table as a scene2d group that starts hidden and hides itself on any
 * touch. The constructor builds every image and label at fixed coordinates, then gathers the
 * per-seat widgets into arrays indexed by seat number 0 to 3. The update methods use those arrays
 * to reach a row through the seat number that playerMap holds for each player id. updateStats
 * writes names, updateAll writes each seat's value, summary and star, and updateScores clears the
 * grid through reset before filling the two team columns and setting visibility. The arrays exist
 * only after buildLayout has run, so the constructor's build-then-collect order must stay.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.lobby.LayoutSizes;

import app.cache.Assets;
import app.bidding.Seat;
import game.table.ui.Game;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Scoreboard extends Group implements ScoreOverlay {

    /**
     * Every label is inserted directly after this image in the child list, so it must be built and
     * added before any of them.
     */
    public Image background;
    public Image star1, star2, star3, star4;
    public Label playerLabel1, playerLabel2, playerLabel3, playerLabel4;
    public Label teamOneCell1, teamOneCell2, teamOneCell3, teamOneCell4;
    public Label teamTwoCell1, teamTwoCell2, teamTwoCell3, teamTwoCell4;
    public Label valueCell1, valueCell2, valueCell3, valueCell4;
    public Label summaryCell1, summaryCell2, summaryCell3, summaryCell4;

    /**
     * Used only for the starting name text ("Player 1" to "Player 4"), which updateStats
     * overwrites once seat data arrives.
     */
    public String playerPrefix = "Player ";
    /**
     * Placeholder shown in every score, value and summary cell at build time and again after each
     * reset.
     */
    public String emptyText = "——";

    /**
     * Scene2d y grows upward, so row4 at 610 sits above row1 at 470, then row2 and row3. Seat
     * index 3 therefore shows on the top line, with seats 0, 1 and 2 below it.
     */
    public float row4Y = 610f;
    public float row1Y = 470f;
    public float row2Y = 340f;
    public float row3Y = 210f;

    /**
     * Column x positions, left to right: name, star, team one, team two, value, summary; every row
     * shares them.
     */
    public float labelX = 340f;
    public float starX = 730f;
    public float teamOneX = 910f;
    public float teamTwoX = 1165f;
    public float valueX = 1380f;
    public float summaryX = 1630f;

    /**
     * Indexed as [team][seat]: index 0 is the team-one column and 1 the team-two column, and seat
     * 0 to 3 picks cell 1 to 4. A team above 1 or a seat above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Label[][] teamCells;
    /**
     * Seat-indexed views over the numbered fields; both refer to the same widgets, so a change
     * through either shows on screen.
     */
    public Image[] stars;
    public Label[] valueCells;
    public Label[] summaryCells;
    public Label[] playerLabels;

    public Scoreboard(Game game) {
        new HashMap<>();
        // Must run before the arrays below are filled, because until then every numbered widget
        // field is still null.
        buildLayout();

        teamCells = new Label[][]{
                {teamOneCell1, teamOneCell2, teamOneCell3, teamOneCell4},
                {teamTwoCell1, teamTwoCell2, teamTwoCell3, teamTwoCell4}
        };

        stars = new Image[]{star1, star2, star3, star4};
        valueCells = new Label[]{valueCell1, valueCell2, valueCell3, valueCell4};
        summaryCells = new Label[]{summaryCell1, summaryCell2, summaryCell3, summaryCell4};
        playerLabels = new Label[]{playerLabel1, playerLabel2, playerLabel3, playerLabel4};

        // Touchable.enabled lets touches on child actors reach the group, so the hide listener
        // below fires.
        setTouchable(Touchable.enabled);
        // The board stays off screen until show() or updateScores(..., true) is called.
        setVisible(false);

        // Any touch on the board hides it
        addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Scoreboard.this.hide();
                // InputListener.touchDown returns false by default, so this listener receives no
                // touchUp or drag for that press; hiding happens on the press itself.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Fills the per-seat value, summary and star for every player id in stats. The players map is
     * not read here.
     */
    @Override
    public void updateAll(ConcurrentHashMap<String, Integer> playerMap,
                          ConcurrentHashMap<String, Seat> players,
                          HashMap<String, ScaleState> stats) {
        // A null stats map leaves every cell as it was.
        if (stats == null) return;

        for (String playerId : stats.keySet()) {
            // Unboxing the lookup throws NullPointerException when a stats id is missing from
            // playerMap. Nothing here catches it, so it reaches the caller and stops the loop
            // partway.
            int seatId = playerMap.get(playerId);
            ScaleState state = stats.get(playerId);
            // Shows the scale to one decimal through roundTo; for example 3.14159 becomes "3.1".
            valueCells[seatId].setText("" + roundTo(state.getScale(), 1));
            // The time is shown after a "₹ " prefix and rounded the same way, so 12.46 shows as "₹
            // 12.5".
            summaryCells[seatId].setText("₹ " + roundTo(state.getTime(), 1));
            // Only this method turns stars on; reset turns them all off again.
            stars[seatId].setVisible(state.isVisible());
        }
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor getGroup() {
        return this;
    }

    /**
     * Writes each seated player's avatar text into the name label for that player's seat.
     */
    @Override
    public void updateStats(ConcurrentHashMap<String, Integer> playerMap,
                            ConcurrentHashMap<String, Seat> players) {
        // Only playerMap is checked for null. A null players map throws inside the try, where it
        // is caught and printed.
        if (playerMap == null) return;

        try {
            for (Map.Entry<String, Seat> entry : players.entrySet()) {
                String playerId = entry.getKey();
                Seat seat = entry.getValue();
                // The seat number must be 0 to 3 to index playerLabels. Any failure ends the loop,
                // so labels for later entries keep their old text.
                int seatId = playerMap.get(playerId);

                String name = seat.getAvatar();
                // Names longer than 10 characters keep their first 9 and gain "...". A
                // 12-character name shows as 9 characters plus "...", while a 10-character name is
                // shown whole.
                if (name.length() > 10) {
                    name = name.substring(0, 9) + "...";
                }
                playerLabels[seatId].setText(name);
            }
        } catch (Exception e) {
            // Errors are only printed, so the caller cannot tell whether any labels were written.
            e.printStackTrace();
        }
    }

    /**
     * Clears the whole board, then writes each team's per-seat score and finally applies the
     * requested visibility.
     */
    @Override
    public void updateScores(ConcurrentHashMap<String, Integer> playerMap,
                             HashMap<String, Double>[] teamScores,
                             boolean show) {
        try {
            // Runs first so seats absent from teamScores show emptyText. Values, summaries and
            // stars are cleared too, so updateAll has to run again afterwards to bring them back.
            reset();

            if (teamScores != null) {
                for (int team = 0; team < teamScores.length; team++) {
                    HashMap<String, Double> scores = teamScores[team];
                    for (String playerId : scores.keySet()) {
                        // Array position in teamScores is the team index, so an array longer than
                        // 2 overflows teamCells and lands in the catch.
                        int seatId = playerMap.get(playerId);
                        // The score appears as Double.toString output, so a score of 12 shows as
                        // "12.0".
                        teamCells[team][seatId].setText("" + scores.get(playerId));
                    }
                }
            }

            // Reached only when filling succeeded; after an exception the board keeps its earlier
            // visibility.
            setVisible(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        setVisible(true);
    }

    @Override
    public void hide() {
        setVisible(false);
    }

    /**
     * Rounds half up to the given number of decimals. For decimals 1 the multiplier is 10, so 2.46
     * becomes round(24.6) = 25, then 25 / 10.0 = 2.5. For -2.55 it becomes round(-25.5) = -25,
     * giving -2.5.
     */
    public final double roundTo(double value, int decimals) {
        // The int cast holds powers of ten only up to decimals 9. The result is stored as a
        // double, so the division below is floating point rather than integer division.
        double multiplier = (int) Math.pow(10, decimals);
        return Math.round(value * multiplier) / multiplier;
    }

    /**
     * Puts every cell back to emptyText and hides all four stars. The update methods then fill
     * only the seats they are given.
     */
    public void reset() {
        for (int team = 0; team < 2; team++) {
            for (int col = 0; col < 4; col++) {
                teamCells[team][col].setText(emptyText);
            }
            // Values, summaries and stars are single columns, so they are cleared on the first
            // team pass only, not twice.
            if (team == 0) {
                for (int col = 0; col < 4; col++) {
                    stars[col].setVisible(false);
                    valueCells[col].setText(emptyText);
                    summaryCells[col].setText(emptyText);
                }
            }
        }
    }

    // Y positions: row1=470, row2=340, row3=210, row4=610

    public final void buildBackground() {
        // The texture comes from the shared asset cache under a fixed key and is not loaded here.
        background = new Image(Assets.Textures.get("scoreboard2"));
        background.setPosition(0, 0);
        background.setSize(2170, 1085);
        // The group's own size is never set, so touches are hit-tested against children. This
        // full-size image catches touches across the board and the event bubbles up to the group's
        // hide listener.
        addActor(background);
    }

    /**
     * Labels go in through addActorAfter(background, ...), each directly after the image, so each
     * one built later comes before the earlier ones in child order, yet all draw above the
     * background. Stars use addActor and land at the end, so they draw above every label.
     */
    public final void buildLayout() {
        buildBackground();

        buildTeamOneCell1();
        buildTeamOneCell2();
        buildTeamOneCell3();
        buildTeamOneCell4();

        buildTeamTwoCell1();
        buildTeamTwoCell2();
        buildTeamTwoCell3();
        buildTeamTwoCell4();

        buildValueCell1();
        buildValueCell2();
        buildValueCell3();
        buildValueCell4();

        buildSummary1();
        buildSummary2();
        buildSummary3();
        buildSummary4();

        buildStar1();
        buildStar2();
        buildStar3();
        buildStar4();

        buildPlayerLabel1();
        buildPlayerLabel2();
        buildPlayerLabel3();
        buildPlayerLabel4();
    }

    /**
     * Stars sit 25 units above their row's baseline and start hidden; only updateAll shows them.
     */
    public final void buildStar1() {
        star1 = new Image(Assets.Textures.get("stars"));
        star1.setPosition(starX, row1Y + 25);
        star1.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star1.setVisible(false);
        addActor(star1);
    }

    public final void buildStar2() {
        star2 = new Image(Assets.Textures.get("stars"));
        star2.setPosition(starX, row2Y + 25);
        star2.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star2.setVisible(false);
        addActor(star2);
    }

    public final void buildStar3() {
        star3 = new Image(Assets.Textures.get("stars"));
        star3.setPosition(starX, row3Y + 25);
        star3.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star3.setVisible(false);
        addActor(star3);
    }

    public final void buildStar4() {
        star4 = new Image(Assets.Textures.get("stars"));
        star4.setPosition(starX, row4Y + 25);
        star4.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star4.setVisible(false);
        addActor(star4);
    }

    /**
     * Alignment 1 is Align.center, and wrapping lets a long name break inside the label's width
     * instead of running into the star column.
     */
    public final void buildPlayerLabel1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerLabel1 = new Label(playerPrefix + "1", style);
        playerLabel1.setAlignment(1);
        playerLabel1.setWrap(true);
        playerLabel1.setFontScale(1.25f);
        playerLabel1.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel1.setPosition(labelX, row1Y);
        playerLabel1.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, playerLabel1);
    }

    /**
     * Same setup as the first name label, placed on row2Y, so it shows seat index 1.
     */
    public final void buildPlayerLabel2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerLabel2 = new Label(playerPrefix + "2", style);
        playerLabel2.setAlignment(1);
        playerLabel2.setWrap(true);
        playerLabel2.setFontScale(1.25f);
        playerLabel2.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel2.setPosition(labelX, row2Y);
        playerLabel2.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, playerLabel2);
    }

    /**
     * Placed on row3Y, the lowest line, for seat index 2.
     */
    public final void buildPlayerLabel3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerLabel3 = new Label(playerPrefix + "3", style);
        playerLabel3.setAlignment(1);
        playerLabel3.setWrap(true);
        playerLabel3.setFontScale(1.25f);
        playerLabel3.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel3.setPosition(labelX, row3Y);
        playerLabel3.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, playerLabel3);
    }

    /**
     * Placed on row4Y, the top line, for seat index 3.
     */
    public final void buildPlayerLabel4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerLabel4 = new Label(playerPrefix + "4", style);
        playerLabel4.setAlignment(1);
        playerLabel4.setWrap(true);
        playerLabel4.setFontScale(1.25f);
        playerLabel4.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel4.setPosition(labelX, row4Y);
        playerLabel4.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, playerLabel4);
    }

    /**
     * Alignment 16 is Align.right, so scores line up on the right edge of a 120-unit box starting
     * at teamOneX.
     */
    public final void buildTeamOneCell1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamOneCell1 = new Label(emptyText, style);
        teamOneCell1.setAlignment(16);
        teamOneCell1.setWrap(true);
        teamOneCell1.setFontScale(1f);
        teamOneCell1.setSize(120, 120);
        teamOneCell1.setPosition(teamOneX, row1Y);
        teamOneCell1.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamOneCell1);
    }

    /**
     * Team-one cell for seat index 1, on row2Y.
     */
    public final void buildTeamOneCell2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamOneCell2 = new Label(emptyText, style);
        teamOneCell2.setAlignment(16);
        teamOneCell2.setWrap(true);
        teamOneCell2.setFontScale(1f);
        teamOneCell2.setSize(120, 120);
        teamOneCell2.setPosition(teamOneX, row2Y);
        teamOneCell2.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamOneCell2);
    }

    /**
     * Team-one cell for seat index 2, on row3Y.
     */
    public final void buildTeamOneCell3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamOneCell3 = new Label(emptyText, style);
        teamOneCell3.setAlignment(16);
        teamOneCell3.setWrap(true);
        teamOneCell3.setFontScale(1f);
        teamOneCell3.setSize(120, 120);
        teamOneCell3.setPosition(teamOneX, row3Y);
        teamOneCell3.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamOneCell3);
    }

    /**
     * Team-one cell for seat index 3, on row4Y at the top.
     */
    public final void buildTeamOneCell4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamOneCell4 = new Label(emptyText, style);
        teamOneCell4.setAlignment(16);
        teamOneCell4.setWrap(true);
        teamOneCell4.setFontScale(1f);
        teamOneCell4.setSize(120, 120);
        teamOneCell4.setPosition(teamOneX, row4Y);
        teamOneCell4.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamOneCell4);
    }

    /**
     * Team-two cells repeat the team-one layout at teamTwoX and are reached through teamCells[1].
     */
    public final void buildTeamTwoCell1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamTwoCell1 = new Label(emptyText, style);
        teamTwoCell1.setAlignment(16);
        teamTwoCell1.setWrap(true);
        teamTwoCell1.setFontScale(1f);
        teamTwoCell1.setSize(120, 120);
        teamTwoCell1.setPosition(teamTwoX, row1Y);
        teamTwoCell1.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamTwoCell1);
    }

    public final void buildTeamTwoCell2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamTwoCell2 = new Label(emptyText, style);
        teamTwoCell2.setAlignment(16);
        teamTwoCell2.setWrap(true);
        teamTwoCell2.setFontScale(1f);
        teamTwoCell2.setSize(120, 120);
        teamTwoCell2.setPosition(teamTwoX, row2Y);
        teamTwoCell2.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamTwoCell2);
    }

    public final void buildTeamTwoCell3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamTwoCell3 = new Label(emptyText, style);
        teamTwoCell3.setAlignment(16);
        teamTwoCell3.setWrap(true);
        teamTwoCell3.setFontScale(1f);
        teamTwoCell3.setSize(120, 120);
        teamTwoCell3.setPosition(teamTwoX, row3Y);
        teamTwoCell3.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamTwoCell3);
    }

    public final void buildTeamTwoCell4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamTwoCell4 = new Label(emptyText, style);
        teamTwoCell4.setAlignment(16);
        teamTwoCell4.setWrap(true);
        teamTwoCell4.setFontScale(1f);
        teamTwoCell4.setSize(120, 120);
        teamTwoCell4.setPosition(teamTwoX, row4Y);
        teamTwoCell4.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, teamTwoCell4);
    }

    /**
     * Value cells use a slightly larger font scale than the team cells and are written only by
     * updateAll.
     */
    public final void buildValueCell1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        valueCell1 = new Label(emptyText, style);
        valueCell1.setAlignment(16);
        valueCell1.setWrap(true);
        valueCell1.setFontScale(1.1f);
        valueCell1.setSize(120, 120);
        valueCell1.setPosition(valueX, row1Y);
        valueCell1.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, valueCell1);
    }

    public final void buildValueCell2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        valueCell2 = new Label(emptyText, style);
        valueCell2.setAlignment(16);
        valueCell2.setWrap(true);
        valueCell2.setFontScale(1.1f);
        valueCell2.setSize(120, 120);
        // The x position here is shifted one unit from valueX, unlike the first value cell.
        valueCell2.setPosition(valueX + 1, row2Y);
        valueCell2.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, valueCell2);
    }

    public final void buildValueCell3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        valueCell3 = new Label(emptyText, style);
        valueCell3.setAlignment(16);
        valueCell3.setWrap(true);
        valueCell3.setFontScale(1.1f);
        valueCell3.setSize(120, 120);
        // The x position here is shifted two units from valueX.
        valueCell3.setPosition(valueX + 2, row3Y);
        valueCell3.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, valueCell3);
    }

    public final void buildValueCell4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        valueCell4 = new Label(emptyText, style);
        valueCell4.setAlignment(16);
        valueCell4.setWrap(true);
        valueCell4.setFontScale(1.1f);
        valueCell4.setSize(120, 120);
        valueCell4.setPosition(valueX + 2, row4Y);
        valueCell4.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, valueCell4);
    }

    /**
     * Summary cells hold the "₹ "-prefixed text from updateAll and use the same right alignment as
     * the other number columns.
     */
    public final void buildSummary1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        summaryCell1 = new Label(emptyText, style);
        summaryCell1.setAlignment(16);
        summaryCell1.setWrap(true);
        summaryCell1.setFontScale(1.1f);
        summaryCell1.setSize(120, 120);
        summaryCell1.setPosition(summaryX, row1Y);
        summaryCell1.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, summaryCell1);
    }

    public final void buildSummary2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        summaryCell2 = new Label(emptyText, style);
        summaryCell2.setAlignment(16);
        summaryCell2.setWrap(true);
        summaryCell2.setFontScale(1.1f);
        summaryCell2.setSize(120, 120);
        // The x position here is shifted one unit from summaryX.
        summaryCell2.setPosition(summaryX + 1, row2Y);
        summaryCell2.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, summaryCell2);
    }

    public final void buildSummary3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        summaryCell3 = new Label(emptyText, style);
        summaryCell3.setAlignment(16);
        summaryCell3.setWrap(true);
        summaryCell3.setFontScale(1.1f);
        summaryCell3.setSize(120, 120);
        summaryCell3.setPosition(summaryX + 2, row3Y);
        summaryCell3.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, summaryCell3);
    }

    public final void buildSummary4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        summaryCell4 = new Label(emptyText, style);
        summaryCell4.setAlignment(16);
        summaryCell4.setWrap(true);
        summaryCell4.setFontScale(1.1f);
        summaryCell4.setSize(120, 120);
        // The x position here is shifted two units from summaryX, matching the third summary cell.
        summaryCell4.setPosition(summaryX + 2, row4Y);
        summaryCell4.setColor(0xff, 0xff, 0xff, 1);
        addActorAfter(background, summaryCell4);
    }
}
