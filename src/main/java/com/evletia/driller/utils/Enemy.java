package com.evletia.driller.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Enemy {
	
	private float speed;
	private int type;
	private final float width = 100.0f, height = 100.0f;
	private Vector2 center = new Vector2();
	public Rectangle bounds;
	
	
	public Enemy(float x, float y) {
		bounds = new Rectangle(x, y, width, height);
	}
	
	public void setType(int type){
		this.type = type;
		speed = 0.0f;
		applySpeedForType(type);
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
	
	public float getSpeed(){
		return speed;
	}
	
	private void applySpeedForType(int type){
		
		switch (type){
		case 4:
			speed = 5.0f;
			break;
		case 5:
			speed = 5.0f;
			break;
		case 6:
			speed = 6.0f;
			break;
		case 7:
			speed = 8.0f;
			break;
		case 8:
			speed = 10.0f;
			break;
		case 9:
			speed = 13.0f;
			break;
		case 10:
			speed = 15.0f;
			break;
		case 11:
			speed = 20.0f;
			break;
		case 12:
			speed = 25.0f;
			break;
		case 13:
			speed = 15.0f;
			break;
		case 14:
			speed = 5.0f;
			break;
		}
		// Speed grows the lower the enemy starts
		speed += 10 * (Math.pow(2, (-bounds.y - 100.0f) / 100.0f / 100.0f) - 1);
	}
	
	public boolean isStandard(){
		return !(type == 1 ^ type == 2 ^ type == 3);
	}
	
	public boolean isNonSpecial(){
		return !(type == 1 ^ type == 4 ^ type == 3 ^ type == 14);
	}

}
