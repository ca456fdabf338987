package de.dalrenix.mlgwars.Kits.Features;

/**
 * Declares no methods, and no kit class implements it.
 */
public interface FeatureInterface {
}
