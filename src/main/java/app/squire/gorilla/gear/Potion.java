/*
 * Lists the boosting potions by the name prefix their items start with, the skills each raises and
 * the boost it gives. The boost is a flat amount plus a percentage of the level, rounded down by
 * integer division.
 */
package app.squire.gorilla.gear;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

// The boosting potions, each with a flat boost plus a percentage of the real level
public enum Potion {
    SUPER_COMBAT("Super combat potion", 5, 15, Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE),
    SUPER_ATTACK("Super attack", 5, 15, Skill.ATTACK),
    SUPER_STRENGTH("Super strength", 5, 15, Skill.STRENGTH),
    COMBAT("Combat potion", 3, 10, Skill.ATTACK, Skill.STRENGTH),
    RANGING("Ranging potion", 4, 10, Skill.RANGED);

    private final String namePrefix;

    private final int flatBoost;

    private final int percentBoost;

    private final Skill[] skills;

    Potion(String namePrefix, int flatBoost, int percentBoost, Skill... skills) {
        this.namePrefix = namePrefix;
        this.flatBoost = flatBoost;
        this.percentBoost = percentBoost;
        this.skills = skills;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public Skill[] getSkills() {
        return skills;
    }

    /**
     * Ranging at level 99 gives 4 + 99 * 10 / 100 = 4 + 9 = 13, and Super combat at 99 gives 5 +
     * 1485 / 100 = 19. Multiplying before dividing keeps the percentage from being rounded away
     * first.
     */
    public int getBoost(Skill skill) {
        return flatBoost + Skills.getLevel(skill) * percentBoost / 100;
    }
}
