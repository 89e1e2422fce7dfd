package app.util.singleton;

import core.Provider;

/**
 * The class has no fields, so callers share INSTANCE rather than creating new holders.
 */
public final class SharedInstanceHolder implements Provider {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
