// Stand-in for the Bukkit API (not served): the type of a stored value.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {

    PersistentDataType<String, String> STRING = new PersistentDataType<String, String>() {
    };
}
