/*
 * Returns 1 or 2 with equal odds, using a new Random each call.
 */
package app.ad.selector;

import java.util.Random;

public class RandomFallbackProvider implements FallbackProvider {

    public RandomFallbackProvider() {
    }

    @Override
    public int getFallbackValue() {
        return new Random().nextInt(2) + 1;
    }
}
