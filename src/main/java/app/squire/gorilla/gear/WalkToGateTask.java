package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Walking to gate")
public class WalkToGateTask extends BaseGorillaTask {
   private static final String[] STRINGS = new String[] {decode("", ""), decode("", "")};
   private static final WorldPoint gateTarget = new WorldPoint(2435, 3519, 0);

   @Inject
   public WalkToGateTask(SquireGorillaConfig config, Client client) {
      super(config, client);
   }

   public boolean run() {
      if (!this.isInMapRegion(this.baseRegionId)) {
         return false;
      } else if (this.isMissingRequiredItems()) {
         return false;
      } else {
         TileObject gateObject = TileObjects.getNearest(STRINGS[0]);
         if (gateObject != null && Reachable.isInteractable(gateObject)) {
            gateObject.interact(STRINGS[1]);
            return true;
         } else {
            Movement.walkTo(gateTarget);
            return true;
         }
      }
   }

   // Base64-decodes the text and XORs it with the repeating key.
   private static String decode(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;

      for(char c : encoded.toCharArray()) {
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         ++keyIndex;
      }

      return String.valueOf(result);
   }

}
