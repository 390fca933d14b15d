/*
 * Switches run mode on when it is off and run energy is at least 10; run returns true only when it
 * toggled and false otherwise.
 */
package app.squire.gorilla.gear;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Turning on run", priority = 1000)
public class TurnOnRunTask extends Task {


    @Override
    public boolean run() {

        if (!Movement.isRunEnabled() && Movement.getRunEnergy() >= 10) {

            Movement.toggleRun();
            return true;
        }

        return false;
    }
}
