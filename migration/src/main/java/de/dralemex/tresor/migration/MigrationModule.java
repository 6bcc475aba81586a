/*
 * Wires the window for one migration process. It builds a modal stage and a localized string
 * bundle, a scene from the vault version view, the set of three migration controllers, and a map
 * of view controllers keyed by class that feeds the view controller loader. Providers marked with
 * the process scope yield one instance per component, so each injection within one run receives
 * the same stage, scene, bundle and loader.
 */
package de.dralemex.tresor.migration;

import com.google.common.collect.ImmutableSet;

import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Scope;

@Module
public class MigrationModule {
    @Provides
    @PerMigrationProcess
    Stage provideStage(@Named("main") Stage parentStage, ResourceBundle resourceBundle) {
        // The window is owned by the main stage and is application-modal, so while it is shown it
        // blocks input to every other window of the application.
        Stage stage = new Stage();
        stage.getIcons().add(new Image(this.getClass().getResourceAsStream("/assets/windowIcon-64.png")));
        // The key must exist in the bundle, or ResourceBundle.getString throws a
        // MissingResourceException.
        stage.setTitle(resourceBundle.getString("migration.windowTitle"));
        stage.initOwner(parentStage);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setResizable(false);
        return stage;
    }

    @Provides
    @PerMigrationProcess
    Scene provideMigrationScene(ViewControllerLoader viewControllerLoader) {
        // The vault version view becomes the scene's root, and the loader obtains that view's
        // controller from the map contributed below.
        ViewController ctrl = viewControllerLoader.load(VaultVersionMigrationViewController.class, VaultVersionMigrationViewController.FXML_RESOURCE);
        return new Scene(ctrl.getRoot());
    }

    @Provides
    @PerMigrationProcess
    Set<MigrationController> provideMigrationControllers(VaultVersionMigrationController vaultVersionMigCtrl,
                                                         RenameTo1u1VerschlusselungMigrationController renameTo1u1VerschlusselungMigCtrl,
                                                         WarnAboutLegacy1u1TresorMigrationController warnAbout1u1TresorMigCtrl
    ) {
        // ImmutableSet.of rejects null elements with a NullPointerException.
        return ImmutableSet.of(vaultVersionMigCtrl, renameTo1u1VerschlusselungMigCtrl, warnAbout1u1TresorMigCtrl);
    }

    @Provides
    @PerMigrationProcess
    ResourceBundle provideLocalizationResourceBundle() {
        // The strings file is read from the classpath as UTF-8, and the nested try-with-resources
        // closes the reader first and then the stream.
        try (InputStream in = this.getClass().getResourceAsStream("/fxml/migration.strings.txt")) {
            // This check runs only when assertions are enabled.
            assert in != null;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new PropertyResourceBundle(reader);
            }
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so a failed load surfaces when the bundle is
            // first requested.
            throw new UncheckedIOException("Unable to load strings", e);
        }
    }

    /**
     * Each of these map contributions registers a view controller under its own class, so the
     * loader can find it by the class passed to load.
     */
    @Provides
    @IntoMap
    @ViewControllerKey(RenameTo1u1VerschlusselungMigrationViewController.class)
    ViewController provideRenameTo1u1VerschlusselungMigrationViewController(RenameTo1u1VerschlusselungMigrationViewController controller) {
        return controller;
    }

    @Provides
    @IntoMap
    @ViewControllerKey(VaultVersionMigrationViewController.class)
    ViewController provideVaultVersionMigrationViewController(VaultVersionMigrationViewController controller) {
        return controller;
    }

    @Provides
    @IntoMap
    @ViewControllerKey(VaultVersionMigrationSuccessViewController.class)
    ViewController provideVaultVersionMigrationSuccessViewController(VaultVersionMigrationSuccessViewController controller) {
        return controller;
    }

    @Provides
    @IntoMap
    @ViewControllerKey(VaultVersionMigrationErrorViewController.class)
    ViewController provideVaultVersionMigrationErrorViewController(VaultVersionMigrationErrorViewController controller) {
        return controller;
    }

    @Provides
    @IntoMap
    @ViewControllerKey(WarnAboutLegacy1u1TresorMigrationViewController.class)
    ViewController provideWarnAboutLegacy1u1TresorMigrationViewController(WarnAboutLegacy1u1TresorMigrationViewController controller) {
        return controller;
    }

    @Provides
    @PerMigrationProcess
    ViewControllerLoader provideViewControllerLoader(Map<Class<? extends ViewController>, Provider<ViewController>> controllerProviders, ResourceBundle resourceBundle) {
        return new ViewControllerLoader(controllerProviders, resourceBundle);
    }

    /**
     * Scope that binds the annotated providers to one instance per migration component.
     */
    @Scope
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @interface PerMigrationProcess {
    }

    /**
     * Map key annotation whose class value becomes the key of each contributed view controller.
     */
    @Documented
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    @MapKey
    public @interface ViewControllerKey {
        Class<? extends ViewController> value();
    }
}
