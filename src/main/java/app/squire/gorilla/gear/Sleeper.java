package app.squire.gorilla.gear;

import com.google.inject.ImplementedBy;

// Puts the attacking off for a number of ticks, as while the loot is taken
@ImplementedBy(AttackGorillaTask.class)
public interface Sleeper {

    /**
     * Guice binds this to AttackGorillaTask unless another binding is given.
     */
    void sleep(int ticks);
}
