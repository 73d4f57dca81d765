/*
 * Builds a scoreboard overlay as a scene2d Group and fills it from game maps. The overlay has a
 * background, two team headers, four player columns (column image, name, status, prize, rank icon)
 * and four labels for team points and kills. storeAll and storeSnapshot walk the teams map the
 * same way and hand out player slots 0 to 3 in iteration order. storeAll also records each team's
 * index in playerIndexByName, which showTeamScores reads, so storeAll must run first. The group
 * starts hidden: reset shows it, flush and any touch hide it, and showTeamScores sets visibility
 * from its flag.
 */
package app.store;

import app.assets.Assets;
import app.layout.LayoutConstants;
import app.model.Record;
import app.view.ViewWrapper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class Scoreboard extends Group implements DataStore {

    /**
     * Per-column actors for slots 1 to 4. Columns 1 and 2 sit under team A's header and columns 3
     * and 4 under team B's, matching col1X to col4X.
     */
    public Image columnIcon1, columnIcon2, columnIcon3, columnIcon4;
    public Label playerNameLabel1, playerNameLabel2, playerNameLabel3, playerNameLabel4;
    public Label resultLabel1, resultLabel2, resultLabel3, resultLabel4;
    /**
     * Prize text for each slot; all four go into prizeLabels in slot order even though the last
     * two are named differently.
     */
    public Label pointsLabel1, pointsLabel2, scoreLabel3, scoreLabel4;
    public Image playerIcon1, playerIcon2, playerIcon3, playerIcon4;
    /**
     * Per the arrays set in the constructor, outcomeLabel1 and 2 show team points (killLabels) and
     * outcomeLabel3 and 4 show team kills (deathLabels).
     */
    public Label outcomeLabel1, outcomeLabel2, outcomeLabel3, outcomeLabel4;
    public Label teamLabelA, teamLabelB;
    public Image background;

    /**
     * Slot-indexed views of the fields above, built in the constructor after initLayout. Index i
     * of each player array is column i+1, and index 0 or 1 of the team arrays is the team's index
     * in playerIndexByName.
     */
    public Image[] outcomeIcons;
    public Image[] playerIcons;
    public Label[] prizeLabels;
    public Label[] resultLabels;
    public Label[] playerNameLabels;
    public Label[] teamLabels;
    public Label[] killLabels;
    public Label[] deathLabels;

    /**
     * Placeholder texts shown until the store methods overwrite them: statusText becomes Won or
     * Lost, and blankText on the prize row becomes the amount.
     */
    public String statusText = "Playing";
    public String playerPrefix = "Player ";
    public String blankText = "—";
    public String blankScoreText = "—";

    /**
     * Left x of the four columns, 260 apart within a team (690 - 430, 1490 - 1230); col1X and
     * col3X equal teamAX and teamBX, so each header starts at its first column.
     */
    public float col1X = 430, col2X = 690;
    public float col3X = 1230, col4X = 1490;
    public float loseRowY = 380;

    public float teamAX = 430;
    public float teamBX = 1230;
    public float teamRowY = 670;

    /**
     * Row y values from playerRowY 600 down to iconRowY 395; scene2d y grows upward, so a larger
     * value sits higher on screen.
     */
    public float playerRowY = 600;
    public float statusRowY = 560;
    public float pointsRowY = 520;
    public float iconRowY   = 395;

    /**
     * Field initializers run in textual order, so these must stay below col2X and col4X: outcomeX1
     * = 690 + 30 = 720 and outcomeX2 = 1490 + 30 = 1520. Points go on outcomeRowY1 and kills on
     * outcomeRowY2.
     */
    public float outcomeX1   = col2X + 30;
    public float outcomeX2   = col4X + 30;
    public float outcomeRowY1 = 275;
    public float outcomeRowY2 = 232;

    public Scoreboard(ViewWrapper activation) {
        playerIndexByName = new HashMap<>();
        // initLayout must run before the arrays are built, because each array copies the field
        // references current at that moment; built earlier, they would hold nulls.
        initLayout();

        outcomeIcons = new Image[]{columnIcon1, columnIcon2, columnIcon3, columnIcon4};
        playerIcons  = new Image[]{playerIcon1, playerIcon2, playerIcon3, playerIcon4};
        prizeLabels  = new Label[]{pointsLabel1, pointsLabel2, scoreLabel3, scoreLabel4};
        resultLabels = new Label[]{resultLabel1, resultLabel2, resultLabel3, resultLabel4};

        playerNameLabels = new Label[]{playerNameLabel1, playerNameLabel2, playerNameLabel3, playerNameLabel4};

        // Only two team slots exist; clearScores and both store methods take their team count from
        // teamLabels.length.
        teamLabels  = new Label[]{teamLabelA, teamLabelB};
        killLabels  = new Label[]{outcomeLabel1, outcomeLabel2};
        deathLabels = new Label[]{outcomeLabel3, outcomeLabel4};

        // The group starts hidden; reset or showTeamScores with visible true makes it appear.
        setTouchable(Touchable.enabled);
        setVisible(false);
        // Hide the scoreboard when it is touched
        addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            // Returning the base InputListener result, which is false, means this listener takes
            // no touchUp or drag events for the touch; it only hides the group.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                flush();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Order matters: the background comes first and the four column images next, because later
     * actors are inserted with addActorAfter relative to them. scene2d draws children in order, so
     * those actors render on top of their anchors.
     */
    public final void initLayout() {
        createBackground();
        createTeamLabelA();
        createTeamLabelB();

        createLoseIcon1();
        createLoseIcon2();
        createLoseIcon3();
        createLoseIcon4();

        createStatusLabel1();
        createStatusLabel2();
        createStatusLabel3();
        createStatusLabel4();

        createPlayerNumberLabel1();
        createPlayerNumberLabel2();
        createPlayerNumberLabel3();
        createPlayerNumberLabel4();

        createPointsLabel1();
        createPointsLabel2();
        createScoreLabel3();
        createScoreLabel4();

        // Each of these methods sets a different field at a fixed column, so calling them in this
        // order does not change where any icon lands.
        createPlayerIcon1();
        createPlayerIcon3();
        createPlayerIcon2();
        createPlayerIcon4();

        createOutcomeLabel1();
        createOutcomeLabel2();
        createOutcomeLabel3();
        createOutcomeLabel4();
    }

    public HashMap<String, Integer> playerIndexByName = new HashMap<>();

    /**
     * Sets each team's header, records its index, then writes name and rank icon for its players
     * into the next free slots. For example, team X with 3 players and team Y with 2 fill slots 0
     * to 2 from X and slot 3 from Y, and Y's second player gets no slot.
     */
    @Override
    public void storeAll(ConcurrentHashMap<String, Integer> pointsMap, ConcurrentHashMap<String, Record> recordMap, ConcurrentHashMap<String, String> playerMap, ConcurrentHashMap<String, TeamStats> teams) {
        try {
            int teamIdx = 0;
            int playerSlot = 0;

            // A null teams map returns before any label changes.
            if(teams == null) return;

            // ConcurrentHashMap iteration order is not insertion order, so which team lands in
            // header 0 depends on the map; storeSnapshot matches these slots only when it walks
            // the same unchanged map.
            for (HashMap.Entry<String, TeamStats> entry : teams.entrySet()) {
                String teamName = entry.getKey();
                TeamStats entry1 = entry.getValue();

                // A third or later team fails this test and is skipped, because teamIdx stops at
                // 2.
                if (teamIdx < teamLabels.length) {
                    teamLabels[teamIdx].setText("TEAM " + teamName);

                    playerIndexByName.put(teamName, teamIdx);

                    for (String p : entry1.getPlayers()) {
                        // This break leaves only the inner loop; later teams still reach this
                        // check and break at once, so none of their players gets a slot.
                        if (playerSlot >= resultLabels.length) break;
                        Record pr = recordMap.get(p);
                        String text = pr.getName();
                        // Names longer than 10 characters keep their first 9 and gain an ellipsis:
                        // ABCDEFGHIJK (11 characters) becomes ABCDEFGHI..., 12 in all. A name of
                        // exactly 10 is kept whole.
                        if (text.length() > 10) text = text.substring(0, 9) + "...";
                        playerNameLabels[playerSlot].setText(text);
                        // The Integer from pointsMap is unboxed here. A player absent from
                        // pointsMap, or from recordMap above, throws NullPointerException; the
                        // catch prints it, earlier slots stay filled and later ones stay
                        // untouched.
                        int points = pointsMap.get(p);
                        // getRankIcon turns points into a texture, e.g. 2 gives pp3.
                        playerIcons[playerSlot].setDrawable(getRankIcon(points));
                        playerSlot++;
                    }
                    teamIdx++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the four score labels, then for each team in each map writes points and kills at the
     * index storeAll recorded, and finally applies visible.
     */
    @Override
    public void showTeamScores(ConcurrentHashMap<String, Integer> pointsMap, HashMap<String, TeamStats>[] teamMaps, ConcurrentHashMap<String, String> playerMap, boolean visible) {
        try {
            clearScores();
            if (teamMaps != null) {
                for (int i = 0; i < teamMaps.length; i++) {
                    HashMap<String, TeamStats> teamMap = teamMaps[i];
                    for (String teamName : teamMap.keySet()) {
                        TeamStats stats = teamMap.get(teamName);
                        // A team name that storeAll never recorded gives null here, and unboxing
                        // it throws. The catch prints it and setVisible is skipped, so visibility
                        // stays as before while labels already written keep their text.
                        int teamIdx = playerIndexByName.get(teamName);
                        // Team index 0 writes outcomeLabel1 (points) and outcomeLabel3 (kills) at
                        // x 720; index 1 writes outcomeLabel2 and outcomeLabel4 at x 1520. A team
                        // present in several maps ends with the values from the last map.
                        killLabels[teamIdx].setText("" + stats.getPoints());
                        deathLabels[teamIdx].setText("" + stats.getKills());
                    }
                }
            }
            setVisible(visible);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prize label for column 3 (prizeLabels[2]) on the points row at col3X, inserted after
     * columnIcon3 so it draws above it; alignment 1 is libGDX Align.center.
     */
    public final void createScoreLabel3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        scoreLabel3 = new Label(blankText, style);
        scoreLabel3.setAlignment(1);
        scoreLabel3.setWrap(true);
        scoreLabel3.setFontScale(1.1f);
        scoreLabel3.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        scoreLabel3.setPosition(col3X, pointsRowY);
        scoreLabel3.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon3, scoreLabel3);
    }

    /**
     * Prize label for column 4 (prizeLabels[3]), built the same way at col4X.
     */
    public final void createScoreLabel4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        scoreLabel4 = new Label(blankText, style);
        scoreLabel4.setAlignment(1);
        scoreLabel4.setWrap(true);
        scoreLabel4.setFontScale(1.1f);
        scoreLabel4.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        scoreLabel4.setPosition(col4X, pointsRowY);
        scoreLabel4.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon4, scoreLabel4);
    }

    /**
     * Status label for column 1 (resultLabels[0]); it shows statusText until storeSnapshot writes
     * Won or Lost.
     */
    public final void createStatusLabel1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        resultLabel1 = new Label(statusText, style);
        resultLabel1.setAlignment(1);
        resultLabel1.setWrap(true);
        resultLabel1.setFontScale(1.0f);
        resultLabel1.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel1.setPosition(col1X, statusRowY);
        resultLabel1.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon1, resultLabel1);
    }

    /**
     * Status label for column 2 (resultLabels[1]).
     */
    public final void createStatusLabel2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        resultLabel2 = new Label(statusText, style);
        resultLabel2.setAlignment(1);
        resultLabel2.setWrap(true);
        resultLabel2.setFontScale(1.0f);
        resultLabel2.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel2.setPosition(col2X, statusRowY);
        resultLabel2.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon2, resultLabel2);
    }

    /**
     * Status label for column 3 (resultLabels[2]).
     */
    public final void createStatusLabel3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        resultLabel3 = new Label(statusText, style);
        resultLabel3.setAlignment(1);
        resultLabel3.setWrap(true);
        resultLabel3.setFontScale(1.0f);
        resultLabel3.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel3.setPosition(col3X, statusRowY);
        resultLabel3.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon3, resultLabel3);
    }

    /**
     * Status label for column 4 (resultLabels[3]).
     */
    public final void createStatusLabel4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        resultLabel4 = new Label(statusText, style);
        resultLabel4.setAlignment(1);
        resultLabel4.setWrap(true);
        resultLabel4.setFontScale(1.0f);
        resultLabel4.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel4.setPosition(col4X, statusRowY);
        resultLabel4.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon4, resultLabel4);
    }

    /**
     * Points 0 to 3 select textures pp1 to pp4. Any other value returns the TextureRegionDrawable built by the
     * no-argument constructor.
     */
    public final com.badlogic.gdx.scenes.scene2d.utils.Drawable getRankIcon(int points) {
        // A fresh drawable is built on every call, the default case included, so each slot gets
        // its own instance.
        TextureRegionDrawable rankIcon = new  TextureRegionDrawable();
        switch (points) {
            case 0:
                rankIcon = new TextureRegionDrawable(Assets.Textures.get("pp1"));
                break;
            case 1:
                rankIcon = new TextureRegionDrawable(Assets.Textures.get("pp2"));
                break;
            case 2:
                rankIcon = new TextureRegionDrawable(Assets.Textures.get("pp3"));
                break;
            case 3:
                rankIcon = new TextureRegionDrawable(Assets.Textures.get("pp4"));
                break;
        }
        return rankIcon;
    }

    /**
     * Empties both score rows for each team index; killLabels and deathLabels must have at least
     * as many entries as teamLabels, and the constructor gives each two.
     */
    public final void clearScores() {
        for (int t = 0; t < teamLabels.length; t++) {
            killLabels[t].setText("");
            deathLabels[t].setText("");
        }
    }

    /**
     * Added with addActor rather than addActorAfter, so it is the first child and everything
     * inserted after it draws on top.
     */
    public final void createBackground() {
        background = new Image(Assets.Textures.get("scoreboard"));
        background.setPosition(0, 0);
        background.setSize(2170, 1085);
        addActor(background);
    }

    /**
     * Points label for team index 0 (killLabels[0]) at outcomeX1 on the upper row, in a 40 by 40
     * box; alignment 8 is libGDX Align.left.
     */
    public final void createOutcomeLabel1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        outcomeLabel1 = new Label(blankScoreText, style);
        outcomeLabel1.setAlignment(8);
        outcomeLabel1.setWrap(true);
        outcomeLabel1.setFontScale(1.0f);
        outcomeLabel1.setSize(40, 40);
        outcomeLabel1.setPosition(outcomeX1, outcomeRowY1);
        outcomeLabel1.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, outcomeLabel1);
    }

    /**
     * Points label for team index 1 (killLabels[1]) at outcomeX2.
     */
    public final void createOutcomeLabel2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        outcomeLabel2 = new Label(blankScoreText, style);
        outcomeLabel2.setAlignment(8);
        outcomeLabel2.setWrap(true);
        outcomeLabel2.setFontScale(1.0f);
        outcomeLabel2.setSize(40, 40);
        outcomeLabel2.setPosition(outcomeX2, outcomeRowY1);
        outcomeLabel2.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, outcomeLabel2);
    }

    /**
     * Kills label for team index 0 (deathLabels[0]) at outcomeX1 on the lower row, y 232.
     */
    public final void createOutcomeLabel3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        outcomeLabel3 = new Label(blankScoreText, style);
        outcomeLabel3.setAlignment(8);
        outcomeLabel3.setWrap(true);
        outcomeLabel3.setFontScale(1.0f);
        outcomeLabel3.setSize(40, 40);
        outcomeLabel3.setPosition(outcomeX1, outcomeRowY2);
        outcomeLabel3.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, outcomeLabel3);
    }

    /**
     * Kills label for team index 1 (deathLabels[1]) at outcomeX2.
     */
    public final void createOutcomeLabel4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        outcomeLabel4 = new Label(blankScoreText, style);
        outcomeLabel4.setAlignment(8);
        outcomeLabel4.setWrap(true);
        outcomeLabel4.setFontScale(1.0f);
        outcomeLabel4.setSize(40, 40);
        outcomeLabel4.setPosition(outcomeX2, outcomeRowY2);
        outcomeLabel4.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, outcomeLabel4);
    }

    /**
     * Rank icon for column 1, inset 40 from the column's left and sized slotWidth - 80 square,
     * which leaves 40 on each side of a slotWidth-wide column. pp1 shows until storeAll sets the
     * drawable from points.
     */
    public final void createPlayerIcon1() {
        playerIcon1 = new Image(Assets.Textures.get("pp1"));
        playerIcon1.setPosition(col1X + 40, iconRowY);
        playerIcon1.setSize(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon1.setVisible(true);
        addActorAfter(columnIcon1, playerIcon1);
    }

    /**
     * Sets playerIcon2, the column 2 icon, starting with pp3.
     */
    public final void createPlayerIcon3() {
        playerIcon2 = new Image(Assets.Textures.get("pp3"));
        playerIcon2.setPosition(col2X + 40, iconRowY);
        playerIcon2.setSize(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon2.setVisible(true);
        addActorAfter(columnIcon2, playerIcon2);
    }

    /**
     * Sets playerIcon3, the column 3 icon, starting with pp2.
     */
    public final void createPlayerIcon2() {
        playerIcon3 = new Image(Assets.Textures.get("pp2"));
        playerIcon3.setPosition(col3X + 40, iconRowY);
        playerIcon3.setSize(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon3.setVisible(true);
        addActorAfter(columnIcon3, playerIcon3);
    }

    /**
     * Sets playerIcon4, the column 4 icon, starting with pp4.
     */
    public final void createPlayerIcon4() {
        playerIcon4 = new Image(Assets.Textures.get("pp4"));
        playerIcon4.setPosition(col4X + 40, iconRowY);
        playerIcon4.setSize(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon4.setVisible(true);
        addActorAfter(columnIcon4, playerIcon4);
    }

    /**
     * Column 1 image (outcomeIcons[0]) and the anchor the other column 1 actors are inserted
     * after. It starts with the lose texture, and storeSnapshot swaps in stars or lose.
     */
    public final void createLoseIcon1() {
        columnIcon1 = new Image(Assets.Textures.get("lose"));
        columnIcon1.setPosition(col1X, loseRowY);
        columnIcon1.setSize(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon1.setVisible(true);
        addActor(columnIcon1);
    }

    /**
     * Column 2 image and anchor (outcomeIcons[1]).
     */
    public final void createLoseIcon2() {
        columnIcon2 = new Image(Assets.Textures.get("lose"));
        columnIcon2.setPosition(col2X, loseRowY);
        columnIcon2.setSize(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon2.setVisible(true);
        addActor(columnIcon2);
    }

    /**
     * Column 3 image and anchor (outcomeIcons[2]).
     */
    public final void createLoseIcon3() {
        columnIcon3 = new Image(Assets.Textures.get("lose"));
        columnIcon3.setPosition(col3X, loseRowY);
        columnIcon3.setSize(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon3.setVisible(true);
        addActor(columnIcon3);
    }

    /**
     * Column 4 image and anchor (outcomeIcons[3]).
     */
    public final void createLoseIcon4() {
        columnIcon4 = new Image(Assets.Textures.get("lose"));
        columnIcon4.setPosition(col4X, loseRowY);
        columnIcon4.setSize(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon4.setVisible(true);
        addActor(columnIcon4);
    }

    /**
     * Uses the same team order and slot rule as storeAll, so slot i holds the player storeAll
     * named there when both get the same unchanged map. For each player it writes the prize after
     * a rupee sign and picks stars with Won or lose with Lost.
     */
    @Override
    public void storeSnapshot(ConcurrentHashMap<String, Integer> pointsMap, ConcurrentHashMap<String, Record> recordMap, HashMap<String, Settings2> preferences, ConcurrentHashMap<String, TeamStats> teams) {
        try {
            int teamIdx = 0;
            int playerSlot = 0;

            if(teams == null) return;
            // A missing preferences map, like a missing teams map, leaves every slot unchanged.
            if(preferences == null) return;

            for (HashMap.Entry<String, TeamStats> entry : teams.entrySet()) {
                String teamName = entry.getKey();
                TeamStats entry1 = entry.getValue();

                if (teamIdx < teamLabels.length) {
                    for (String p : entry1.getPlayers()) {
                        if (playerSlot >= resultLabels.length) break;
                        // A player with no preferences entry gives null, and calling getValue on
                        // it throws; the catch prints it, and slots already written keep their new
                        // text.
                        Settings2 pf = preferences.get(p);
                        prizeLabels[playerSlot].setText("₹ " + pf.getValue());
                        if (pf.isEnabled()) {
                            outcomeIcons[playerSlot].setDrawable(new TextureRegionDrawable(Assets.Textures.get("stars")));
                            resultLabels[playerSlot].setText("Won");
                        } else {
                            outcomeIcons[playerSlot].setDrawable(new TextureRegionDrawable(Assets.Textures.get("lose")));
                            resultLabels[playerSlot].setText("Lost");
                        }
                        playerSlot++;
                    }
                    // Teams are counted although no header is written here, so only the first two
                    // teams' players get slots, as in storeAll.
                    teamIdx++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void remove(String playerName) {

    }

    @Override
    public void reset() {
        // Only shows the group; no label text is cleared.
        setVisible(true);
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor getTable() {
        // Returns the group itself as the actor to place and draw.
        return this;
    }

    @Override
    public void flush() {
        // Only hides the group; texts and icons stay for the next show. The touch listener also
        // calls this.
        setVisible(false);
    }

    /**
     * Name label for column 1 (playerNameLabels[0]); it reads Player 1 until storeAll writes a
     * name.
     */
    public final void createPlayerNumberLabel1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerNameLabel1 = new Label(playerPrefix + "1", style);
        playerNameLabel1.setAlignment(1);
        playerNameLabel1.setWrap(true);
        playerNameLabel1.setFontScale(1.0f);
        playerNameLabel1.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel1.setPosition(col1X, playerRowY);
        playerNameLabel1.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon1, playerNameLabel1);
    }

    /**
     * Name label for column 2 (playerNameLabels[1]).
     */
    public final void createPlayerNumberLabel2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerNameLabel2 = new Label(playerPrefix + "2", style);
        playerNameLabel2.setAlignment(1);
        playerNameLabel2.setWrap(true);
        playerNameLabel2.setFontScale(1.0f);
        playerNameLabel2.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel2.setPosition(col2X, playerRowY);
        playerNameLabel2.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon2, playerNameLabel2);
    }

    /**
     * Name label for column 3 (playerNameLabels[2]).
     */
    public final void createPlayerNumberLabel3() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerNameLabel3 = new Label(playerPrefix + "3", style);
        playerNameLabel3.setAlignment(1);
        playerNameLabel3.setWrap(true);
        playerNameLabel3.setFontScale(1.0f);
        playerNameLabel3.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel3.setPosition(col3X, playerRowY);
        playerNameLabel3.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon3, playerNameLabel3);
    }

    /**
     * Name label for column 4 (playerNameLabels[3]).
     */
    public final void createPlayerNumberLabel4() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        playerNameLabel4 = new Label(playerPrefix + "4", style);
        playerNameLabel4.setAlignment(1);
        playerNameLabel4.setWrap(true);
        playerNameLabel4.setFontScale(1.0f);
        playerNameLabel4.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel4.setPosition(col4X, playerRowY);
        playerNameLabel4.setColor(255f, 255f, 255f, 1f);
        addActorAfter(columnIcon4, playerNameLabel4);
    }

    /**
     * Header for team index 0, starting at teamAX (col1X) with width slotWidth * 2 + 20 to span
     * both of its columns; storeAll replaces Team A with TEAM plus the map key.
     */
    public final void createTeamLabelA() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamLabelA = new Label("Team A", style);
        teamLabelA.setAlignment(1);
        teamLabelA.setWrap(true);
        teamLabelA.setFontScale(1.4f);
        teamLabelA.setSize(LayoutConstants.slotWidth * 2 + 20, LayoutConstants.spacing + 10);
        teamLabelA.setPosition(teamAX, teamRowY);
        teamLabelA.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, teamLabelA);
    }

    /**
     * Header for team index 1, starting at teamBX (col3X).
     */
    public final void createTeamLabelB() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        teamLabelB = new Label("Team B", style);
        teamLabelB.setAlignment(1);
        teamLabelB.setWrap(true);
        teamLabelB.setFontScale(1.4f);
        teamLabelB.setSize(LayoutConstants.slotWidth * 2 + 20, LayoutConstants.spacing + 10);
        teamLabelB.setPosition(teamBX, teamRowY);
        teamLabelB.setColor(255f, 255f, 255f, 1f);
        addActorAfter(background, teamLabelB);
    }

    /**
     * Prize label for column 1 (prizeLabels[0]) on pointsRowY; it shows blankText until
     * storeSnapshot writes the amount.
     */
    public final void createPointsLabel1() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        pointsLabel1 = new Label(blankText, style);
        pointsLabel1.setAlignment(1);
        pointsLabel1.setWrap(true);
        pointsLabel1.setFontScale(1.2f);
        pointsLabel1.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        pointsLabel1.setPosition(col1X, pointsRowY);
        pointsLabel1.setColor(10f, 255f, 10f, 1f);
        addActorAfter(columnIcon1, pointsLabel1);
    }

    /**
     * Prize label for column 2 (prizeLabels[1]).
     */
    public final void createPointsLabel2() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        pointsLabel2 = new Label(blankText, style);
        pointsLabel2.setAlignment(1);
        pointsLabel2.setWrap(true);
        pointsLabel2.setFontScale(1.1f);
        pointsLabel2.setSize(LayoutConstants.slotHeight, LayoutConstants.spacing);
        pointsLabel2.setPosition(col2X, pointsRowY);
        pointsLabel2.setColor(10f, 255f, 10f, 1f);
        addActorAfter(columnIcon2, pointsLabel2);
    }
}
