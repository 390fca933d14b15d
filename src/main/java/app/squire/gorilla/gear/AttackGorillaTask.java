package app.squire.gorilla.gear;

import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
import gg.normetro.gorillas.SquireGorillaPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Attacking Gorilla", priority = 50)
@Singleton
public class AttackGorillaTask extends Task implements Sleeper {

    private static final RectangularArea area = new RectangularArea(2089, 5636, 2125, 5666, 0);
    private static final int regionId = 8280;
    // Encoded texts, decoded once when the class loads
    private static final String[] strings = new String[5];

    static {
        strings[0] = decryptWithDigestKey("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptXor("", "");
        strings[4] = decryptDes("", "");
    }

    private boolean isInGorillaRegion() {
        int[] mapRegions = Static.getClient().getMapRegions();
        for (int mapRegion : mapRegions) {
            if (isEqual(mapRegion, regionId)) {
                return isNotNull(NPCs.getNearest(npc -> npc.getName().toLowerCase().contains(strings[4])));
            }
        }
        return false;
    }

    @Override
    public boolean run() {
        if (!area.contains(Players.getLocal().getWorldLocation()) && isInGorillaRegion()) {
            Log.info(strings[0], area.contains(Players.getLocal().getWorldLocation()), isInGorillaRegion(), Players.getLocal().getWorldLocation());
            Movement.setDestination(area.getCenter());
            return true;
        }
        NPC nearest = NPCs.getNearest(npc -> isSame(npc.getInteracting(), Players.getLocal())
                && area.contains(npc) && SquireGorillaPlugin.isGorilla(npc.getId()));
        if (isNull(nearest)) {
            nearest = NPCs.getNearest(npc -> isNull(npc.getInteracting())
                    && area.contains(npc) && SquireGorillaPlugin.isGorilla(npc.getId()));
            if (isNull(nearest)) {
                Log.info(strings[1]);
                return false;
            }
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            Log.info(strings[2]);
            return false;
        }
        nearest.interact(strings[3]);
        sleep(4);
        return true;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }
}
