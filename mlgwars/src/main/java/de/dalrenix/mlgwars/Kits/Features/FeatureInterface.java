package de.dalrenix.mlgwars.Kits.Features;

/**
 * Declares no methods, and none of the kit classes shown implement it.
 */
public interface FeatureInterface {
}
