/*
 * Models one 100 by 100 map tile at a fixed position, whose integer type sets its hardness and
 * whether it can be dug or collected. getHardness gives 0 until setType is called. setType resets
 * hardness, applies a base value for the type and then adds a bonus that depends on depth.
 */
package com.evletia.driller.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Enemy {
	
	private float hardness;
	private int type;
	private final float width = 100.0f, height = 100.0f;
	private Vector2 center = new Vector2();
	public Rectangle bounds;
	
	
	public Enemy(float x, float y) {
		bounds = new Rectangle(x, y, width, height);
	}
	
	public void setType(int type){
		this.type = type;
		hardness = 0.0f;
		applyHardnessForType(type);
	}
	
	public int getType(){
		return type;
	}
	
	public float getCenterX(){
		return bounds.x + bounds.width/2;
	}
	
	public float getCenterY(){
		return bounds.y + bounds.height/2;
	}
	
	public float getHardness(){
		return hardness;
	}
	
	private void applyHardnessForType(int type){
		
		// Types without a case keep a base of 0. The depth bonus at y = -100 adds 0; at y = -10100
		// the exponent is 1 and it adds 10, so a type 7 tile there has hardness 18.
		switch (type){
		case 4:
			hardness = 5.0f;
			break;
		case 5:
			hardness = 5.0f;
			break;
		case 6:
			hardness = 6.0f;
			break;
		case 7:
			hardness = 8.0f;
			break;
		case 8:
			hardness = 10.0f;
			break;
		case 9:
			hardness = 13.0f;
			break;
		case 10:
			hardness = 15.0f;
			break;
		case 11:
			hardness = 20.0f;
			break;
		case 12:
			hardness = 25.0f;
			break;
		case 13:
			hardness = 15.0f;
			break;
		case 14:
			hardness = 5.0f;
			break;
		}
		// Hardness grows the deeper the tile lies
		hardness += 10 * (Math.pow(2, (-bounds.y - 100.0f) / 100.0f / 100.0f) - 1);
	}
	
	public boolean isDiggable(){
		// A tile has one type, so at most one equality holds and the XOR chain acts as OR: false
		// for types 1, 2 and 3.
		return !(type == 1 ^ type == 2 ^ type == 3);
	}
	
	public boolean isCollectible(){
		return !(type == 1 ^ type == 4 ^ type == 3 ^ type == 14);
	}

}
