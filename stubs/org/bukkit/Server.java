// Stand-in for a Minecraft server, played at the console.
package org.bukkit;

import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.*;
import org.bukkit.potion.*;
import org.yaml.snakeyaml.*;

public class Server{

	final Logger logger = new Logger(null, null){
		@Override
		public void log(LogRecord record){
			System.out.println("[" + record.getLevel() + "] " + record.getMessage());
		}
	};

	final Map<String,Player> players = new HashMap<>();

	final List<Listener> listeners = new ArrayList<>();

	final Map<String,Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));

	final JavaPlugin plugin;

	public Server(Path folder) throws Exception{
		Bukkit.server = this;
		plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = folder.resolve("plugins/" + description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		Server server = new Server(Path.of(""));
		Scanner in = new Scanner(System.in);
		while(server.console(in.hasNextLine() ? in.nextLine() : "stop"));
	}

	public Logger getLogger(){
		return logger;
	}

	/**
	 * Returns the server itself, not a separate PluginManager as Bukkit does, so registerEvents
	 * lives here.
	 */
	public Server getPluginManager(){
		return this;
	}

	/**
	 * The plugin argument is ignored, unlike Bukkit, which ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public Player getPlayer(String name){
		return players.get(name.toLowerCase());
	}

	//false once stopped
	public boolean console(String line){
		String[] word = line.trim().split(" +", 3);
		Player player = getPlayer(word[word.length > 1 ? 1 : 0]);
		try{
			switch(word[0]){
				case "stop": plugin.onDisable(); return false;
				case "join": players.put(word[1].toLowerCase(), new Player(word[1])); break;
				case "perm": player.permissions.add(word[2]); break;
				case "effect": player.effects.add(PotionEffectType.valueOf(word[2])); break;
				case "sudo": command(player, word[2]); break;
				case "drink": call(new PlayerItemConsumeEvent(player, player.getInventory().remove(0))); break;
				case "status": System.out.println(word[1] + ": " + player.effects + " " + player.getInventory()); break;
				default: command(new CommandSender("CONSOLE"), line);
			}
		}catch(Exception e){
			System.out.println("Error: " + e);
		}
		return true;
	}

	void command(CommandSender sender, String line){
		String[] word = line.trim().split(" +");
		Map<String,String> command = ((Map<String,Map<String,String>>)description.get("commands")).get(word[0].toLowerCase());
		if(command == null) sender.sendMessage("Unknown command");
		else if(!plugin.onCommand(sender, new Command(), word[0], Arrays.copyOfRange(word, 1, word.length)))
			sender.sendMessage(command.get("usage").replace("<command>", word[0]));
	}

	void call(Object event) throws Exception{
		for(Listener listener : listeners)
			for(Method method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}
}
