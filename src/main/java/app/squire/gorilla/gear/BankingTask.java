package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.gorillas.SquireGorillaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(
   name = "Banking",
   priority = 100,
   blocking = true
)
public class BankingTask extends BaseGorillaTask {
   private static final String[] STRINGS = new String[] {decode("", ""), decode("", "")};
   private CompletableFuture<Boolean> withdrawFuture = null;
   private int lastWithdrawTick;

   @Inject
   public BankingTask(SquireGorillaConfig config, Client client) {
      super(config, client);
   }

   public boolean run() {
      if (!this.isInMapRegion(this.baseRegionId)) {
         return false;
      } else {
         BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
         if (!this.isMissingRequiredItems()) {
            return false;
         } else if (!Bank.isOpen()) {
            TileObject bankBooth = TileObjects.getNearest(STRINGS[0]);
            if (bankBooth == null) {
               Movement.walkTo(BASE_POINT);
               return true;
            } else if (!Reachable.isInteractable(bankBooth)) {
               Movement.walkTo(bankBooth.getWorldLocation());
               return true;
            } else {
               bankBooth.interact(STRINGS[1]);
               return true;
            }
         } else {
            // Drop a withdrawal that has been pending for too many ticks
            if (this.client.getTickCount() - this.lastWithdrawTick > 60) {
               this.withdrawFuture = null;
            }

            if (this.withdrawFuture == null) {
               this.withdrawFuture = BankLoadouts.withdraw(loadout, true);
               this.lastWithdrawTick = this.client.getTickCount();
            }

            if (this.withdrawFuture.isDone()) {
               boolean success = this.withdrawFuture.join();
               this.withdrawFuture = null;
               if (success) {
                  sleep(20);
               }
            }

            return true;
         }
      }
   }

   // Decrypts a Base64 string using the digest of the given key as the cipher key.
   private static String decode(String encoded, String key) {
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
