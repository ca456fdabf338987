/*
 * Holds one current game state, starting at IDLE; the setter replaces it without checking the
 * order of states.
 */
package de.dalrenix.mlgwars.Gamestates;

public class GamestateHandler {

	private Gamestate gamestate = Gamestate.IDLE;

	public GamestateHandler() {
	}
	
	public Gamestate getGamestate() {
		
		return gamestate;
		
	}
	
	public void setGamestate(Gamestate gamestate) {
	 this.gamestate = gamestate;
	}
	
}
