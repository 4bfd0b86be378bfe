/*
 * Contract for vehicles that report, consume and accept liquid fuel.
 */
package net.zenvalio.vehicles;

public interface LiquidFuelVehicle {
    int GetRemainingFuel();

    int GetMaxFuel();

    boolean UseFuel();

    void GiveFuel(int milibuckets);
}
