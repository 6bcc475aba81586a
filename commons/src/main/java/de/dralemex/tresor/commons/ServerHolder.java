/*
 * Owns one WebDAV server, created together with the holder and bound to the loopback address on
 * the configured port when it is started. Start and stop are synchronized and check the running
 * state first, so calling either in the wrong state throws IllegalStateException instead of acting
 * twice.
 */
package de.dralemex.tresor.commons;

import com.google.common.base.Throwables;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.cryptomator.frontend.webdav.ServerLifecycleException;
import org.cryptomator.frontend.webdav.WebDavServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ServerHolder {

    private static final Logger LOG = LoggerFactory.getLogger(ServerHolder.class);
    private static final String BIND_ADDR = "127.0.0.1";
    private final Environment env;
    private final WebDavServer server;

    @Inject
    ServerHolder(Environment env) {
        this.env = env;
        this.server = WebDavServer.create();
    }

    public synchronized boolean startServer() {
        if (server.isRunning()) {
            throw new IllegalStateException("Server already running.");
        } else {
            try {
                // env.getPort() can throw IllegalArgumentException for a non-numeric port; that
                // exception propagates, because only ServerLifecycleException is caught below and
                // turned into false.
                server.bind(BIND_ADDR, env.getPort());
                server.start();
                return true;
            } catch (ServerLifecycleException e) {
                LOG.error("Failed to start server: {}", Throwables.getRootCause(e).getMessage());
                return false;
            }
        }
    }

    public synchronized void stopServer() {
        if (!server.isRunning()) {
            throw new IllegalStateException("Server not running.");
        } else {
            try {
                server.terminate();
            } catch (ServerLifecycleException e) {
                LOG.error("Failed to stop server.", e);
            }
        }
    }

    WebDavServer getServer() {
        return server;
    }

}
