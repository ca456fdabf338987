/*
 * Names the six states a game can be in; GamestateHandler starts at IDLE.
 */
package de.dalrenix.mlgwars.Gamestates;

public enum Gamestate {
	
	IDLE,
	LOBBY,
	DELAY,
	PREGAME,
	INGAME,
	ENDING
	
}
