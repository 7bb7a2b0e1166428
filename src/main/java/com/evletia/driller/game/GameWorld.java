package com.evletia.driller.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.evletia.driller.effects.PulsingCircle;
import com.evletia.driller.panels.RefineryPanel;
import com.evletia.driller.panels.SavePanel;
import com.evletia.driller.panels.StorePanel;
import com.evletia.driller.panels.Teleporter;
import com.evletia.driller.panels.UpgradeScreen;
import com.evletia.driller.utils.Assets;

import java.util.Random;

public class GameWorld extends InputAdapter {
	private Robot robot;
	private Hud hud;
	private WorldMap world;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private RefineryPanel refineryPanel;
	private UpgradeScreen upgradeScreen;
	private StorePanel storePanel;
	private Teleporter teleporter;
	private SavePanel savePanel;
	private float charmTimer;
	private float elapsed;
	private Random random;
	private Vector3 touchPoint;
	private PulsingCircle pulsingCircle;
	
	public GameWorld(Robot robot, Hud hud, WorldMap world, OrthographicCamera camera, SpriteBatch batch,
			RefineryPanel refineryPanel, UpgradeScreen upgradeScreen,
			StorePanel storePanel, SavePanel savePanel) {
		this.camera = camera;
		this.savePanel = savePanel;
		this.hud = hud;
		this.robot = robot;
		this.world = world;
		this.batch = batch;
		this.refineryPanel = refineryPanel;
		this.upgradeScreen = upgradeScreen;
		this.storePanel = storePanel;
	
		//Set up teleporter
		teleporter = new Teleporter(robot);
		
		//Setup timer for rendering purposes
		elapsed = 0;
		random = new Random();
		
		//Setup touch point for touch events
		touchPoint = new Vector3();
		
		//Create pulsing circle for sun
		pulsingCircle = new PulsingCircle();
	}
	
	/**
	 * The robot moves first so the camera follows its new position.
	 */
	public void update(float delta) {		
		//Update position of robot and collision system
		robot.update(delta);

		
		//Update position of camera
		clampCamera();
	}
	
	public void render(final float delta) {		
		elapsed += delta;
		
		batch.begin();
		
		//Render the sky - rememeber to scale sky background with x dimensions
				if(robot.getBounds().y > -500 && robot.getBounds().y < 720 + 280)
				{
					// Same three cases as clampCamera: left edge, right edge, or centred on the
					// robot. A robot centre x of 2000 gives quad x = 2000 - 640 - 50 = 1310.
					if(robot.getCenterX() < 1280/2)
					{
						batch.draw(Assets.backgroundSky, 0-50, 360, 1380, -360-20);
					} else if(robot.getCenterX() > WorldMap.WIDTH * 100 - 1280/2)
					{
						batch.draw(Assets.backgroundSky, WorldMap.WIDTH * 100 - 1280 - 50, 360, 1380, -360-20);
					} else
					{
						batch.draw(Assets.backgroundSky, robot.getCenterX() - 1280/2 - 50, 360, 1380, -360-20);
					}
				}
		
		
		//Render camera perspective
		batch.setProjectionMatrix(camera.combined);
		
		//Render all sprites of world, base and stuff under clouds
		world.renderAroundRobot(robot, batch);
	
		//Render transparent table frame
        refineryPanel.drawFrame(batch);
        // Frames come before the teleporter so it and the prompts are layered over them.
        storePanel.drawFrame(batch);
        upgradeScreen.drawPanel(batch);
        savePanel.drawFrame(batch);

		//Render teleporter here
    	teleporter.render(batch, delta);
    	
    	//Prompts must come after
        refineryPanel.drawPrompt(batch);
        upgradeScreen.drawEnterButton(batch);
        savePanel.drawPrompt(batch);
        storePanel.drawPrompt(batch);
        teleporter.drawPrompt(batch);
        
		//Render atmosphere
		if(robot.getBounds().y > -500 && robot.getBounds().y < 720 + (180+100))
		{
			//Render the sun
			pulsingCircle.renderAndUpdate(batch, delta);
			
			//Render the clouds
			Assets.cloudEffect.origin.set(robot.getBounds().x + (random.nextInt(2000) - 1000)*1280f/500f, 350);
			// The origin set above is re-randomised every frame: x is the robot x plus (n - 1000)
			// * 2.56, which spans -2560 to about 2557, and y is 350. Clouds and sun only advance
			// while inside the band.
			Assets.cloudEffect.renderAndUpdate(batch, delta);
		}

		//Render the robot
		robot.render(batch, delta);
        
      //All central text rendersings
    	if(robot.comboActive) {
        	// pickupInfo[1] must be a valid BLOCK_NAMES index. The text sits 50 above the robot's
        	// top.
        	String combo = "+" + robot.pickupInfo[0] + " " + WorldMap.BLOCK_NAMES[robot.pickupInfo[1]];
        	Assets.whiteFont30.draw(batch, combo, robot.getCenterX() - new GlyphLayout(Assets.whiteFont30, combo).width / 2, robot.getY() + robot.getHeight() + 50);
        }
    	// charmTimer only advances while dodged. The frame that passes 1 clears the flag and draws
    	// no text.
    	if(robot.dodged) {
            charmTimer += delta;
            if(charmTimer > 1) {
            	robot.dodged = false;
            	charmTimer = 0;
            } else {
            	String s = "The lucky charm saved you from damage!";
            	Assets.whiteFont30.draw(batch, s, robot.getCenterX() - new GlyphLayout(Assets.whiteFont30, s).width / 2, robot.getY() + robot.getHeight() + 50);
            }
        }
		
		batch.end();
	}
	
	/**
	 * Each handler converts the screen point through the camera into touchPoint, then passes it to
	 * every panel. These two pass false, the third passes true.
	 */
	@Override public boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.set(x,y,0);
		camera.unproject(touchPoint);
		refineryPanel.checkEnter(touchPoint, false);
		storePanel.checkEnter(touchPoint, false);
		upgradeScreen.handleEnter(touchPoint, false);
		savePanel.checkEnter(touchPoint, false);
        teleporter.checkGo(touchPoint, false);
		return super.touchDown(x, y, pointer, button);
	}
	
	@Override public boolean touchDragged(int x, int y, int pointer) {
		touchPoint.set(x,y,0);
		camera.unproject(touchPoint);
		refineryPanel.checkEnter(touchPoint, false);
		storePanel.checkEnter(touchPoint, false);
		upgradeScreen.handleEnter(touchPoint, false);
		savePanel.checkEnter(touchPoint, false);
        teleporter.checkGo(touchPoint, false);
		return super.touchDragged(x, y, pointer);
	}
	
	@Override public boolean touchUp(int x, int y, int pointer, int button) {
		touchPoint.set(x,y,0);
		camera.unproject(touchPoint);
		refineryPanel.checkEnter(touchPoint, true);
		storePanel.checkEnter(touchPoint, true);
		upgradeScreen.handleEnter(touchPoint, true);
		savePanel.checkEnter(touchPoint, true);
        teleporter.checkGo(touchPoint, true);
		return super.touchUp(x, y, pointer, button);
	}
	
	/**
	 * Map spans x 0 to WIDTH*100 and down to y -HEIGHT*100, with a 1280x720 view. In a bottom
	 * corner camera.position is left unchanged.
	 */
	private void clampCamera() {
		//Leave the camera where it is in the bottom corners of the map
		if(((robot.getCenterX() - 1280f / 2 < 0) || (robot.getCenterX() + 1280f / 2 > WorldMap.WIDTH * 100))
				&& (robot.getCenterY() - 720f / 2 < -1*(WorldMap.HEIGHT * 100))) {
			return;
		}
		//Clamps x at the left and right edges
		if(robot.getCenterX() - 1280f / 2 <= 0) {
			// At the left edge only y follows the robot. It falls through only when also past the
			// bottom; the check there uses "<= 0", while the corner test above uses "< 0".
			camera.position.y = (int) (robot.getY() + robot.getHeight() / 2);
			if(!(robot.getCenterY() - 360 < -1 *(WorldMap.HEIGHT * 100))) {
				return;
			}
		}
		if(robot.getCenterX() + 1280f / 2 > WorldMap.WIDTH * 100) {
			camera.position.y = (int) (robot.getY() + robot.getHeight() / 2);
			if(!(robot.getCenterY() - 360 < -1 *(WorldMap.HEIGHT * 100))) {
				return;
			}
		}
		//Clamps y at the bottom of the map
		if(robot.getCenterY() - 360 < -1 *(WorldMap.HEIGHT * 100)) {
			camera.position.x = (int) (robot.getCenterX());
		} else {
			camera.position.set(Math.round(robot.getX() + robot.getWidth() / 2), Math.round(robot.getY() + robot.getHeight() / 2), 0);
		}
	}
}
