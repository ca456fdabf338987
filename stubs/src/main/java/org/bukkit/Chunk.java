// Part of the stand-in for the Minecraft server: a chunk of a world (the stand-in's worlds load none).
package org.bukkit;

/**
 * No methods, unlike Bukkit's Chunk.
 */
public interface Chunk {
}
