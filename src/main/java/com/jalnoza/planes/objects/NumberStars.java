/*
 * Shows the star count as six rolling digit drums, one per decimal place, each a column of ten
 * StarBaraban digits. setNumS raises the static target Star and sets the ones drum moving. update
 * moves every drum whose static move flag is on. setY counts each ones entry that crosses 932 into
 * Star1, stops a higher drum after one step and, when a 9 crosses, starts the next drum up,
 * carrying like an odometer until Star1 reaches Star. While a boss is active nothing rolls and the
 * panel background slides up.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.scenes.GameScene;

import java.util.ArrayList;

@SuppressWarnings("DuplicatedCode")
public class NumberStars {
    private Resources res;
    /**
     * Static flags are shared across instances, so the constructor clears them and a new counter
     * starts at rest.
     */
    public static boolean move1 = false;
    public static boolean move10 = false;
    public static boolean move100 = false;
    public static boolean move1000 = false;
    public static boolean move10000 = false;
    public static boolean move100000 = false;
    public static boolean restart = false;
    /**
     * Star is the count to show. Star1 is the count the ones drum has rolled through so far,
     * trailing Star while the drum rolls.
     */
    public static int Star;
    public static int Star1;
    private float y = 912;
    private float ys = 5 * 12;
    private int digit1;
    private int digit10;
    private int digit100;
    private int digit1000;
    private int digit10000;
    private int digit100000;
    private ArrayList<StarBaraban> s1List = new ArrayList<>();
    private ArrayList<StarBaraban> s10List = new ArrayList<>();
    private ArrayList<StarBaraban> s100List = new ArrayList<>();
    private ArrayList<StarBaraban> s1000List = new ArrayList<>();
    private ArrayList<StarBaraban> s10000List = new ArrayList<>();
    private ArrayList<StarBaraban> s100000List = new ArrayList<>();
    /**
     * Starting digits are saved by the constructor and never changed. Because list index i always
     * holds prevDigit + i mod 10, the entry holding 9 sits at index 9 - prevDigit.
     */
    private int prevDigit1;
    private int prevDigit10;
    private int prevDigit100;
    private int prevDigit1000;
    private int prevDigit10000;

    public NumberStars(GameRenderer gr) {
        res = gr.getResources();
        move1 = false;
        move10 = false;
        move100 = false;
        move1000 = false;
        move10000 = false;
        move100000 = false;
        y = 912;
        ys = 5 * 12;
        Star1 = Star;
        setNumberStar();
        prevDigit1 = digit1;
        prevDigit10 = digit10;
        prevDigit100 = digit100;
        prevDigit1000 = digit1000;
        prevDigit10000 = digit10000;

        for (int i = 0; i < 10; i++) {
            // Subtracting 10 on reaching 10 wraps each drum. With digit1 = 7, the ones column
            // reads 7, 8, 9, 0 through 6, one entry every 40 units up from y + 60.
            if (digit1 + i == 10) digit1 -= 10;
            if (digit10 + i == 10) digit10 -= 10;
            if (digit100 + i == 10) digit100 -= 10;
            if (digit1000 + i == 10) digit1000 -= 10;
            if (digit10000 + i == 10) digit10000 -= 10;
            if (digit100000 + i == 10) digit100000 -= 10;
            s1List.add(new StarBaraban(gr, 376, y + ys, digit1 + i));
            s10List.add(new StarBaraban(gr, 316, y + ys, digit10 + i));
            s100List.add(new StarBaraban(gr, 256, y + ys, digit100 + i));
            s1000List.add(new StarBaraban(gr, 196, y + ys, digit1000 + i));
            s10000List.add(new StarBaraban(gr, 136, y + ys, digit10000 + i));
            s100000List.add(new StarBaraban(gr, 76, y + ys, digit100000 + i));
            ys += 40;

        }
        // The loop above altered the digit fields, so they are rebuilt from Star.
        setNumberStar();
    }

    public void update(float dt) {
        if (BossComics.boss || Boss.boss) {
            // Only the panel background follows y; the drums keep the positions they were built
            // with.
            if (y < 1100) y += 150 * dt;
        }
        if (!BossComics.boss && !Boss.boss) {

            if (move1) {
                for (int i = 0; i < 10; i++) {
                    s1List.get(i).move(dt);
                }
            }
            if (move10) {
                for (int i = 0; i < 10; i++) {
                    s10List.get(i).move(dt);
                }
            }
            if (move100) {
                for (int i = 0; i < 10; i++) {
                    s100List.get(i).move(dt);
                }
            }
            if (move1000) {
                for (int i = 0; i < 10; i++) {
                    s1000List.get(i).move(dt);
                }
            }
            if (move10000) {
                for (int i = 0; i < 10; i++) {
                    s10000List.get(i).move(dt);
                }
            }
            if (move100000) {
                for (int i = 0; i < 10; i++) {
                    s100000List.get(i).move(dt);
                }
            }
            setY();
        }
    }

    public void setY() {
        for (int i = 0; i < 10; i++) {
            if (s1List.get(i).getY() < 932) {
                s1List.get(i).setY();
                Star1++;

                // The ones drum stops once the rolled count catches up with Star, so several
                // setNumS calls keep it rolling until then.
                if (Star1 == Star) move1 = false;
                // The entry holding 9 crossing means the ones digit went from 9 to 0, so the tens
                // drum is started.
                if (prevDigit1 + i == 9) {
                    move10 = true;
                }
            }
        }
        setNumberStar();
        for (int i = 0; i < 10; i++) {
            if (s10List.get(i).getY() < 932) {
                s10List.get(i).setY();
                // A higher drum stops after any one of its entries crosses, so it advances one
                // step per carry.
                move10 = false;

                if (prevDigit10 + i == 9) {
                    move100 = true;
                }

            }
        }
        setNumberStar();
        for (int i = 0; i < 10; i++) {
            if (s100List.get(i).getY() < 932) {
                s100List.get(i).setY();
                move100 = false;

                if (prevDigit100 + i == 9) {
                    move1000 = true;
                }
            }
        }
        setNumberStar();
        for (int i = 0; i < 10; i++) {
            if (s1000List.get(i).getY() < 932) {
                s1000List.get(i).setY();
                move1000 = false;

                if (prevDigit1000 + i == 9) {
                    move10000 = true;
                }
            }
        }
        setNumberStar();
        for (int i = 0; i < 10; i++) {
            if (s10000List.get(i).getY() < 932) {
                s10000List.get(i).setY();
                move10000 = false;

                if (prevDigit10000 + i == 9) {
                    move100000 = true;
                }
            }
        }
        setNumberStar();
        for (int i = 0; i < 10; i++) {
            // Index digit100000 + i, wrapped at 10, still visits all ten entries, only starting
            // from the current digit. This top drum starts no further carry.
            if (digit100000 + i == 10) digit100000 -= 10;
            if (s100000List.get(digit100000 + i).getY() < 932) {
                s100000List.get(digit100000 + i).setY();
                move100000 = false;
            }
        }
        setNumberStar();
    }

    /**
     * Splits Star into its six digits; 1347 gives 0, 0, 1, 3, 4, 7.
     */
    public void setNumberStar() {
        // Counts of a million or more lose their top digits, so 1234567 shows as 234567.
        digit100000 = Star / 100000 % 10;
        digit10000 = Star / 10000 % 10;
        digit1000 = Star / 1000 % 10;
        digit100 = Star / 100 % 10;
        digit10 = Star / 10 % 10;
        digit1 = Star % 10;

    }

    public void present(SpriteBatch spriteBatch, float delta) {
        for (int i = 0; i < s1List.size(); i++) {
            s1List.get(i).present(spriteBatch, delta);
            s10List.get(i).present(spriteBatch, delta);
            s100List.get(i).present(spriteBatch, delta);
            s1000List.get(i).present(spriteBatch, delta);
            s10000List.get(i).present(spriteBatch, delta);
            s100000List.get(i).present(spriteBatch, delta);
        }
        // Drawn after the drums, the 60-high panel covers whatever part of them lies in its band.
        spriteBatch.draw(res.texPanelWBg, 0, y, GameRenderer.WIN_WIDTH_CONST, 5 * 12);
    }

    public void setNumS() {
        Star++;
        if (Data.TIMEKILLER) GameScene.StarTimeKiller = Star;
        setNumberStar();
        // Only the ones drum is started here; higher drums start through the carries in setY.
        move1 = true;
    }
}
