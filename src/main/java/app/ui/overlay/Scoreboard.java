package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.i_2;
import app.lobby.LayoutSizes;

import app.cache.Assets;
import app.bidding.Seat;
import game.table.ui.Game;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Score overlay with four seat rows, indexed 0 to 3 by the seat ids in playerMap. Each row has a
 * player label, a star, one cell per team, a value cell and a summary cell.
 */
public class Scoreboard extends e_2 implements ScoreOverlay {

    public f_2 background;
    public f_2 star1, star2, star3, star4;
    public i_2 playerLabel1, playerLabel2, playerLabel3, playerLabel4;
    public i_2 teamOneCell1, teamOneCell2, teamOneCell3, teamOneCell4;
    public i_2 teamTwoCell1, teamTwoCell2, teamTwoCell3, teamTwoCell4;
    public i_2 valueCell1, valueCell2, valueCell3, valueCell4;
    public i_2 summaryCell1, summaryCell2, summaryCell3, summaryCell4;

    public String playerPrefix = "Player ";
    public String emptyText = "——";

    /**
     * Declared in descending value, so row4Y comes first. Rows are 130 apart, except 140 between
     * row4 and row1. These and the X fields below are read only by the build methods during
     * construction, so changing them later moves nothing already built.
     */
    public float row4Y = 610f;
    public float row1Y = 470f;
    public float row2Y = 340f;
    public float row3Y = 210f;

    public float labelX = 340f;
    public float starX = 730f;
    public float teamOneX = 910f;
    public float teamTwoX = 1165f;
    public float valueX = 1380f;
    public float summaryX = 1630f;

    /**
     * Indexed by seat id: index k holds the widget built at row(k+1)Y, so seat 3 shows on row4Y.
     * teamCells[0] is team one and teamCells[1] is team two.
     */
    public i_2[][] teamCells;
    public f_2[] stars;
    public i_2[] valueCells;
    public i_2[] summaryCells;
    public i_2[] playerLabels;

    public Scoreboard(Game game) {
        new HashMap<>();
        // Must run before the arrays below are filled. The arrays copy the field references as
        // they are now, and before building those fields are null.
        buildLayout();

        // Later reassignment of the teamOneCell or teamTwoCell fields is not seen here. The array
        // keeps the widgets built above.
        teamCells = new i_2[][]{
                {teamOneCell1, teamOneCell2, teamOneCell3, teamOneCell4},
                {teamTwoCell1, teamTwoCell2, teamTwoCell3, teamTwoCell4}
        };

        stars = new f_2[]{star1, star2, star3, star4};
        valueCells = new i_2[]{valueCell1, valueCell2, valueCell3, valueCell4};
        summaryCells = new i_2[]{summaryCell1, summaryCell2, summaryCell3, summaryCell4};
        playerLabels = new i_2[]{playerLabel1, playerLabel2, playerLabel3, playerLabel4};

        e1(Touchable.enabled);
        f1(false);

        // Any touch on the board hides it
        Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                Scoreboard.this.hide();
                return super.i(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Writes each listed player's rounded value, amount and star into that player's seat row.
     * Seats with no entry in stats keep their previous text.
     */
    @Override
    public void updateAll(ConcurrentHashMap<String, Integer> playerMap,
                          ConcurrentHashMap<String, Seat> players,
                          HashMap<String, ScaleState> stats) {
        if (stats == null) return;

        for (String playerId : stats.keySet()) {
            // Unboxing throws NullPointerException if playerId has no seat, and a seat id outside
            // 0 to 3 throws ArrayIndexOutOfBoundsException. Nothing catches either here, so seats
            // already written in this loop stay updated.
            int seatId = playerMap.get(playerId);
            ScaleState state = stats.get(playerId);
            // Rounded to one decimal before display, e.g. 7.46 shows as "7.5" and 7.0 shows as
            // "7.0".
            valueCells[seatId].v1("" + roundTo(state.getValue(), 1));
            summaryCells[seatId].v1("₹ " + roundTo(state.getAmount(), 1));
            stars[seatId].f1(state.hasStar());
        }
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public i.d.a.s.a.b getActor() {
        return this;
    }

    @Override
    public void updateStats(ConcurrentHashMap<String, Integer> playerMap,
                            ConcurrentHashMap<String, Seat> players) {
        // Only playerMap is checked. A null players map, or a player with no seat, throws inside
        // the try and is printed, not rethrown.
        if (playerMap == null) return;

        try {
            for (Map.Entry<String, Seat> entry : players.entrySet()) {
                String playerId = entry.getKey();
                Seat seat = entry.getValue();
                int seatId = playerMap.get(playerId);

                String name = seat.getAvatar();
                // Names longer than 10 characters become 9 characters plus "...", e.g.
                // "Alexandrina1" becomes "Alexandri...". A name of exactly 10 characters is kept
                // as is.
                if (name.length() > 10) {
                    name = name.substring(0, 9) + "...";
                }
                playerLabels[seatId].v1(name);
            }
        } catch (Exception e) {
            // Labels written before the failure keep their new text, and the rest keep their old
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public void updateScores(ConcurrentHashMap<String, Integer> playerMap,
                             HashMap<String, Double>[] teamScores,
                             boolean show) {
        try {
            // Cleared first so that seats missing from every team map show emptyText rather than a
            // score from an earlier call.
            clearTeamCells();

            if (teamScores != null) {
                // teamCells has two rows, so a teamScores array longer than 2 throws when a third
                // map has entries. A null element throws on keySet. Both are caught below.
                for (int team = 0; team < teamScores.length; team++) {
                    HashMap<String, Double> scores = teamScores[team];
                    for (String playerId : scores.keySet()) {
                        int seatId = playerMap.get(playerId);
                        // Double's string form is used unrounded, e.g. 12 shows as "12.0". A null
                        // score shows as "null".
                        teamCells[team][seatId].v1("" + scores.get(playerId));
                    }
                }
            }

            // Skipped when anything above throws, so the show flag is applied only after a
            // complete update.
            f1(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        f1(true);
    }

    @Override
    public void hide() {
        f1(false);
    }

    /**
     * Scales, rounds with Math.round and scales back. For example, roundTo(3.14159, 1) gives
     * 31.4159, then 31, then 3.1. Ties round toward positive infinity: roundTo(-2.25, 1) gives
     * -2.2.
     */
    public final double roundTo(double value, int decimals) {
        // The int cast keeps powers of ten exact only for decimals 0 to 9. From 10 on, the cast
        // saturates at Integer.MAX_VALUE.
        double multiplier = (int) Math.pow(10, decimals);
        return Math.round(value * multiplier) / multiplier;
    }

    public final void clearTeamCells() {
        for (int team = 0; team < 2; team++) {
            for (int col = 0; col < 4; col++) {
                // emptyText is read at clear time, so a new value takes effect on the next clear.
                teamCells[team][col].v1(emptyText);
            }
            if (team == 0) {
                stars[team].f1(false);
                valueCells[team].v1(emptyText);
                summaryCells[team].v1(emptyText);
            }
        }
    }

    // Y positions: row1=470, row2=340, row3=210, row4=610

    public final void buildBackground() {
        // Must be set before the cell and label builders run, because each one passes background
        // to l1.
        background = new f_2(Assets.Textures.get("scoreboard2"));
        background.X0(0, 0);
        background.c1(2170, 1085);
        k1(background);
    }

    public final void buildLayout() {
        // Runs first for the reason above. The order of the other groups does not matter to the
        // fields, since each builder sets only its own.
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

    public final void buildStar1() {
        star1 = new f_2(Assets.Textures.get("stars"));
        star1.X0(starX, row1Y + 25);
        star1.c1(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star1.f1(false);
        k1(star1);
    }

    public final void buildStar2() {
        star2 = new f_2(Assets.Textures.get("stars"));
        star2.X0(starX, row2Y + 25);
        star2.c1(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star2.f1(false);
        k1(star2);
    }

    public final void buildStar3() {
        star3 = new f_2(Assets.Textures.get("stars"));
        star3.X0(starX, row3Y + 25);
        star3.c1(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star3.f1(false);
        k1(star3);
    }

    public final void buildStar4() {
        star4 = new f_2(Assets.Textures.get("stars"));
        star4.X0(starX, row4Y + 25);
        star4.c1(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star4.f1(false);
        k1(star4);
    }

    public final void buildPlayerLabel1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        // Shows "Player 1" built from playerPrefix until updateStats writes the seat's avatar
        // name. Later changes to playerPrefix do not affect labels already built.
        playerLabel1 = new i_2(playerPrefix + "1", style);
        playerLabel1.q1(1);
        playerLabel1.x1(true);
        playerLabel1.s1(1.25f);
        playerLabel1.c1(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel1.X0(labelX, row1Y);
        playerLabel1.Q0(0xff, 0xff, 0xff, 1);
        l1(background, playerLabel1);
    }

    public final void buildPlayerLabel2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerLabel2 = new i_2(playerPrefix + "2", style);
        playerLabel2.q1(1);
        playerLabel2.x1(true);
        playerLabel2.s1(1.25f);
        playerLabel2.c1(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel2.X0(labelX, row2Y);
        playerLabel2.Q0(0xff, 0xff, 0xff, 1);
        l1(background, playerLabel2);
    }

    public final void buildPlayerLabel3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerLabel3 = new i_2(playerPrefix + "3", style);
        playerLabel3.q1(1);
        playerLabel3.x1(true);
        playerLabel3.s1(1.25f);
        playerLabel3.c1(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel3.X0(labelX, row3Y);
        playerLabel3.Q0(0xff, 0xff, 0xff, 1);
        l1(background, playerLabel3);
    }

    public final void buildPlayerLabel4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        playerLabel4 = new i_2(playerPrefix + "4", style);
        playerLabel4.q1(1);
        playerLabel4.x1(true);
        playerLabel4.s1(1.25f);
        playerLabel4.c1(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        playerLabel4.X0(labelX, row4Y);
        playerLabel4.Q0(0xff, 0xff, 0xff, 1);
        l1(background, playerLabel4);
    }

    public final void buildTeamOneCell1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamOneCell1 = new i_2(emptyText, style);
        teamOneCell1.q1(16);
        teamOneCell1.x1(true);
        teamOneCell1.s1(1f);
        teamOneCell1.c1(120, 120);
        teamOneCell1.X0(teamOneX, row1Y);
        teamOneCell1.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamOneCell1);
    }

    public final void buildTeamOneCell2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamOneCell2 = new i_2(emptyText, style);
        teamOneCell2.q1(16);
        teamOneCell2.x1(true);
        teamOneCell2.s1(1f);
        teamOneCell2.c1(120, 120);
        teamOneCell2.X0(teamOneX, row2Y);
        teamOneCell2.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamOneCell2);
    }

    public final void buildTeamOneCell3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamOneCell3 = new i_2(emptyText, style);
        teamOneCell3.q1(16);
        teamOneCell3.x1(true);
        teamOneCell3.s1(1f);
        teamOneCell3.c1(120, 120);
        teamOneCell3.X0(teamOneX, row3Y);
        teamOneCell3.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamOneCell3);
    }

    public final void buildTeamOneCell4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamOneCell4 = new i_2(emptyText, style);
        teamOneCell4.q1(16);
        teamOneCell4.x1(true);
        teamOneCell4.s1(1f);
        teamOneCell4.c1(120, 120);
        teamOneCell4.X0(teamOneX, row4Y);
        teamOneCell4.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamOneCell4);
    }

    public final void buildTeamTwoCell1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamTwoCell1 = new i_2(emptyText, style);
        teamTwoCell1.q1(16);
        teamTwoCell1.x1(true);
        teamTwoCell1.s1(1f);
        teamTwoCell1.c1(120, 120);
        teamTwoCell1.X0(teamTwoX, row1Y);
        teamTwoCell1.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamTwoCell1);
    }

    public final void buildTeamTwoCell2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamTwoCell2 = new i_2(emptyText, style);
        teamTwoCell2.q1(16);
        teamTwoCell2.x1(true);
        teamTwoCell2.s1(1f);
        teamTwoCell2.c1(120, 120);
        teamTwoCell2.X0(teamTwoX, row2Y);
        teamTwoCell2.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamTwoCell2);
    }

    public final void buildTeamTwoCell3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamTwoCell3 = new i_2(emptyText, style);
        teamTwoCell3.q1(16);
        teamTwoCell3.x1(true);
        teamTwoCell3.s1(1f);
        teamTwoCell3.c1(120, 120);
        teamTwoCell3.X0(teamTwoX, row3Y);
        teamTwoCell3.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamTwoCell3);
    }

    public final void buildTeamTwoCell4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        teamTwoCell4 = new i_2(emptyText, style);
        teamTwoCell4.q1(16);
        teamTwoCell4.x1(true);
        teamTwoCell4.s1(1f);
        teamTwoCell4.c1(120, 120);
        teamTwoCell4.X0(teamTwoX, row4Y);
        teamTwoCell4.Q0(0xff, 0xff, 0xff, 1);
        l1(background, teamTwoCell4);
    }

    public final void buildValueCell1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        valueCell1 = new i_2(emptyText, style);
        valueCell1.q1(16);
        valueCell1.x1(true);
        valueCell1.s1(1.1f);
        valueCell1.c1(120, 120);
        valueCell1.X0(valueX, row1Y);
        valueCell1.Q0(0xff, 0xff, 0xff, 1);
        l1(background, valueCell1);
    }

    public final void buildValueCell2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        valueCell2 = new i_2(emptyText, style);
        valueCell2.q1(16);
        valueCell2.x1(true);
        valueCell2.s1(1.1f);
        valueCell2.c1(120, 120);
        valueCell2.X0(valueX + 1, row2Y);
        valueCell2.Q0(0xff, 0xff, 0xff, 1);
        l1(background, valueCell2);
    }

    public final void buildValueCell3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        valueCell3 = new i_2(emptyText, style);
        valueCell3.q1(16);
        valueCell3.x1(true);
        valueCell3.s1(1.1f);
        valueCell3.c1(120, 120);
        valueCell3.X0(valueX + 2, row3Y);
        valueCell3.Q0(0xff, 0xff, 0xff, 1);
        l1(background, valueCell3);
    }

    public final void buildValueCell4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        valueCell4 = new i_2(emptyText, style);
        valueCell4.q1(16);
        valueCell4.x1(true);
        valueCell4.s1(1.1f);
        valueCell4.c1(120, 120);
        valueCell4.X0(valueX + 2, row4Y);
        valueCell4.Q0(0xff, 0xff, 0xff, 1);
        l1(background, valueCell4);
    }

    public final void buildSummary1() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        summaryCell1 = new i_2(emptyText, style);
        summaryCell1.q1(16);
        summaryCell1.x1(true);
        summaryCell1.s1(1.1f);
        summaryCell1.c1(120, 120);
        summaryCell1.X0(summaryX, row1Y);
        summaryCell1.Q0(0xff, 0xff, 0xff, 1);
        l1(background, summaryCell1);
    }

    public final void buildSummary2() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        summaryCell2 = new i_2(emptyText, style);
        summaryCell2.q1(16);
        summaryCell2.x1(true);
        summaryCell2.s1(1.1f);
        summaryCell2.c1(120, 120);
        summaryCell2.X0(summaryX + 1, row2Y);
        summaryCell2.Q0(0xff, 0xff, 0xff, 1);
        l1(background, summaryCell2);
    }

    public final void buildSummary3() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        summaryCell3 = new i_2(emptyText, style);
        summaryCell3.q1(16);
        summaryCell3.x1(true);
        summaryCell3.s1(1.1f);
        summaryCell3.c1(120, 120);
        summaryCell3.X0(summaryX + 2, row3Y);
        summaryCell3.Q0(0xff, 0xff, 0xff, 1);
        l1(background, summaryCell3);
    }

    public final void buildSummary4() {
        i_2.a_2 style = new i_2.a_2();
        style.a = Assets.Fonts.get("Rajdhani-Bold");
        style.b = i.d.a.o.b.e;
        summaryCell4 = new i_2(emptyText, style);
        summaryCell4.q1(16);
        summaryCell4.x1(true);
        summaryCell4.s1(1.1f);
        summaryCell4.c1(120, 120);
        summaryCell4.X0(summaryX + 2, row4Y);
        summaryCell4.Q0(0xff, 0xff, 0xff, 1);
        l1(background, summaryCell4);
    }
}
