package tasks;

import java.io.Serializable;

import app.font.loader.FontFileLoader;

/**
 * One deferred callback, run by whatever executor receives it. kind selects the call: 2 hands
 * result and series to the FontFileLoader's callback.
 */
public final class CallbackTask implements Runnable {
    private final int result;
    private final int kind;
    private final Object target;
    private final Serializable series;

    public CallbackTask(int result, int kind, Object target, Serializable series) {
        this.result = result;
        this.kind = kind;
        this.target = target;
        this.series = series;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((FontFileLoader) target).callback.onResult(result, series);
                break;
        }
    }
}
