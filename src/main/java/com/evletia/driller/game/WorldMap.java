/*
 * Holds a 100 × 700 grid of block types, generates a random grid and draws the part of it near the
 * robot. generate is static and fills an array supplied by the caller. load then builds one
 * positioned tile object per cell from such an array and keeps that array itself as types. load
 * must run before setBlock, renderAroundRobot or drawTexture, because tiles stays null until then.
 * setBlock keeps tiles and types in step, and renderBlock picks each cell's texture from its
 * tile's own type code, with codes 0–14 following BLOCK_NAMES order.
 */
package com.evletia.driller.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evletia.driller.panels.RefineryPanel;
import com.evletia.driller.panels.SavePanel;
import com.evletia.driller.panels.StorePanel;
import com.evletia.driller.panels.UpgradeScreen;
import com.evletia.driller.utils.Assets;
import com.evletia.driller.utils.Enemy;
import com.evletia.driller.utils.GameHelper;

import java.util.Random;

public class WorldMap
{
    /**
     * Column and row counts of the grid. Each cell is drawn as a 100 px square, so the map spans
     * 10000 px across.
     */
    public static int WIDTH = 100;
    public static int HEIGHT = 700;

    private Enemy[][] tiles; // Blocks
    /**
     * Type code per cell. After load this is the very array passed to load, not a copy.
     */
    private int[][] types;
    /**
     * Holds a random value from 0 to 3 per cell, filled by load.
     */
    private int[][] variants;

    private Random random;

    /**
     * Each index equals the type code used in renderBlock, drawIcon and generate.
     */
    public static final String[] BLOCK_NAMES =
            {
                "Air", "Wall", "Base", "Rock", "Stone", "Coal", "Copper", "Silver", "Gold", "Sapphire", "Ruby", "Emerald", "Diamond", "Bones", "Grass"
            };

    /**
     * tiles stays null until load, and the types array allocated here is replaced by load.
     */
    public WorldMap()
    {
        types = new int[WIDTH][HEIGHT];
        variants = new int[WIDTH][HEIGHT];
        random = new Random();

    }

    /**
     * Only cells whose current type is diggable change, so air, wall and base keep their type.
     * Negative coordinates are ignored, but indices past WIDTH or HEIGHT reach the array access in
     * isDiggable.
     */
    public void setBlock(int x, int y, int type)
    {
        if (x >= 0 && y >= 0) {
            if (isDiggable(x, y))
            {
                // Updates the tile and the parallel type array together, so rendering and
                // isDiggable agree.
                tiles[x][y].setType(type);
                types[x][y] = type;
            }
        }

    }

    /**
     * Draws rows from 5 above to 6 below the robot's cell, taking getNearbyCells()[0][0] as the
     * column and [0][1] as the row. The column window depends on x: below 600 it is c-8 to c+12,
     * above (100-6)*100 = 9400 it is c-13 to c+7, and otherwise c-8 to c+7.
     */
    public void renderAroundRobot(Robot robot, SpriteBatch batch)
    {
        if (robot.getBounds().x < 600)
        {
            for (int i = robot.getNearbyCells()[0][0] - 8; i < robot.getNearbyCells()[0][0] + 13; i++)
            {
                for (int i2 = robot.getNearbyCells()[0][1] - 5; i2 < robot.getNearbyCells()[0][1] + 7; i2++)
                {
                    renderBlock(i, i2, batch);
                }
            }
        }
        else if (robot.getBounds().x > (WIDTH - 6) * 100)
        {
            for (int i = robot.getNearbyCells()[0][0] - 13; i < robot.getNearbyCells()[0][0] + 8; i++)
            {
                for (int i2 = robot.getNearbyCells()[0][1] - 5; i2 < robot.getNearbyCells()[0][1] + 7; i2++)
                {
                    renderBlock(i, i2, batch);
                }
            }
        }
        else
        {
            for (int i = robot.getNearbyCells()[0][0] - 8; i < robot.getNearbyCells()[0][0] + 8; i++)
            {
                for (int i2 = robot.getNearbyCells()[0][1] - 5; i2 < robot.getNearbyCells()[0][1] + 7; i2++)
                {
                    renderBlock(i, i2, batch);
                }
            }
        }
    }

    public void renderBlock(int i, int i2, SpriteBatch batch)
    {
        // This bounds check lets callers pass windows that extend past the map. A type outside
        // 0–14 draws nothing.
        if (i >= 0 && i2 >= 0 && i < WIDTH && i2 < HEIGHT) {
            switch (tiles[i][i2].getType())
            {
                case 0: // Air
                {
                    drawTexture(Assets.blockRegionAir, batch, i, i2);
                    break;
                }
                case 1: // Wall
                {
                    drawTexture(Assets.blockRegionWall, batch, i, i2);
                    break;
                }
                case 2: // Base
                {
                    drawTexture(Assets.blockRegionBase, batch, i, i2);
                    break;
                }
                case 3: // Rock
                {
                    drawTexture(Assets.blockRegionRock, batch, i, i2);
                    break;
                }
                case 4: // Stone
                {
                    drawTexture(Assets.blockRegionStone, batch, i, i2);
                    break;
                }
                case 5: // Coal
                {
                    drawTexture(Assets.blockRegionCoal, batch, i, i2);
                    break;
                }
                case 6: // Copper
                {
                    drawTexture(Assets.blockRegionCopper, batch, i, i2);
                    break;
                }
                case 7: // Silver
                {
                    drawTexture(Assets.blockRegionSilver, batch, i, i2);
                    break;
                }
                case 8: // Gold
                {
                    drawTexture(Assets.blockRegionGold, batch, i, i2);
                    break;
                }
                case 9: // Sapphire
                {
                    drawTexture(Assets.blockRegionSapphire, batch, i, i2);
                    break;
                }
                case 10: // Ruby
                {
                    drawTexture(Assets.blockRegionRuby, batch, i, i2);
                    break;
                }
                case 11: // Emerald
                {
                    drawTexture(Assets.blockRegionEmerald, batch, i, i2);
                    break;
                }
                case 12: // Diamond
                {
                    drawTexture(Assets.blockRegionDiamond, batch, i, i2);
                    break;
                }
                case 13: // Bones
                {
                    drawTexture(Assets.blockRegionBones, batch, i, i2);
                    break;
                }
                case 14: // Grass
                {
                    drawTexture(Assets.blockRegionGrass, batch, i, i2);
                    break;
                }

            }
        }
    }

    /**
     * Draws a type's texture as an 80 px square at any position, independent of the grid; unknown
     * types draw nothing.
     */
    public static void drawIcon(float x, float y, SpriteBatch batch, int type){
        switch (type){
            case 0:
                batch.draw(Assets.blockRegionAir, x, y, 80, 80);
                break;
            case 1:
                batch.draw(Assets.blockRegionWall, x, y, 80, 80);
                break;
            case 2:
                batch.draw(Assets.blockRegionBase, x, y, 80, 80);
                break;
            case 3:
                batch.draw(Assets.blockRegionRock, x, y, 80, 80);
                break;
            case 4:
                batch.draw(Assets.blockRegionStone, x, y, 80, 80);
                break;
            case 5:
                batch.draw(Assets.blockRegionCoal, x, y, 80, 80);
                break;
            case 6:
                batch.draw(Assets.blockRegionCopper, x, y, 80, 80);
                break;
            case 7:
                batch.draw(Assets.blockRegionSilver, x, y, 80, 80);
                break;
            case 8:
                batch.draw(Assets.blockRegionGold, x, y, 80, 80);
                break;
            case 9:
                batch.draw(Assets.blockRegionSapphire, x, y, 80, 80);
                break;
            case 10:
                batch.draw(Assets.blockRegionRuby, x, y, 80, 80);
                break;
            case 11:
                batch.draw(Assets.blockRegionEmerald, x, y, 80, 80);
                break;
            case 12:
                batch.draw(Assets.blockRegionDiamond, x, y, 80, 80);
                break;
            case 13:
                batch.draw(Assets.blockRegionBones, x, y, 80, 80);
                break;
            case 14:
                batch.draw(Assets.blockRegionGrass, x, y, 80, 80);
                break;
        }
    }

    /**
     * Row index i2-1 is placed at y = -i2*100, so row 0 sits at y = -100 and row 699 at y =
     * -70000, with rows running downward. loadedWorld must be at least WIDTH × HEIGHT.
     */
    public void load(int[][] loadedWorld)
    {
        Random random = new Random();

        tiles = new Enemy[WIDTH][HEIGHT]; // Blocks
        for (int i = 0; i < WIDTH; i++)
        {
            for (int i2 = 1; i2 < HEIGHT + 1; i2++)
            {
                tiles[i][i2 - 1] = new Enemy(i * 100, i2 * -100);
                tiles[i][i2 - 1].setType(loadedWorld[i][i2 - 1]);
            }
        }
        // Assigns the array itself, so later setBlock calls also write into the caller's
        // loadedWorld.
        types = loadedWorld;
        for (int i = 0; i < WIDTH; i++)
        {
            for (int i2 = 1; i2 < HEIGHT + 1; i2++)
            {
                // variants is the array allocated by the constructor, so each load overwrites it
                // in place.
                variants[i][i2 - 1] = random.nextInt(4);
            }
        }
    }

    /**
     * The position comes from the tile bounds set in load.
     */
    public void drawTexture(TextureRegion region, SpriteBatch batch, int i, int i2)
    {
        batch.draw(region, tiles[i][i2].bounds.x, tiles[i][i2].bounds.y, 100, 100);
    }

    /**
     * Fills types, which must be at least WIDTH × HEIGHT, cell by cell. Each rule below can
     * overwrite the ones before it, so the last rule that matches wins.
     */
    public static void generate(int[][] types)
    {
        Random random = new Random();

        // Only indices 5–12 are set and read, one per ore type code. Each holds the centre row of
        // that ore's band, with bands 100 rows apart.
        int[] level = new int[13];

        level[5] = 0;
        level[6] = 100;
        level[7] = 200;
        level[8] = 300;
        level[9] = 400;
        level[10] = 500;
        level[11] = 600;
        level[12] = 700;

        for (int i = 0; i < WIDTH; i++)
        {
            for (int i2 = 0; i2 < HEIGHT; i2++)
            {
                // Out of 20 values, three give air (15%), two give rock (10%) and the other
                // fifteen give stone (75%).
                switch (random.nextInt(20)) {
                    case 0:
                        types[i][i2] = 0;
                        break;
                    case 1:
                        types[i][i2] = 0;
                        break;
                    case 2:
                        // With the lucky charm, half of the rock rolls write nothing. The cell
                        // then keeps its existing value, which is 0 (air) in a newly allocated
                        // array.
                        if (GameHelper.isLuckyCharmOwned() && random.nextInt(2) == 0)
                        {

                        }
                        else
                        {
                            types[i][i2] = 3;
                        }
                        break;
                    case 3:
                        types[i][i2] = 0;
                        break;
                    case 4:
                        if (GameHelper.isLuckyCharmOwned() && random.nextInt(2) == 0)
                        {

                        }
                        else
                        {
                            types[i][i2] = 3;
                        }
                        break;
                    default:
                        types[i][i2] = 4;
                        break;
                }
                // About 1 cell in 350 becomes bones, before the ore roll, which can still replace
                // it.
                if (random.nextInt(350) == 1)
                {
                    types[i][i2] = 13;
                }

                // Each ore whose band strictly contains the row gets a 1 in 25 roll, and higher
                // codes overwrite lower ones. For example, row 150 lies in copper's band (0, 200)
                // and silver's band (100, 300), so it is rolled for both, and silver wins if both
                // hit. Coal's band covers rows 0–99 and diamond's covers rows 601–699.
                for (int blockType = 5; blockType <= 12; blockType++)
                {
                    if (level[blockType] - 100 < i2 && level[blockType] + 100 > i2)
                    {
                        if (random.nextInt(25) == 1)
                        {
                            types[i][i2] = blockType;
                        }
                    }
                }
                // Row 0 becomes grass, but the edge-column rule that follows turns columns 0 and
                // 99 of it into wall.
                if (i2 == 0)
                {
                    types[i][i2] = 14;
                }
                if (i == 0 || i == WIDTH - 1)
                {
                    types[i][i2] = 1;
                }
                // A surface cell becomes base when i*100 lies strictly between panelX - 99 and
                // panelX + panelWidth. For example, panelX 300 with width 200 selects columns 3
                // and 4.
                if (i2 == 0 && (i * 100 < RefineryPanel.panelX + RefineryPanel.panelWidth) && (i * 100 > RefineryPanel.panelX - 99f))
                {
                    types[i][i2] = 2;
                }
                if (i2 == 0 && (i * 100 < StorePanel.panelX + StorePanel.panelWidth) && (i * 100 > StorePanel.panelX - 99f))
                {
                    types[i][i2] = 2;
                }
                if (i2 == 0 && (i * 100 < SavePanel.panelX + SavePanel.panelWidth) && (i * 100 > SavePanel.panelX - 99f))
                {
                    types[i][i2] = 2;
                }
                if (i2 == 0 && (i * 100 < UpgradeScreen.panelX + UpgradeScreen.panelWidth) && (i * 100 > UpgradeScreen.panelX - 99f))
                {
                    types[i][i2] = 2;
                }
                // Column WIDTH/2 = 50 of the surface is always made base, independent of the
                // panels.
                if (i2 == 0 && (i == WIDTH / 2))
                {
                    types[i][i2] = 2;
                }
                // Rows above HEIGHT-3 = 697, which are rows 698 and 699, become wall and override
                // every earlier rule.
                if (i2 > HEIGHT - 3)
                {
                    types[i][i2] = 1;
                }
            }
        }
    }

    /**
     * Returns the internal array, so callers share it and can change it.
     */
    public Enemy[][] getTiles(){
        return tiles;
    }

    /**
     * Air, wall and base are the codes that cannot be dug. There is no bounds check, so callers
     * must pass indices inside the grid.
     */
    public boolean isDiggable(int i, int i2)
    {
        return types[i][i2] != 0 && types[i][i2] != 2 && types[i][i2] != 1;
    }

    public int[][] getTypes() {
        return types;
    }
}
