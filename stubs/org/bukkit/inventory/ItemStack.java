// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{

	final Material type;

	ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	/**
	 * Returns the stored meta itself; Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}

	@Override
	public String toString(){
		return type + " " + meta.getDisplayName();
	}
}
