/*
 * Builds a popup group with a background, a header image and eight numbered buttons in two rows of
 * four, and reports which number the user picks. The constructor runs buildUi, which first builds
 * one button style that all eight buttons share and then adds each actor. Each button's touch
 * listener passes its own number, from 1 to 8, to the BidListener stored in the field at the
 * moment of release. The panel starts hidden and shifted 50 units up.
 */
package app.bid;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.cache.Assets;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BidPanel extends Group {

    /**
     * Added first, so every other child draws over it.
     */
    public Image background;

    /**
     * Drawn over the top edge of the background: it spans y 655 to 785, while the background ends
     * at 690.
     */
    public Image header;

    /**
     * Top-left button. The top row holds 1 to 4 at y 500 and the bottom row holds 5 to 8 at y 350,
     * with x values of 785, 945, 1105 and 1265 in both rows, so each 120-wide button leaves a
     * 40-unit gap.
     */
    public TextButton button1;

    public TextButton button2;

    public TextButton button3;

    public TextButton button4;

    public TextButton button5;

    public TextButton button6;

    public TextButton button7;

    public TextButton button8;

    /**
     * Built once by loadStyles and passed to all eight buttons, so it must exist before any
     * addButton runs.
     */
    public TextButton.TextButtonStyle buttonStyle;

    /**
     * Read from this field at each release rather than captured, so assigning a new listener later
     * redirects picks; while it is null, touches are still claimed but nothing is reported.
     */
    public BidListener listener;

    /**
     * Position (0, 50) shifts every child 50 units up, so button 1 at local (785, 500) appears at
     * (785, 550) in the parent's coordinates.
     */
    public BidPanel(BidListener listener) {
        this.listener = listener;
        buildUi();
        // An invisible group is skipped by both drawing and hit detection, so no pick can arrive
        // until setVisible(true) is called.
        setVisible(false);
        setPosition(0f, 50f);
    }

    /**
     * Follows the same recipe as every other addButton and differs only in label, reported number
     * and position: second in the top row, at (945, 500).
     */
    public final void addButton2() {
        button2 = new TextButton("2", buttonStyle);
        // In libGDX Align, 1 means center, so the digit sits in the middle of the button.
        button2.getLabel().setAlignment(1);
        button2.getLabel().setWrap(true);
        // Enlarges the shared font by half for this label only, without changing the font itself.
        button2.getLabel().setFontScale(1.5f);
        button2.setSize(120,120);
        button2.setPosition(945, 500);
        button2.setColor(255, 255, 255, 1);
        button2.setTouchable(Touchable.enabled);
        button2.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            // Returning true claims the touch, which makes scene2d deliver the matching touchUp to
            // this listener; returning false would mean no release, and so no pick, ever reaches
            // it.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // hit tests the release point in the button's own coordinates, so a press that
                // slides off the button before release reports nothing. For example, a release at
                // local (60, 60) lies inside the 120 by 120 area and reports 2.
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(2);
                }
            }
        });
        addActor(button2);
    }

    /**
     * Third in the top row, at (1105, 500), and reports 3 after the same release check.
     */
    public final void addButton3() {
        button3 = new TextButton("3", buttonStyle);
        button3.getLabel().setAlignment(1);
        button3.getLabel().setWrap(true);
        button3.getLabel().setFontScale(1.5f);
        button3.setSize(120,120);
        button3.setPosition(1105, 500);
        button3.setColor(255, 255, 255, 1);
        button3.setTouchable(Touchable.enabled);
        button3.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(3);
                }
            }
        });
        addActor(button3);
    }

    /**
     * Rightmost in the top row, at (1265, 500); its right edge at 1385 stays inside the
     * background, which ends at 1455.
     */
    public final void addButton4() {
        button4 = new TextButton("4", buttonStyle);
        button4.getLabel().setAlignment(1);
        button4.getLabel().setWrap(true);
        button4.getLabel().setFontScale(1.5f);
        button4.setSize(120,120);
        button4.setPosition(1265, 500);
        button4.setColor(255, 255, 255, 1);
        button4.setTouchable(Touchable.enabled);
        button4.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(4);
                }
            }
        });
        addActor(button4);
    }

    /**
     * Starts the bottom row at (785, 350), directly under button 1 and 150 units lower, leaving 30
     * units between the rows.
     */
    public final void addButton5() {
        button5 = new TextButton("5", buttonStyle);
        button5.getLabel().setAlignment(1);
        button5.getLabel().setWrap(true);
        button5.getLabel().setFontScale(1.5f);
        button5.setSize(120,120);
        button5.setPosition(785, 350);
        button5.setColor(255, 255, 255, 1);
        button5.setTouchable(Touchable.enabled);
        button5.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(5);
                }
            }
        });
        addActor(button5);
    }

    /**
     * Bottom row, second from the left, at (945, 350); reports 6.
     */
    public final void addButton6() {
        button6 = new TextButton("6", buttonStyle);
        button6.getLabel().setAlignment(1);
        button6.getLabel().setWrap(true);
        button6.getLabel().setFontScale(1.5f);
        button6.setSize(120,120);
        button6.setPosition(945, 350);
        button6.setColor(255, 255, 255, 1);
        button6.setTouchable(Touchable.enabled);
        button6.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(6);
                }
            }
        });
        addActor(button6);
    }

    /**
     * Bottom row, third from the left, at (1105, 350); reports 7.
     */
    public final void addButton7() {
        button7 = new TextButton("7", buttonStyle);
        button7.getLabel().setAlignment(1);
        button7.getLabel().setWrap(true);
        button7.getLabel().setFontScale(1.5f);
        button7.setSize(120,120);
        button7.setPosition(1105, 350);
        button7.setColor(255, 255, 255, 1);
        button7.setTouchable(Touchable.enabled);
        button7.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(7);
                }
            }
        });
        addActor(button7);
    }

    /**
     * Bottom-right at (1265, 350); its bottom edge at 350 sits 60 units above the bottom of the
     * background at 290.
     */
    public final void addButton8() {
        button8 = new TextButton("8", buttonStyle);
        button8.getLabel().setAlignment(1);
        button8.getLabel().setWrap(true);
        button8.getLabel().setFontScale(1.5f);
        button8.setSize(120,120);
        button8.setPosition(1265, 350);
        button8.setColor(255, 255, 255, 1);
        button8.setTouchable(Touchable.enabled);
        button8.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The null check lets the panel be built and touched before any listener is set.
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(8);
                }
            }
        });
        addActor(button8);
    }

    /**
     * Looks up both textures and the font in Assets by key; if a lookup returns null, setFilter
     * throws before buttonStyle is assigned, and every addButton would then get a null style.
     */
    public final void loadStyles() {
        Texture up = Assets.Textures.get("bid_value");
        Texture down = Assets.Textures.get("bid_value_down");
        // Linear filtering smooths the texture whenever it is drawn at a size other than its own.
        up.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        down.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        com.badlogic.gdx.graphics.g2d.BitmapFont font = Assets.Fonts.get("Rajdhani-Bold");

        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.up = new TextureRegionDrawable(up);
        buttonStyle.down = new TextureRegionDrawable(down);
        buttonStyle.font = font;
        // Normal and pressed text share the same black, so only the swap from the up texture to
        // the down texture shows a press.
        buttonStyle.fontColor = buttonStyle.downFontColor = com.badlogic.gdx.graphics.Color.BLACK;
    }

    /**
     * loadStyles must run first, because every addButton passes buttonStyle to TextButton, which would
     * otherwise be null. After that, k1 receives the background, the header and buttons 1 to 8 in
     * this order.
     */
    public final void buildUi() {
        loadStyles();
        // The background goes in before the header and the buttons because a group draws its
        // children in insertion order and hit-tests them in reverse, so later actors cover earlier
        // ones and get touches first.
        addBackground();
        addHeader();
        addButton1();
        addButton2();
        addButton3();
        addButton4();
        addButton5();
        addButton6();
        addButton7();
        addButton8();
    }

    /**
     * 740 wide at x 710, the header is inset 5 units on each side of the 750-wide background at x
     * 705, and it rises 95 units above the background's top edge.
     */
    public final void addHeader() {
        Texture header = Assets.Textures.get("bid_popup_header");
        header.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The local Texture named header shadows the field, so this. is what stores the Image in
        // the field.
        this.header = new Image(header);
        this.header.setSize(740f, 130f);
        this.header.setPosition(710f, 655f);
        addActor(this.header);
    }

    /**
     * Encloses both button rows: they span x 785 to 1385 and y 350 to 620, inside its own x 705 to
     * 1455 and y 290 to 690.
     */
    public final void addBackground() {
        Texture bg = Assets.Textures.get("bid_popup_background");
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.background = new Image(bg);
        this.background.setSize(750, 400);
        this.background.setPosition(705, 290);
        addActor(this.background);
    }

    /**
     * Top-left, at (785, 500). It comes last in the file but is the first button buildUi adds, and
     * it reports 1.
     */
    public final void addButton1() {
        button1 = new TextButton("1", buttonStyle);
        button1.getLabel().setAlignment(1);
        button1.getLabel().setWrap(true);
        button1.getLabel().setFontScale(1.5f);
        button1.setSize(120,120);
        button1.setPosition(785, 500);
        button1.setColor(255, 255, 255, 1);
        button1.setTouchable(Touchable.enabled);
        button1.addListener(new com.badlogic.gdx.scenes.scene2d.InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (listener != null && event.getListenerActor().hit(x, y, true) != null) {
                    listener.onSelect(1);
                }
            }
        });

        addActor(button1);
    }
}
