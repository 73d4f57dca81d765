/*
 * Shows one centered line in a hidden banner for a set time and then hides it. The named show
 * methods only build the text and pass it to showText. showText cancels any pending hide first, so
 * a new message gets its full time and is not cut short by an earlier timer. hide cancels the
 * timer and hides at once.
 */
package game.table.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cache.Assets;

/**
 * The banner in the middle of the table that says whose turn it is and when a game or round starts
 * or ends. Times are in milliseconds.
 */
public class TurnIndicator extends Group {

    public Label textLabel;

    public TurnIndicator() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.WHITE;
        textLabel = new Label("", style);
        textLabel.setAlignment(1);
        textLabel.setSize(800f, 120f);
        textLabel.setPosition(680f, 480f);
        addActor(textLabel);
        setVisible(false);
    }

    public void showGameStart() {
        // The game start banner always stays up for 2000 ms.
        showText("Game starts", 2000);
    }

    public void showRoundStart(int timeout, int round) {
        // round is counted from zero: round 0 shows "Round 1 starts".
        showText("Round " + (round + 1) + " starts", timeout);
    }

    public void showRoundEnd(int timeout) {
        showText("Round over", timeout);
    }

    public void showTurn(int timeout, String name) {
        showText(name + "'s turn", timeout);
    }

    public void showText(String text, int millis) {
        textLabel.setText(text);
        clearActions();
        setVisible(true);
        // Negative times count as zero, and milliseconds become seconds for the delay. For
        // example, 2500 waits 2.5 s, and -100 hides on the next act.
        addAction(Actions.delay(Math.max(millis, 0) / 1000f, Actions.run(new Runnable() {
            @Override
            public void run() {
                setVisible(false);
            }
        })));
    }

    public void hide() {
        clearActions();
        setVisible(false);
    }
}
