/*
 * Draws a non-negative int from ten atlas regions, texture[d] being the image of digit d, aligned
 * left, right or centred on a point. setNumber stores the value, position, spacing factor and
 * anchor, and present draws them each time it is called; the three private draw methods share
 * frameIndex and tempRegion as scratch. Digits advance by originalWidth times delta and are
 * shifted by each region's offsetX/offsetY, so trimmed atlas regions line up as if untrimmed.
 */
package com.jalnoza.planes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Numeric {
    private int N = 0;
    private TextureAtlas.AtlasRegion[] texture;
    /**
     * Starts at CENTER, so present works before the five-argument setNumber and draws 0 at the
     * origin.
     */
    private AnchorMode anchor = AnchorMode.CENTER;
    /**
     * Applied only by the centre anchor's scaled draw; digit spacing ignores it.
     */
    private float scale = 1f;
    private int frameIndex;
    private TextureAtlas.AtlasRegion tempRegion;
    private float posX;
    private float posY;
    private float delta;

    public Numeric(TextureAtlas.AtlasRegion[] texture) {
        this.texture = texture;
    }

    public void setNumber(int N, float posX, float posY, float delta, AnchorMode anchor) {
        this.N = N;
        this.posX = posX;
        this.posY = posY;
        this.delta = delta;
        this.anchor = anchor;
    }

    public void setNumber(int N) {
        this.N = N;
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
     * posX is where the ones digit goes, and each higher digit is placed one step further left.
     * Negative N draws nothing because the loop needs N > 0.
     */
    private void drawTextRight(SpriteBatch batch, int N, float posX, float posY, float delta) {
        if (N == 0) {
            frameIndex = N;
            tempRegion = texture[frameIndex];
            batch.draw(tempRegion, posX + tempRegion.offsetX, posY + tempRegion.offsetY);
        } else {
            while (N > 0) {
                frameIndex = N % 10;
                tempRegion = texture[frameIndex];
                N = N / 10;
                batch.draw(tempRegion, tempRegion.offsetX + posX, tempRegion.offsetY + posY);
                posX -= tempRegion.originalWidth * delta;
            }
        }
    }

    /**
     * Example 1020: the first loop sees 0,2,0,1, so countZero is 2 and tempN is 201; drawing 1,0,2
     * uses up one zero, and the last loop appends the remaining one. tempN is long because
     * reversing a large int such as 1999999999 exceeds int range.
     */
    private void drawTextLeft(SpriteBatch batch, int N, float posX, float posY, float delta) {
        int countZero = 0;
        if (N == 0) {
            frameIndex = N;
            tempRegion = texture[frameIndex];
            batch.draw(tempRegion, posX + tempRegion.offsetX, posY + tempRegion.offsetY);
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
            while (tempN > 0) {
                frameIndex = (int) (tempN % 10);
                if (frameIndex == 0) {
                    countZero--;
                }
                tempRegion = texture[frameIndex];
                tempN = tempN / 10;
                batch.draw(tempRegion, tempRegion.offsetX + posX, tempRegion.offsetY + posY);
                posX += tempRegion.originalWidth * delta;
            }
            while (countZero > 0) {
                tempRegion = texture[0];
                batch.draw(tempRegion, tempRegion.offsetX + posX, tempRegion.offsetY + posY);
                posX += tempRegion.originalWidth * delta;
                countZero--;
            }
        }
    }

    /**
     * Centres on posX assuming every digit has texture[0]'s width w = originalWidth*delta: the
     * ones digit starts at posX+(countN/2-1)·w and the rest step left. Example with 3 digits and
     * w=20: digits start at posX+10, posX-10 and posX-30, spanning posX-30 to posX+30.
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
        posX = posX + 0.5f * (countN * delta * texture[0].originalWidth) - delta * texture[0].originalWidth;
        if (N == 0) {
            frameIndex = N;
            tempRegion = texture[frameIndex];
            // Scales about the region's own centre, with no rotation.
            batch.draw(tempRegion, posX + tempRegion.offsetX, posY + tempRegion.offsetY, tempRegion.getRegionWidth() / 2, tempRegion.getRegionHeight() / 2, tempRegion.getRegionWidth(), tempRegion.getRegionHeight(), scale, scale, 0f);
        } else {
            while (N > 0) {
                frameIndex = N % 10;

                tempRegion = texture[frameIndex];
                N = N / 10;
                batch.draw(tempRegion, tempRegion.offsetX + posX, tempRegion.offsetY + posY, tempRegion.getRegionWidth() / 2, tempRegion.getRegionHeight() / 2, tempRegion.getRegionWidth(), tempRegion.getRegionHeight(), scale, scale, 0f);
                posX = posX - tempRegion.originalWidth * delta;
            }
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public enum AnchorMode{
        LEFT,
        RIGHT,
        CENTER
    }

}
