package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
		name = "Teleporting out",
		priority = 1333337
)
public class TeleportOutTask extends Task
{
	private static String[] strings;

	static
	{
		strings = new String[3];
		strings[0] = decryptXor("", "");
		strings[1] = decryptWithCipher("", "");
		strings[2] = decryptXor("", "");
	}

	@Override
	public boolean run()
	{
		if(Inventory.contains(item -> item.hasAction(strings[2])))
		{
			return false;
		}

		Item first = Inventory.getFirst(19564);

		if(first == null)
		{
			return false;
		}

		// Only teleport while a matching NPC is interacting with the local player
		if(NPCs.getNearest(npc -> npc.hasAction(action -> strings[1].equals(action))
				&& npc.getInteracting() == Players.getLocal()) == null)
		{
			return false;
		}

		first.interact(strings[0]);

		return true;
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
