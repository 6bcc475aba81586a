/*
 * Root singleton Dagger component built from MainModule. It exposes the process-wide environment,
 * the drive and server holders, the tray icon and the executor, plus the builder for the
 * per-application subcomponent.
 */
package de.dralemex.tresor.launcher;

import dagger.Component;

import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.ServerHolder;

import java.awt.TrayIcon;
import java.util.concurrent.ExecutorService;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MainModule.class})
public interface MainComponent {

	Environment env();

	DriveHolder drive();

	TrayIcon trayIcon();

	ServerHolder server();

	ExecutorService executorService();

	FxApplicationComponent.Builder appComponent();

}
