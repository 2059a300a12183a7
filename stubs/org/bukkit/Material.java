// Stand-in for the Bukkit API (not served): item materials, the pre-1.13 names the plugin uses and a few to sell.
package org.bukkit;

public enum Material {
    /**
     * Only these constants exist here; Bukkit's Material lists every block and item.
     */
    AIR, ARROW, BOW, CHEST, COBBLESTONE, DIAMOND, DIAMOND_PICKAXE, DIAMOND_SWORD, EMERALD, ENDER_PEARL, EXP_BOTTLE,
    GOLD_INGOT, GOLDEN_APPLE, IRON_INGOT, NETHER_STAR, PAPER, SKULL_ITEM, STAINED_GLASS_PANE, STONE
}
