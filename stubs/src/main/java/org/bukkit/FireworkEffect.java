// Part of the stand-in for the Minecraft server: the burst of a firework rocket.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

    private final List<Color> colors;
    private final boolean flicker;

    private FireworkEffect(List<Color> colors, boolean flicker) {
        this.colors = colors;
        this.flicker = flicker;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FireworkEffect" + colors + (flicker ? " flicker" : "");
    }

    public static final class Builder {

        private final List<Color> colors = new ArrayList<>();
        private boolean flicker;

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        /**
         * This stub accepts an effect with no colours, unlike Bukkit, which refuses to build one.
         */
        public FireworkEffect build() {
            return new FireworkEffect(new ArrayList<>(colors), flicker);
        }
    }
}
