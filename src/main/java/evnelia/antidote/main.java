/*
 * Clears a fixed set of eight harmful potion effects (blindness, confusion, hunger, wither,
 * poison, slowness, mining fatigue, weakness) from a player, either through the antidote command
 * or when a potion is drunk. On enable, the config defaults are copied and saved and the class
 * registers itself as the listener for consume events. Every message text is read from a config
 * key and passed through msg. The getpotion subcommand makes a potion named with the ItemName
 * config value, and the consume handler recognises the antidote by comparing against that same
 * value.
 */
package evnelia.antidote;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable(){
		//コンフィグの設定
		this.getConfig().options().copyDefaults(true);
		//コンフィグの保存
		this.saveConfig();
		//有効化のメッセージ
		Bukkit.getServer().getLogger().info("Antidote has been enabled");
		//リスナーの登録
		Bukkit.getServer().getPluginManager().registerEvents(this,this);
	}

	//コンフィグでの'&'を'§'に置き換える
	public String msg(String Msg){
		// Turns config colour codes into Minecraft formatting codes, so "&cHello" becomes
		// "§cHello".
		return Msg.replace("&", "§");
	}

	//コマンド
	@Override
	public boolean onCommand(CommandSender sender , Command cmd , String label , String[] args){
		// label is the alias the sender typed, so the check is against the name "antidote" itself.
		if(label.equalsIgnoreCase("antidote")){
			//プレイヤーからの実行ではない場合
			if(!(sender instanceof Player)){
				sender.sendMessage(msg(this.getConfig().getString("OnlyPlayer")));
				// Returning false makes Bukkit show the command's usage text after the OnlyPlayer
				// message.
				return false;
			}
			Player p = (Player)sender;
			// With no arguments, the sender cures themselves if they hold Antidote.use.
			if(args.length==0){
				if(!p.hasPermission("Antidote.use")){
					p.sendMessage(msg(this.getConfig().getString("Prefix"))+ " " +msg(this.getConfig().getString("NoPerm")));
					return true;
				}
				p.sendMessage(msg(this.getConfig().getString("Prefix"))+ " " +msg(this.getConfig().getString("Used")));
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				p.removePotionEffect(PotionEffectType.CONFUSION);
				p.removePotionEffect(PotionEffectType.HUNGER);
				p.removePotionEffect(PotionEffectType.WITHER);
				p.removePotionEffect(PotionEffectType.POISON);
				p.removePotionEffect(PotionEffectType.SLOW);
				p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
				p.removePotionEffect(PotionEffectType.WEAKNESS);
				return true;

				//リロードの判定
			}else if(args.length==1 && args[0].equalsIgnoreCase("reload")){
				if(!p.hasPermission("Antidote.reload")){
					p.sendMessage(msg(this.getConfig().getString("NoPerm")));
					return true;
				}
				// The file is reloaded before saving, so manual edits are read in rather than
				// overwritten by the old in-memory values.
				reloadConfig();
				this.saveConfig();
				//リロード通知のメッセージ
				p.sendMessage(msg(this.getConfig().getString("Prefix"))+ " " +msg(this.getConfig().getString("Reloaded")));
				return true;

			}else if(args.length==1){
				//アイテムを取得する
				if(args[0].equalsIgnoreCase("getpotion")){
					if(p.hasPermission("Antidote.getpotion")){
						// The potion carries only a custom display name; the consume handler
						// identifies it by that name alone.
						ItemStack adtitem = new ItemStack(Material.POTION,1);
						ItemMeta meta = adtitem.getItemMeta();
						meta.setDisplayName(msg(this.getConfig().getString("ItemName")));
						adtitem.setItemMeta(meta);
						p.getInventory().addItem(adtitem);
						//パーミッションがない場合
					}else{
						p.sendMessage(msg(this.getConfig().getString("NoPerm")));
					}
					//投薬の指示

				}else{
					// Any other single argument is treated as a player name to cure.
					Player dp = Bukkit.getServer().getPlayer(args[0]);
					if(dp == null){
						//オンラインでない時
						p.sendMessage(msg(this.getConfig().getString("Prefix"))+ " " +msg(this.getConfig().getString("NotOnline")));
						return true;
					}
					// The permission is checked only after the online lookup, so a sender without
					// Antidote.use.order still gets NotOnline for absent names.
					if(p.hasPermission("Antidote.use.order")){
						// When the named player is the sender, the self-cure path runs with the
						// Used message.
						if(p.getName()==dp.getName()){
							p.sendMessage(msg(this.getConfig().getString("Prefix"))+ " " +msg(this.getConfig().getString("Used")));
							p.removePotionEffect(PotionEffectType.BLINDNESS);
							p.removePotionEffect(PotionEffectType.CONFUSION);
							p.removePotionEffect(PotionEffectType.HUNGER);
							p.removePotionEffect(PotionEffectType.WITHER);
							p.removePotionEffect(PotionEffectType.POISON);
							p.removePotionEffect(PotionEffectType.SLOW);
							p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
							p.removePotionEffect(PotionEffectType.WEAKNESS);
							return true;
							//対象がオンラインの場合
						}else{
							// Both players are told, each message ending with the other player's
							// name.
							p.sendMessage(msg(this.getConfig().getString("Prefix"))+" "+msg(this.getConfig().getString("UsedForOrder"))+" "+dp.getName());
							dp.sendMessage(msg(this.getConfig().getString("Prefix"))+" " +msg(this.getConfig().getString("UsedByOrder"))+" "+p.getName());
							dp.removePotionEffect(PotionEffectType.BLINDNESS);
							dp.removePotionEffect(PotionEffectType.CONFUSION);
							dp.removePotionEffect(PotionEffectType.HUNGER);
							dp.removePotionEffect(PotionEffectType.WITHER);
							dp.removePotionEffect(PotionEffectType.POISON);
							dp.removePotionEffect(PotionEffectType.SLOW);
							dp.removePotionEffect(PotionEffectType.SLOW_DIGGING);
							dp.removePotionEffect(PotionEffectType.WEAKNESS);
							return true;
						}

					}else{
						p.sendMessage(msg(this.getConfig().getString("NoPerm")));
					}
				}
			}
			// getpotion and denied order requests end here, as do calls with two or more
			// arguments, which do nothing.
			return true;
		}
		return false;
	}

	@EventHandler
	//ポーションの効果
	public void on(PlayerItemConsumeEvent e){
		ItemMeta i;
		Player p = e.getPlayer();
		i = e.getItem().getItemMeta();
		//手持ちのアイテムが解毒薬である場合
		if(e.getItem().getType().equals(Material.POTION)){
			// The configured name goes through msg before comparing, so colour codes written with
			// '&' match the '§' codes on the item; letter case is ignored.
			if(msg(this.getConfig().getString("ItemName")).equalsIgnoreCase(i.getDisplayName())){
				//一部のポーションの効果を解除する
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				p.removePotionEffect(PotionEffectType.CONFUSION);
				p.removePotionEffect(PotionEffectType.HUNGER);
				p.removePotionEffect(PotionEffectType.POISON);
				p.removePotionEffect(PotionEffectType.SLOW);
				p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
				p.removePotionEffect(PotionEffectType.WEAKNESS);
				p.removePotionEffect(PotionEffectType.WITHER);
			}
		}
	}

	@Override
	public void onDisable(){
		// Only logs; the config is saved on enable and reload, not here.
		Bukkit.getServer().getLogger().info("Antidote has been disabled");
	}
}
