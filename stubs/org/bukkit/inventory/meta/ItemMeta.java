// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

/**
 * A plain class here, unlike Bukkit, where ItemMeta is an interface.
 */
public class ItemMeta{

	String displayName;

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		displayName = name;
	}
}
