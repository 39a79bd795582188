// Stand-in for Bukkit's JavaPlugin; it is its own config and config options too.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import org.bukkit.command.*;
import org.yaml.snakeyaml.*;

public class JavaPlugin{

	public Path dataFolder;

	Map<String,Object> defaults, values;

	boolean copyDefaults;

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender , Command cmd , String label , String[] args){
		return false;
	}

	/**
	 * Returns the plugin itself rather than Bukkit's FileConfiguration.
	 */
	public JavaPlugin getConfig(){
		if(values == null) reloadConfig();
		return this;
	}

	public JavaPlugin options(){
		return this;
	}

	public void copyDefaults(boolean value){
		copyDefaults = value;
	}

	/**
	 * Looks up only top-level keys, unlike Bukkit's dotted paths.
	 */
	public String getString(String key){
		return (String)values.getOrDefault(key, defaults.get(key));
	}

	public void reloadConfig(){
		defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		try{
			values = new Yaml().load(Files.readString(dataFolder.resolve("config.yml")));
		}catch(Exception e){
			values = new LinkedHashMap<>();
		}
	}

	public void saveConfig(){
		if(getConfig().copyDefaults) defaults.forEach(values::putIfAbsent);
		try{
			Files.createDirectories(dataFolder);
			Files.writeString(dataFolder.resolve("config.yml"), new Yaml().dump(values));
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}
}
