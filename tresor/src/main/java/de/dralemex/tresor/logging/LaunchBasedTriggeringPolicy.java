/*
 * Rolls the log file over once per launch, on the first event checked.
 */
package de.dralemex.tresor.logging;

import ch.qos.logback.core.rolling.TriggeringPolicyBase;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class LaunchBasedTriggeringPolicy<E> extends TriggeringPolicyBase<E> {
    private final AtomicBoolean shouldTrigger = new AtomicBoolean(true);

    @Override
    public boolean isTriggeringEvent(File activeFile, E event) {
        // getAndSet lets only one thread see true; get() skips the write afterward.
        return shouldTrigger.get() && shouldTrigger.getAndSet(false);
    }
}
