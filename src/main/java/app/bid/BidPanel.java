package app.bid;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.cache.Assets;
import i.d.a.s.a.e_2;
import i.d.a.s.a.i.f_2;
import i.d.a.s.a.i.r_2;
import i.d.a.s.a.j.k_2;

/**
 * Eight bid buttons labelled 1 to 8. A press passes the button's number to listener.
 */
public class BidPanel extends e_2 {

    public f_2 background;

    public f_2 header;

    public r_2 button1;

    public r_2 button2;

    public r_2 button3;

    public r_2 button4;

    public r_2 button5;

    public r_2 button6;

    public r_2 button7;

    public r_2 button8;

    public r_2.a_2 buttonStyle;

    /**
     * The click handlers read this field at press time, not at build time, so it may be reassigned
     * after construction. While it is null, presses report no bid.
     */
    public BidListener listener;

    public BidPanel(BidListener listener) {
        this.listener = listener;
        buildUi();
        f1(false);
        X0(0f, 50f);
    }

    /**
     * Second of buttons 1 to 4 (X0 945, 500). Reports 2.
     */
    public final void addButton2() {
        button2 = new r_2("2", buttonStyle);
        button2.k2().q1(1);
        button2.k2().x1(true);
        button2.k2().s1(1.5f);
        button2.c1(120,120);
        button2.X0(945, 500);
        button2.Q0(255, 255, 255, 1);
        button2.e1(Touchable.enabled);
        button2.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(2);
                }
            }
        });
        k1(button2);
    }

    /**
     * Third of buttons 1 to 4 (X0 1105, 500). Reports 3.
     */
    public final void addButton3() {
        button3 = new r_2("3", buttonStyle);
        button3.k2().q1(1);
        button3.k2().x1(true);
        button3.k2().s1(1.5f);
        button3.c1(120,120);
        button3.X0(1105, 500);
        button3.Q0(255, 255, 255, 1);
        button3.e1(Touchable.enabled);
        button3.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(3);
                }
            }
        });
        k1(button3);
    }

    /**
     * Last of buttons 1 to 4 (X0 1265, 500). Reports 4.
     */
    public final void addButton4() {
        button4 = new r_2("4", buttonStyle);
        button4.k2().q1(1);
        button4.k2().x1(true);
        button4.k2().s1(1.5f);
        button4.c1(120,120);
        button4.X0(1265, 500);
        button4.Q0(255, 255, 255, 1);
        button4.e1(Touchable.enabled);
        button4.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(4);
                }
            }
        });
        k1(button4);
    }

    /**
     * First of buttons 5 to 8 (X0 785, 350). Reports 5.
     */
    public final void addButton5() {
        button5 = new r_2("5", buttonStyle);
        button5.k2().q1(1);
        button5.k2().x1(true);
        button5.k2().s1(1.5f);
        button5.c1(120,120);
        button5.X0(785, 350);
        button5.Q0(255, 255, 255, 1);
        button5.e1(Touchable.enabled);
        button5.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(5);
                }
            }
        });
        k1(button5);
    }

    /**
     * Second of buttons 5 to 8 (X0 945, 350). Reports 6.
     */
    public final void addButton6() {
        button6 = new r_2("6", buttonStyle);
        button6.k2().q1(1);
        button6.k2().x1(true);
        button6.k2().s1(1.5f);
        button6.c1(120,120);
        button6.X0(945, 350);
        button6.Q0(255, 255, 255, 1);
        button6.e1(Touchable.enabled);
        button6.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(6);
                }
            }
        });
        k1(button6);
    }

    /**
     * Third of buttons 5 to 8 (X0 1105, 350). Reports 7.
     */
    public final void addButton7() {
        button7 = new r_2("7", buttonStyle);
        button7.k2().q1(1);
        button7.k2().x1(true);
        button7.k2().s1(1.5f);
        button7.c1(120,120);
        button7.X0(1105, 350);
        button7.Q0(255, 255, 255, 1);
        button7.e1(Touchable.enabled);
        button7.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(7);
                }
            }
        });
        k1(button7);
    }

    /**
     * Last of buttons 5 to 8 (X0 1265, 350). Reports 8.
     */
    public final void addButton8() {
        button8 = new r_2("8", buttonStyle);
        button8.k2().q1(1);
        button8.k2().x1(true);
        button8.k2().s1(1.5f);
        button8.c1(120,120);
        button8.X0(1265, 350);
        button8.Q0(255, 255, 255, 1);
        button8.e1(Touchable.enabled);
        button8.Z(new i.d.a.s.a.f_2() {

            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(8);
                }
            }
        });
        k1(button8);
    }

    /**
     * One style instance is built here and handed to all eight buttons.
     */
    public final void loadStyles() {
        Texture up = Assets.Textures.get("bid_value");
        Texture down = Assets.Textures.get("bid_value_down");
        up.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        down.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        i.d.a.o.n.b font = Assets.Fonts.get("Rajdhani-Bold");

        buttonStyle = new r_2.a_2();
        buttonStyle.a = new k_2(up);
        buttonStyle.b = new k_2(down);
        buttonStyle.p = font;
        buttonStyle.q = buttonStyle.r = i.d.a.o.b.e;
    }

    /**
     * loadStyles must run first, because every addButton passes buttonStyle to r_2, which would
     * otherwise be null. After that, k1 receives the background, the header and buttons 1 to 8 in
     * this order.
     */
    public final void buildUi() {
        loadStyles();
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

    public final void addHeader() {
        Texture header = Assets.Textures.get("bid_popup_header");
        header.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.header = new f_2(header);
        this.header.c1(740f, 130f);
        this.header.X0(710f, 655f);
        k1(this.header);
    }

    public final void addBackground() {
        Texture bg = Assets.Textures.get("bid_popup_background");
        bg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.background = new f_2(bg);
        this.background.c1(750, 400);
        this.background.X0(705, 290);
        k1(this.background);
    }

    /**
     * addButton1 to addButton8 share one template. Only the label, the X0 arguments and the
     * onSelect value differ, and the label text must equal the onSelect value. Across buttons, the
     * first X0 argument steps by 160: 785, 945, 1105, 1265. The second is 500 for buttons 1 to 4
     * and 350 for buttons 5 to 8.
     */
    public final void addButton1() {
        button1 = new r_2("1", buttonStyle);
        button1.k2().q1(1);
        button1.k2().x1(true);
        button1.k2().s1(1.5f);
        button1.c1(120,120);
        button1.X0(785, 500);
        button1.Q0(255, 255, 255, 1);
        button1.e1(Touchable.enabled);
        button1.Z(new i.d.a.s.a.f_2() {

            // Accepts every press, whatever the pointer or button.
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                // The superclass handling runs before the bid is reported.
                super.k(event, x, y, pointer, button);
                if (listener != null) {
                    listener.onSelect(1);
                }
            }
        });

        k1(button1);
    }
}
