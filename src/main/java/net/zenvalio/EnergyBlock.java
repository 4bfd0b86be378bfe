/*
 * Defines a block's energy store: callers can add or remove energy, with a simulate flag, read
 * stored and maximum amounts, and ask whether each direction is allowed.
 */
package net.zenvalio;

public interface EnergyBlock {
	int receiveEnergy(int maxReceive, boolean simulate);

	int extractEnergy(int maxExtract, boolean simulate);

	int getEnergyStored();

	int getMaxEnergyStored();

	boolean canExtract();

	boolean canReceive();
}
