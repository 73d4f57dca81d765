package app.store;

import app.assets.Assets;
import app.layout.LayoutConstants;
import app.model.Record;
import app.view.ViewWrapper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.i_2;
import i.d.a.s.a.j.k_2;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class Scoreboard extends e_2 implements DataStore {

    public f_2 columnIcon1, columnIcon2, columnIcon3, columnIcon4;
    public i_2 playerNameLabel1, playerNameLabel2, playerNameLabel3, playerNameLabel4;
    public i_2 resultLabel1, resultLabel2, resultLabel3, resultLabel4;
    public i_2 pointsLabel1, pointsLabel2, scoreLabel3, scoreLabel4;
    public f_2 playerIcon1, playerIcon2, playerIcon3, playerIcon4;
    public i_2 outcomeLabel1, outcomeLabel2, outcomeLabel3, outcomeLabel4;
    public i_2 teamLabelA, teamLabelB;
    public f_2 background;

    public f_2[] outcomeIcons;
    public f_2[] playerIcons;
    public i_2[] prizeLabels;
    public i_2[] resultLabels;
    public i_2[] playerNameLabels;
    public i_2[] teamLabels;
    public i_2[] killLabels;
    public i_2[] deathLabels;

    public String statusText = "Playing";
    public String playerPrefix = "Player ";
    public String blankText = "—";
    public String blankScoreText = "—";

    /**
     * Columns 1 and 2 belong to team A (starting at x 430) and columns 3 and 4 to team B (starting
     * at x 1230). These match teamAX and teamBX.
     */
    public float col1X = 430, col2X = 690;
    public float col3X = 1230, col4X = 1490;
    public float loseRowY = 380;

    public float teamAX = 430;
    public float teamBX = 1230;
    public float teamRowY = 670;

    public float playerRowY = 600;
    public float statusRowY = 560;
    public float pointsRowY = 520;
    public float iconRowY   = 395;

    /**
     * Field initializers run once at construction. Changing col2X or col4X afterwards does not
     * move these: 690 + 30 = 720 and 1490 + 30 = 1520.
     */
    public float outcomeX1   = col2X + 30;
    public float outcomeX2   = col4X + 30;
    public float outcomeRowY1 = 275;
    public float outcomeRowY2 = 232;

    public Scoreboard(ViewWrapper activation) {
        playerIndexByName = new HashMap<>();
        initLayout();

        // These arrays hold the field values as they are now. initLayout has to run first, or
        // every slot is null. Reassigning a field later does not update its array.
        outcomeIcons = new f_2[]{columnIcon1, columnIcon2, columnIcon3, columnIcon4};
        playerIcons  = new f_2[]{playerIcon1, playerIcon2, playerIcon3, playerIcon4};
        prizeLabels  = new i_2[]{pointsLabel1, pointsLabel2, scoreLabel3, scoreLabel4};
        resultLabels = new i_2[]{resultLabel1, resultLabel2, resultLabel3, resultLabel4};

        playerNameLabels = new i_2[]{playerNameLabel1, playerNameLabel2, playerNameLabel3, playerNameLabel4};

        teamLabels  = new i_2[]{teamLabelA, teamLabelB};
        // Index 0 is team A, at x 720, and index 1 is team B, at x 1520. Kill labels sit on row
        // 275 and death labels on row 232.
        killLabels  = new i_2[]{outcomeLabel1, outcomeLabel2};
        deathLabels = new i_2[]{outcomeLabel3, outcomeLabel4};

        e1(Touchable.enabled);
        f1(false);
        // Hide the scoreboard when it is touched
        Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                flush();
                return super.i(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Build order matters. The background and the four column icons must exist before any create
     * method that passes them to l1, or l1 gets null. The constructor's arrays also read these
     * fields, so this must finish first.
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

        createPlayerIcon1();
        createPlayerIcon3();
        createPlayerIcon2();
        createPlayerIcon4();

        createOutcomeLabel1();
        createOutcomeLabel2();
        createOutcomeLabel3();
        createOutcomeLabel4();
    }

    /**
     * Team name to team index, filled by storeAll and read by showTeamScores.
     */
    public HashMap<String, Integer> playerIndexByName = new HashMap<>();

    @Override
    public void storeAll(ConcurrentHashMap<String, Integer> pointsMap, ConcurrentHashMap<String, Record> recordMap, ConcurrentHashMap<String, String> playerMap, ConcurrentHashMap<String, TeamStats> teams) {
        try {
            int teamIdx = 0;
            int playerSlot = 0;

            if(teams == null) return;

            // Slots follow the iteration order of the ConcurrentHashMap, not insertion order.
            // Which team lands on label A or B, and which player gets which column, depends on
            // that order. storeSnapshot walks the same order, so slot i refers to the same player
            // in both.
            for (HashMap.Entry<String, TeamStats> entry : teams.entrySet()) {
                String teamName = entry.getKey();
                TeamStats entry1 = entry.getValue();

                // Only the first two teams get a label, an index and slots. Any later teams are
                // skipped entirely.
                if (teamIdx < teamLabels.length) {
                    teamLabels[teamIdx].v1("TEAM " + teamName);

                    // Despite its name, this map is keyed by team name and holds the team index, 0
                    // or 1. showTeamScores depends on these entries.
                    playerIndexByName.put(teamName, teamIdx);

                    // Player slots run on across teams, four in total. If team A fills all four,
                    // team B still gets its label and index but no players, because the break only
                    // leaves this inner loop.
                    for (String p : entry1.getPlayers()) {
                        if (playerSlot >= resultLabels.length) break;
                        // A player missing from recordMap or pointsMap throws here. The catch
                        // below ends the whole pass, and slots already written keep their new
                        // text.
                        Record pr = recordMap.get(p);
                        String text = pr.getName();
                        // Names over 10 characters are cut to 9 plus "...". For example,
                        // "ABCDEFGHIJK" (11) becomes "ABCDEFGHI...", which is 12 characters. A
                        // name of exactly 10 is kept.
                        if (text.length() > 10) text = text.substring(0, 9) + "...";
                        playerNameLabels[playerSlot].v1(text);
                        int points = pointsMap.get(p);
                        playerIcons[playerSlot].m1(getRankIcon(points));
                        playerSlot++;
                    }
                    teamIdx++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showTeamScores(ConcurrentHashMap<String, Integer> pointsMap, HashMap<String, TeamStats>[] teamMaps, ConcurrentHashMap<String, String> playerMap, boolean visible) {
        try {
            // Blank both teams first, so a team absent from teamMaps shows empty rather than the
            // previous values.
            clearScores();
            if (teamMaps != null) {
                for (int i = 0; i < teamMaps.length; i++) {
                    HashMap<String, TeamStats> teamMap = teamMaps[i];
                    for (String teamName : teamMap.keySet()) {
                        TeamStats stats = teamMap.get(teamName);
                        // A team that storeAll never indexed unboxes null and throws. The catch
                        // then skips the f1 call below, so storeAll must have run with the same
                        // team names.
                        int teamIdx = playerIndexByName.get(teamName);
                        // killLabels shows getPoints and deathLabels shows getKills. If several
                        // maps in teamMaps hold the same team, the last one wins.
                        killLabels[teamIdx].v1("" + stats.getPoints());
                        deathLabels[teamIdx].v1("" + stats.getKills());
                    }
                }
            }
            f1(visible);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void createScoreLabel3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        scoreLabel3 = new i_2(blankText, style);
        scoreLabel3.q1(1);
        scoreLabel3.x1(true);
        scoreLabel3.s1(1.1f);
        scoreLabel3.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        scoreLabel3.X0(col3X, pointsRowY);
        scoreLabel3.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon3, scoreLabel3);
    }

    public final void createScoreLabel4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        scoreLabel4 = new i_2(blankText, style);
        scoreLabel4.q1(1);
        scoreLabel4.x1(true);
        scoreLabel4.s1(1.1f);
        scoreLabel4.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        scoreLabel4.X0(col4X, pointsRowY);
        scoreLabel4.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon4, scoreLabel4);
    }

    public final void createStatusLabel1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        resultLabel1 = new i_2(statusText, style);
        resultLabel1.q1(1);
        resultLabel1.x1(true);
        resultLabel1.s1(1.0f);
        resultLabel1.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel1.X0(col1X, statusRowY);
        resultLabel1.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon1, resultLabel1);
    }

    public final void createStatusLabel2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        resultLabel2 = new i_2(statusText, style);
        resultLabel2.q1(1);
        resultLabel2.x1(true);
        resultLabel2.s1(1.0f);
        resultLabel2.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel2.X0(col2X, statusRowY);
        resultLabel2.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon2, resultLabel2);
    }

    public final void createStatusLabel3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        resultLabel3 = new i_2(statusText, style);
        resultLabel3.q1(1);
        resultLabel3.x1(true);
        resultLabel3.s1(1.0f);
        resultLabel3.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel3.X0(col3X, statusRowY);
        resultLabel3.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon3, resultLabel3);
    }

    public final void createStatusLabel4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        resultLabel4 = new i_2(statusText, style);
        resultLabel4.q1(1);
        resultLabel4.x1(true);
        resultLabel4.s1(1.0f);
        resultLabel4.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        resultLabel4.X0(col4X, statusRowY);
        resultLabel4.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon4, resultLabel4);
    }

    /**
     * Points 0 to 3 select textures pp1 to pp4. Any other value returns the k_2 built by the
     * no-argument constructor.
     */
    public final i.d.a.s.a.j.f_2 getRankIcon(int points) {
        k_2 rankIcon = new  k_2();
        switch (points) {
            case 0:
                rankIcon = new k_2(Assets.Textures.get("pp1"));
                break;
            case 1:
                rankIcon = new k_2(Assets.Textures.get("pp2"));
                break;
            case 2:
                rankIcon = new k_2(Assets.Textures.get("pp3"));
                break;
            case 3:
                rankIcon = new k_2(Assets.Textures.get("pp4"));
                break;
        }
        return rankIcon;
    }

    /**
     * Loops by teamLabels.length while indexing killLabels and deathLabels, so all three arrays
     * must stay the same length (2).
     */
    public final void clearScores() {
        for (int t = 0; t < teamLabels.length; t++) {
            killLabels[t].v1("");
            deathLabels[t].v1("");
        }
    }

    public final void createBackground() {
        background = new f_2(Assets.Textures.get("scoreboard"));
        background.X0(0, 0);
        background.c1(2170, 1085);
        k1(background);
    }

    public final void createOutcomeLabel1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        outcomeLabel1 = new i_2(blankScoreText, style);
        outcomeLabel1.q1(8);
        outcomeLabel1.x1(true);
        outcomeLabel1.s1(1.0f);
        outcomeLabel1.c1(40, 40);
        outcomeLabel1.X0(outcomeX1, outcomeRowY1);
        outcomeLabel1.Q0(255f, 255f, 255f, 1f);
        l1(background, outcomeLabel1);
    }

    public final void createOutcomeLabel2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        outcomeLabel2 = new i_2(blankScoreText, style);
        outcomeLabel2.q1(8);
        outcomeLabel2.x1(true);
        outcomeLabel2.s1(1.0f);
        outcomeLabel2.c1(40, 40);
        outcomeLabel2.X0(outcomeX2, outcomeRowY1);
        outcomeLabel2.Q0(255f, 255f, 255f, 1f);
        l1(background, outcomeLabel2);
    }

    public final void createOutcomeLabel3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        outcomeLabel3 = new i_2(blankScoreText, style);
        outcomeLabel3.q1(8);
        outcomeLabel3.x1(true);
        outcomeLabel3.s1(1.0f);
        outcomeLabel3.c1(40, 40);
        outcomeLabel3.X0(outcomeX1, outcomeRowY2);
        outcomeLabel3.Q0(255f, 255f, 255f, 1f);
        l1(background, outcomeLabel3);
    }

    public final void createOutcomeLabel4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        outcomeLabel4 = new i_2(blankScoreText, style);
        outcomeLabel4.q1(8);
        outcomeLabel4.x1(true);
        outcomeLabel4.s1(1.0f);
        outcomeLabel4.c1(40, 40);
        outcomeLabel4.X0(outcomeX2, outcomeRowY2);
        outcomeLabel4.Q0(255f, 255f, 255f, 1f);
        l1(background, outcomeLabel4);
    }

    public final void createPlayerIcon1() {
        playerIcon1 = new f_2(Assets.Textures.get("pp1"));
        // The +40 offset and the width of slotWidth - 80 leave 40 on each side, so 40 + (slotWidth
        // - 80) + 40 = slotWidth, and the icon is centred in its column.
        playerIcon1.X0(col1X + 40, iconRowY);
        playerIcon1.c1(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon1.f1(true);
        l1(columnIcon1, playerIcon1);
    }

    /**
     * This method builds playerIcon2 in column 2 with texture pp3, and createPlayerIcon2 builds
     * playerIcon3. The calls in initLayout still leave icons 1 to 4 in column order.
     */
    public final void createPlayerIcon3() {
        playerIcon2 = new f_2(Assets.Textures.get("pp3"));
        playerIcon2.X0(col2X + 40, iconRowY);
        playerIcon2.c1(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon2.f1(true);
        l1(columnIcon2, playerIcon2);
    }

    public final void createPlayerIcon2() {
        playerIcon3 = new f_2(Assets.Textures.get("pp2"));
        playerIcon3.X0(col3X + 40, iconRowY);
        playerIcon3.c1(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon3.f1(true);
        l1(columnIcon3, playerIcon3);
    }

    public final void createPlayerIcon4() {
        playerIcon4 = new f_2(Assets.Textures.get("pp4"));
        playerIcon4.X0(col4X + 40, iconRowY);
        playerIcon4.c1(LayoutConstants.slotWidth - 80, LayoutConstants.slotWidth - 80);
        playerIcon4.f1(true);
        l1(columnIcon4, playerIcon4);
    }

    public final void createLoseIcon1() {
        columnIcon1 = new f_2(Assets.Textures.get("lose"));
        columnIcon1.X0(col1X, loseRowY);
        columnIcon1.c1(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon1.f1(true);
        k1(columnIcon1);
    }

    public final void createLoseIcon2() {
        columnIcon2 = new f_2(Assets.Textures.get("lose"));
        columnIcon2.X0(col2X, loseRowY);
        columnIcon2.c1(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon2.f1(true);
        k1(columnIcon2);
    }

    public final void createLoseIcon3() {
        columnIcon3 = new f_2(Assets.Textures.get("lose"));
        columnIcon3.X0(col3X, loseRowY);
        columnIcon3.c1(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon3.f1(true);
        k1(columnIcon3);
    }

    public final void createLoseIcon4() {
        columnIcon4 = new f_2(Assets.Textures.get("lose"));
        columnIcon4.X0(col4X, loseRowY);
        columnIcon4.c1(LayoutConstants.slotWidth, LayoutConstants.tallY);
        columnIcon4.f1(true);
        k1(columnIcon4);
    }

    @Override
    public void storeSnapshot(ConcurrentHashMap<String, Integer> pointsMap, ConcurrentHashMap<String, Record> recordMap, HashMap<String, Settings2> preferences, ConcurrentHashMap<String, TeamStats> teams) {
        try {
            int teamIdx = 0;
            int playerSlot = 0;

            if(teams == null) return;
            // Returns before touching any slot if either map is null.
            if(preferences == null) return;

            for (HashMap.Entry<String, TeamStats> entry : teams.entrySet()) {
                String teamName = entry.getKey();
                TeamStats entry1 = entry.getValue();

                if (teamIdx < teamLabels.length) {
                    // Uses the same slot walk as storeAll, but does not touch the team labels or
                    // playerIndexByName.
                    for (String p : entry1.getPlayers()) {
                        if (playerSlot >= resultLabels.length) break;
                        // A player with no entry in preferences throws on the next line and ends
                        // the pass. Earlier slots stay updated.
                        Settings2 pf = preferences.get(p);
                        prizeLabels[playerSlot].v1("₹ " + pf.getValue());
                        // An enabled setting shows the "stars" texture and "Won". Otherwise the
                        // column shows the "lose" texture and "Lost".
                        if (pf.isEnabled()) {
                            outcomeIcons[playerSlot].m1(new k_2(Assets.Textures.get("stars")));
                            resultLabels[playerSlot].v1("Won");
                        } else {
                            outcomeIcons[playerSlot].m1(new k_2(Assets.Textures.get("lose")));
                            resultLabels[playerSlot].v1("Lost");
                        }
                        playerSlot++;
                    }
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
        f1(true);
    }

    /**
     * Returns this instance itself.
     */
    @Override
    public i.d.a.s.a.b getTable() {
        return this;
    }

    /**
     * The touch listener calls this. reset passes true to f1 where this passes false.
     */
    @Override
    public void flush() {
        f1(false);
    }

    public final void createPlayerNumberLabel1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerNameLabel1 = new i_2(playerPrefix + "1", style);
        playerNameLabel1.q1(1);
        playerNameLabel1.x1(true);
        playerNameLabel1.s1(1.0f);
        playerNameLabel1.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel1.X0(col1X, playerRowY);
        playerNameLabel1.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon1, playerNameLabel1);
    }

    public final void createPlayerNumberLabel2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerNameLabel2 = new i_2(playerPrefix + "2", style);
        playerNameLabel2.q1(1);
        playerNameLabel2.x1(true);
        playerNameLabel2.s1(1.0f);
        playerNameLabel2.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel2.X0(col2X, playerRowY);
        playerNameLabel2.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon2, playerNameLabel2);
    }

    public final void createPlayerNumberLabel3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerNameLabel3 = new i_2(playerPrefix + "3", style);
        playerNameLabel3.q1(1);
        playerNameLabel3.x1(true);
        playerNameLabel3.s1(1.0f);
        playerNameLabel3.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel3.X0(col3X, playerRowY);
        playerNameLabel3.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon3, playerNameLabel3);
    }

    public final void createPlayerNumberLabel4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerNameLabel4 = new i_2(playerPrefix + "4", style);
        playerNameLabel4.q1(1);
        playerNameLabel4.x1(true);
        playerNameLabel4.s1(1.0f);
        playerNameLabel4.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        playerNameLabel4.X0(col4X, playerRowY);
        playerNameLabel4.Q0(255f, 255f, 255f, 1f);
        l1(columnIcon4, playerNameLabel4);
    }

    public final void createTeamLabelA() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamLabelA = new i_2("Team A", style);
        teamLabelA.q1(1);
        teamLabelA.x1(true);
        teamLabelA.s1(1.4f);
        // Twice slotWidth plus 20 spans both columns of one team.
        teamLabelA.c1(LayoutConstants.slotWidth * 2 + 20, LayoutConstants.spacing + 10);
        teamLabelA.X0(teamAX, teamRowY);
        teamLabelA.Q0(255f, 255f, 255f, 1f);
        l1(background, teamLabelA);
    }

    public final void createTeamLabelB() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamLabelB = new i_2("Team B", style);
        teamLabelB.q1(1);
        teamLabelB.x1(true);
        teamLabelB.s1(1.4f);
        teamLabelB.c1(LayoutConstants.slotWidth * 2 + 20, LayoutConstants.spacing + 10);
        teamLabelB.X0(teamBX, teamRowY);
        teamLabelB.Q0(255f, 255f, 255f, 1f);
        l1(background, teamLabelB);
    }

    public final void createPointsLabel1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        pointsLabel1 = new i_2(blankText, style);
        pointsLabel1.q1(1);
        pointsLabel1.x1(true);
        pointsLabel1.s1(1.2f);
        pointsLabel1.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        pointsLabel1.X0(col1X, pointsRowY);
        pointsLabel1.Q0(10f, 255f, 10f, 1f);
        l1(columnIcon1, pointsLabel1);
    }

    public final void createPointsLabel2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        pointsLabel2 = new i_2(blankText, style);
        pointsLabel2.q1(1);
        pointsLabel2.x1(true);
        pointsLabel2.s1(1.1f);
        pointsLabel2.c1(LayoutConstants.slotHeight, LayoutConstants.spacing);
        pointsLabel2.X0(col2X, pointsRowY);
        pointsLabel2.Q0(10f, 255f, 10f, 1f);
        l1(columnIcon2, pointsLabel2);
    }
}
