/*
 * The kinds of attack a gorilla makes, as read from its animation.
 */
package app.squire.gorilla.gear;

public enum AttackStyle {
    MELEE,
    RANGED,
    MAGIC,
    BOULDER
}
