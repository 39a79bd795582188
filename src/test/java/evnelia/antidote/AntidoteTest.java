/*
 * Drives the Antidote plugin through a console-run stub server and checks it by finding text in
 * everything printed. Before each test Ann and Bob join with every potion effect; tests then grant
 * permission nodes, run commands as a player through sudo or as the console, and read effects and
 * inventory back with status.
 */
package evnelia.antidote;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.potion.PotionEffectType;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class AntidoteTest{

	/**
	 * Status text of a player who still has every effect; the trailing space comes before the
	 * inventory list.
	 */
	static final String SICK = EnumSet.allOf(PotionEffectType.class) + " ";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Path config;

	Server server;

	//Ann and Bob come online with every effect
	@Before
	public void start() throws Exception{
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(dir.getRoot().toPath());
		config = dir.getRoot().toPath().resolve("plugins/Antidote/config.yml");
		for(String name : List.of("Ann", "Bob")){
			server.console("join " + name);
			for(PotionEffectType type : PotionEffectType.values()) server.console("effect " + name + " " + type);
		}
	}

	/**
	 * Output builds up across calls, so later checks also see earlier lines, and an empty expected
	 * string only runs the lines.
	 */
	void expect(String expected, String... lines){
		for(String line : lines) server.console(line);
		assertTrue(out.toString(UTF_8), out.toString(UTF_8).contains(expected));
	}

	@Test
	public void enablesAndDisables() throws IOException{
		// Compares parsed maps, so the config written at enable must match the bundled defaults in
		// content, not in layout.
		assertEquals((Map)new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(config)));
		expect("[INFO] Antidote has been enabled\n[INFO] Antidote has been disabled\n", "stop");
	}

	@Test
	public void curesSelf(){
		expect("§a[Antidote] §aYou are cured.\nAnn: [INCREASE_DAMAGE] []", "perm Ann Antidote.use", "sudo Ann Antidote", "status Ann");
	}

	@Test
	public void reloads() throws IOException{
		Files.writeString(config, Files.readString(config).replace("&a[Antidote]", "&6[Cure]"));
		expect("§6[Cure] §aConfig reloaded.\n[Ann] §6[Cure] §aYou are cured.", "perm Ann Antidote.reload", "perm Ann Antidote.use", "sudo Ann antidote reload", "sudo Ann antidote");
	}

	@Test
	public void givesPotion(){
		expect(SICK + "[POTION §bAntidote]", "perm Ann Antidote.getpotion", "sudo Ann antidote getpotion", "status Ann");
	}

	@Test
	public void curesOther(){
		expect("§aYou cured Bob\n[Bob] §a[Antidote] §aYou were cured by Ann", "perm Ann Antidote.use.order", "sudo Ann antidote bob");
		expect("Bob: [INCREASE_DAMAGE] []", "status Bob");
	}

	@Test
	public void potionCures(){
		expect("", "perm Ann Antidote.getpotion", "sudo Ann antidote getpotion", "sudo Ann antidote getpotion");
		// The stub hands back the stored meta, so this strips the name from the first potion. The
		// first drink consumes that potion with no output and no error.
		server.getPlayer("Ann").getInventory().get(0).getItemMeta().setDisplayName(null);
		expect("enabled\nAnn: [INCREASE_DAMAGE] []", "drink Ann", "drink Ann", "status Ann");
	}

	@Test
	public void refuses(){
		expect("[CONSOLE] §cPlayers only.\n[CONSOLE] /antidote [reload|getpotion|player]", "antidote");
		expect("Ann: " + SICK + "[]", "sudo Ann antidote", "sudo Ann antidote reload", "sudo Ann antidote getpotion", "sudo Ann antidote Bob", "status Ann");
		// Four denials, one per sudo command, split the output into five pieces.
		assertEquals(5, out.toString(UTF_8).split("§cNo permission.").length);
	}

	@Test
	public void ordersOnlineOthers(){
		// Carol never joined. ANN finds Ann because lookups are lowercased, and naming yourself
		// gives the self-cure message.
		expect("§cNot online.\n[Ann] §a[Antidote] §aYou are cured.", "perm Ann Antidote.use.order", "sudo Ann antidote Carol", "sudo Ann antidote ANN");
		expect("Ann: [INCREASE_DAMAGE] []", "status Ann");
	}

	@Test
	public void oldPotionCuresNothing() throws IOException{
		Files.writeString(config, Files.readString(config).replace("&bAntidote", "&bCure"));
		// The potion is made before the reload, so it keeps the old name, and drinking it after
		// the reload leaves every effect.
		expect("Ann: " + SICK + "[]", "perm Ann Antidote.getpotion", "perm Ann Antidote.reload", "sudo Ann antidote getpotion", "sudo Ann antidote reload", "drink Ann", "status Ann");
	}
}
