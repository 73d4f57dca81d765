package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.i_2;
import app.lobby.h_2;

import app.bidding.Seat;
import app.cache.Assets;
import game.table.ui.Game;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scoreboard overlay built from a 4 by 4 grid of cell labels plus a value, money label, star and
 * name for each row. Each player id reaches its row through the index that playerAvatarMap gives
 * it.
 */
public class ScoreboardScreen extends e_2 implements ScoreOverlay {

    /**
     * Field initializers run before the constructor body, so buildLayout sees these values.
     * Changing playerPrefix, placeholder or any coordinate field afterwards does not affect labels
     * already built.
     */
    public String playerPrefix = "Player ";

    public f_2 background;
    public f_2 star0;
    public f_2 star1;
    public f_2 star2;
    public f_2 star3;

    public i_2 nameLabel1;
    public i_2 nameLabel2;
    public i_2 nameLabel3;
    public i_2 nameLabel4;

    public i_2 cell0Row0;
    public i_2 cell0Row1;
    public i_2 cell0Row2;
    public i_2 cell0Row3;

    public i_2 cell1Row0;
    public i_2 cell1Row1;
    public i_2 cell1Row2;
    public i_2 cell1Row3;

    public i_2 cell2Row0;
    public i_2 cell2Row1;
    public i_2 cell2Row2;
    public i_2 cell2Row3;

    public i_2 cell3Row0;
    public i_2 cell3Row1;
    public i_2 cell3Row2;
    public i_2 cell3Row3;

    public i_2 rowValue0;
    public i_2 rowValue1;
    public i_2 rowValue2;
    public i_2 rowValue3;

    public i_2 rowMoney0;
    public i_2 rowMoney1;
    public i_2 rowMoney2;
    public i_2 rowMoney3;

    public i_2[][] cells;
    public f_2[] stars;
    public i_2[] rowValues;
    public i_2[] rowMoneys;

    public i_2[] nameLabels;

    public String placeholder = "——";

    /**
     * 1080 - 505 = 575, so row 3 has the largest y of the four, above rowY0 = 440. The other rows
     * step down by 130 (440, 310, 180).
     */
    public float rowY3 = 1080f - 505f;
    public float rowY0 = 440f;
    public float rowY1 = 310f;
    public float rowY2 = 180f;

    public float nameColumnX = 290f;
    public float starColumnX = 605f;
    public float cell0ColumnX = 730f;
    public float cell1ColumnX = 930f;
    public float cell2ColumnX = 1115f;
    public float cell3ColumnX = 1305f;
    public float rowValueColumnX = 1480f;
    public float rowMoneyColumnX = 1670f;

    public ScoreboardScreen(Game game) {
        new HashMap<>();

        buildLayout();
        // The arrays copy the field references as they stand now, so buildLayout must run first;
        // built earlier they would hold only nulls. The first index picks the column (cellN, at
        // cellNColumnX), the second the row (rowYN).
        cells = new i_2[][]{
                {cell0Row0, cell0Row1, cell0Row2, cell0Row3},
                {cell1Row0, cell1Row1, cell1Row2, cell1Row3},
                {cell2Row0, cell2Row1, cell2Row2, cell2Row3},
                {cell3Row0, cell3Row1, cell3Row2, cell3Row3}
        };

        stars = new f_2[]{
                star0, star1, star2, star3
        };

        rowValues = new i_2[]{
                rowValue0, rowValue1, rowValue2, rowValue3
        };

        rowMoneys = new i_2[]{
                rowMoney0, rowMoney1, rowMoney2, rowMoney3
        };

        nameLabels = new i_2[]{
                nameLabel1, nameLabel2, nameLabel3, nameLabel4
        };
        e1(Touchable.enabled);
        f1(false);

        // Any touch on the overlay hides it
        Z(new i.d.a.s.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                ScoreboardScreen.this.hide();
                return super.i(event, x, y, pointer, button);
            }
        });
    }

    public final void createRowValue0() {
        i_2.a_2 rowValue0Style = new i_2.a_2();
        rowValue0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowValue0Style.b = i.d.a.o.b.e;
        rowValue0 = new i_2(placeholder, rowValue0Style);
        rowValue0.q1(16);
        rowValue0.x1(true);
        rowValue0.s1(1.1f);
        rowValue0.c1(120, 120);
        rowValue0.X0( rowValueColumnX, rowY0);
        rowValue0.Q0(255 , 255, 255, 1f);
        l1(background, rowValue0);
    }

    public final void createRowValue1() {
        i_2.a_2 rowValue1Style = new i_2.a_2();
        rowValue1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowValue1Style.b = i.d.a.o.b.e;
        rowValue1 = new i_2(placeholder, rowValue1Style);
        rowValue1.q1(16);
        rowValue1.x1(true);
        rowValue1.s1(1.1f);
        rowValue1.c1(120, 120);
        rowValue1.X0( rowValueColumnX, rowY1);
        rowValue1.Q0(255 , 255, 255, 1f);
        l1(background, rowValue1);
    }

    public final void createRowValue2() {
        i_2.a_2 rowValue2Style = new i_2.a_2();
        rowValue2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowValue2Style.b = i.d.a.o.b.e;
        rowValue2 = new i_2(placeholder, rowValue2Style);
        rowValue2.q1(16);
        rowValue2.x1(true);
        rowValue2.s1(1.1f);
        rowValue2.c1(120, 120);
        rowValue2.X0( rowValueColumnX, rowY2);
        rowValue2.Q0(255 , 255, 255, 1f);
        l1(background, rowValue2);
    }

    public final void createRowValue3() {
        i_2.a_2 rowValue3Style = new i_2.a_2();
        rowValue3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowValue3Style.b = i.d.a.o.b.e;
        rowValue3 = new i_2(placeholder, rowValue3Style);
        rowValue3.q1(16);
        rowValue3.x1(true);
        rowValue3.s1(1.1f);
        rowValue3.c1(120, 120);
        rowValue3.X0( rowValueColumnX, rowY3);
        rowValue3.Q0(255 , 255, 255, 1f);
        l1(background, rowValue3);
    }

    public final void createRowMoney0() {
        i_2.a_2 rowMoney0Style = new i_2.a_2();
        rowMoney0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney0Style.b = i.d.a.o.b.e;
        rowMoney0 = new i_2(placeholder, rowMoney0Style);
        rowMoney0.q1(16);
        rowMoney0.x1(true);
        rowMoney0.s1(1.1f);
        rowMoney0.c1(120, 120);
        rowMoney0.X0( rowMoneyColumnX, rowY0);
        rowMoney0.Q0(255 , 255, 255, 1f);
        l1(background, rowMoney0);
    }

    public final void createRowMoney1() {
        i_2.a_2 rowMoney1Style = new i_2.a_2();
        rowMoney1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney1Style.b = i.d.a.o.b.e;
        rowMoney1 = new i_2(placeholder, rowMoney1Style);
        rowMoney1.q1(16);
        rowMoney1.x1(true);
        rowMoney1.s1(1.1f);
        rowMoney1.c1(120, 120);
        rowMoney1.X0( rowMoneyColumnX, rowY1);
        rowMoney1.Q0(255 , 255, 255, 1f);
        l1(background, rowMoney1);
    }

    public final void createRowMoney2() {
        i_2.a_2 rowMoney2Style = new i_2.a_2();
        rowMoney2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney2Style.b = i.d.a.o.b.e;
        rowMoney2 = new i_2(placeholder, rowMoney2Style);
        rowMoney2.q1(16);
        rowMoney2.x1(true);
        rowMoney2.s1(1.1f);
        rowMoney2.c1(120, 120);
        rowMoney2.X0( rowMoneyColumnX, rowY2);
        rowMoney2.Q0(255 , 255, 255, 1f);
        l1(background, rowMoney2);
    }

    public final void createRowMoney3() {
        i_2.a_2 rowMoney3Style = new i_2.a_2();
        rowMoney3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney3Style.b = i.d.a.o.b.e;
        rowMoney3 = new i_2(placeholder, rowMoney3Style);
        rowMoney3.q1(16);
        rowMoney3.x1(true);
        rowMoney3.s1(1.1f);
        rowMoney3.c1(120, 120);
        rowMoney3.X0( rowMoneyColumnX, rowY3);
        rowMoney3.Q0(255 , 255, 255, 1f);
        l1(background, rowMoney3);
    }

    public final void buildLayout() {
        // This must stay first: every label below passes background to l1, which would receive
        // null if this ran later.
        createBackground();
        createCell0Row0();
        createCell0Row1();
        createCell0Row2();
        createCell0Row3();

        createCell1Row0();
        createCell1Row1();
        createCell1Row2();
        createCell1Row3();

        createCell2Row0();
        createCell2Row1();
        createCell2Row2();
        createCell2Row3();

        createCell3Row0();
        createCell3Row1();
        createCell3Row2();
        createCell3Row3();

        createRowValue0();
        createRowValue1();
        createRowValue2();
        createRowValue3();

        createRowMoney0();
        createRowMoney1();
        createRowMoney2();
        createRowMoney3();

        createStar0();
        createStar1();
        createStar2();
        createStar3();

        createNameLabel1();
        createNameLabel2();
        createNameLabel3();
        createNameLabel4();

    }

    public final void createBackground() {
        // Add background image
        background = new f_2(Assets.Textures.get("scoreboard4"));
        background.X0(0f, 0f);
        background.c1(2160f, 1080f);
        k1(background);
    }

    public final void createStar0() {
        star0 = new f_2(Assets.Textures.get("stars"));
        // Stars sit 25 above their row, for example 440 + 25 = 465 for row 0.
        star0.X0(starColumnX, rowY0 + 25f);
        star0.c1(h_2.p, h_2.q);
        star0.f1(false);
        k1(star0);
    }

    public final void createStar1() {
        star1 = new f_2(Assets.Textures.get("stars"));
        star1.X0(starColumnX, rowY1 + 25f);
        star1.c1(h_2.p, h_2.q);
        star1.f1(false);
        k1(star1);
    }

    public final void createStar2() {
        star2 = new f_2(Assets.Textures.get("stars"));
        star2.X0(starColumnX, rowY2 + 25f);
        star2.c1(h_2.p, h_2.q);
        star2.f1(false);
        k1(star2);
    }

    public final void createStar3() {
        star3 = new f_2(Assets.Textures.get("stars"));
        star3.X0(starColumnX, rowY3 + 25f);
        star3.c1(h_2.p, h_2.q);
        star3.f1(false);
        k1(star3);
    }

    public final void createNameLabel1() {
        i_2.a_2 nameLabel1Style = new i_2.a_2();
        nameLabel1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel1Style.b = i.d.a.o.b.e;
        // Labels are numbered from 1 but sit on rows 0..3, so nameLabel1 is at rowY0 and becomes
        // nameLabels[0].
        nameLabel1 = new i_2(playerPrefix + "1", nameLabel1Style);
        nameLabel1.q1(1);
        nameLabel1.x1(true);
        nameLabel1.s1(1.25f);
        nameLabel1.c1(h_2.s, h_2.r);
        nameLabel1.X0( nameColumnX, rowY0);
        nameLabel1.Q0(255 , 255, 255, 1f);
        l1(background, nameLabel1);
    }

    public final void createNameLabel2() {
        i_2.a_2 nameLabel2Style = new i_2.a_2();
        nameLabel2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel2Style.b = i.d.a.o.b.e;
        nameLabel2 = new i_2(playerPrefix + "2", nameLabel2Style);
        nameLabel2.q1(1);
        nameLabel2.x1(true);
        nameLabel2.s1(1.25f);
        nameLabel2.c1(h_2.s, h_2.r);
        nameLabel2.X0( nameColumnX, rowY1);
        nameLabel2.Q0(255 , 255, 255, 1f);
        l1(background, nameLabel2);
    }

    public final void createNameLabel3() {
        i_2.a_2 nameLabel3Style = new i_2.a_2();
        nameLabel3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel3Style.b = i.d.a.o.b.e;
        nameLabel3 = new i_2(playerPrefix + "3", nameLabel3Style);
        nameLabel3.q1(1);
        nameLabel3.x1(true);
        nameLabel3.s1(1.25f);
        nameLabel3.c1(h_2.s, h_2.r);
        nameLabel3.X0( nameColumnX, rowY2);
        nameLabel3.Q0(255 , 255, 255, 1f);
        l1(background, nameLabel3);
    }

    public final void createNameLabel4() {
        i_2.a_2 nameLabel4Style = new i_2.a_2();
        nameLabel4Style.a = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel4Style.b = i.d.a.o.b.e;
        nameLabel4 = new i_2(playerPrefix + "4", nameLabel4Style);
        nameLabel4.q1(1);
        nameLabel4.x1(true);
        nameLabel4.s1(1.25f);
        nameLabel4.c1(h_2.s, h_2.r);
        nameLabel4.X0( nameColumnX, rowY3);
        nameLabel4.Q0(255 , 255, 255, 1f);
        l1(background, nameLabel4);
    }

    public final void createCell0Row0() {
        i_2.a_2 cell0Row0Style = new i_2.a_2();
        cell0Row0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row0Style.b = i.d.a.o.b.e;
        cell0Row0 = new i_2(placeholder, cell0Row0Style);
        cell0Row0.q1(16);
        cell0Row0.x1(true);
        cell0Row0.s1(1f);
        cell0Row0.c1(120, 120);
        cell0Row0.X0( cell0ColumnX, rowY0);
        cell0Row0.Q0(255 , 255, 255, 1f);
        l1(background, cell0Row0);
    }

    public final void createCell0Row1() {
        i_2.a_2 cell0Row1Style = new i_2.a_2();
        cell0Row1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row1Style.b = i.d.a.o.b.e;
        cell0Row1 = new i_2(placeholder, cell0Row1Style);
        cell0Row1.q1(16);
        cell0Row1.x1(true);
        cell0Row1.s1(1f);
        cell0Row1.c1(120, 120);
        cell0Row1.X0( cell0ColumnX, rowY1);
        cell0Row1.Q0(255 , 255, 255, 1f);
        l1(background, cell0Row1);
    }

    public final void createCell0Row2() {
        i_2.a_2 cell0Row2Style = new i_2.a_2();
        cell0Row2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row2Style.b = i.d.a.o.b.e;
        cell0Row2 = new i_2(placeholder, cell0Row2Style);
        cell0Row2.q1(16);
        cell0Row2.x1(true);
        cell0Row2.s1(1f);
        cell0Row2.c1(120, 120);
        cell0Row2.X0( cell0ColumnX, rowY2);
        cell0Row2.Q0(255 , 255, 255, 1f);
        l1(background, cell0Row2);
    }

    public final void createCell0Row3() {
        i_2.a_2 cell0Row3Style = new i_2.a_2();
        cell0Row3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row3Style.b = i.d.a.o.b.e;
        cell0Row3 = new i_2(placeholder, cell0Row3Style);
        cell0Row3.q1(16);
        cell0Row3.x1(true);
        cell0Row3.s1(1f);
        cell0Row3.c1(120, 120);
        cell0Row3.X0( cell0ColumnX, rowY3);
        cell0Row3.Q0(255 , 255, 255, 1f);
        l1(background, cell0Row3);
    }

    public final void createCell1Row0() {
        i_2.a_2 cell1Row0Style = new i_2.a_2();
        cell1Row0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row0Style.b = i.d.a.o.b.e;
        cell1Row0 = new i_2(placeholder, cell1Row0Style);
        cell1Row0.q1(16);
        cell1Row0.x1(true);
        cell1Row0.s1(1f);
        cell1Row0.c1(120, 120);
        cell1Row0.X0( cell1ColumnX, rowY0);
        cell1Row0.Q0(255 , 255, 255, 1f);
        l1(background, cell1Row0);
    }

    public final void createCell1Row1() {
        i_2.a_2 cell1Row1Style = new i_2.a_2();
        cell1Row1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row1Style.b = i.d.a.o.b.e;
        cell1Row1 = new i_2(placeholder, cell1Row1Style);
        cell1Row1.q1(16);
        cell1Row1.x1(true);
        cell1Row1.s1(1f);
        cell1Row1.c1(120, 120);
        cell1Row1.X0( cell1ColumnX, rowY1);
        cell1Row1.Q0(255 , 255, 255, 1f);
        l1(background, cell1Row1);
    }

    public final void createCell1Row2() {
        i_2.a_2 cell1Row2Style = new i_2.a_2();
        cell1Row2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row2Style.b = i.d.a.o.b.e;
        cell1Row2 = new i_2(placeholder, cell1Row2Style);
        cell1Row2.q1(16);
        cell1Row2.x1(true);
        cell1Row2.s1(1f);
        cell1Row2.c1(120, 120);
        cell1Row2.X0( cell1ColumnX, rowY2);
        cell1Row2.Q0(255 , 255, 255, 1f);
        l1(background, cell1Row2);
    }

    public final void createCell1Row3() {
        i_2.a_2 cell1Row3Style = new i_2.a_2();
        cell1Row3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row3Style.b = i.d.a.o.b.e;
        cell1Row3 = new i_2(placeholder, cell1Row3Style);
        cell1Row3.q1(16);
        cell1Row3.x1(true);
        cell1Row3.s1(1f);
        cell1Row3.c1(120, 120);
        cell1Row3.X0( cell1ColumnX, rowY3);
        cell1Row3.Q0(255 , 255, 255, 1f);
        l1(background, cell1Row3);
    }

    public final void createCell2Row0() {
        i_2.a_2 cell2Row0Style = new i_2.a_2();
        cell2Row0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row0Style.b = i.d.a.o.b.e;
        cell2Row0 = new i_2(placeholder, cell2Row0Style);
        cell2Row0.q1(16);
        cell2Row0.x1(true);
        cell2Row0.s1(1f);
        cell2Row0.c1(120, 120);
        cell2Row0.X0( cell2ColumnX, rowY0);
        cell2Row0.Q0(255 , 255, 255, 1f);
        l1(background, cell2Row0);
    }

    public final void createCell2Row1() {
        i_2.a_2 cell2Row1Style = new i_2.a_2();
        cell2Row1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row1Style.b = i.d.a.o.b.e;
        cell2Row1 = new i_2(placeholder, cell2Row1Style);
        cell2Row1.q1(16);
        cell2Row1.x1(true);
        cell2Row1.s1(1f);
        cell2Row1.c1(120, 120);
        cell2Row1.X0( cell2ColumnX, rowY1);
        cell2Row1.Q0(255 , 255, 255, 1f);
        l1(background, cell2Row1);
    }

    public final void createCell2Row2() {
        i_2.a_2 cell2Row2Style = new i_2.a_2();
        cell2Row2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row2Style.b = i.d.a.o.b.e;
        cell2Row2 = new i_2(placeholder, cell2Row2Style);
        cell2Row2.q1(16);
        cell2Row2.x1(true);
        cell2Row2.s1(1f);
        cell2Row2.c1(120, 120);
        cell2Row2.X0( cell2ColumnX, rowY2);
        cell2Row2.Q0(255 , 255, 255, 1f);
        l1(background, cell2Row2);
    }

    public final void createCell2Row3() {
        i_2.a_2 cell2Row3Style = new i_2.a_2();
        cell2Row3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row3Style.b = i.d.a.o.b.e;
        cell2Row3 = new i_2(placeholder, cell2Row3Style);
        cell2Row3.q1(16);
        cell2Row3.x1(true);
        cell2Row3.s1(1f);
        cell2Row3.c1(120, 120);
        cell2Row3.X0( cell2ColumnX, rowY3);
        cell2Row3.Q0(255 , 255, 255, 1f);
        l1(background, cell2Row3);
    }

    public final void createCell3Row0() {
        i_2.a_2 cell3Row0Style = new i_2.a_2();
        cell3Row0Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row0Style.b = i.d.a.o.b.e;
        cell3Row0 = new i_2(placeholder, cell3Row0Style);
        cell3Row0.q1(16);
        cell3Row0.x1(true);
        cell3Row0.s1(1f);
        cell3Row0.c1(120, 120);
        cell3Row0.X0( cell3ColumnX, rowY0);
        cell3Row0.Q0(255 , 255, 255, 1f);
        l1(background, cell3Row0);
    }

    public final void createCell3Row1() {
        i_2.a_2 cell3Row1Style = new i_2.a_2();
        cell3Row1Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row1Style.b = i.d.a.o.b.e;
        cell3Row1 = new i_2(placeholder, cell3Row1Style);
        cell3Row1.q1(16);
        cell3Row1.x1(true);
        cell3Row1.s1(1f);
        cell3Row1.c1(120, 120);
        cell3Row1.X0( cell3ColumnX, rowY1);
        cell3Row1.Q0(255 , 255, 255, 1f);
        l1(background, cell3Row1);
    }

    public final void createCell3Row2() {
        i_2.a_2 cell3Row2Style = new i_2.a_2();
        cell3Row2Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row2Style.b = i.d.a.o.b.e;
        cell3Row2 = new i_2(placeholder, cell3Row2Style);
        cell3Row2.q1(16);
        cell3Row2.x1(true);
        cell3Row2.s1(1f);
        cell3Row2.c1(120, 120);
        cell3Row2.X0( cell3ColumnX, rowY2);
        cell3Row2.Q0(255 , 255, 255, 1f);
        l1(background, cell3Row2);
    }

    public final void createCell3Row3() {
        i_2.a_2 cell3Row3Style = new i_2.a_2();
        cell3Row3Style.a = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row3Style.b = i.d.a.o.b.e;
        cell3Row3 = new i_2(placeholder, cell3Row3Style);
        cell3Row3.q1(16);
        cell3Row3.x1(true);
        cell3Row3.s1(1f);
        cell3Row3.c1(120, 120);
        cell3Row3.X0( cell3ColumnX, rowY3);
        cell3Row3.Q0(255 , 255, 255, 1f);
        l1(background, cell3Row3);
    }

    @Override
    public void reset(){
        f1(true);
    }
    @Override
    public void setTitle(String title) {

    }

    @Override
    public void updateAll(ConcurrentHashMap<String, Integer> playerAvatarMap,
                          ConcurrentHashMap<String, Seat> players, HashMap<String, ScaleState> state) {
        // A null state leaves everything unchanged, including the cell pass below.
        if (state == null) return;

        for(String id : state.keySet()) {
            // Unboxing throws NullPointerException if id has no entry, and nothing in this method
            // catches it. The index must be 0..3 to fit rowValues, rowMoneys and stars.
            int index = playerAvatarMap.get(id);
            ScaleState playerState = state.get(id);
            // Both labels keep one decimal place. For example, 3.14159 becomes 3.1, and the money
            // label shows "₹ 3.1".
            rowValues[index].v1("" + roundToPlaces(playerState.getScale(), 1));
            rowMoneys[index].v1("₹ " + roundToPlaces(playerState.getTime(), 1));
            stars[index].f1(playerState.isVisible());
        }

        // This touches all 16 cells without changing their text. The loop bounds assume the 4 by 4
        // grid built in the constructor.
        for(int round = 0; round < 4; round ++){
            for(int player = 0; player < 4; player ++){
                cells[round][player].R0(i.d.a.o.b.e);
            }
        }

    }

    public final void resetCells() {
        // The outer index also picks stars, rowValues and rowMoneys by row, which works only
        // because every one of them has 4 entries.
        for(int round = 0; round < 4; round ++){
            for(int player = 0; player < 4; player ++){
                cells[round][player].v1(placeholder);
                cells[round][player].R0(i.d.a.o.b.e);
            }
            stars[round].f1(false);
            rowValues[round].v1(placeholder);
            rowValues[round].R0(i.d.a.o.b.e);
            rowMoneys[round].v1(placeholder);
            rowMoneys[round].R0(i.d.a.o.b.e);
        }
    }

    /**
     * Rounds half up to the given number of decimals. For example, value 2.25 with precision 1
     * gives scale 10, round(22.5) = 23, result 2.3. Precision must be 0 or more: a negative one is
     * cast to a scale of 0 and the result is NaN.
     */
    public final double roundToPlaces(double value, int precision) {
        // Determine power of 10 based on the desired precision
        double scale = (int) Math.pow(10, precision);

        // Round off the value
        return Math.round(value * scale) / scale;
    }

    @Override
    public void updateScores(ConcurrentHashMap<String, Integer> playerAvatarMap, HashMap<String, Double>[] scores, boolean show) {
        try {
            // Clearing first means rounds missing from scores, or players missing from a round,
            // show the placeholder rather than old values.
            resetCells();
            if(scores != null) {
                // The round selects the column and the player's index the row. More than 4 rounds
                // or an index outside 0..3 throws, and the catch below absorbs it.
                for(int round = 0; round < scores.length; round ++){
                    HashMap<String, Double> map = scores[round];
                    for(String player : map.keySet()){
                        int index = playerAvatarMap.get(player);
                        // Values are printed unrounded, so 12.0 shows as "12.0", and a null value
                        // prints "null".
                        cells[round][index].v1("" + map.get(player));
                    }
                }
            }

            // This is reached only if the loop finished; any exception above skips it.
            f1(show);
        } catch (Exception e) {
            // Exceptions are only printed, and cells filled before the failure keep their new
            // text.
            e.printStackTrace();
        }
    }

    @Override
    public i.d.a.s.a.b getActor() {
        return this;
    }

    @Override
    public void hide() {
        f1(false);
    }

    @Override
    public void updateStats(ConcurrentHashMap<String, Integer> playerAvatarMap, ConcurrentHashMap<String, Seat> players) {
        // A null players map is not checked here; its NullPointerException is caught below.
        if(playerAvatarMap == null) return;
        try {
            for(Map.Entry<String, Seat> entry : players.entrySet()){
                String id = entry.getKey();
                Seat player = entry.getValue();
                // A null index or null avatar ends the loop. Because map order is not fixed, which
                // labels were already updated before the failure varies.
                int index = playerAvatarMap.get(id);
                String name = player.getAvatar();
                // Names over 10 characters are cut to 9 plus "...", so an 11-character name
                // becomes 12 characters; a name of exactly 10 stays whole.
                if(name.length() > 10)
                    name = name.substring(0, 9) + "...";
                nameLabels[index].v1(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
