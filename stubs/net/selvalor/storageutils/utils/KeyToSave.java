// Stand-in for the maker's storageutils library (not served): a value saved under a key.
package net.selvalor.storageutils.utils;

public interface KeyToSave {

    String getKey();

    void setKey(String key);
}
