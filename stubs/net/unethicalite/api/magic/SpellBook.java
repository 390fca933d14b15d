// Stand-in for the game client: the spells the plug-in casts; one can be cast at its Magic level.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook {

    public enum Standard implements Spell {
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        @Override
        public boolean canCast() {
            return Skills.getLevel(Skill.MAGIC) >= level;
        }
    }
}
