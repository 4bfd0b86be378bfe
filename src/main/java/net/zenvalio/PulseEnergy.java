/*
 * Moves energy from one PulseHandler source to consumers reachable over PowerConduit blocks and
 * PowerPole links, walking the network breadth first from a start position. A pulse transfers at
 * most 100 units and expands at most 2048 nodes. Neighbour order is randomised per node, by
 * choosing one of six rotations of the direction list and by shuffling pole connections, so which
 * consumers fill first varies between pulses. Consumers are PulseHandler block entities next to a
 * walked node, or control blocks found through an adjacent capacitor module.
 */
package net.zenvalio;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;

import net.zenvalio.machines.PowerConduit;
import net.zenvalio.machines.factory.ControlBlock;
import net.zenvalio.machines.factory.FactoryBlock;
import net.zenvalio.machines.factory.PowerPole;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class PulseEnergy
{
    static Random randomizer = new Random();

    /**
     * Each row is the previous one rotated by one place, so every row holds all six directions
     * once and a random row only changes which direction is tried first.
     */
    static class_2350[][] directions = new class_2350[][] {
            { class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033 },
            { class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036 },
            { class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034, class_2350.field_11039 },
            { class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11034 },
            { class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043, class_2350.field_11035 },
            { class_2350.field_11035, class_2350.field_11034, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033, class_2350.field_11043 }
    };

    /**
     * Returns a shared row itself, so callers must not modify it.
     */
    public static class_2350[] GetRandomDirections() {
        return (directions[randomizer.nextInt(6)]);
    }

    final static HashSet<class_2248> conduit_blocks = new HashSet<>(Arrays.asList(PowerConduit.THIS_BLOCK.get()));

    /**
     * Undirected form: the start node checks all six sides in random order.
     */
    public static long pulse(class_2338 start, PulseHandler source,
                            class_1937 w) {
        return pulse(start, source, w, false, null);
    }

    // Breadth-first walk through conduits and power poles, handing energy from the source to reachable consumers.
    public static long pulse(class_2338 start, PulseHandler source,
                             class_1937 w, boolean directional, class_2350 startdir) {
        // current is the FIFO queue; seen marks positions already queued so none is queued twice;
        // excluded marks expanded positions so they are not checked again as neighbours.
        LinkedList<class_2338> current = new LinkedList<>();
        HashSet<class_2338> excluded = new HashSet<>();
        current.add(start);

        HashSet<class_2338> seen = new HashSet<>();
        seen.add(start);

        // Per-pulse budget: a source storing 250 starts with 100, one storing 40 with 40.
        long rem = Math.min(source.getEnergyStored(), 100);

        // In directional mode only the start node is limited to startdir; every later node checks
        // six sides.
        boolean first = directional;
        HashMap<class_2338, class_2338> parent = new HashMap<>();

        // Caps the walk at 2048 expanded nodes. rem cannot go below zero because each take is at
        // most rem, so the loop ends when the queue empties or the cap is reached.
        int remain = 2048;
        while (remain > 0 && current.size() > 0 && rem >= 0) {
            remain--;
            class_2338 next = current.getFirst();
            current.removeFirst();
            excluded.add(next);

            class_2350[] dirs;
            if (first) {
                dirs = new class_2350[]{startdir};
                first = false;
            } else {
                dirs = GetRandomDirections();
            }

            class_2586 curBE = w.method_8321(next);
            // Pole connections are queued however far away they are, in shuffled order, and the
            // pole's own six neighbours are then checked as for any node.
            if (curBE instanceof PowerPole.PowerPoleEntity) {
                PowerPole.PowerPoleEntity pp = (PowerPole.PowerPoleEntity) curBE;

                LinkedList<class_2338> shuffled = new LinkedList<>(pp.connections);
                Collections.shuffle(shuffled);

                for (int i = 0; i < shuffled.size(); i++)
                {
                    if (!seen.contains(shuffled.get(i))) {
                        current.add(shuffled.get(i));
                        seen.add(shuffled.get(i));
                        parent.put(shuffled.get(i), next);
                    }
                }
            }

            for (class_2350 face : dirs) {
                class_2338 np = next.method_10093(face);
                if (excluded.contains(np)) {
                    continue;
                }

                // conduit code here:
                class_2248 nb = w.method_8320(np).method_26204();
                if (conduit_blocks.contains(nb)) {
                    if (nb instanceof PowerConduit) {
                        // Conduits in other modes are neither queued nor treated as consumers, so
                        // the walk stops at them.
                        int mode = w.method_8320(np).method_11654(PowerConduit.CONDUIT_MODE);
                        // only add if power sends FROM conduit(s)
                        if ((mode == PowerConduit.CONDUIT_MODE_POWER || mode == PowerConduit.CONDUIT_MODE_BOTH) && !seen.contains(np)) {
                            current.add(np);
                            seen.add(np);
                            parent.put(np, next);
                        }
                    } else {
                        if (!seen.contains(np)) {
                            current.add(np);
                            seen.add(np);
                            parent.put(np, next);
                        }
                    }
                    continue;
                }

                class_2680 bs = w.method_8320(np);
                class_2586 be = w.method_8321(np);
                // Poles found next to a node join the walk like conduits.
                if (be instanceof PowerPole.PowerPoleEntity) {
                    if (!seen.contains(np)) {
                        current.add(np);
                        seen.add(np);
                    }
                } else if (bs.method_26204() == FactoryBlock.CAPACITOR_MODULE.get()) {
                    // Energy goes to the control block attached to the module, not to the module;
                    // if none is found, or it is not a consumer or is the source, nothing is
                    // moved.
                    class_2338 found = ControlBlock.FindAttachedControlBlock(w, np);
                    if (found != null) {
                        class_2586 bf = w.method_8321(found);
                        if (bf instanceof PulseHandler) {
                            PulseHandler ph = (PulseHandler) bf;
                            if (ph.isConsumer() && ph != source) {
                                // The amount is bounded by the consumer's free room and what is
                                // left of the pulse's 100. For example, max 1000 with 900 stored and
                                // a source holding 40 gives need 100, take 40. A consumer reached
                                // from several walked nodes is offered energy each time, but take
                                // never exceeds maxEnergy minus stored.
                                long need = ph.maxEnergy() - ph.getEnergyStored();
                                long avail = Math.min(source.getEnergyStored(), rem);
                                long take = Math.min(need, avail);
                                if (take > 0) {
                                    source.RemoveEnergy(take);
                                    ph.AddEnergy(take);
                                    rem -= take;
                                }
                            }
                        }
                    }
                } else if (be instanceof PulseHandler) {
                    PulseHandler ph = (PulseHandler)be;
                    // Direct neighbours must consume and must not produce, so a handler that does
                    // both is skipped here, whereas the capacitor route checks isConsumer only.
                    if (!ph.isProducer() && ph.isConsumer() && ph != source) {
                        long need = ph.maxEnergy() - ph.getEnergyStored();
                        long avail = Math.min(source.getEnergyStored(), rem);
                        long take = Math.min(need, avail);
                        if (take > 0) {
                            source.RemoveEnergy(take);
                            ph.AddEnergy(take);
                            rem -= take;
                        }
                    }
                }
            }
        }

        // Always returns 0; the energy moved shows only in the stores of the source and consumers.
        return 0;
    }
}
