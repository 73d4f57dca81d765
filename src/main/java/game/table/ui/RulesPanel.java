/*
 * Shows the table's terms in one wrapped label on a hidden group that covers the whole layout and
 * hides itself on any touch. The constructor only builds the hidden layout. show rebuilds the text
 * from the Game's current fields on every call, so values changed since construction appear when
 * the panel next opens.
 */
package game.table.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cache.Assets;

/**
 * The table's info panel (info button): the table's terms from its Game (entry fee, players,
 * winners, rounds, turn time, prizes). A touch closes it.
 */
public class RulesPanel extends Group {

    public Game game;
    public Label rulesLabel;

    public RulesPanel(Game game) {
        this.game = game;
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.WHITE;
        rulesLabel = new Label("", style);
        rulesLabel.setWrap(true);
        rulesLabel.setSize(1000f, 600f);
        rulesLabel.setPosition(580f, 240f);
        addActor(rulesLabel);
        // The group spans the full 2160×1080 area, so a touch anywhere reaches the closing
        // listener, not only a touch on the text.
        setSize(2160f, 1080f);
        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setVisible(false);
                return true;
            }
        });
        setVisible(false);
    }

    public void show() {
        // The second prize is added only when prize2 is zero or more. For example, prize1 500 and
        // prize2 -1 give the last line "Prize: ₹500".
        String text = game.getTableName() + "\nEntry fee: \u20B9" + game.entryFee
                + "\nPlayers: " + game.maxPlayers + ", winners: " + game.winners
                + "\nRounds: " + game.rounds + ", turn time: " + game.turnTime + " s"
                + "\nPrize: \u20B9" + game.prize1 + (game.prize2 >= 0 ? " / \u20B9" + game.prize2 : "");
        rulesLabel.setText(text);
        setVisible(true);
    }
}
