package de.dalrenix.mlgwars.Size;

/**
 * The sizes a map can have, each with its number of player spawns.
 */
public enum Sizes {

    /**
     * The number is the spawn count, not the position: TWELVE gives 12.
     */
    TWO(2),
    FOUR(4),
    EIGHT(8),
    TWELVE(12),
    SIXTEEN(16);

    private final int size;

    Sizes(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
