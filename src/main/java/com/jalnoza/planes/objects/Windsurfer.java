/*
 * Models a falling windsurfer obstacle. Each frame, update moves it down by the game speed, picks
 * a left or right drift every two seconds, and rebuilds a three-point collision outline from its
 * position. present draws the current sprite frame, or a death animation if one is running.
 * setPosition starts it falling and marks it active. Once its y drops below minus its height,
 * update clears both flags, and setDie's animation is drawn even after that.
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

public class Windsurfer
{
    private boolean state;
    private boolean die;

    private boolean fly;

    private boolean timerL;
    private boolean timerR;
    /**
     * Seconds since the last manoeuvre pick. It starts at 0, so there is no drift during the first
     * two seconds of flight.
     */
    private float time_before_windsufr_manevr;

    /**
     * Index into texWindsurfer: 2 while drifting left, 0 while drifting right, 1 upright. The
     * constructor takes the windsurfer's size from frame 1.
     */
    private int frameIndex = 1;

    /**
     * Radius of the red debug circle drawn around the centre in present.
     */
    public final float STATE_RADIUS = 40;
    public int N_CPOINT;
    public Matic.MPoint[] cPoint;
    /**
     * Outline offsets. x is measured from the left edge and y down from the top edge, because
     * update stores y + height - dy. With x=100, y=200 and height 80, the points become (135,280),
     * (120,210) and (150,210).
     */
    private final float[][] deltaXY =
    {
            { 35, 0 },
            { 20, 70 },
            { 50, 70 },
    };

    private boolean drawDebug = false;
    private ShapeRenderer shapeRenderer;

    private float x, y;
    private int width, height;

    private Resources res;
    private GameRenderer gr;

    private AnimatedFrame mAnimDie;


    public Windsurfer(GameRenderer gameRenderer, float newX, float newY, int point)
    {
        fly = false;

        gr = gameRenderer;
        res = gr.getResources();

        width = res.texWindsurfer[1].originalWidth;
        height = res.texWindsurfer[1].originalHeight;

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

        frameIndex =1;

        mAnimDie = new AnimatedFrame(res.texWindsurfDies);

    }

    public void update(float deltaTime)
    {
        // Once the whole sprite is below y=0, it stops and becomes inactive. update then returns
        // early until setPosition is called again.
        if (y < -height)
        {
            fly = false;
            state = false;
        }

        if (!fly) return;

        y -= Data.SPEED_GAME * deltaTime;

        time_before_windsufr_manevr += deltaTime;
        if(time_before_windsufr_manevr >= 2)
        {
            // every two seconds pick a new manoeuvre direction at random
            int rand = (int) (0 + Math.random() * 2);
            // Math.random is in [0,1), so the cast yields only 0 or 1. 0 chooses right drift and 1
            // chooses left, and either case resets the timer.
            switch (rand) {
                case 0:
                    timerL = false;
                    timerR = true;
                    time_before_windsufr_manevr = 0;
                    break;
                case 1:
                    timerL = true;
                    timerR = false;
                    time_before_windsufr_manevr = 0;
                    break;
            }
        }

        // Sideways drift happens only in the first second after a pick, at a tenth of the fall
        // speed, and the second after that shows upright frame 1. Left drift stops once x is -30
        // or less, right drift once the right edge is 30 past the screen's.
        if(timerL && x > -30)
        {
            if(time_before_windsufr_manevr<=1)
            {
               frameIndex = 2;
               x -= 1 *deltaTime * Data.SPEED_GAME/10;
            }else
            {
              frameIndex = 1;

            }
        }
        // The right edge limit uses the same pattern as the left. When a limit is reached, neither
        // branch runs and frameIndex keeps its previous value.
        if(timerR && x + width < 630)
        {
            if(time_before_windsufr_manevr<=1)
            {
              frameIndex = 0;
              x += 1 *deltaTime * Data.SPEED_GAME/10;
            }else
            {
                frameIndex = 1;
            }

        }


        // Collision points follow the position each frame. They are refreshed only while flying,
        // so they stay where they were once the windsurfer stops.
        for (int i = 0; i < N_CPOINT; i++)
        {
            cPoint[i].x = x + deltaXY[i][0];
            cPoint[i].y = y + (height - deltaXY[i][1]);
        }
    }

    public void present(SpriteBatch spriteBatch, float deltaTime)
    {

        // The death animation is drawn before the state check, so it still shows at x, y after the
        // windsurfer is deactivated.
        if (die)
        {
            spriteBatch.draw(mAnimDie.getKeyFrame(), x+mAnimDie.getOffsetX(), y+mAnimDie.getOffsetY(), mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(), mAnimDie.getFrameWidth(), mAnimDie.getFrameHeight(), 1, 1, 0);
        }

        if(!state)return;
        // Skips drawing while the sprite is above the window top or wholly below y=0.
        if (y >= GameRenderer.WIN_HEIGHT_CONST) return;
        if (y <= -height ) return;

        spriteBatch.draw(res.texWindsurfer[frameIndex], x + res.texWindsurfer[frameIndex].offsetX, y + res.texWindsurfer[frameIndex].offsetY);

        if (drawDebug)
        {

            // The batch is ended before the shape pass and begun again after it, so the caller's
            // batch is left drawing as it was.
            spriteBatch.end();

            shapeRenderer.setProjectionMatrix(gr.getCamera().combined);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(0.3f, 1f, 0, 1);
            for (int i = 0; i < N_CPOINT - 1; i++)
            {
                shapeRenderer.line(cPoint[i].x, cPoint[i].y, cPoint[i + 1].x, cPoint[i + 1].y);
            }
            // Closes the outline by joining the last point back to the first.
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
        // Restarting flight and marking the windsurfer active is what lets update move it again
        // after it has left the screen.
        fly = true;
        setState(true);
    }
    public void setDie()
    {
        die = true;

        // The listener clears die when the animation reports its end, which stops present drawing
        // it.
        mAnimDie.setAnimation(10, AnimatedFrame.AnimationMode.LOOP, 1, 0, new IAnimationEndListener()
        {
            @Override
            public void OnEndAnimation()
            {
                die = false;
            }

        });



    }


}
