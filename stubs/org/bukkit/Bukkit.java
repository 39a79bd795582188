// Stand-in for Bukkit's entry point.
package org.bukkit;

public final class Bukkit{

	static Server server;

	public static Server getServer(){
		return server;
	}
}
