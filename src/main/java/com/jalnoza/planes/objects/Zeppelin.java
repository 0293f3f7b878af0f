/*
 * Models a falling zeppelin obstacle with blinking warning lights and a four-stage destruction
 * sequence. update moves it down by the game speed, toggles the lights, and slows the fall while
 * any of the first three explosion flags is set. It also rebuilds a four-point collision rectangle
 * each frame. present draws whichever death animations are active, then draws the hull and lights
 * while the state flag is set. setDie starts a chain: the first explosion's end calls setDie2,
 * whose end calls setDie3 and setDie4, and the listeners of those last two clear the flags.
 */
package com.jalnoza.planes.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.jalnoza.planes.AnimatedFrame;
import com.jalnoza.planes.Data;
import com.jalnoza.planes.GameRenderer;
import com.jalnoza.planes.Matic;
import com.jalnoza.planes.Resources;
import com.jalnoza.planes.interfaces.IAnimationEndListener;

public class Zeppelin
{
    private boolean state;
    /**
     * When true, present draws the two warning lights. update flips it each time more than a
     * second has passed.
     */
    private boolean red;

    /**
     * Seconds since the last light toggle, reset to 0 on each flip.
     */
    private float time ;


    /**
     * die through die4 mark which destruction stages present draws. Each is set by its own setDie
     * method and cleared by animation-end listeners.
     */
    private boolean die ;
    private boolean die2 ;
    private boolean die3 ;
    private boolean die4 ;

    private boolean fly ;

    /**
     * Radius of the red debug circle drawn around the centre in present.
     */
    public final float STATE_RADIUS = 100;
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    /**
     * Collision rectangle offsets, with y measured down from the top edge. For x=0, y=0 and height
     * 200, the corners are (25,180), (80,180), (80,10) and (25,10), a 55 by 170 box.
     */
    private final float[][] deltaXY =
            {
                    { 25, 20  },
                    { 80, 20  },
                    { 80, 190 },
                    { 25, 190 },
            };

    private boolean drawDebug = false;
    private ShapeRenderer shapeRenderer;

    private float x, y;
    private int width, height;

    private Resources res;
    private GameRenderer gr;

    private AnimatedFrame mAnimExpl;
    private AnimatedFrame mAnimExpl2;
    private AnimatedFrame mAnimExpl3;
    private AnimatedFrame mAnimZeppelin ;
    private AnimatedFrame mAnimZeppelinDies;

    public Zeppelin(GameRenderer gameRenderer, float newX, float newY, int point)
    {
        fly = false;

        gr = gameRenderer;
        res = gr.getResources();

        width = res.texZeppelin[0].originalWidth;
        height = res.texZeppelin[0].originalHeight;

        x = newX;
        y = newY;

        N_CPOINT = deltaXY.length;
        cPoint = new Matic.MPoint[N_CPOINT];
        for (int i = 0; i < N_CPOINT; i++ )
        {
            cPoint[i] = new Matic.MPoint(0, 0);
        }

        if (drawDebug)
        {
            shapeRenderer = new ShapeRenderer();
        }
       // Three separate players run over the same explosion frames, so the staggered explosions
       // can each keep their own timing.
       mAnimExpl = new AnimatedFrame(res.texExplosion);
       mAnimExpl2 = new AnimatedFrame(res.texExplosion);
        mAnimExpl3 = new AnimatedFrame(res.texExplosion);
        mAnimZeppelin =new AnimatedFrame(res.texZeppelin);
        mAnimZeppelinDies = new AnimatedFrame(res.texZeppelinDies);

    }

    public void update(float deltaTime)
    {
        // Once fully below y=0, the zeppelin stops and deactivates. Later update calls return
        // early until setPosition restarts it.
        if (y < -height)
        {
            fly = false;
            state = false;
        }

        if (!fly) return;

        y -= Data.SPEED_GAME*deltaTime ;
        time += deltaTime;

        // toggle the warning lights once per second
        if(red && time>1)
        {
            red = false;
            time = 0;
        }
        // The first check has already reset time to 0 when it fires, so this one cannot undo it in
        // the same frame. Together the two checks flip the flag exactly once.
        if(!red && time>1) {
            red = true;
            time = 0;
        }

        // while exploding the zeppelin falls behind at half the game speed
        if(die || die2 || die3)
            y += deltaTime* Data.SPEED_GAME/2;


        // Collision corners follow the position and are refreshed only while flying.
        for (int i = 0; i < N_CPOINT; i++)
        {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }
    public void present(SpriteBatch spriteBatch,float deltaTime)
    {


        // Death stages are drawn before the state check, so they still appear once the zeppelin is
        // inactive. Each explosion is shifted by a fixed offset from x, y to spread them over the
        // hull.
        if (die)
        {
            spriteBatch.draw(mAnimZeppelin.getKeyFrame(), x + mAnimZeppelin.getOffsetX(), y + mAnimZeppelin.getOffsetY(), mAnimZeppelin.getFrameWidth(), mAnimZeppelin.getFrameHeight(), mAnimZeppelin.getFrameWidth(), mAnimZeppelin.getFrameHeight(), 1, 1, 0);
            spriteBatch.draw(mAnimExpl.getKeyFrame(), x + mAnimExpl.getOffsetX()-40 , y +mAnimExpl.getOffsetY()-40, mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), mAnimExpl.getFrameWidth(), mAnimExpl.getFrameHeight(), 1, 1, 0);
        }
        if (die2)
        {
            spriteBatch.draw(mAnimExpl2.getKeyFrame(), x + mAnimExpl2.getOffsetX()+10, y + mAnimExpl2.getOffsetY()+30, mAnimExpl2.getFrameWidth(), mAnimExpl2.getFrameHeight(), mAnimExpl2.getFrameWidth(), mAnimExpl2.getFrameHeight(), 1, 1, 0);
        }
        if (die3)
        {
            spriteBatch.draw(mAnimExpl3.getKeyFrame(), x + mAnimExpl3.getOffsetX()-20 , y + mAnimExpl3.getOffsetY()+80, mAnimExpl3.getFrameWidth(), mAnimExpl3.getFrameHeight(), mAnimExpl3.getFrameWidth(), mAnimExpl3.getFrameHeight(), 1, 1, 0);
        }
        // The final wreck animation uses the same offset as the third explosion, -20 and +80.
        if (die4)
        {
            spriteBatch.draw(mAnimZeppelinDies.getKeyFrame(), x + mAnimZeppelinDies.getOffsetX()-20, y + mAnimZeppelinDies.getOffsetY()+80, mAnimZeppelinDies.getFrameWidth(), mAnimZeppelinDies.getFrameHeight(), mAnimZeppelinDies.getFrameWidth(), mAnimZeppelinDies.getFrameHeight(), 1, 1, 0);

        }

        if(!state)return;


        // Skips drawing while above the window top or wholly below y=0.
        if (y >= GameRenderer.WIN_HEIGHT_CONST) return;
        if (y <= -height ) return;
        spriteBatch.draw(res.texZeppelin[0],x + res.texZeppelin[0].offsetX, y + res.texZeppelin[0].offsetY);
        if(red)
        {
            // The lights sit 8 left of x and 75 right of it, both 55 above y.
            spriteBatch.draw(res.texFuelAlarm,x -8, y + 55);
            spriteBatch.draw(res.texFuelAlarm,x + 75, y + 55);
        }



        if (drawDebug)
        {

            // Ending the batch before the shape pass and beginning it after leaves the caller's
            // batch drawing as it was.
            spriteBatch.end();

            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1f, 0, 1);
            for (int i = 0; i < N_CPOINT - 1; i++)
            {
                shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
            }
            shapeRenderer.line(cPoint[N_CPOINT - 1].x, cPoint[N_CPOINT - 1].y, cPoint[0].x, cPoint[0].y);
            shapeRenderer.end();

            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(1, 0, 0, 1);
            shapeRenderer.circle(x + width / 2, y + height / 2, STATE_RADIUS);

            shapeRenderer.end();
            spriteBatch.begin();
        }


    }


    public void setState(boolean active)
    {
        state = active;
    }

    public boolean getState()
    {
        return state;
    }

    public Matic.MPoint getCenter()
    {
        // width and height are ints, so the halves use integer division: a width of 55 gives an x
        // offset of 27.
        return new Matic.MPoint(x + width / 2, y + height / 2);
    }

    public void setPosition(float newX, float newY, int point)
    {

        x = newX;
        y = newY;
        fly = true;
        setState(true);
    }
    public void setDie()
    {
        die = true;

        // This player runs over the zeppelin's own frames and only clears die when it ends. The
        // explosion set up below drives the next stage.
        mAnimZeppelin.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                die = false;
            }

        });

        // When the first explosion ends, it starts stage two, independently of the hull
        // animation's listener.
        mAnimExpl.setAnimation(30, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                setDie2();
            }

        });


    }
    public void setDie2()
    {
        die2 = true;
        mAnimExpl2.setAnimation(30, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                // Stage two hands over to the third explosion and the wreck animation together.
                die2 = false;
                setDie3();
                setDie4();
            }

        });
    }
    public void setDie3()
    {
        die3 = true;
        mAnimExpl3.setAnimation(30, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                // Clearing die and die2 here as well stops the earlier stages from drawing once
                // this explosion ends.
                die3 = false;
                die2 = false;
                die = false;
            }

        });
    }
    public void setDie4()
    {
        die4 = true;
        mAnimZeppelinDies.setAnimation(20, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                // Clears every flag, so the whole sequence stops drawing when the wreck animation
                // ends, whatever the other players are doing.
                die4 = false;
                die3 = false;
                die2 = false;
                die = false;
            }

        });
    }

}
