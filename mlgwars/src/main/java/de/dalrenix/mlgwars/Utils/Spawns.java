/*
 * Lists named location keys, including MIN/MAX pairs for map and middle.
 */
package de.dalrenix.mlgwars.Utils;

public enum Spawns {

    LOBBY,
    SPECTATOR,
    NPC,
    PLAYER,
    MAP_MIN,
    MAP_MAX,
    MIDDLE_MIN,
    MIDDLE_MAX

}
