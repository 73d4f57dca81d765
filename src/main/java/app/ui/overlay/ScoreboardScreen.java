/*
 * Builds and drives a four-row scoreboard overlay: a full-size background image with, for each
 * row, a name label, a star image, four score cells, a value label and a money label, all children
 * of this group. The constructor creates every actor through buildLayout, then gathers the per-row
 * fields into the cells, stars, rowValues, rowMoneys and nameLabels arrays. The three update
 * methods index those arrays by the integer playerAvatarMap gives for a player id: updateScores
 * fills the cells, updateAll the value, money and star columns, and updateStats the names. The
 * overlay starts hidden, and any touch on it hides it again.
 */
package app.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import app.lobby.LayoutSizes;

import app.bidding.Seat;
import app.cache.Assets;
import game.table.ui.Game;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Because this is a Group, every child is positioned relative to its origin, so moving the group
 * moves the whole board; getGroup returns this same instance to callers that need an Actor.
 */
public class ScoreboardScreen extends Group implements ScoreOverlay {

    /**
     * Read only while createNameLabel1 to createNameLabel4 run in the constructor, giving texts
     * such as "Player 1"; changing it later relabels nothing, and updateStats replaces these texts
     * with seat names.
     */
    public String playerPrefix = "Player ";

    /**
     * Created first and added with addActor so it is the bottom child; each label is then inserted
     * directly after it.
     */
    public Image background;
    /**
     * One star per row, star0 for row 0 through star3 for row 3; all start hidden and updateAll
     * toggles them.
     */
    public Image star0;
    public Image star1;
    public Image star2;
    public Image star3;

    /**
     * Numbered from 1 while rows are numbered from 0: nameLabel1 sits on row 0 and nameLabel4 on
     * row 3, matching their order in nameLabels.
     */
    public Label nameLabel1;
    public Label nameLabel2;
    public Label nameLabel3;
    public Label nameLabel4;

    /**
     * In cellCRowR, C picks the column (cell0ColumnX to cell3ColumnX) and R the row (rowY0 to
     * rowY3); the cells array keeps that order as cells[C][R].
     */
    public Label cell0Row0;
    public Label cell0Row1;
    public Label cell0Row2;
    public Label cell0Row3;

    public Label cell1Row0;
    public Label cell1Row1;
    public Label cell1Row2;
    public Label cell1Row3;

    public Label cell2Row0;
    public Label cell2Row1;
    public Label cell2Row2;
    public Label cell2Row3;

    public Label cell3Row0;
    public Label cell3Row1;
    public Label cell3Row2;
    public Label cell3Row3;

    /**
     * Value column of each row, written by updateAll with the player's scale rounded to one
     * decimal.
     */
    public Label rowValue0;
    public Label rowValue1;
    public Label rowValue2;
    public Label rowValue3;

    /**
     * Money column of each row, written by updateAll with the player's time rounded to one decimal
     * after a rupee sign.
     */
    public Label rowMoney0;
    public Label rowMoney1;
    public Label rowMoney2;
    public Label rowMoney3;

    /**
     * First index is the column, second the row. updateScores passes the score round as the first
     * index and the player's mapped index as the second, so round 0 for a player mapped to 2
     * writes cell0Row2, at x 730 and y 180.
     */
    public Label[][] cells;
    /**
     * stars, rowValues, rowMoneys and nameLabels are all indexed by row 0 to 3, the same index
     * playerAvatarMap yields, so one player's star, value, money and name stay on one line.
     */
    public Image[] stars;
    public Label[] rowValues;
    public Label[] rowMoneys;

    public Label[] nameLabels;

    /**
     * Initial text of every cell, value and money label, and restored by resetCells on each call,
     * so changing it shows after the next reset even though the labels were built earlier.
     */
    public String placeholder = "——";

    /**
     * rowY3 evaluates to 575, the largest of the four, and scene2d's y axis points up, so row 3 is
     * drawn at the top, followed downward by rows 0, 1 and 2 at 440, 310 and 180.
     */
    public float rowY3 = 1080f - 505f;
    public float rowY0 = 440f;
    public float rowY1 = 310f;
    public float rowY2 = 180f;

    /**
     * Column x positions run left to right from names at 290 to money at 1670; like the row values
     * they are read only while the actors are created, so changing them afterwards moves nothing.
     */
    public float nameColumnX = 290f;
    public float starColumnX = 605f;
    public float cell0ColumnX = 730f;
    public float cell1ColumnX = 930f;
    public float cell2ColumnX = 1115f;
    public float cell3ColumnX = 1305f;
    public float rowValueColumnX = 1480f;
    public float rowMoneyColumnX = 1670f;

    /**
     * Order matters: buildLayout must fill the actor fields before the array initializers below
     * read them, since each initializer copies the field references current at that moment and
     * would otherwise capture nulls.
     */
    public ScoreboardScreen(Game game) {
        new HashMap<>();

        buildLayout();
        cells = new Label[][]{
                {cell0Row0, cell0Row1, cell0Row2, cell0Row3},
                {cell1Row0, cell1Row1, cell1Row2, cell1Row3},
                {cell2Row0, cell2Row1, cell2Row2, cell2Row3},
                {cell3Row0, cell3Row1, cell3Row2, cell3Row3}
        };

        stars = new Image[]{
                star0, star1, star2, star3
        };

        rowValues = new Label[]{
                rowValue0, rowValue1, rowValue2, rowValue3
        };

        rowMoneys = new Label[]{
                rowMoney0, rowMoney1, rowMoney2, rowMoney3
        };

        nameLabels = new Label[]{
                nameLabel1, nameLabel2, nameLabel3, nameLabel4
        };
        // Touchable.enabled lets the group receive the touch that hides it; starting invisible
        // keeps the board off screen until updateScores or reset shows it.
        setTouchable(Touchable.enabled);
        setVisible(false);

        // Any touch on the overlay hides it
        addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {
            // Hides first, then returns the InputListener default of false, so the touch is not
            // claimed and this listener gets no matching touchUp or drag for it.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ScoreboardScreen.this.hide();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Builds the row-0 value label. Each label gets its own new LabelStyle, so editing one style
     * affects only that label. Alignment 16 is Align.right in libGDX, so text hugs the right edge
     * of its 120 by 120 box, and wrap breaks longer text at that width.
     */
    public final void createRowValue0() {
        Label.LabelStyle rowValue0Style = new Label.LabelStyle();
        rowValue0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowValue0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowValue0 = new Label(placeholder, rowValue0Style);
        rowValue0.setAlignment(16);
        rowValue0.setWrap(true);
        rowValue0.setFontScale(1.1f);
        rowValue0.setSize(120, 120);
        rowValue0.setPosition( rowValueColumnX, rowY0);
        rowValue0.setColor(255 , 255, 255, 1f);
        // addActorAfter inserts the label right after background in the children list, so it draws
        // above the background but beneath labels inserted earlier the same way.
        addActorAfter(background, rowValue0);
    }

    /**
     * Same as row 0 but placed at rowY1, y 310.
     */
    public final void createRowValue1() {
        Label.LabelStyle rowValue1Style = new Label.LabelStyle();
        rowValue1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowValue1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowValue1 = new Label(placeholder, rowValue1Style);
        rowValue1.setAlignment(16);
        rowValue1.setWrap(true);
        rowValue1.setFontScale(1.1f);
        rowValue1.setSize(120, 120);
        rowValue1.setPosition( rowValueColumnX, rowY1);
        rowValue1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowValue1);
    }

    /**
     * Row 2 value label at y 180, the lowest row on screen.
     */
    public final void createRowValue2() {
        Label.LabelStyle rowValue2Style = new Label.LabelStyle();
        rowValue2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowValue2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowValue2 = new Label(placeholder, rowValue2Style);
        rowValue2.setAlignment(16);
        rowValue2.setWrap(true);
        rowValue2.setFontScale(1.1f);
        rowValue2.setSize(120, 120);
        rowValue2.setPosition( rowValueColumnX, rowY2);
        rowValue2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowValue2);
    }

    /**
     * Row 3 value label at rowY3, y 575, the topmost row despite its index.
     */
    public final void createRowValue3() {
        Label.LabelStyle rowValue3Style = new Label.LabelStyle();
        rowValue3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowValue3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowValue3 = new Label(placeholder, rowValue3Style);
        rowValue3.setAlignment(16);
        rowValue3.setWrap(true);
        rowValue3.setFontScale(1.1f);
        rowValue3.setSize(120, 120);
        rowValue3.setPosition( rowValueColumnX, rowY3);
        rowValue3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowValue3);
    }

    /**
     * Money label for row 0 at x 1670, 190 units right of the value column; font scale 1.1 matches
     * the value column rather than the 1.0 of the score cells.
     */
    public final void createRowMoney0() {
        Label.LabelStyle rowMoney0Style = new Label.LabelStyle();
        rowMoney0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowMoney0 = new Label(placeholder, rowMoney0Style);
        rowMoney0.setAlignment(16);
        rowMoney0.setWrap(true);
        rowMoney0.setFontScale(1.1f);
        rowMoney0.setSize(120, 120);
        rowMoney0.setPosition( rowMoneyColumnX, rowY0);
        rowMoney0.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowMoney0);
    }

    /**
     * Row 1 money label, y 310.
     */
    public final void createRowMoney1() {
        Label.LabelStyle rowMoney1Style = new Label.LabelStyle();
        rowMoney1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowMoney1 = new Label(placeholder, rowMoney1Style);
        rowMoney1.setAlignment(16);
        rowMoney1.setWrap(true);
        rowMoney1.setFontScale(1.1f);
        rowMoney1.setSize(120, 120);
        rowMoney1.setPosition( rowMoneyColumnX, rowY1);
        rowMoney1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowMoney1);
    }

    /**
     * Row 2 money label, y 180.
     */
    public final void createRowMoney2() {
        Label.LabelStyle rowMoney2Style = new Label.LabelStyle();
        rowMoney2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowMoney2 = new Label(placeholder, rowMoney2Style);
        rowMoney2.setAlignment(16);
        rowMoney2.setWrap(true);
        rowMoney2.setFontScale(1.1f);
        rowMoney2.setSize(120, 120);
        rowMoney2.setPosition( rowMoneyColumnX, rowY2);
        rowMoney2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowMoney2);
    }

    /**
     * Row 3 money label at y 575, top of the board.
     */
    public final void createRowMoney3() {
        Label.LabelStyle rowMoney3Style = new Label.LabelStyle();
        rowMoney3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        rowMoney3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        rowMoney3 = new Label(placeholder, rowMoney3Style);
        rowMoney3.setAlignment(16);
        rowMoney3.setWrap(true);
        rowMoney3.setFontScale(1.1f);
        rowMoney3.setSize(120, 120);
        rowMoney3.setPosition( rowMoneyColumnX, rowY3);
        rowMoney3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, rowMoney3);
    }

    /**
     * createBackground has to run first so the background is already a child when each label is
     * slotted in after it; the remaining calls only differ in which field and position they fill.
     */
    public final void buildLayout() {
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

        // Stars use addActor, which appends to the end of the children list, so they draw over
        // every label and the background.
        createStar0();
        createStar1();
        createStar2();
        createStar3();

        createNameLabel1();
        createNameLabel2();
        createNameLabel3();
        createNameLabel4();

    }

    /**
     * Covers 2160 by 1080 from the group origin, the area the row and column coordinates are laid
     * out on.
     */
    public final void createBackground() {
        // Add background image
        background = new Image(Assets.Textures.get("scoreboard4"));
        background.setPosition(0f, 0f);
        background.setSize(2160f, 1080f);
        addActor(background);
    }

    /**
     * Row 0 star at the star column, lifted 25 units above the row's y; its size comes from
     * LayoutSizes and it stays hidden until updateAll sets it from the player's ScaleState.
     */
    public final void createStar0() {
        star0 = new Image(Assets.Textures.get("stars"));
        star0.setPosition(starColumnX, rowY0 + 25f);
        star0.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star0.setVisible(false);
        addActor(star0);
    }

    /**
     * Row 1 star, y 335.
     */
    public final void createStar1() {
        star1 = new Image(Assets.Textures.get("stars"));
        star1.setPosition(starColumnX, rowY1 + 25f);
        star1.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star1.setVisible(false);
        addActor(star1);
    }

    /**
     * Row 2 star, y 205.
     */
    public final void createStar2() {
        star2 = new Image(Assets.Textures.get("stars"));
        star2.setPosition(starColumnX, rowY2 + 25f);
        star2.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star2.setVisible(false);
        addActor(star2);
    }

    /**
     * Row 3 star, y 600, highest on the board.
     */
    public final void createStar3() {
        star3 = new Image(Assets.Textures.get("stars"));
        star3.setPosition(starColumnX, rowY3 + 25f);
        star3.setSize(LayoutSizes.iconSize, LayoutSizes.iconGap);
        star3.setVisible(false);
        addActor(star3);
    }

    /**
     * Name label for row 0 with initial text playerPrefix plus "1". Alignment 1 is Align.center,
     * unlike the right-aligned numeric labels, and font scale 1.25 makes names the largest text on
     * the board.
     */
    public final void createNameLabel1() {
        Label.LabelStyle nameLabel1Style = new Label.LabelStyle();
        nameLabel1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        nameLabel1 = new Label(playerPrefix + "1", nameLabel1Style);
        nameLabel1.setAlignment(1);
        nameLabel1.setWrap(true);
        nameLabel1.setFontScale(1.25f);
        // Width and height both come from LayoutSizes constants; wrap uses that width to break
        // names that still do not fit after updateStats shortens them.
        nameLabel1.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        nameLabel1.setPosition( nameColumnX, rowY0);
        nameLabel1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, nameLabel1);
    }

    /**
     * Row 1 name label at y 310, initial text ending in "2".
     */
    public final void createNameLabel2() {
        Label.LabelStyle nameLabel2Style = new Label.LabelStyle();
        nameLabel2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        nameLabel2 = new Label(playerPrefix + "2", nameLabel2Style);
        nameLabel2.setAlignment(1);
        nameLabel2.setWrap(true);
        nameLabel2.setFontScale(1.25f);
        nameLabel2.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        nameLabel2.setPosition( nameColumnX, rowY1);
        nameLabel2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, nameLabel2);
    }

    /**
     * Row 2 name label at y 180.
     */
    public final void createNameLabel3() {
        Label.LabelStyle nameLabel3Style = new Label.LabelStyle();
        nameLabel3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        nameLabel3 = new Label(playerPrefix + "3", nameLabel3Style);
        nameLabel3.setAlignment(1);
        nameLabel3.setWrap(true);
        nameLabel3.setFontScale(1.25f);
        nameLabel3.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        nameLabel3.setPosition( nameColumnX, rowY2);
        nameLabel3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, nameLabel3);
    }

    /**
     * Row 3 name label at y 575, the top line, with initial text ending in "4".
     */
    public final void createNameLabel4() {
        Label.LabelStyle nameLabel4Style = new Label.LabelStyle();
        nameLabel4Style.font = Assets.Fonts.get("Rajdhani-Bold");
        nameLabel4Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        nameLabel4 = new Label(playerPrefix + "4", nameLabel4Style);
        nameLabel4.setAlignment(1);
        nameLabel4.setWrap(true);
        nameLabel4.setFontScale(1.25f);
        nameLabel4.setSize(LayoutSizes.fontSize, LayoutSizes.cornerRadius);
        nameLabel4.setPosition( nameColumnX, rowY3);
        nameLabel4.setColor(255 , 255, 255, 1f);
        addActorAfter(background, nameLabel4);
    }

    /**
     * Score cell for column 0, row 0, at x 730, y 440. Cells use font scale 1, slightly smaller
     * than value and money text, and show the placeholder until updateScores writes a round score.
     */
    public final void createCell0Row0() {
        Label.LabelStyle cell0Row0Style = new Label.LabelStyle();
        cell0Row0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell0Row0 = new Label(placeholder, cell0Row0Style);
        cell0Row0.setAlignment(16);
        cell0Row0.setWrap(true);
        cell0Row0.setFontScale(1f);
        cell0Row0.setSize(120, 120);
        cell0Row0.setPosition( cell0ColumnX, rowY0);
        cell0Row0.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell0Row0);
    }

    /**
     * Column 0, row 1, y 310.
     */
    public final void createCell0Row1() {
        Label.LabelStyle cell0Row1Style = new Label.LabelStyle();
        cell0Row1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell0Row1 = new Label(placeholder, cell0Row1Style);
        cell0Row1.setAlignment(16);
        cell0Row1.setWrap(true);
        cell0Row1.setFontScale(1f);
        cell0Row1.setSize(120, 120);
        cell0Row1.setPosition( cell0ColumnX, rowY1);
        cell0Row1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell0Row1);
    }

    public final void createCell0Row2() {
        Label.LabelStyle cell0Row2Style = new Label.LabelStyle();
        cell0Row2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell0Row2 = new Label(placeholder, cell0Row2Style);
        cell0Row2.setAlignment(16);
        cell0Row2.setWrap(true);
        cell0Row2.setFontScale(1f);
        cell0Row2.setSize(120, 120);
        cell0Row2.setPosition( cell0ColumnX, rowY2);
        cell0Row2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell0Row2);
    }

    public final void createCell0Row3() {
        Label.LabelStyle cell0Row3Style = new Label.LabelStyle();
        cell0Row3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell0Row3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell0Row3 = new Label(placeholder, cell0Row3Style);
        cell0Row3.setAlignment(16);
        cell0Row3.setWrap(true);
        cell0Row3.setFontScale(1f);
        cell0Row3.setSize(120, 120);
        cell0Row3.setPosition( cell0ColumnX, rowY3);
        cell0Row3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell0Row3);
    }

    /**
     * Column 1 starts at x 930; this is its row-0 cell.
     */
    public final void createCell1Row0() {
        Label.LabelStyle cell1Row0Style = new Label.LabelStyle();
        cell1Row0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell1Row0 = new Label(placeholder, cell1Row0Style);
        cell1Row0.setAlignment(16);
        cell1Row0.setWrap(true);
        cell1Row0.setFontScale(1f);
        cell1Row0.setSize(120, 120);
        cell1Row0.setPosition( cell1ColumnX, rowY0);
        cell1Row0.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell1Row0);
    }

    public final void createCell1Row1() {
        Label.LabelStyle cell1Row1Style = new Label.LabelStyle();
        cell1Row1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell1Row1 = new Label(placeholder, cell1Row1Style);
        cell1Row1.setAlignment(16);
        cell1Row1.setWrap(true);
        cell1Row1.setFontScale(1f);
        cell1Row1.setSize(120, 120);
        cell1Row1.setPosition( cell1ColumnX, rowY1);
        cell1Row1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell1Row1);
    }

    public final void createCell1Row2() {
        Label.LabelStyle cell1Row2Style = new Label.LabelStyle();
        cell1Row2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell1Row2 = new Label(placeholder, cell1Row2Style);
        cell1Row2.setAlignment(16);
        cell1Row2.setWrap(true);
        cell1Row2.setFontScale(1f);
        cell1Row2.setSize(120, 120);
        cell1Row2.setPosition( cell1ColumnX, rowY2);
        cell1Row2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell1Row2);
    }

    public final void createCell1Row3() {
        Label.LabelStyle cell1Row3Style = new Label.LabelStyle();
        cell1Row3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell1Row3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell1Row3 = new Label(placeholder, cell1Row3Style);
        cell1Row3.setAlignment(16);
        cell1Row3.setWrap(true);
        cell1Row3.setFontScale(1f);
        cell1Row3.setSize(120, 120);
        cell1Row3.setPosition( cell1ColumnX, rowY3);
        cell1Row3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell1Row3);
    }

    /**
     * Column 2 at x 1115, row 0.
     */
    public final void createCell2Row0() {
        Label.LabelStyle cell2Row0Style = new Label.LabelStyle();
        cell2Row0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell2Row0 = new Label(placeholder, cell2Row0Style);
        cell2Row0.setAlignment(16);
        cell2Row0.setWrap(true);
        cell2Row0.setFontScale(1f);
        cell2Row0.setSize(120, 120);
        cell2Row0.setPosition( cell2ColumnX, rowY0);
        cell2Row0.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell2Row0);
    }

    public final void createCell2Row1() {
        Label.LabelStyle cell2Row1Style = new Label.LabelStyle();
        cell2Row1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell2Row1 = new Label(placeholder, cell2Row1Style);
        cell2Row1.setAlignment(16);
        cell2Row1.setWrap(true);
        cell2Row1.setFontScale(1f);
        cell2Row1.setSize(120, 120);
        cell2Row1.setPosition( cell2ColumnX, rowY1);
        cell2Row1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell2Row1);
    }

    public final void createCell2Row2() {
        Label.LabelStyle cell2Row2Style = new Label.LabelStyle();
        cell2Row2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell2Row2 = new Label(placeholder, cell2Row2Style);
        cell2Row2.setAlignment(16);
        cell2Row2.setWrap(true);
        cell2Row2.setFontScale(1f);
        cell2Row2.setSize(120, 120);
        cell2Row2.setPosition( cell2ColumnX, rowY2);
        cell2Row2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell2Row2);
    }

    public final void createCell2Row3() {
        Label.LabelStyle cell2Row3Style = new Label.LabelStyle();
        cell2Row3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell2Row3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell2Row3 = new Label(placeholder, cell2Row3Style);
        cell2Row3.setAlignment(16);
        cell2Row3.setWrap(true);
        cell2Row3.setFontScale(1f);
        cell2Row3.setSize(120, 120);
        cell2Row3.setPosition( cell2ColumnX, rowY3);
        cell2Row3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell2Row3);
    }

    /**
     * Column 3 at x 1305, row 0, the last score column before the value column.
     */
    public final void createCell3Row0() {
        Label.LabelStyle cell3Row0Style = new Label.LabelStyle();
        cell3Row0Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row0Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell3Row0 = new Label(placeholder, cell3Row0Style);
        cell3Row0.setAlignment(16);
        cell3Row0.setWrap(true);
        cell3Row0.setFontScale(1f);
        cell3Row0.setSize(120, 120);
        cell3Row0.setPosition( cell3ColumnX, rowY0);
        cell3Row0.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell3Row0);
    }

    public final void createCell3Row1() {
        Label.LabelStyle cell3Row1Style = new Label.LabelStyle();
        cell3Row1Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row1Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell3Row1 = new Label(placeholder, cell3Row1Style);
        cell3Row1.setAlignment(16);
        cell3Row1.setWrap(true);
        cell3Row1.setFontScale(1f);
        cell3Row1.setSize(120, 120);
        cell3Row1.setPosition( cell3ColumnX, rowY1);
        cell3Row1.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell3Row1);
    }

    public final void createCell3Row2() {
        Label.LabelStyle cell3Row2Style = new Label.LabelStyle();
        cell3Row2Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row2Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell3Row2 = new Label(placeholder, cell3Row2Style);
        cell3Row2.setAlignment(16);
        cell3Row2.setWrap(true);
        cell3Row2.setFontScale(1f);
        cell3Row2.setSize(120, 120);
        cell3Row2.setPosition( cell3ColumnX, rowY2);
        cell3Row2.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell3Row2);
    }

    /**
     * Last cell created, filling cells[3][3] at the top of column 3.
     */
    public final void createCell3Row3() {
        Label.LabelStyle cell3Row3Style = new Label.LabelStyle();
        cell3Row3Style.font = Assets.Fonts.get("Rajdhani-Bold");
        cell3Row3Style.fontColor = com.badlogic.gdx.graphics.Color.BLACK;
        cell3Row3 = new Label(placeholder, cell3Row3Style);
        cell3Row3.setAlignment(16);
        cell3Row3.setWrap(true);
        cell3Row3.setFontScale(1f);
        cell3Row3.setSize(120, 120);
        cell3Row3.setPosition( cell3ColumnX, rowY3);
        cell3Row3.setColor(255 , 255, 255, 1f);
        addActorAfter(background, cell3Row3);
    }

    /**
     * Only makes the overlay visible; cell, value and name texts keep whatever the last update
     * wrote, so resetCells is needed to clear them.
     */
    @Override
    public void reset(){
        setVisible(true);
    }
    @Override
    public void setTitle(String title) {

    }

    /**
     * Writes value, money and star for each id present in state, then tints all 16 cells black;
     * rows whose ids are absent from state keep their previous content.
     */
    @Override
    public void updateAll(ConcurrentHashMap<String, Integer> playerAvatarMap,
                          ConcurrentHashMap<String, Seat> players, HashMap<String, ScaleState> state) {
        // A null state returns before anything changes, including the cell tint.
        if (state == null) return;

        for(String id : state.keySet()) {
            // Unboxes the Integer, so an id missing from playerAvatarMap throws
            // NullPointerException here and this method has no catch; rows updated earlier in the
            // loop keep their new text. The index must be 0 to 3 to fit the arrays.
            int index = playerAvatarMap.get(id);
            ScaleState playerState = state.get(id);
            // Rounds to one decimal before printing: a scale of 2.347 becomes 2.3, and a whole
            // value such as 4 prints as "4.0" because the result is a double.
            rowValues[index].setText("" + roundToPlaces(playerState.getScale(), 1));
            // Same rounding for the time, shown after a rupee sign, so 12.96 becomes "₹ 13.0".
            rowMoneys[index].setText("₹ " + roundToPlaces(playerState.getTime(), 1));
            // The star for this row follows the player's visibility flag, so it is hidden again
            // when the flag turns false.
            stars[index].setVisible(playerState.isVisible());
        }

        // Recolours all 16 cells black without touching their text.
        for(int round = 0; round < 4; round ++){
            for(int player = 0; player < 4; player ++){
                cells[round][player].setColor(com.badlogic.gdx.graphics.Color.BLACK);
            }
        }

    }

    /**
     * Returns the cells, values, money labels and stars to placeholder texts, black tints and
     * hidden state; names are not reset. The outer loop variable serves both as the cells column
     * index and as the row index for stars, rowValues and rowMoneys, which works because both
     * counts are 4.
     */
    public final void resetCells() {
        for(int round = 0; round < 4; round ++){
            for(int player = 0; player < 4; player ++){
                cells[round][player].setText(placeholder);
                cells[round][player].setColor(com.badlogic.gdx.graphics.Color.BLACK);
            }
            stars[round].setVisible(false);
            rowValues[round].setText(placeholder);
            rowValues[round].setColor(com.badlogic.gdx.graphics.Color.BLACK);
            rowMoneys[round].setText(placeholder);
            rowMoneys[round].setColor(com.badlogic.gdx.graphics.Color.BLACK);
        }
    }

    /**
     * Rounds halves upward to precision decimals by scaling, rounding to a long and dividing back.
     * With precision 1, scale is 10 and 3.14159 gives round(31.4159) = 31, then 3.1. Precision 0
     * gives scale 1 and a whole number; a negative precision makes the int cast yield 0, so the
     * result is 0/0.0, which is NaN.
     */
    public final double roundToPlaces(double value, int precision) {
        // Determine power of 10 based on the desired precision
        double scale = (int) Math.pow(10, precision);

        // Round off the value
        return Math.round(value * scale) / scale;
    }

    /**
     * Clears the board with resetCells, writes each round's scores, then applies show. Rounds
     * missing from scores, and players missing from a round, keep the placeholder.
     */
    @Override
    public void updateScores(ConcurrentHashMap<String, Integer> playerAvatarMap, HashMap<String, Double>[] scores, boolean show) {
        try {
            resetCells();
            if(scores != null) {
                // At most 4 rounds fit; a fifth indexes past cells and throws. A null map in the
                // array or a player missing from playerAvatarMap also throws. In each case the
                // catch only prints, setVisible(show) is skipped and cells written so far remain.
                for(int round = 0; round < scores.length; round ++){
                    HashMap<String, Double> map = scores[round];
                    for(String player : map.keySet()){
                        int index = playerAvatarMap.get(player);
                        // Concatenation uses Double's text form, so 15.0 shows as "15.0" and a
                        // null value as "null".
                        cells[round][index].setText("" + map.get(player));
                    }
                }
            }

            setVisible(show);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this group itself, so adding the result to a stage adds the overlay with all its
     * children.
     */
    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor getGroup() {
        return this;
    }

    /**
     * Hides without clearing any text, so a later reset shows the same content again.
     */
    @Override
    public void hide() {
        setVisible(false);
    }

    /**
     * Writes each seat's name into the row given by playerAvatarMap; a null playerAvatarMap
     * returns at once, while a null players map throws inside the try and is only printed.
     */
    @Override
    public void updateStats(ConcurrentHashMap<String, Integer> playerAvatarMap, ConcurrentHashMap<String, Seat> players) {
        if(playerAvatarMap == null) return;
        try {
            for(Map.Entry<String, Seat> entry : players.entrySet()){
                String id = entry.getKey();
                Seat player = entry.getValue();
                // A null index or null name ends the loop. Because map order is not fixed, which
                // labels were already updated before the failure varies.
                int index = playerAvatarMap.get(id);
                String name = player.getName();
                // Names longer than 10 characters keep their first 9 plus "...", so "ABCDEFGHIJK"
                // becomes "ABCDEFGHI..."; a name of exactly 10 characters is shown whole.
                if(name.length() > 10)
                    name = name.substring(0, 9) + "...";
                // nameLabels[0] is nameLabel1, so index 0 writes the row-0 line.
                nameLabels[index].setText(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
