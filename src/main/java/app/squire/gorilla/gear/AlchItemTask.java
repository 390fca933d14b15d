/*
 * Casts the standard-spellbook High Level Alchemy spell on the first inventory item whose name
 * appears in a fixed list, as a task whose run reports whether it acted. The list is built once
 * during class initialization: the static block fills a number table, then decodes thirteen name
 * strings through three decoders that read that table, then copies them into an immutable list.
 * run only reads the list and issues at most one cast and one item click per call.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(
        name = "Alching item",
        priority = 100
)
public class AlchItemTask extends Task {
    /**
     * Decoded item names in slots 0 to 12, filled only by initStrings and read once when
     * alchableItems is built.
     */
    private static String[] strings;
    /**
     * Checked by exact name match in run; List.of rejects null entries, so a decoder that returns
     * null here makes class initialization throw.
     */
    private static final List<String> alchableItems;
    /**
     * Lookup table used in place of integer literals; from index 3 on each entry is one less than
     * its index, e.g. constants[3] is 2 and constants[13] is 12, while constants[2] is 13.
     */
    private static int[] constants;

    public AlchItemTask() {
    }

    public boolean run() {
        Item first = Inventory.getFirst((i) -> {
            return alchableItems.contains(i.getName());
        });
        // constants[0] is 0, so this returns false to report that nothing was done.
        if (first == null) {
            return constants[0] != 0;
        } else {
            Spell alch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
            // Nothing is cast unless canCast reports true, so a failed check leaves the item
            // untouched and also returns false.
            if (!alch.canCast()) {
                return constants[0] != 0;
            } else {
                // The spell is selected before the item is clicked, and the click passes the
                // widget-target-on-widget action, the item's slot and the inventory widget id, so
                // these two calls must stay in this order.
                Magic.cast(alch);
                first.interact(constants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), first.getSlot(), WidgetInfo.INVENTORY.getId());
                // constants[1] is 1, so a cast returns true.
                return constants[1] != 0;
            }
        }
    }

    private static void initConstants() {
        // Sized 14 so every index read elsewhere, up to 13, exists; it must be filled before
        // initStrings, which reads entry 2 for its array size.
        constants = new int[14];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 13;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 10;
        constants[12] = 11;
        constants[13] = 12;
    }

    private static void initStrings() {
        // constants[2] is 13, giving slots 0 to 12; constants[3] through constants[13] map to
        // slots 2 to 12 in the lines below.
        strings = new String[constants[2]];
        strings[constants[0]] = cipherDecrypt("", "");
        strings[constants[1]] = desDecrypt("", "");
        strings[constants[3]] = xorDecrypt("", "");
        strings[constants[4]] = xorDecrypt("", "");
        strings[constants[5]] = xorDecrypt("", "");
        strings[constants[6]] = cipherDecrypt("", "");
        strings[constants[7]] = desDecrypt("", "");
        strings[constants[8]] = cipherDecrypt("", "");
        strings[constants[9]] = xorDecrypt("", "");
        strings[constants[10]] = desDecrypt("", "");
        strings[constants[11]] = cipherDecrypt("", "");
        strings[constants[12]] = desDecrypt("", "");
        strings[constants[13]] = desDecrypt("", "");
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key text
    private static String cipherDecrypt(String encoded, String key) {
        // Any failure in the digest, cipher setup, Base64 decoding or decryption is caught, its
        // stack trace printed, and null returned instead of a name.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE; unlike desDecrypt, the whole
            // digest is used as the key.
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        int index;
        for(index = constants[0]; index < length; ++index) {
            char c = chars[index];
            // The key index keeps growing and is reduced modulo the key length, so the key
            // repeats: with a 3-char key, text index 4 uses key index 1; the XOR works on UTF-16
            // chars, not raw bytes.
            result.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(result);
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the key text's digest
    private static String desDecrypt(String encoded, String key) {
        try {
            // The digest is cut to constants[9], 8 bytes, the key length DES takes; mode
            // constants[3] is 2, Cipher.DECRYPT_MODE.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters: the table must exist before the decoders and the array size read it, and
        // strings must be filled before the list copies them.
        initConstants();
        initStrings();
        // constants[0], [1] and [3] to [13] resolve to 0 through 12, so the list holds every slot
        // of strings in order.
        alchableItems = List.of(new String[]{strings[constants[0]], strings[constants[1]], strings[constants[3]], strings[constants[4]], strings[constants[5]], strings[constants[6]], strings[constants[7]], strings[constants[8]], strings[constants[9]], strings[constants[10]], strings[constants[11]], strings[constants[12]], strings[constants[13]]});
    }
}
