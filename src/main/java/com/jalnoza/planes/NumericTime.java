/*
 * Draws a non-negative int from ten digit regions as Numeric does, but spaces digits by the packed
 * region width times delta, ignores atlas offsets and scale, and in right alignment pads with
 * zeros to N_COUNT digits. anchor has no default, so setNumber must run before present, or the
 * switch on a null enum throws NullPointerException. Only the right anchor reads N_COUNT.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class NumericTime {
    private int N = 0;
    private int N_COUNT = 0;
    private Numeric.AnchorMode anchor;
    private TextureAtlas.AtlasRegion[] texture;
    private int frameIndex;
    private TextureAtlas.AtlasRegion tempRegion;
    private float posX;
    private float posY;
    private float delta;

    public NumericTime(TextureAtlas.AtlasRegion[] texture) {
        this.texture = texture;
    }

    public void setNumber(int N, int N_COUNT, float posX, float posY, float delta, Numeric.AnchorMode anchor) {
        this.N = N;
        this.N_COUNT = N_COUNT;
        this.posX = posX;
        this.posY = posY;
        this.delta = delta;
        this.anchor = anchor;
    }

    public void present(SpriteBatch batch, float pass) {
        switch (anchor) {
            case LEFT:
                drawTextLeft(batch, this.N, this.posX, this.posY, this.delta);
                break;
            case RIGHT:
                drawTextRight(batch, this.N, this.posX, this.posY, this.delta);
                break;
            case CENTER:
                drawTextCenter(batch, this.N, this.posX, this.posY, this.delta);
                break;
            default:
                drawTextLeft(batch, this.N, this.posX, this.posY, this.delta);
                break;
        }
    }

    /**
     * Example N=5, N_COUNT=2: draws 5 at posX, then a 0 one step left, giving 05. N=0 draws
     * exactly N_COUNT zeros, none when N_COUNT is 0, and numbers longer than N_COUNT are drawn in
     * full.
     */
    private void drawTextRight(SpriteBatch batch, int N, float posX, float posY, float delta) {
        int countDigit = 0;
        if (N == 0) {
            countDigit = 0;
            while (countDigit < N_COUNT) {
                frameIndex = 0;
                tempRegion = texture[0];
                batch.draw(tempRegion, posX, posY);
                posX -= tempRegion.getRegionWidth() * delta;
                countDigit++;
            }
        } else {

            countDigit = 0;
            // countDigit counts the digits already drawn, so the padding below fills only the
            // rest.
            while (N > 0) {
                frameIndex = N % 10;
                tempRegion = texture[frameIndex];
                N = N / 10;

                batch.draw(tempRegion, posX, posY);
                posX -= tempRegion.getRegionWidth() * delta;
                countDigit++;
            }
            // pad with leading zeros up to N_COUNT digits
            while (countDigit < N_COUNT) {
                frameIndex = 0;
                tempRegion = texture[0];
                batch.draw(tempRegion, posX, posY);
                posX -= tempRegion.getRegionWidth() * delta;
                countDigit++;
            }
        }
    }

    /**
     * Example 300: the first loop sees 0,0,3, leaving countZero at 2 and tempN at 3; 3 is drawn,
     * then the last loop appends two zeros.
     */
    private void drawTextLeft(SpriteBatch batch, int N, float posX, float posY, float delta) {

        int countZero = 0;
        if (N == 0) {
            frameIndex = N;
            tempRegion = texture[frameIndex];
            batch.draw(tempRegion, posX, posY);
        } else {
            // reverse the digits, counting zeros lost at the end of the reversed number
            long tempN = 0;
            while (N > 0) {
                frameIndex = N % 10;
                if (frameIndex == 0) {
                    countZero++;
                }
                N = N / 10;
                tempN = tempN * 10 + frameIndex;
            }
            // Reads the reversed number from its low end, which yields N's digits from the most
            // significant down.
            while (tempN > 0) {
                frameIndex = (int) (tempN % 10);
                if (frameIndex == 0) {
                    countZero--;
                }

                tempRegion = texture[frameIndex];
                tempN = tempN / 10;

                batch.draw(tempRegion, posX, posY);
                posX += tempRegion.getRegionWidth() * delta;

            }
            while (countZero > 0) {
                tempRegion = texture[0];
                batch.draw(tempRegion, posX, posY);
                posX += tempRegion.getRegionWidth() * delta;
                countZero--;
            }
        }
    }

    /**
     * Shifts posX by (countN/2 - 1) widths of texture[0], so the number centres on posX when all
     * digits share that width, then draws from the ones digit leftward. Example N=42, width 10,
     * delta 1: 2 is drawn at posX and 4 at posX-10, so the pair spans posX-10 to posX+10.
     */
    private void drawTextCenter(SpriteBatch batch, int N, float posX, float posY, float delta) {

        int countN;
        if (N == 0) {
            countN = 1;
        } else {
            countN = 0;
            int tempN = N;
            while (tempN > 0) {
                tempN = tempN / 10;
                countN++;
            }
        }
        posX = posX + 0.5f * (countN * delta * texture[0].getRegionWidth()) - delta * texture[0].getRegionWidth();
        if (N == 0) {
            frameIndex = N;
            tempRegion = texture[frameIndex];
            batch.draw(tempRegion, posX, posY);
        } else {
            while (N > 0) {
                frameIndex = N % 10;

                tempRegion = texture[frameIndex];
                N = N / 10;

                batch.draw(tempRegion, posX, posY);
                posX = posX - tempRegion.getRegionWidth() * delta;
            }
        }
    }
}
