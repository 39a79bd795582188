// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.*;

public class CommandSender{

	final String name;

	public final Set<String> permissions = new HashSet<>();

	public CommandSender(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	/**
	 * Only nodes added explicitly count here; Bukkit also applies operator status and defaults.
	 */
	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public void sendMessage(String text){
		System.out.println("[" + name + "] " + text);
	}
}
