package game.table.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cache.Assets;

/**
 * A message across the middle of the table (connection lost, system messages). show keeps it up for
 * the given number of seconds; hide takes it down at once.
 */
public class MessagePopup extends Group {

    public Label messageLabel;

    public MessagePopup() {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.WHITE;
        messageLabel = new Label("", style);
        messageLabel.setWrap(true);
        messageLabel.setAlignment(1);
        messageLabel.setSize(1400f, 200f);
        messageLabel.setPosition(380f, 440f);
        addActor(messageLabel);
        setVisible(false);
    }

    public void show(String message, int seconds) {
        messageLabel.setText(message);
        clearActions();
        setVisible(true);
        addAction(Actions.delay(seconds, Actions.run(new Runnable() {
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
