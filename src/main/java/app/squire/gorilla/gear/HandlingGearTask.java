/*
 * Picks one gear action per run against the NPC that is fighting the local player, based on that
 * NPC's head icon as tracked by the plugin. run finds the target and looks up its tracked info,
 * then tries three actions in order: an inventory action when a shield is worn and the inventory
 * is full, then a special attack, then a switch to the configured melee or ranged setup through
 * handleSetupItems. Every number and label it uses comes from two static tables that the static
 * block fills at class load, integers first.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;
import gg.normetro.gorillas.SquireGorillaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.HeadIcon;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
		name = "Handling Gear"
)
public class HandlingGearTask extends Task
{
	/**
	 * Shared numeric table that run, the helpers and the string table all index into, so the order
	 * of its slots matters.
	 */
	private static int[] intConstants;
	/**
	 * Sized from intConstants[16] and filled once at class load; any decode that throws leaves
	 * null in its slot.
	 */
	private static String[] stringConstants;

	static {
		// initStringConstants reads intConstants for both its size and its indices, so reversing
		// these two calls would throw a NullPointerException.
		initIntConstants();
		initStringConstants();
	}

	private final SquireGorillaPlugin plugin;
	private final SquireGorillaConfig config;

	/**
	 * Compares references, so enum values such as HeadIcon are matched by identity.
	 */
	private static boolean isSame(Object p1, Object p2) {
		return p1 == p2;
	}

	private static boolean isNull(Object p) {
		return p == null;
	}

	@Override
	public boolean run()
	{
		// Uses the player's current interaction target when there is one; otherwise falls back to
		// the nearest NPC whose own target is the local player.
		NPC gorilla = isNull(Players.getLocal().getInteracting()) ? NPCs.getNearest(x -> isSame(x.getInteracting(), Players.getLocal())) : (NPC) Players.getLocal().getInteracting();
		if (isNull(gorilla)) {
			return intConstants[0] != 0;
		}

		// Each of the three missing-data checks below ends the run with the slot-0 result and
		// clicks nothing.
		NpcInfo gorillaInfo = plugin.getNpcInfo(gorilla);
		if (isNull(gorillaInfo)) {
			return intConstants[0] != 0;
		}

		if (isNull(gorillaInfo.getHeadIcon())) {
			return intConstants[0] != 0;
		}

		// Kept as an int flag taken from the table instead of a boolean; later branches test it
		// with isNonZero and isZero.
		int isMeleeGorilla = isSame(gorillaInfo.getHeadIcon(), HeadIcon.MELEE) ? intConstants[1] : intConstants[0];

		// Applies only when a shield is equipped and no inventory slot is free. It tries an item
		// with one action label first, then a second label, and acts on the first match only.
		if (isNonZero(isMeleeGorilla) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.SHIELD)) && isZero(Inventory.getFreeSlots())) {
			Item actionItem = Inventory.getFirst(x -> x.hasAction(stringConstants[intConstants[15]]));
			if (isNotNull(actionItem)) {
				actionItem.interact(stringConstants[intConstants[0]]);
				// Slot 1 holds " ".length(), which is 1, so this branch and the others like it
				// return true.
				return intConstants[1] != 0;
			}

			Item fallbackItem = Inventory.getFirst(x -> x.hasAction(stringConstants[intConstants[14]]));
			if (isNotNull(fallbackItem)) {
				fallbackItem.interact(stringConstants[intConstants[1]]);
				return intConstants[1] != 0;
			}

			return intConstants[0] != 0;
		}

		// Special-attack branch for a non-melee icon. It needs enough spec energy, more missing
		// health than the threshold and a matching inventory item, then uses the item, toggles
		// spec and attacks, in that order.
		if (isZero(isMeleeGorilla) && isAtLeast(Combat.getSpecEnergy(), intConstants[2]) && isGreaterThan(Combat.getMissingHealth(), intConstants[3]) && Inventory.contains(x -> x.getName().toLowerCase().contains(stringConstants[intConstants[13]]))) {
			Inventory.getFirst(x -> x.getName().toLowerCase().contains(stringConstants[intConstants[12]])).interact(stringConstants[intConstants[4]]);
			Combat.toggleSpec();
			gorilla.interact(stringConstants[intConstants[5]]);
			return intConstants[1] != 0;
		}

		// Uses the same thresholds for the melee icon, but the item must already be worn, so spec
		// is toggled without using an item first.
		if (isNonZero(isMeleeGorilla) && isAtLeast(Combat.getSpecEnergy(), intConstants[2]) && isGreaterThan(Combat.getMissingHealth(), intConstants[3]) && Equipment.contains(x -> x.getName().toLowerCase().contains(stringConstants[intConstants[11]]))) {
			Combat.toggleSpec();
			gorilla.interact(stringConstants[intConstants[6]]);
			return intConstants[1] != 0;
		}

		// Chooses the opposite style: the ranged setup against a melee icon, the melee setup
		// otherwise.
		ConfigStorageBox<EquipmentSetup> setup = isNonZero(isMeleeGorilla) ? config.ranged() : config.melee();
		// A true result means at least one setup item was acted on; the target is then attacked
		// again.
		if (handleSetupItems(setup)) {
			gorilla.interact(stringConstants[intConstants[7]]);
			return intConstants[1] != 0;
		}

		return intConstants[0] != 0;
	}

	/**
	 * Resolves the selected EquipmentSetup and acts on at most intConstants[8] of its items found
	 * in the inventory. Each item gets an action accepted by the predicate, which matches one of
	 * three labels. Returns the slot-0 result when none are held and the slot-1 result otherwise.
	 */
	public boolean handleSetupItems(ConfigStorageBox<EquipmentSetup> setupBox)
	{
		EquipmentSetup setup = setupBox.selected(EquipmentSetup.class);
		// With no selected setup, a new array sized by slot 0 takes the place of the ids, so the
		// inventory lookup still runs.
		int[] ids = isNotNull(setup) ? setup.getIds() : new int[intConstants[0]];

		List<Item> itemsInInventory = Inventory.getAll(ids);

		if (itemsInInventory.isEmpty()) {
			return intConstants[0] != 0;
		}

		// The cap limits how many items one call clicks; a shorter match list stops at its own
		// size.
		for (int i = intConstants[0]; isLessThan(i, Math.min(itemsInInventory.size(), intConstants[8])); i++) {
			// The null check runs before equals so that actions without a label are skipped.
			itemsInInventory.get(i).interact(x -> isNotNull(x) && (x.equals(stringConstants[intConstants[9]])
					|| x.equals(stringConstants[intConstants[10]])
					|| x.equals(stringConstants[intConstants[8]])));
		}

		return intConstants[1] != 0;
	}

	private static boolean isZero(int i) {
		return i == 0;
	}

	private static boolean isNonZero(int p) {
		return p != 0;
	}

	private static boolean isNotNull(Object p) {
		return p != null;
	}

	private static boolean isAtLeast(int p1, int p2) {
		return p1 >= p2;
	}

	private static boolean isGreaterThan(int p1, int p2) {
		return p1 > p2;
	}

	private static boolean isLessThan(int p1, int p2) {
		return p1 < p2;
	}

	// =========================================================================
	// DES Decryption
	// =========================================================================
	private static String decryptDes(String encryptedText, String key) {
		try {
			// Arrays.copyOf cuts or zero-pads the digest of the key to the slot-8 length before
			// the DES key spec is built.
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]
					), "DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			// Slot 4 holds 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(intConstants[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// =========================================================================
	// Decryption with a digest-derived key
	// =========================================================================
	private static String decryptWithHashedKey(String encryptedText, String key) {
		try {
			// Unlike decryptDes, the whole digest is used as key material, with no truncation.
			SecretKeySpec secretKey = new SecretKeySpec(
					MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[4], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// =========================================================================
	// XOR Decoding
	// =========================================================================
	private static String xorDecode(String encryptedText, String key) {
		// The Base64-decoded bytes are read as UTF-8 text first, so the XOR works on chars rather
		// than on raw bytes.
		encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decryptedText = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		for (char charValue : encryptedText.toCharArray()) {
			// The key index wraps with modulo. For example, a 3-char key applied to 5 chars uses
			// key positions 0, 1, 2, 0, 1.
			decryptedText.append((char) (charValue ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decryptedText);
	}

	/**
	 * Injected constructor: the plugin supplies per-NPC tracking and the config supplies both gear
	 * setups.
	 */
	@Inject
	public HandlingGearTask(SquireGorillaPlugin plugin, SquireGorillaConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static void initIntConstants() {
		// Seventeen slots; slot 16 later sizes the string table.
		intConstants = new int[17];
		intConstants[0] = (24 + 30 - -117 + 6 ^ 50 + 94 - 98 + 139) & (0x68 ^ 0x5E ^ (0x96 ^ 0xA8) ^ -" ".length());
		// " ".length() gives 1; slots 4 and 5 use the same pattern to give 2 and 3.
		intConstants[1] = " ".length();
		intConstants[2] = 0x23 ^ 0x5F ^ (0x1E ^ 0x50);
		intConstants[3] = 0x40 ^ 0x5E;
		intConstants[4] = "  ".length();
		intConstants[5] = "   ".length();
		intConstants[6] = 0x6A ^ 0x6E;
		intConstants[7] = 0x65 ^ 0xD ^ (0xD9 ^ 0xB4);
		intConstants[8] = " ".length() ^ (0x2C ^ 0x25);
		intConstants[9] = 0xE8 ^ 0xAC ^ (0xD6 ^ 0x94);
		intConstants[10] = 0x20 ^ 0x5C ^ (0x24 ^ 0x5F);
		intConstants[11] = 0x41 ^ 0x32 ^ (0xD1 ^ 0xAB);
		intConstants[12] = 0x50 ^ 0x5A;
		intConstants[13] = 0x38 ^ 0x2C ^ (0x10 ^ 0xF);
		intConstants[14] = 0xBA ^ 0xAE ^ (0xB4 ^ 0xAC);
		intConstants[15] = 0xF9 ^ 0xA3 ^ (0x65 ^ 0x32);
		intConstants[16] = 0xCB ^ 0xC5;
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[16]];
		// Each result is stored under an index read from intConstants, so the table's layout
		// follows those slot values rather than the order of these calls.
		stringConstants[intConstants[0]] = xorDecode("", "");
		stringConstants[intConstants[1]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decryptWithHashedKey("", "");
		stringConstants[intConstants[5]] = xorDecode("", "");
		stringConstants[intConstants[6]] = xorDecode("", "");
		stringConstants[intConstants[7]] = decryptDes("", "");
		stringConstants[intConstants[9]] = xorDecode("", "");
		stringConstants[intConstants[10]] = decryptWithHashedKey("", "");
		stringConstants[intConstants[8]] = decryptDes("", "");
		stringConstants[intConstants[11]] = decryptDes("", "");
		stringConstants[intConstants[12]] = xorDecode("", "");
		stringConstants[intConstants[13]] = decryptWithHashedKey("", "");
		stringConstants[intConstants[14]] = decryptWithHashedKey("", "");
		stringConstants[intConstants[15]] = decryptWithHashedKey("", "");
	}
}
