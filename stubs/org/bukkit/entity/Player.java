// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.*;

public class Player extends CommandSender{

	public final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);

	final Inventory inventory = new Inventory();

	public Player(String name){
		super(name);
	}

	public void removePotionEffect(PotionEffectType type){
		effects.remove(type);
	}

	public Inventory getInventory(){
		return inventory;
	}

	public static class Inventory extends ArrayList<ItemStack>{

		/**
		 * Always appends, unlike Bukkit, which merges stacks and returns leftovers.
		 */
		public void addItem(ItemStack item){
			add(item);
		}
	}
}
