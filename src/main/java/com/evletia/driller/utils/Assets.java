/*
 * Loads every image, animation, particle emitter, font and sound once into public static fields,
 * so drawing code anywhere reads them directly. load() must run before any field is read. It
 * builds Texture, BitmapFont and audio objects, so the libGDX graphics and audio back ends must
 * already be running. Textures go through loadTexture, which prefixes "data/" and sets nearest
 * filtering. Sprite sheets are then cut into TextureRegion cells, and the animation fields wrap
 * those cell arrays in FrameAnimation objects with a fixed time per frame.
 */
package com.evletia.driller.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evletia.driller.effects.DustEmitter;
import com.evletia.driller.effects.ParticleEmitter;
import com.evletia.driller.effects.SprayEmitter;

/**
 * A class to hold references to all textures and sounds used in the game.
 * 
 */
public class Assets {
	// Region Animations
	public static Texture sunTexture;
	// Wormhole animation fields.
	public static Texture wormholeSheet;
	public static TextureRegion[] wormholeFrames;
	public static FrameAnimation wormholeAnimation;

	// Button animation field
	public static Skin buttonSkin;
	/**
	 * load() splits buttonSkinTexture into buttonUpRegion and buttonDownRegion. buttonSkin is a
	 * separate Skin read from a JSON file.
	 */
	public static Texture buttonSkinTexture;
	public static TextureRegion buttonUpRegion, buttonDownRegion;
	public static Texture buttonCover, exitButtonUp, exitButtonDown;
	public static Texture pauseButton;
	public static Texture broughtCover;

	// Terrain Field
	public static Texture blockSheet;

	/**
	 * Fifteen regions, each one cell of the block sheet's grid of 256-pixel cells.
	 */
	public static TextureRegion blockRegionAir;
	public static TextureRegion blockRegionStone;
	public static TextureRegion blockRegionCoal;
	public static TextureRegion blockRegionBase;
	public static TextureRegion blockRegionWall;
	public static TextureRegion blockRegionRock;
	public static TextureRegion blockRegionGold;
	public static TextureRegion blockRegionBones;
	public static TextureRegion blockRegionDiamond;
	public static TextureRegion blockRegionEmerald;
	public static TextureRegion blockRegionRuby;
	public static TextureRegion blockRegionSapphire;
	public static TextureRegion blockRegionCopper;
	public static TextureRegion blockRegionSilver;
	public static TextureRegion blockRegionGrass;

	// Robot Fields
	public static Texture robotSheet;

	/**
	 * Left and right robot frames read the same sheet pixels. The left arrays use negative widths,
	 * so they draw mirrored.
	 */
	public static TextureRegion[] robotLeftFrames, robotLeftUpperFrames,
			robotLeftLowerFrames, robotLeftMiddleFrames;
	public static TextureRegion[] robotRightFrames, robotRightUpperFrames,
			robotRightLowerFrames, robotRightMiddleFrames;
	public static FrameAnimation robotLeftAnimation, robotLeftUpperAnimation,
			robotLeftLowerAnimation, robotLeftMiddleAnimation;
	public static FrameAnimation robotRightAnimation, robotRightUpperAnimation,
			robotRightLowerAnimation, robotRightMiddleAnimation;
	// Booms anima.
	public static Texture explodeSheet;
	public static TextureRegion[] explodeFrames;
	public static FrameAnimation explodeAnimation;
	// Death animation
	public static Texture deathSheet;
	public static TextureRegion[] deathFrames;
	public static FrameAnimation deathAnimation;

	// Particle Effects
	public static SprayEmitter dirtEffect;
	public static DustEmitter smokeEffect;
	public static ParticleEmitter cloudEffect;

	// Shop Textures.
	public static Texture wrenchIcon, nozzleIcon, saveIcon, storeTexture,
			garageTexture, menuItemBackground, menuInfoBackground,
			luckyCharmIcon;
	/**
	 * Each of these upgrade arrays holds nine icons, indexed 0 to 8 to match the numbers in their
	 * file names.
	 */
	public static Texture[] storeItemTextures, drillIcons, tankIcons,
			cargoIcons, engineIcons, hullIcons;

	// Sound Effects
	public static Music backgroundMusic;
	/**
	 * A Sound is loaded whole and suits short effects, unlike backgroundMusic, which is a streamed
	 * Music.
	 */
	public static Sound drillSound, chingSound, clickSound, wormholeSound,
			rocketsSound, explosionSound, rocketsSound2;

	// Backgrounds, Covers and Fonts
	public static Texture grayCover, backgroundSky, titleTexture;
	public static BitmapFont whiteFont30, whiteFont24, greyFont24;

	// HUD
	public static Texture shopBackground, shopBackgroundRefinery,
			itemBackgroundSelected, healthBar, analogSkin, analogBackSkin,
			tankBar, stockBar;

	// In-Game Menu Menu
	public static Texture hudInfoBackground, hudNumberBackground,
			hudItemBackground;
	public static TextureRegion hudInfoRegion;

	// Volume and music icons
	public static Texture volumeIcon, musicIcon;
	/**
	 * Each icon texture holds two 128-pixel squares side by side, with the on picture at x 0 and
	 * the off picture at x 128.
	 */
	public static TextureRegion volumeOnRegion, volumeOffRegion;
	public static TextureRegion musicOnRegion, musicOffRegion;

	// Refinery textures
	public static TextureRegion refineryRegion, garageRegion;
	public static Texture refineryTexture;

	/**
	 * Each call builds fresh objects and overwrites every field, so all readers see whatever the
	 * latest call loaded.
	 */
	public static void load() {
		// Robot Texture field
		robotSheet = loadTexture("robot/robotSheet.png");

		// The body frames, left
		robotLeftFrames = new TextureRegion[4];
		for (int i = 0; i < robotLeftFrames.length; ++i) {
			// Sheet columns are 256 pixels apart. A negative width flips the region horizontally,
			// so the x start is the right edge. For i = 1, x = 426 with width -170 covers pixels
			// 256 to 426 mirrored, the same pixels as right frame 1.
			robotLeftFrames[i] = new TextureRegion(robotSheet, i
					* 256 + 0 + 170, 88, -170, 168);
		}
		// At 0.025 s per frame, the four body frames make a 0.1 s cycle.
		robotLeftAnimation = new FrameAnimation(.025f, robotLeftFrames);

		// The body frames, right
		robotRightFrames = new TextureRegion[4];
		for (int i = 0; i < robotRightFrames.length; ++i) {
			// Right frames read the same 170x168 cells unflipped, starting at each column's left
			// edge and covering y 88 to 256.
			robotRightFrames[i] = new TextureRegion(robotSheet, i * 256, 88, 170, 168);
		}
		robotRightAnimation = new FrameAnimation(.025f, robotRightFrames);

		// The upper arm frames, left
		robotLeftUpperFrames = new TextureRegion[4];
		// The upper arm row starts at y 826 and is 200 pixels high. Its left frames mirror the
		// right ones, as in the body loop.
		for (int i = 0; i < 4; ++i) {
			robotLeftUpperFrames[i] = new TextureRegion(robotSheet, i
					* 256 + 170, 826, -170, 200);
		}
		// At 0.045 s per frame this arm cycles in 0.18 s, slower than the 0.1 s of the body and
		// the other arm rows.
		robotLeftUpperAnimation = new FrameAnimation(.045f,
				robotLeftUpperFrames);

		// The upper arm frames, right
		robotRightUpperFrames = new TextureRegion[4];
		for (int i = 0; i < 4; ++i) {
			robotRightUpperFrames[i] = new TextureRegion(robotSheet, i * 256, 826, 170, 200);
		}
		robotRightUpperAnimation = new FrameAnimation(.045f,
				robotRightUpperFrames);

		// The lower arm frames.
		robotLeftLowerFrames = new TextureRegion[4];
		for (int i = 0; i < 4; ++i) {
			// Lower arm cells are the full 256 wide, so the flipped start is i*256+256. For i = 0
			// the region starts at 256 and runs back to 0.
			robotLeftLowerFrames[i] = new TextureRegion(robotSheet, i
					* 256 + 256, 344, -256, 168);
		}
		robotLeftLowerAnimation = new FrameAnimation(.025f,
				robotLeftLowerFrames);

		// The lower arm frames, right
		robotRightLowerFrames = new TextureRegion[4];
		for (int i = 0; i < 4; ++i) {
			robotRightLowerFrames[i] = new TextureRegion(robotSheet, i * 256, 344, 256, 168);
		}
		robotRightLowerAnimation = new FrameAnimation(.025f,
				robotRightLowerFrames);

		// The middle arm frames, left
		robotLeftMiddleFrames = new TextureRegion[4];
		for (int i = 0; i < 4; ++i) {
			// The middle arm row spans y 574 to 764 and uses the same 170-wide layout as the body.
			robotLeftMiddleFrames[i] = new TextureRegion(robotSheet, i
					* 256 + 0 + 170, 574, -170, 190);
		}
		robotLeftMiddleAnimation = new FrameAnimation(.025f,
				robotLeftMiddleFrames);

		// The middle arm frames, right
		robotRightMiddleFrames = new TextureRegion[4];
		for (int i = 0; i < 4; ++i) {
			robotRightMiddleFrames[i] = new TextureRegion(robotSheet, i * 256, 574, 170, 190);
		}
		robotRightMiddleAnimation = new FrameAnimation(.025f,
				robotRightMiddleFrames);

		// Particle effects field
		dirtEffect = new SprayEmitter();
		// Each emitter gets its own texture, loaded through the same nearest-filter helper as
		// everything else.
		dirtEffect.setTexture(loadTexture("robot/dirtEffect.png"));
		smokeEffect = new DustEmitter();
		smokeEffect.setTexture(loadTexture("robot/smokeEffect.png"));
		cloudEffect = new ParticleEmitter();
		cloudEffect.setTexture(loadTexture("robot/cloudEffect.png"));

		// Button animation field
		buttonSkinTexture = loadTexture("menu/buttonSkin.png");
		// The up and down states are stacked in one texture, each 256x128: up at y 0, down at y
		// 128.
		buttonUpRegion = new TextureRegion(buttonSkinTexture, 0, 0, 256, 128);
		buttonDownRegion = new TextureRegion(buttonSkinTexture, 0, 128, 256,
				128);
		// The exit button uses two whole textures instead of regions cut from a shared sheet.
		exitButtonUp = loadTexture("menu/exitButtonUp.png");
		exitButtonDown = loadTexture("menu/exitButtonDown.png");

		// Fonts field
		whiteFont30 = new BitmapFont(Gdx.files.internal("data/menu/white_30.fnt"), false);
		whiteFont24 = new BitmapFont(Gdx.files.internal("data/menu/white_24.fnt"), false);
		greyFont24 = new BitmapFont(Gdx.files.internal("data/menu/grey_24.fnt"), false);
		// BitmapFont loads its own page texture rather than going through loadTexture. Setting
		// linear filtering here smooths text drawn at scaled sizes.
		whiteFont24.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		greyFont24.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		whiteFont30.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// World field
		wormholeSheet = loadTexture("game_world/wormholePortalSheet.png");
		wormholeFrames = new TextureRegion[4];

		for (int i = 0; i < wormholeFrames.length; ++i) {
			// Four 256x256 frames laid out in a single row of the wormhole sheet.
			wormholeFrames[i] = new TextureRegion(wormholeSheet, i * 256, 0,
					256, 256);
		}

		// At 0.12 s per frame, the whole portal cycle takes 0.48 s.
		wormholeAnimation = new FrameAnimation(.12f, wormholeFrames);

		// Booms field
		explodeSheet = loadTexture("robot/explodeSheet.png");
		explodeFrames = new TextureRegion[4];

		for (int i = 0; i < explodeFrames.length; ++i) {
			explodeFrames[i] = new TextureRegion(explodeSheet, i * 256, 0, 256,
					256);
		}

		// At 0.08 s per frame, the four explosion frames last 0.32 s.
		explodeAnimation = new FrameAnimation(.08f, explodeFrames);

		// Button cover field
		buttonCover = loadTexture("menu/button_cover.png");
		pauseButton = loadTexture("hud/pause_button.png");

		// Button skin field
		buttonSkin = new Skin(Gdx.files.internal("data/menu/buttonSkin.json"));

		// Brought By cover
		broughtCover = loadTexture("menu/brought_cover.png");

		// Block sheet
		blockSheet = loadTexture("blocks/blockSheet.png");
		// Each region is 256 wide and 255 high, so it ends one pixel short of the next row. Field
		// names give the block that WorldMap draws with each.
		blockRegionStone = new TextureRegion(blockSheet, 0, 0, 256, 255);
		// The regions run row by row across a 4-column grid: stone, air, base and coal fill the
		// first row. Grass, at x 512 and y 768, is the fifteenth region.
		blockRegionAir = new TextureRegion(blockSheet, 256, 0, 256, 255);
		blockRegionBase = new TextureRegion(blockSheet, 512, 0, 256, 255);
		blockRegionCoal = new TextureRegion(blockSheet, 768, 0, 256, 255);
		// Second row, y 256: copper, silver, gold and sapphire. Third row, y 512: ruby, emerald,
		// diamond and bones.
		blockRegionCopper = new TextureRegion(blockSheet, 0, 256, 256, 255);
		blockRegionSilver = new TextureRegion(blockSheet, 256, 256, 256, 255);
		blockRegionGold = new TextureRegion(blockSheet, 512, 256, 256, 255);
		blockRegionSapphire = new TextureRegion(blockSheet, 768, 256, 256, 255);
		blockRegionRuby = new TextureRegion(blockSheet, 0, 512, 256, 255);
		blockRegionEmerald = new TextureRegion(blockSheet, 256, 512, 256, 255);
		blockRegionDiamond = new TextureRegion(blockSheet, 512, 512, 256, 255);
		blockRegionBones = new TextureRegion(blockSheet, 768, 512, 256, 255);
		blockRegionRock = new TextureRegion(blockSheet, 0, 768, 256, 255);
		blockRegionWall = new TextureRegion(blockSheet, 256, 768, 256, 255);
		blockRegionGrass = new TextureRegion(blockSheet, 512, 768, 256, 255);

		// The shop background
		shopBackground = loadTexture("menu/shop_ui_background.png");
		shopBackgroundRefinery = loadTexture("menu/shop_ui_background_refinery.png");
		// The selected item background
		itemBackgroundSelected = loadTexture("menu/item_background_selected.png");
		// The player's health bar in HUD
		healthBar = loadTexture("hud/health_bar.png");
		// Analog Touchpad Textures
		analogSkin = loadTexture("hud/analogSkin.png");
		analogBackSkin = loadTexture("hud/analogBackSkin.png");
		// Tank bar hud icon and player's stock info.
		tankBar = loadTexture("hud/tank_bar.png");
		stockBar = loadTexture("hud/stock_bar.png");

		// Death animation
		deathSheet = loadTexture("hud/deathAnim.png");
		// Two 512x512 frames side by side. At 0.2 s per frame the animation lasts 0.4 s.
		deathFrames = new TextureRegion[2];
		deathFrames[0] = new TextureRegion(deathSheet, 0, 0, 512, 512);
		deathFrames[1] = new TextureRegion(deathSheet, 512, 0, 512, 512);
		deathAnimation = new FrameAnimation(.2f, deathFrames);

		// Load game in-game menu resources.
		hudInfoBackground = loadTexture("hud/hudInfoBackground.png");
		// Only the top-left 512x200 area of the HUD info texture becomes a region.
		hudInfoRegion = new TextureRegion(hudInfoBackground, 0, 0, 512, 200);
		hudNumberBackground = loadTexture("hud/hudNumberBackground.png");
		hudItemBackground = loadTexture("hud/itemBackground.png");
		volumeIcon = loadTexture("hud/volume.png");
		volumeOnRegion = new TextureRegion(volumeIcon, 0, 0, 128, 128);
		volumeOffRegion = new TextureRegion(volumeIcon, 128, 0, 128, 128);
		musicIcon = loadTexture("hud/music.png");
		musicOnRegion = new TextureRegion(musicIcon, 0, 0, 128, 128);
		musicOffRegion = new TextureRegion(musicIcon, 128, 0, 128, 128);

		// Refinery.
		refineryTexture = loadTexture("game_world/refinery.png");
		// The refinery region takes the top-left 800x512 of its texture.
		refineryRegion = new TextureRegion(refineryTexture, 0, 0, 800, 512);

		// Load game items for shopping.
		wrenchIcon = loadTexture("menu/wrench.png");
		nozzleIcon = loadTexture("menu/nozzle.png");

		// Store
		storeTexture = loadTexture("game_world/store.png");
		// Indices 0 to 5 follow this order: tank, hull, dynamite, C4, teleporter, wormhole.
		// Reordering these lines changes which picture each index returns.
		storeItemTextures = new Texture[6];
		storeItemTextures[0] = loadTexture("item/store/tank.png");
		storeItemTextures[1] = loadTexture("item/store/hull.png");
		storeItemTextures[2] = loadTexture("item/store/dynamite.png");
		storeItemTextures[3] = loadTexture("item/store/c4.png");
		storeItemTextures[4] = loadTexture("item/store/teleporter.png");
		storeItemTextures[5] = loadTexture("item/store/wormhole.png");
		// Save
		saveIcon = loadTexture("game_world/save.png");
		// Garage
		garageTexture = loadTexture("game_world/garage.png");
		// The garage region starts 220 pixels down and is 292 high, so it ends at y 512 and leaves
		// out the top 220 rows.
		garageRegion = new TextureRegion(garageTexture, 0, 220, 750, 292);
		// Shop item background.
		menuItemBackground = loadTexture("menu/item_background.png");
		menuInfoBackground = loadTexture("menu/infoBackground.png");

		// Items. Lucky charm
		luckyCharmIcon = loadTexture("item/other/luckyCharm.png");
		// Drills, cargos, hulls, tanks, engines
		drillIcons = new Texture[9];
		// File numbers count from 0, so nine icons means drill_0.png through drill_8.png, and
		// array index i holds the file with suffix i. The four loops below follow the same
		// pattern.
		for (int i = 0; i < drillIcons.length; ++i) {
			drillIcons[i] = loadTexture("item/drill/drill_" + i + ".png");
		}

		cargoIcons = new Texture[9];
		for (int i = 0; i < cargoIcons.length; ++i) {
			cargoIcons[i] = loadTexture("item/cargo/cargo_" + i + ".png");
		}

		tankIcons = new Texture[9];
		for (int i = 0; i < tankIcons.length; ++i) {
			tankIcons[i] = loadTexture("item/tank/tank_" + i + ".png");
		}

		hullIcons = new Texture[9];
		for (int i = 0; i < hullIcons.length; ++i) {
			hullIcons[i] = loadTexture("item/hull/hull_" + i + ".png");
		}

		engineIcons = new Texture[9];
		for (int i = 0; i < engineIcons.length; ++i) {
			engineIcons[i] = loadTexture("item/engine/engine_" + i + ".png");
		}

		// Sound field.
		backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sound/gameMusic.mp3"));
		// Music streams from the file rather than loading it whole. Looping is set once here, so
		// playback restarts by itself whenever the track ends.
		backgroundMusic.setLooping(true);
		drillSound = loadSound("sound/drill.mp3");
		chingSound = loadSound("sound/ching.mp3");
		clickSound = loadSound("sound/click.mp3");
		rocketsSound = loadSound("sound/rockets.mp3");
		wormholeSound = loadSound("sound/wormhole.mp3");
		explosionSound = loadSound("sound/explosion.mp3");
		// A second Sound instance from the same rockets file, separate from rocketsSound.
		rocketsSound2 = loadSound("sound/rockets.mp3");

		// Background field
		grayCover = loadTexture("menu/gray_cover.png");

		backgroundSky = loadTexture("robot/backgroundSky.png");
		sunTexture = loadTexture("robot/sun.png");

		// Game Title
		titleTexture = loadTexture("menu/title.png");
	}

	/**
	 * A helper method to load textures into NEAREST filtering.
	 * 
	 * @param path
	 *            The internal path to load, after the data folder.
	 * @return The loaded texture.
	 */
	private static Texture loadTexture(String path) {
		// Every path is relative to the internal data folder, so "menu/title.png" reads
		// data/menu/title.png.
		Texture t = new Texture(Gdx.files.internal("data/" + path));
		// Nearest filtering for both minification and magnification keeps pixel edges hard when
		// textures are scaled, unlike the linear filtering set on the fonts.
		t.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
		return t;
	}

	/**
	 * A helper method to load {@link Sound}.
	 * 
	 * @param path
	 *            The internal path to load, after the data folder.
	 * @return The loaded sound.
	 */
	private static Sound loadSound(String path) {
		// The path gets the same "data/" prefix as textures, and no further setup is applied to
		// the sound.
		return Gdx.audio.newSound(Gdx.files.internal("data/" + path));
	}
}
