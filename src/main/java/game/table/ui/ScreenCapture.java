/*
 * A hidden menu of two labels that share one style. show makes it visible, and each label closes
 * it when the finger lifts. "Leave table" hides the menu and then calls the listener's
 * onLeaveTable, when a listener is set. "Cancel" only hides it.
 */
package game.table.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cache.Assets;

/**
 * The leave-table menu of a table (leave button): "Leave table" tells the listener, "Cancel" closes
 * the menu.
 */
public class ScreenCapture extends Group {

    public FailureListener listener;
    public Label leaveLabel;
    public Label cancelLabel;

    public ScreenCapture(FailureListener listener) {
        this.listener = listener;
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = Assets.Fonts.get("Rajdhani-Bold");
        style.fontColor = Color.WHITE;
        leaveLabel = new Label("Leave table", style);
        leaveLabel.setPosition(880f, 560f);
        leaveLabel.setSize(400f, 100f);
        leaveLabel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown must return true for scene2d to send the matching touchUp to this
                // listener. With false, the tap would do nothing.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The menu hides before the callback, so it is already down by the time
                // onLeaveTable runs. A show called from inside that callback therefore stays in
                // effect.
                setVisible(false);
                // The field is read at tap time, so a listener set or replaced after construction
                // is used, and a null one is skipped.
                if (ScreenCapture.this.listener != null) {
                    ScreenCapture.this.listener.onLeaveTable();
                }
            }
        });
        cancelLabel = new Label("Cancel", style);
        cancelLabel.setPosition(880f, 420f);
        cancelLabel.setSize(400f, 100f);
        cancelLabel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // As above, claiming touchDown is what lets touchUp arrive here.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setVisible(false);
            }
        });
        addActor(leaveLabel);
        addActor(cancelLabel);
        setVisible(false);
    }

    public void show() {
        setVisible(true);
    }
}
