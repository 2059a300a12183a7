// Stand-in for the Bukkit API (not served): a plugin being disabled; the stand-in server does not fire it.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public class PluginDisableEvent extends Event {
}
