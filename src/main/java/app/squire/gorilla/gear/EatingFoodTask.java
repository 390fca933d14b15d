/*
 * Eats one food item when current health drops to or below the configured threshold. The
 * configuration is injected through the constructor, while two action texts are decoded once at
 * class load: one identifies food by an item action it offers, the other is the action sent when
 * clicking it. run returns true only when it clicked an item.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Eating food",
        priority = 100
)
public class EatingFoodTask extends Task {
    /**
     * Supplies eatAt, the health threshold read on every run call.
     */
    private final SquireGorillaConfig config;
    private static int[] constants;
    private static String[] strings;

    @Inject
    public EatingFoodTask(SquireGorillaConfig config) {
        this.config = config;
    }

    public boolean run() {
        // isGreater is strict, so health equal to eatAt still eats: with eatAt 30, health 31
        // returns false and health 30 goes on to look for food.
        if (isGreater(Combat.getCurrentHealth(), this.config.eatAt())) {
            return constants[0] != 0;
        } else {
            Item food = Inventory.getFirst((i) -> {
                // Read for each item inside the filter; strings[1] is the action that marks an
                // item as food, compared with equals so the text must match exactly.
                String action = strings[constants[1]];
                return i.hasAction((candidate) -> {
                    return action.equals(candidate);
                });
            });
            // No item offers that action, so there is nothing to eat and false is returned.
            if (food == null) {
                return constants[0] != 0;
            } else {
                // The click uses strings[0], a separate decoded text from the one used to find the
                // item.
                food.interact(strings[constants[0]]);
                return constants[1] != 0;
            }
        }
    }

    private static void initConstants() {
        // Entry 2 serves both as the strings array size and as Cipher.DECRYPT_MODE (2) in
        // cipherDecrypt.
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = xorDecrypt("", "");
        strings[constants[1]] = cipherDecrypt("", "");
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    /**
     * Used only as the loop bound test in xorDecrypt.
     */
    private static boolean isLess(int left, int right) {
        return left < right;
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key text
    private static String cipherDecrypt(String encoded, String key) {
        try {
            // The full digest becomes the key; any failure prints its stack trace and returns
            // null.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], keySpec);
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
        for(index = constants[0]; isLess(index, length); ++index) {
            char c = chars[index];
            // The key index wraps modulo the key length, so with a 4-char key, text index 5 uses
            // key index 1.
            result.append((char)(c ^ keyChars[keyIndex++ % keyChars.length]));
        }

        return String.valueOf(result);
    }

    static {
        // Constants are filled first because initStrings sizes its array and the decoders choose
        // their cipher mode from them.
        initConstants();
        initStrings();
    }
}
