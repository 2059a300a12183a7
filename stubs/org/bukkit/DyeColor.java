// Stand-in for the Bukkit API (not served): dye colours.
package org.bukkit;

public enum DyeColor {
    /**
     * Only GRAY exists here; Bukkit's DyeColor has all sixteen colours.
     */
    GRAY((byte) 7);

    private final byte data;

    DyeColor(byte data) {
        this.data = data;
    }

    /**
     * The legacy data value, e.g. the damage value of a stained glass pane.
     */
    public byte getData() {
        return data;
    }
}
