/*
 * Drinks a potion while the local player is interacting with something, choosing the first potion
 * whose boosted skill has fallen back near its base level. run walks every Potion constant and
 * each skill it boosts, compares base and boosted levels, and clicks the first inventory item
 * whose name starts with that potion's prefix, using an action text decoded once at class load. At
 * most one potion is drunk per call.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Drinking potion",
        priority = 100
)
public class DrinkingPotionTask extends Task {
    /**
     * Holds one decoded string, the menu action passed to interact when drinking.
     */
    private static String[] strings;
    private static int[] constants;

    public DrinkingPotionTask() {
    }

    public boolean run() {
        // With no interaction target nothing is drunk and false is returned.
        if (isNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        } else {
            Potion[] potions = Potion.values();
            int potionCount = potions.length;
            for (int potionIndex = constants[0]; isLess(potionIndex, potionCount); ++potionIndex) {
                Potion potion = potions[potionIndex];
                Skill[] skills = potion.getSkills();
                int skillCount = skills.length;
                for (int skillIndex = constants[0]; isLess(skillIndex, skillCount); ++skillIndex) {
                    Skill skill = skills[skillIndex];
                    // Drink once the boost has worn down to within 5% of the potion's value
                    int margin = (int) (0.05 * potion.getBoost(skill));
                    // The margin is truncated to an int: a boost of 10 gives 0, so drinking waits
                    // until the boosted level is at or below base; a boost of 20 gives 1, so with
                    // base 70 it drinks at 71 or lower.
                    if (isAtLeast(Skills.getLevel(skill) + margin, Skills.getBoostedLevel(skill))) {
                        Item first = Inventory.getFirst((item) -> {
                            return item.getName().startsWith(potion.getNamePrefix());
                        });
                        // If no item with that prefix is carried, the loops go on to the next
                        // skill and potion instead of stopping.
                        if (isNotNull(first)) {
                            first.interact(strings[constants[0]]);
                            // Returns true right after the first drink, so any later potion waits
                            // for another call.
                            return constants[1] != 0;
                        }
                    }
                }
            }
            // Reached when no skill needed topping up or no matching potion was found.
            return constants[0] != 0;
        }
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static void initConstants() {
        // Entry 2 (8) is the DES key length and entry 3 (2) is Cipher.DECRYPT_MODE.
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 8;
        constants[3] = 2;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = desDecrypt("", "");
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the key text's digest
    private static String desDecrypt(String encoded, String key) {
        try {
            // The digest is truncated to 8 bytes for DES; any failure prints the stack trace and
            // yields null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initConstants();
        // initConstants must run first because initStrings and desDecrypt read the table.
        initStrings();
    }
}
