package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Walking to cavern")
public class WalkToCavernTask extends BaseGorillaTask {
   private static final String[] STRINGS = new String[] {decode("", ""), decodeWithFullKey("", "")};
   private static final int cavernRegionId = 8023;
   private static final WorldPoint cavernTarget = new WorldPoint(2026, 5611, 0);

   @Inject
   public WalkToCavernTask(SquireGorillaConfig config, Client client) {
      super(config, client);
   }

   public boolean run() {
      if (this.isMissingRequiredItems()) {
         return false;
      } else if (!this.isInMapRegion(cavernRegionId)) {
         return false;
      } else {
         TileObject cavernExit = TileObjects.getNearest(STRINGS[0]);
         if (cavernExit != null && Reachable.isInteractable(cavernExit)) {
            cavernExit.interact(STRINGS[1]);
            return true;
         } else {
            Movement.walkTo(cavernTarget);
            return true;
         }
      }
   }

   // Decrypts a Base64 DES string; the key is the first 8 bytes of the digest of the given key.
   private static String decode(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(2, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts a Base64 string using the full digest of the given key as the cipher key.
   private static String decodeWithFullKey(String encoded, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(2, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

}
