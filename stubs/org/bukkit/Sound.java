// Stand-in for the Bukkit API (not served): sounds, none of which the stand-in server plays.
package org.bukkit;

/**
 * No constants exist here; Bukkit's Sound lists the game's sounds.
 */
public enum Sound {
}
