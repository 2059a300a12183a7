/*
 * Holds each message's value as read from YAML, which may be a single text, a number or a list of
 * lines, and turns it into chat text for a CommandSender. Every value is null until
 * LanguageHandler.load calls setValue for each constant, and a later load overwrites them in
 * place. Placeholder replacement always runs on the raw text before the &-codes are translated.
 */
package net.selvalor.shards.language;

import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.command.CommandSender;

/**
 * Every message of the plugin, keyed in language.yml by its constant name. LanguageHandler fills
 * the values.
 */
public enum Language {

    BALANCE,
    HELP,
    ADMIN_RELOADING,
    ADMIN_RELOADED,
    ADDED_ITEM_SHOP,
    EMPTY_HAND,
    SHARDS_ADDED,
    SHARDS_GIVING,
    SHARDS_SET,
    SHARDS_SETTING,
    SHARDS_REMOVED,
    SHARDS_REMOVING,
    SHARDS_RESET,
    SHARDS_RESETTING,
    NOT_IN_SHOP,
    REMOVED_ITEM_SHOP,
    SUCCESSFUL_ITEM_PURCHASE,
    NOT_ENOUGH_SHARDS,
    DAILY_SHARDS,
    REWARD_ON_COOLDOWN,
    PRICE_LINE,
    DISCOUNTED_PRICE_LINE;

    /**
     * Held per constant, so every caller sees the text of the latest load.
     */
    private Object value;

    void setValue(Object value) {
        this.value = value;
    }

    /**
     * The raw text, without colour translation; numbers such as DAILY_SHARDS come back as text.
     */
    public String getValue() {
        // A key missing from the file leaves value null, which comes back here as the text "null".
        return String.valueOf(value);
    }

    /**
     * The lines of a list message such as HELP; a single text gives a list of one line.
     */
    @SuppressWarnings("unchecked")
    public List<String> getValuesAsList() {
        return value instanceof List ? (List<String>) value : Collections.singletonList(getValue());
    }

    public String getMessage() {
        return CC.translate(getValue());
    }

    /**
     * Applies the replacements to the raw text, then translates the colour codes.
     */
    public String getMessage(Function<String, String> replacer) {
        // Because replacement comes first, &-codes inside the inserted values are translated as
        // well.
        return CC.translate(replacer.apply(getValue()));
    }

    public void send(CommandSender sender) {
        sender.sendMessage(getMessage());
    }

    public void send(CommandSender sender, Function<String, String> replacer) {
        sender.sendMessage(getMessage(replacer));
    }
}
