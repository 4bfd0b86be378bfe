package net.minecraft;

/**
 * Stand-in for Minecraft 1.20.1 util.math.noise.DoublePerlinNoiseSampler (class_5216): two octave
 * sets of improved Perlin noise from the random source, sampled at two scales and summed.
 */
public class class_5216 {
    private final Octaves first, second;
    private final double amplitude;

    private class_5216(class_5819 random, int offset, double[] amplitudes) {
        first = new Octaves(random, offset, amplitudes);
        second = new Octaves(random, offset, amplitudes);
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < amplitudes.length; i++) if (amplitudes[i] != 0) { min = Math.min(min, i); max = Math.max(max, i); }
        amplitude = 0.16666666666666666 / (0.1 * (1.0 + 1.0 / (max - min + 2)));
    }

    public static class_5216 method_31927(class_5819 random, int offset, double... amplitudes) { return new class_5216(random, offset, amplitudes); } // create

    /** sample */
    public double method_27406(double x, double y, double z) {
        double f = 1.0181268882175227;
        return (first.sample(x, y, z) + second.sample(x * f, y * f, z * f)) * amplitude;
    }

    private static final class Octaves {
        final Perlin[] layers;
        final double[] amplitudes;
        final double lacunarity, persistence;

        Octaves(class_5819 random, int offset, double[] amplitudes) {
            this.amplitudes = amplitudes;
            layers = new Perlin[amplitudes.length];
            // Every octave gets a layer, including those with zero amplitude, all drawn in turn
            // from the one random source; Minecraft builds no sampler for zero amplitudes, so
            // results for a seed differ.
            for (int i = 0; i < layers.length; i++) layers[i] = new Perlin(random);
            lacunarity = Math.pow(2.0, offset);
            persistence = Math.pow(2.0, amplitudes.length - 1) / (Math.pow(2.0, amplitudes.length) - 1.0);
        }

        double sample(double x, double y, double z) {
            double total = 0, l = lacunarity, p = persistence;
            for (int i = 0; i < layers.length; i++) {
                // Scaled coordinates are not wrapped for precision as Minecraft does for each
                // octave.
                if (amplitudes[i] != 0) total += amplitudes[i] * layers[i].sample(x * l, y * l, z * l) * p;
                l *= 2.0;
                p /= 2.0;
            }
            return total;
        }
    }

    private static final class Perlin {
        final int[] perm = new int[512];
        final double ox, oy, oz;

        Perlin(class_5819 random) {
            ox = random.method_43058() * 256;
            oy = random.method_43058() * 256;
            oz = random.method_43058() * 256;
            int[] p = new int[256];
            for (int i = 0; i < 256; i++) p[i] = i;
            for (int i = 0; i < 256; i++) { int j = random.method_43048(256 - i) + i; int t = p[i]; p[i] = p[j]; p[j] = t; }
            for (int i = 0; i < 512; i++) perm[i] = p[i & 255];
        }

        static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }
        static double lerp(double t, double a, double b) { return a + t * (b - a); }
        static double grad(int hash, double x, double y, double z) {
            int h = hash & 15;
            double u = h < 8 ? x : y, v = h < 4 ? y : h == 12 || h == 14 ? x : z;
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }

        double sample(double x, double y, double z) {
            x += ox; y += oy; z += oz;
            int X = (int) Math.floor(x) & 255, Y = (int) Math.floor(y) & 255, Z = (int) Math.floor(z) & 255;
            x -= Math.floor(x); y -= Math.floor(y); z -= Math.floor(z);
            double u = fade(x), v = fade(y), w = fade(z);
            int A = perm[X] + Y, AA = perm[A] + Z, AB = perm[A + 1] + Z, B = perm[X + 1] + Y, BA = perm[B] + Z, BB = perm[B + 1] + Z;
            return lerp(w, lerp(v, lerp(u, grad(perm[AA], x, y, z), grad(perm[BA], x - 1, y, z)), lerp(u, grad(perm[AB], x, y - 1, z), grad(perm[BB], x - 1, y - 1, z))),
                    lerp(v, lerp(u, grad(perm[AA + 1], x, y, z - 1), grad(perm[BA + 1], x - 1, y, z - 1)), lerp(u, grad(perm[AB + 1], x, y - 1, z - 1), grad(perm[BB + 1], x - 1, y - 1, z - 1))));
        }
    }
}
