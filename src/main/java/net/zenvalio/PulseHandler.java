/*
 * Energy store contract that PulseEnergy.pulse reads, drains and fills.
 */
package net.zenvalio;

public interface PulseHandler {
    long RemoveEnergy(long amount);
    long AddEnergy(long amount);
    boolean isConsumer();
    boolean isProducer();
    boolean isConduit();
    long maxEnergy();
    long getEnergyStored();
}
