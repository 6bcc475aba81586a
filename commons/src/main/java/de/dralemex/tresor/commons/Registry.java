/*
 * Manages the autostart value under the current user's Run key by launching the Windows reg
 * command, using the value name and data from Environment. Each call starts one process and waits
 * at most five seconds for it. Adding and removing ignore whether the process finished or
 * succeeded; only queryAutostart looks at the exit code.
 */
package de.dralemex.tresor.commons;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A wrapper class to access the Windows registry.
 */
@Singleton
public class Registry {

    private static final Logger LOG = LoggerFactory.getLogger(Registry.class);
    private static final String HKCU_AUTOSTART_KEY = "\"HKCU\\SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Run\"";
    private final Environment env;

    @Inject
    public Registry(Environment env) {
        this.env = env;
    }

    public void addAutostart() throws IOException {
        // /f overwrites an existing value without prompting, and the data is wrapped in quotes
        // before it is passed as an argument.
        ProcessBuilder regAdd = new ProcessBuilder("reg", "add", HKCU_AUTOSTART_KEY,
                "/v", env.getAutostartRegKey(),
                "/t", "REG_SZ",
                "/d", "\"" + env.getAutostartRegValue() + "\"",
                "/f");
        Process proc = regAdd.start();
        waitForProcess(proc, 5, TimeUnit.SECONDS);
    }

    public void removeAutostart() throws IOException {
        ProcessBuilder regRemove = new ProcessBuilder("reg", "delete", HKCU_AUTOSTART_KEY,
                "/v", env.getAutostartRegKey(),
                "/f");
        Process proc = regRemove.start();
        waitForProcess(proc, 5, TimeUnit.SECONDS);
    }

    /**
     * Checks if this app's registry key is present below HKCU\Software\Microsoft\Windows\CurrentVersion\Run
     * @return true, if the key is present, else false
     * @throws IOException if an I/O error occurs while accessing the registry
     */
    public boolean queryAutostart() throws IOException {
        ProcessBuilder regQuery = new ProcessBuilder("reg", "query", HKCU_AUTOSTART_KEY,
                "/v", env.getAutostartRegKey());
        Process proc = regQuery.start();
        // Returns true only when reg finished within five seconds and exited with 0; a timeout or
        // an interruption counts as absent.
        if(waitForProcess(proc, 5, TimeUnit.SECONDS)) {
            return proc.exitValue() == 0;
        } else {
            return false;
        }
    }

    /**
     * Returns whether the process ended within the timeout. If the wait is interrupted, the
     * thread's interrupt flag is restored. In either failure case the finally block kills the
     * process, so it does not outlive the call.
     */
    private static boolean waitForProcess(Process proc, int timeout, TimeUnit timeUnit) {
        boolean finishedInTime = false;
        try {
            finishedInTime = proc.waitFor(timeout, timeUnit);
        } catch (InterruptedException e) {
            LOG.error("Timeout while reading registry", e);
            Thread.currentThread().interrupt();
        } finally {
            if (!finishedInTime) {
                proc.destroyForcibly();
            }
        }
        return finishedInTime;
    }

}
