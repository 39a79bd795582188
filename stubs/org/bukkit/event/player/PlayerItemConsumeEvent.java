// Stand-in for Bukkit's PlayerItemConsumeEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Has no cancel or setItem support, unlike Bukkit's event.
 */
public record PlayerItemConsumeEvent(Player getPlayer, ItemStack getItem){
}
