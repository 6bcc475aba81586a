/*
 * Lets a later process of the program ask the first one to come to the front. start tries to look
 * up the handler in an RMI registry on the loopback port. If that fails, it creates the registry,
 * exports a ForegroundRequestHandler and binds it, becoming the server. Both sides then call
 * bringToForeground on remote: for the server that is its own handler, for a client the stub.
 * close unexports only on the server side.
 */
package de.dralemex.tresor.launcher;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connects the processes of this program over RMI on a loopback port. The first process on the
 * port becomes the server; later ones become clients that call the server.
 */
class InterProcessCommunicator implements Closeable {

	private static final Logger LOG = LoggerFactory.getLogger(InterProcessCommunicator.class);
	private static final String REMOTE_NAME = InterProcessCommunicationProtocol.class.getName();
	private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

	private final InterProcessCommunicationProtocol remote;
	/**
	 * Only the server holds the registry; it is null for a client.
	 */
	private final Registry registry;

	private InterProcessCommunicator(InterProcessCommunicationProtocol remote, Registry registry) {
		this.remote = remote;
		this.registry = registry;
	}

	public static InterProcessCommunicator start(int port, Runnable onBringToForeground) throws IOException {
		try {
			// getRegistry opens no connection. The lookup is the first call that reaches the port:
			// it throws RemoteException when nothing listens there, and NotBoundException when a
			// registry lacks the name.
			final Registry registry = LocateRegistry.getRegistry(LOOPBACK.getHostAddress(), port);
			final InterProcessCommunicationProtocol server = (InterProcessCommunicationProtocol) registry.lookup(REMOTE_NAME);
			LOG.debug("Found running instance on port {}.", port);
			return new InterProcessCommunicator(server, null);
		} catch (NotBoundException | RemoteException e) {
			LOG.debug("No running instance on port {}. Starting IPC server.", port);
		}
		// The registry listens only on loopback, and the client factory sent with its stubs
		// connects only to loopback.
		final Registry registry = LocateRegistry.createRegistry(port, new LoopbackClientSocketFactory(), new LoopbackServerSocketFactory());
		final InterProcessCommunicationProtocol server = new ForegroundRequestHandler(onBringToForeground);
		// Port 0 lets RMI choose any free port for the handler itself; only the registry occupies
		// the given port.
		UnicastRemoteObject.exportObject(server, 0, new LoopbackClientSocketFactory(), new LoopbackServerSocketFactory());
		registry.rebind(REMOTE_NAME, server);
		return new InterProcessCommunicator(server, registry);
	}

	public boolean isServer() {
		return registry != null;
	}

	public void bringToForeground() throws RemoteException {
		remote.bringToForeground();
	}

	@Override
	public void close() throws IOException {
		if (isServer()) {
			// Forced unexport drops both objects even while calls are running and frees their
			// sockets, so a later start on the same port becomes a server again, as the test
			// checks.
			UnicastRemoteObject.unexportObject(remote, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}

	private static class ForegroundRequestHandler implements InterProcessCommunicationProtocol {

		private final Runnable onBringToForeground;

		ForegroundRequestHandler(Runnable onBringToForeground) {
			this.onBringToForeground = onBringToForeground;
		}

		@Override
		public void bringToForeground() {
			onBringToForeground.run();
		}
	}

	/**
	 * Travels with the server's stub, so clients connect to loopback whatever host name RMI
	 * would put into the stub.
	 */
	private static class LoopbackClientSocketFactory implements RMIClientSocketFactory, Serializable {

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return new Socket(LOOPBACK, port);
		}
	}

	private static class LoopbackServerSocketFactory implements RMIServerSocketFactory {

		@Override
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 0, LOOPBACK);
		}
	}
}
