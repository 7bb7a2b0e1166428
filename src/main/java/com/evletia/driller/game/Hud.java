/*
 * Draws the in-game heads-up display and turns touches into joystick, item and button actions.
 * Each frame, render paints one of two things: a red-tinted death screen with a cause message, or
 * the full HUD (info panel, sound and pause buttons, hull and fuel bars, cargo, cash, depth, the
 * stick and the item bar). The touch callbacks share touchedPointer and the static stickPosition
 * with the drawing code, and getStickX and getStickY turn stickPosition into axis values for other
 * code. availableItems is rebuilt on every render, and touchUp maps slots back to item indices
 * through that same list, so taps act on the last drawn frame.
 */
package com.evletia.driller.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.screens.GameScreen;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.GameHelper;

import java.util.ArrayList;

public class Hud extends InputAdapter
{
    /**
     * Static so getStickX and getStickY can read it without an instance. (1085, 180) is the stick
     * centre and reads as 0 on both axes, and every set call in this class keeps z at -1.
     */
    public static Vector3 stickPosition = new Vector3(1085, 180, -1);

    /**
     * Accumulated seconds of render calls, used only as the loop time of the death animation.
     */
    private float stateTime;
    private final float margin = 20;
    private final float spacing = 25;
    private final float gap = 10;
    private final float slotSize = 70;
    private final float iconSize = 35;
    /**
     * Fill width of a full bar. Each bar adds a fixed 8 px, so an empty bar is 8 px wide and a
     * full one is 388 px, the width of the frame drawn over it.
     */
    private final float barMaxWidth = 380;
    private final float barInset = 5;
    private final float labelInset = 10;
    private final float panelWidth = 480;
    /**
     * Extra width added to a number background beyond its text. The background starts at x 82 and
     * the text at 90, which leaves 8 px before the text and 7 px after it.
     */
    private final float labelGap = 15;

    private OrthographicCamera camera;
    private Robot robot;
    private SpriteBatch batch;

    private Circle innerCircle;
    private Circle outerCircle;
    private Rectangle pauseButton;
    private Rectangle volumeButton;
    private Rectangle musicButton;

    private Vector3 touchPoint;
    /**
     * Id of the pointer currently holding the stick, or -1 when none holds it; only that pointer
     * can move or release the stick.
     */
    private int touchedPointer;

    /**
     * Indices into robot.getItems() whose count is non-zero, in index order. Slot k of the item
     * bar shows item availableItems.get(k).
     */
    private ArrayList<Integer> availableItems;
    private Rectangle[] itemButtons;

    public Hud(SpriteBatch batch, OrthographicCamera camera, Robot robot)
    {
        this.camera = camera;
        this.robot = robot;
        this.batch = batch;

        innerCircle = new Circle(1085, 180, 65);
        // Touches that start inside this circle grab the stick. Its radius of 162.5 is also the
        // divisor in getStickX and getStickY, so a drag to its edge gives ±1.
        outerCircle = new Circle(1085, 180, 162.5f);
        pauseButton = new Rectangle(1200, 640, 75, 75);
        volumeButton = new Rectangle(1090, 640, 75, 75);
        musicButton = new Rectangle(980, 640, 75, 75);

        touchPoint = new Vector3();
        touchedPointer = -1;

        availableItems = new ArrayList<Integer>();

        itemButtons = new Rectangle[6];  // Rectangle array for item bar

        // Builds two rows of three 80×80 slots placed 90 px apart. For example, i = 4 gives x =
        // (4-3)*(70+10+10)+10 = 100 and y = 10*10 = 100, while the bottom row sits at y = 10.
        for (int i = 0; i < 6; i++)
        {
            if (i < 3)
            {
                itemButtons[i] = new Rectangle(i * (slotSize + gap + 10) + gap, // X
                        gap, // Y
                        slotSize + gap, // Width
                        slotSize + gap); // Height
            }
            else
            {
                itemButtons[i] = new Rectangle((i - 3) * (slotSize + gap + 10) + gap, // X
                        gap * 10, // Y
                        slotSize + gap, // Width
                        slotSize + gap); // Height
            }

        }
    }

    /**
     * Only delegates to render, so calling both update and render in one frame draws the HUD twice
     * and advances stateTime twice.
     */
    public void update(float delta)
    {
        render(delta);
    }

    public void render(float delta)
    {
        stateTime += delta;

        // All drawing below uses this camera's coordinates, the same space that touch points are
        // unprojected into.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();

        // While dying, only the death screen is drawn. The stick and buttons are hidden, but
        // touchUp still reacts to taps on their rectangles.
        if (robot.state == Robot.State.DYING)
        {
            // Halving green and blue tints both the full-screen fill and the animation red.
            // Resetting to white afterwards keeps the message untinted.
            batch.setColor(GameHelper.WHITE.r, GameHelper.WHITE.g * 0.5F, GameHelper.WHITE.b * 0.5F, GameHelper.WHITE.a);
            batch.draw(Assets.tankBar, 0, 0, 1280, 720);
            batch.draw(Assets.deathAnimation.getKeyFrame(stateTime, true), 440, 160, 400, 400);
            batch.setColor(GameHelper.WHITE);
            // Only causes 0 and 1 have a message; any other value shows the animation with no
            // text. Each message is centred on x 640 by subtracting half of its measured width.
            if (Robot.deathCause == 0)
            {
                Assets.whiteFont30.draw(batch, "You ran out of fuel!", 640 - new GlyphLayout(Assets.whiteFont30, "You ran out of fuel!").width / 2f, 610);
            }
            else if (Robot.deathCause == 1)
            {
                Assets.whiteFont30.draw(batch, "You took too much damage!", 640 - new GlyphLayout(Assets.whiteFont30, "You took too much damage!").width / 2f, 610);
            }

        }
        else
        {
            drawPanel(batch);
            drawPauseButton(batch);
            drawVolumeButton(batch);
            drawMusicButton(batch);
            drawHull(batch);
            drawCargo(batch);
            drawCash(batch);
            drawTank(batch);
            drawDepth(batch);
            drawStick(batch);
            drawItemBar();
        }

        batch.end();
    }

    private void drawVolumeButton(SpriteBatch batch)
    {
        if (GameHelper.preferences.getBoolean("volume"))
        {
            GameHelper.drawRegion(batch, Assets.volumeOnRegion, volumeButton);
        }
        else
        {
            GameHelper.drawRegion(batch, Assets.volumeOffRegion, volumeButton);
        }
    }

    private void drawMusicButton(SpriteBatch batch)
    {
        if (GameHelper.preferences.getBoolean("music"))
        {
            GameHelper.drawRegion(batch, Assets.musicOnRegion, musicButton);
        }
        else
        {
            GameHelper.drawRegion(batch, Assets.musicOffRegion, musicButton);
        }
    }

    /**
     * Packs the items that are present into the slots in order, so an item's slot shifts when an
     * earlier item runs out. For example, counts {0,2,0,1,0,0} put item 1 in slot 0 and item 3 in
     * slot 1.
     */
    private void drawItemBar()
    {
        availableItems.clear();

        for (int i = 0; i < 6; i++)
        {
            if (robot.getItems()[i] == 0)
            {

            }
            else
            {
                availableItems.add(i);
            }
        }

        for (int i = 0; i < availableItems.size(); i++)
        {
            GameHelper.drawTexture(batch, Assets.hudItemBackground, itemButtons[i]);
            GameHelper.drawTexture(batch, Assets.storeItemTextures[availableItems.get(i)], itemButtons[i]);
            // The count label sits 5 px right of and 35 px above the slot's lower-left corner.
            Assets.whiteFont30.draw(batch, "x " + robot.getItems()[availableItems.get(i)], itemButtons[i].x + 5, itemButtons[i].y + 35);
        }
    }

    private void drawPauseButton(SpriteBatch batch)
    {
        GameHelper.drawTexture(batch, Assets.pauseButton, pauseButton);
    }

    private void drawPanel(SpriteBatch batch)
    {
        batch.draw(Assets.hudInfoRegion, 5, 485, panelWidth, 225);
    }

    private void drawDepth(SpriteBatch batch)
    {
        // Shows bounds.y divided by 10 and rounded, so y = -2350 displays as "-235 m".
        String text = "" + Math.round(robot.getBounds().y / 10f) + " m";
        // The background width follows the text, so it grows with the number of digits.
        batch.draw(Assets.hudNumberBackground, 82, 507, labelGap + new GlyphLayout(Assets.greyFont24, text).width, 32);
        Assets.greyFont24.draw(batch, "Depth: ", margin, 535);
        Assets.greyFont24.draw(batch, text, 90, 535);
    }

    private void drawCash(SpriteBatch batch)
    {
        // The int cast truncates toward zero, so 12.9 shows as "$ 12".
        String text = "$ " + (int) robot.getMoney();
        batch.draw(Assets.hudNumberBackground, 82, 547, labelGap + new GlyphLayout(Assets.greyFont24, text).width, 32);
        Assets.greyFont24.draw(batch, "Cash: ", margin, 575);
        Assets.greyFont24.draw(batch, text, 90, 575);
    }

    private void drawCargo(SpriteBatch batch)
    {
        String text = robot.getCargo().size() + " / " + robot.getCargoCapacity();
        batch.draw(Assets.hudNumberBackground, 82, 587, labelGap + new GlyphLayout(Assets.greyFont24, text).width, 32);
        Assets.greyFont24.draw(batch, "Cargo: ", margin, 615);
        Assets.greyFont24.draw(batch, text, 90, 615);
    }

    private void drawHull(SpriteBatch batch)
    {
        Assets.greyFont24.draw(batch, "Hull: ", margin, 695);
        // Draw health bar
        batch.draw(Assets.healthBar, 82, 665, 8 + (robot.getHealthRatio() * barMaxWidth), 30);
        // The frame is drawn after the fill so it overlays it. A ratio of 0.5 gives a fill 8 + 190
        // = 198 px wide inside the 388 px frame.
        batch.draw(Assets.stockBar, 82, 665, 388, 30);
    }

    private void drawTank(SpriteBatch batch)
    {
        // Uses the same bar layout as the hull, 40 px lower.
        Assets.greyFont24.draw(batch, "Tank: ", margin, 655);
        // Draw fuel bar
        batch.draw(Assets.tankBar, 82, 625, 8 + (robot.getFuelRatio() * barMaxWidth), 30);
        batch.draw(Assets.stockBar, 82, 625, 388, 30);

    }

    private void drawStick(SpriteBatch batch)
    {
        // Draws the background disc as the outer circle's bounding square, 325×325 from (922.5,
        // 17.5).
        batch.draw(Assets.analogBackSkin, outerCircle.x - outerCircle.radius, outerCircle.y - outerCircle.radius, outerCircle.radius * 2, outerCircle.radius * 2);

        if (touchedPointer != -1)
        {
            // The knob is centred on the raw touch point, so it can leave the disc even though the
            // axis values are clamped.
            batch.draw(Assets.analogSkin, stickPosition.x - 35, stickPosition.y - 35, 70, 70);
        }
        else
        {
            // (1050, 145) is the centre (1085, 180) minus half of the 70 px knob, which is the
            // rest position.
            batch.draw(Assets.analogSkin, 1050, 145, 70, 70);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        touchPoint.set(screenX, screenY, 0);
        // Converts screen pixels into camera coordinates so they can be compared with the circles
        // and rectangles.
        camera.unproject(touchPoint);

        if (GameHelper.isPointInCircle(outerCircle, touchPoint.x, touchPoint.y))
        {
            // A second finger inside the circle is ignored while another pointer already holds the
            // stick.
            if (touchedPointer == -1)
            {
                stickPosition.set(touchPoint.x, touchPoint.y, -1);
                touchedPointer = pointer;
            }

        }

        // Returning false marks the touch as not handled, so other input processors still receive
        // it.
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        touchPoint.set(screenX, screenY, 0);
        camera.unproject(touchPoint);

        if (touchedPointer == pointer)
        {
            stickPosition.set(touchPoint.x, touchPoint.y, -1);
        }

        // Returns true for every drag, including drags by pointers that do not hold the stick.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        touchPoint.set(screenX, screenY, 0);
        camera.unproject(touchPoint);

        // Resetting to the centre makes both axes read 0 after release.
        if (touchedPointer == pointer)
        {
            touchedPointer = -1;
            stickPosition.set(1085, 180, -1);
        }

        // Button checks use the release point, so lifting the stick finger over a button also
        // triggers that button. Using an item additionally requires robot.isMoving().
        for (int i = 0; i < availableItems.size(); i++)
        {
            if (GameHelper.isPointInRectangle(itemButtons[i], touchPoint.x, touchPoint.y) && robot.isMoving())
            {
                robot.useItem(availableItems.get(i));
                GameHelper.playClickSound();
            }
        }

        // Each toggle flips the stored boolean and flushes at once, so the next drawVolumeButton
        // or drawMusicButton call reads the new value.
        if (GameHelper.isPointInRectangle(volumeButton, touchPoint.x, touchPoint.y))
        {
            if (GameHelper.preferences.getBoolean("volume"))
            {
                GameHelper.preferences.putBoolean("volume", false);
                GameHelper.preferences.flush();
                GameHelper.playClickSound();
            }
            else
            {
                GameHelper.preferences.putBoolean("volume", true);
                GameHelper.preferences.flush();
                GameHelper.playClickSound();
            }
        }

        if (GameHelper.isPointInRectangle(musicButton, touchPoint.x, touchPoint.y))
        {
            if (GameHelper.preferences.getBoolean("music"))
            {
                GameHelper.preferences.putBoolean("music", false);
                GameHelper.preferences.flush();
                GameHelper.playClickSound();
            }
            else
            {
                GameHelper.preferences.putBoolean("music", true);
                GameHelper.preferences.flush();
                GameHelper.playClickSound();
            }
        }

        if (GameHelper.isPointInRectangle(pauseButton, touchPoint.x, touchPoint.y))
        {
            GameScreen.setState(GameScreen.GameState.PAUSED);
            GameHelper.playClickSound();
        }

        return false;
    }

    /**
     * Divides the stick's offset from centre by the outer radius and clamps the result to [-1, 1].
     * For example, x = 1166.25 gives 81.25 / 162.5 = 0.5, and x = 1400 gives about 1.94, clamped
     * to 1.
     */
    public static float getStickX()
    {
        if ((stickPosition.x - 1085) / 162.5f > 1)
        {
            return 1;
        }
        if ((stickPosition.x - 1085) / 162.5f < -1)
        {
            return -1;
        }
        return (stickPosition.x - 1085) / 162.5f;
    }

    /**
     * Works like getStickX but around y 180; for example, y = 98.75 gives -0.5.
     */
    public static float getStickY()
    {
        if ((stickPosition.y - 180) / 162.5f > 1)
        {
            return 1;
        }
        if ((stickPosition.y - 180) / 162.5f < -1)
        {
            return -1;
        }
        return (stickPosition.y - 180) / 162.5f;
    }
}
