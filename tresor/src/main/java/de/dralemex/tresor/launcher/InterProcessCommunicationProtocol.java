/*
 * Java RMI remote interface with one call, bringToForeground, that may throw RemoteException.
 */
package de.dralemex.tresor.launcher;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface InterProcessCommunicationProtocol extends Remote {

	void bringToForeground() throws RemoteException;
}
