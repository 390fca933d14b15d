/*
 * Draws a bottom-left overlay panel each frame with a title and four label and value rows. The
 * rows show a fixed info pair, time elapsed since the plugin's start instant, the task manager's
 * current task and the plugin's kill count. The label texts come from three private decoders, each
 * given an encoded string and a key. Nothing is drawn while the plugin reports painting disabled.
 */
package gg.normetro.gorillas.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.gorillas.SquireGorillaPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class GorillaInfoBox extends OverlayPanel {

    // Overlay texts, decoded once when the class is loaded
    private static final String TITLE = decryptDes("", "");

    private static final String INFO_LABEL = xorDecode("", "");

    private static final String INFO_VALUE = decryptBase64Cipher("", "");

    private static final String RUNTIME_LABEL = decryptBase64Cipher("", "");

    private static final String TASK_LABEL = xorDecode("", "");

    private static final String VALUE_LABEL = decryptDes("", "");

    private final TaskManager taskManager;

    private final SquireGorillaPlugin plugin;

    /**
     * The task manager is taken from the plugin once here, so render always asks the same manager.
     */
    @Inject
    private GorillaInfoBox(SquireGorillaPlugin plugin) {
        this.plugin = plugin;
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(Graphics2D graphics) {

        if (plugin.isPaintDisabled()) {
            // Returning null draws nothing this frame; the elapsed time and the rows are only
            // built when painting is on.
            return null;
        }

        // Elapsed time is measured from the plugin's start Instant to now on every frame, so the
        // runtime row advances while the panel is shown.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        // Ten pixels of padding on each side of the panel.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(TITLE)
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(INFO_LABEL)
                .right(INFO_VALUE)
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(RUNTIME_LABEL)
                .right(Time.format(duration))
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(TASK_LABEL)
                .right(taskManager.getCurrentTask())
                .build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(VALUE_LABEL)
                .right(String.valueOf(plugin.getKills()))
                .build());

        // Sets the width the rows are laid out in to 278 pixels.
        panelComponent.setPreferredSize(new Dimension(278, 0));
        return super.render(graphics);
    }

    private static String xorDecode(String cipherText, String key) {
        // Base64-decodes the input to UTF-8 text, then XORs each character with the key character
        // at the same position modulo the key length. With a 3-character key, positions 0, 3 and 6
        // all use key index 0.
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char ch : cipherText.toCharArray()) {
            stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptBase64Cipher(String cipherText, String secretKey) {
        try {
            // Hashes the UTF-8 secret and uses the whole digest as the key, then decrypts the
            // Base64-decoded input and reads the result as UTF-8.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, a bad key or malformed input, prints the
            // stack trace and falls through to null. The field it fills is then null instead of
            // the class failing to load.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String cipherText, String secretKey) {
        try {
            // DES takes an 8-byte key, so Arrays.copyOf cuts the digest to its first 8 bytes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are handled as in decryptBase64Cipher: the stack trace is printed, then
            // null is returned.
            e.printStackTrace();
        }
        return null;
    }
}
