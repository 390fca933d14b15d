package app.squire.gorilla.gear;

import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ItemDespawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDescriptor(
        name = "Looting Gorilla",
        priority = 25,
        blocking = true,
        register = true
)
public class LootingGorillaTask extends Task
{
	private final List<ItemStack> lootQueue = new ArrayList<>();
	private final Sleeper sleeper;
	private final SquireGorillaConfig config;

	private static String[] strings;

	static
	{
		strings = new String[3];
		strings[0] = decryptDes("", "");
		strings[1] = decryptXor("", "");
		strings[2] = decryptWithCipher("", "");
	}

	// Items that are looted regardless of their value
	private static final Set<Integer> alwaysLootedIds = ImmutableSet.of(4587, 2363, 1093, 1079, 19610, 19592, 19601, 19589, 19586, 1113, 19529, 385);

	private TileItem pendingItem;
	private ItemStack pendingStack;

	@Inject
	public LootingGorillaTask(SquireGorillaConfig config, Sleeper sleeper)
	{
		this.config = config;
		this.sleeper = sleeper;
	}

	@Subscribe
	public void onNpcLootReceived(NpcLootReceived event)
	{
		for (ItemStack stack : event.getItems())
		{
			boolean stackableInInventory = Inventory.getFirst(i -> i.getId() == stack.getId() && i.isStackable()) != null;

			int value = Prices.getItemPrice(stack.getId()) * stack.getQuantity();
			if(stackableInInventory || alwaysLootedIds.contains(stack.getId()) || value >= config.lootValue())
			{
				lootQueue.add(stack);
			}
		}
	}

	@Subscribe
	public void onItemDespawned(ItemDespawned event)
	{
		if(pendingItem != null && event.getItem() == pendingItem)
		{
			lootQueue.remove(pendingStack);
			pendingItem = null;
			pendingStack = null;
		}
	}

	@Override
	public boolean run()
	{
		if(lootQueue.isEmpty())
		{
			return false;
		}

		ItemStack itemStack = lootQueue.iterator().next();

		WorldPoint world = WorldPoint.fromLocal(Static.getClient(), itemStack.getLocation());
		TileItem item = TileItems.getFirstAt(world, itemStack.getId());

		if(item == null)
		{
			lootQueue.remove(itemStack);
			return false;
		}

		if(Inventory.isFull() && (!Inventory.contains(item.getId()) || !item.isStackable()))
		{
			Item first = Inventory.getFirst(i -> i.hasAction(strings[2]));

			// Make room by using another inventory item, except when the loot is item 385
			if(first != null && itemStack.getId() != 385)
			{
				first.interact(strings[0]);
				return true;
			}

			return false;
		}

		item.interact(strings[1]);
		pendingItem = item;
		pendingStack = itemStack;

		sleeper.sleep(2);

		return true;
	}

	// Decodes a Base64 string and decrypts it with DES, keyed by a digest of the given key
	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 string and decrypts it, keyed by a digest of the given key
	private static String decryptWithCipher(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 string and XORs it with the repeated key
	private static String decryptXor(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}
