/*
 * Builds and holds the application's shared object graph. Most top-level services are held in
 * memoizing providers, filled by initialize in dependency order: environment, settings, executors,
 * auto lock, server and drive holders, tray icon, update checker and registry. appComponent hands
 * out builders for a per-application component that adds a localization bundle, a main stage and
 * the Application. That component in turn builds migration, onboarding and tray components. Each
 * of those maps view-controller classes to providers and hands the map to a ViewControllerLoader.
 * Nested classes reach their parents' providers through the enclosing instance, so every
 * subcomponent reuses the parents' singletons and memoizes its own objects separately.
 */
package de.dralemex.tresor.launcher;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import de.dralemex.tresor.commons.AutoLock_Factory;
import de.dralemex.tresor.commons.CommonsModule;
import de.dralemex.tresor.commons.CommonsModule_ProvideDialogBuilderFactory;
import de.dralemex.tresor.commons.CommonsModule_ProvideExecutorServiceFactory;
import de.dralemex.tresor.commons.CommonsModule_ProvideLocalizationResourceBundleFactory;
import de.dralemex.tresor.commons.CommonsModule_ProvideScheduledExecutorServiceFactory;
import de.dralemex.tresor.commons.CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory;
import de.dralemex.tresor.commons.DriveHolder;
import de.dralemex.tresor.commons.DriveHolder_Factory;
import de.dralemex.tresor.commons.Environment;
import de.dralemex.tresor.commons.Environment_Factory;
import de.dralemex.tresor.commons.Registry;
import de.dralemex.tresor.commons.Registry_Factory;
import de.dralemex.tresor.commons.ServerHolder;
import de.dralemex.tresor.commons.ServerHolder_Factory;
import de.dralemex.tresor.commons.SettingsProvider;
import de.dralemex.tresor.commons.SettingsProvider_Factory;
import de.dralemex.tresor.commons.UpdateChecker;
import de.dralemex.tresor.commons.UpdateChecker_Factory;
import de.dralemex.tresor.commons.viewcontroller.ViewController;
import de.dralemex.tresor.commons.viewcontroller.ViewControllerLoader;
import de.dralemex.tresor.migration.MigrationComponent;
import de.dralemex.tresor.migration.MigrationController;
import de.dralemex.tresor.migration.MigrationModule;
import de.dralemex.tresor.migration.MigrationModule_ProvideLocalizationResourceBundleFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideMigrationControllersFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideStageFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideVaultVersionMigrationViewControllerFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideViewControllerLoaderFactory;
import de.dralemex.tresor.migration.MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory;
import de.dralemex.tresor.migration.MigrationResult;
import de.dralemex.tresor.migration.MigrationResult_Factory;
import de.dralemex.tresor.migration.RenameTo1u1VerschlusselungMigrationController;
import de.dralemex.tresor.migration.RenameTo1u1VerschlusselungMigrationController_Factory;
import de.dralemex.tresor.migration.RenameTo1u1VerschlusselungMigrationViewController;
import de.dralemex.tresor.migration.RenameTo1u1VerschlusselungMigrationViewController_Factory;
import de.dralemex.tresor.migration.VaultVersionMigrationController;
import de.dralemex.tresor.migration.VaultVersionMigrationController_Factory;
import de.dralemex.tresor.migration.VaultVersionMigrationErrorViewController;
import de.dralemex.tresor.migration.VaultVersionMigrationErrorViewController_Factory;
import de.dralemex.tresor.migration.VaultVersionMigrationSuccessViewController;
import de.dralemex.tresor.migration.VaultVersionMigrationSuccessViewController_Factory;
import de.dralemex.tresor.migration.VaultVersionMigrationViewController;
import de.dralemex.tresor.migration.VaultVersionMigrationViewController_Factory;
import de.dralemex.tresor.migration.WarnAboutLegacy1u1TresorMigrationController;
import de.dralemex.tresor.migration.WarnAboutLegacy1u1TresorMigrationController_Factory;
import de.dralemex.tresor.migration.WarnAboutLegacy1u1TresorMigrationViewController;
import de.dralemex.tresor.migration.WarnAboutLegacy1u1TresorMigrationViewController_Factory;
import de.dralemex.tresor.onboarding.ChoosePasswordViewController;
import de.dralemex.tresor.onboarding.ChoosePasswordViewController_Factory;
import de.dralemex.tresor.onboarding.ErrorViewController;
import de.dralemex.tresor.onboarding.ErrorViewController_Factory;
import de.dralemex.tresor.onboarding.FileSystemRootUnavailableViewController;
import de.dralemex.tresor.onboarding.FileSystemRootUnavailableViewController_Factory;
import de.dralemex.tresor.onboarding.MoveReservedDirInstructionsViewController;
import de.dralemex.tresor.onboarding.MoveReservedDirInstructionsViewController_Factory;
import de.dralemex.tresor.onboarding.OnboardingComponent;
import de.dralemex.tresor.onboarding.OnboardingData;
import de.dralemex.tresor.onboarding.OnboardingData_Factory;
import de.dralemex.tresor.onboarding.OnboardingModule;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideChoosePasswordViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideErrorViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideLocalizationResourceBundleFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideSetupViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideStageFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideSuccessViewControllerFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideViewControllerLoaderFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideWelcomeSceneFactory;
import de.dralemex.tresor.onboarding.OnboardingModule_ProvideWelcomeViewControllerFactory;
import de.dralemex.tresor.onboarding.SetupViewController;
import de.dralemex.tresor.onboarding.SetupViewController_Factory;
import de.dralemex.tresor.onboarding.SuccessViewController;
import de.dralemex.tresor.onboarding.SuccessViewController_Factory;
import de.dralemex.tresor.onboarding.WelcomeViewController;
import de.dralemex.tresor.onboarding.WelcomeViewController_Factory;
import de.dralemex.tresor.tray.ChangePasswordViewController;
import de.dralemex.tresor.tray.ChangePasswordViewController_Factory;
import de.dralemex.tresor.tray.InfoViewController;
import de.dralemex.tresor.tray.InfoViewController_Factory;
import de.dralemex.tresor.tray.MainViewController;
import de.dralemex.tresor.tray.MainViewController_Factory;
import de.dralemex.tresor.tray.SettingsViewController;
import de.dralemex.tresor.tray.SettingsViewController_Factory;
import de.dralemex.tresor.tray.TrayComponent;
import de.dralemex.tresor.tray.TrayModule;
import de.dralemex.tresor.tray.TrayModule_ProvideChangePasswordViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideInfoViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideLocalizationResourceBundleFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideMainSceneFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideMainViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideSettingsViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideShowTrayDialogActionFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideTrayMenuFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideUnlockViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideUnlockedViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideUpdateViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideVaultStateViewControllerFactory;
import de.dralemex.tresor.tray.TrayModule_ProvideViewControllerLoaderFactory;
import de.dralemex.tresor.tray.UnlockViewController;
import de.dralemex.tresor.tray.UnlockViewController_Factory;
import de.dralemex.tresor.tray.UnlockedViewController;
import de.dralemex.tresor.tray.UnlockedViewController_Factory;
import de.dralemex.tresor.tray.UpdateViewController;
import de.dralemex.tresor.tray.UpdateViewController_Factory;
import de.dralemex.tresor.tray.VaultStateViewController;
import de.dralemex.tresor.tray.VaultStateViewController_Factory;

import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.stage.Stage;

import javax.inject.Provider;

/**
 * Top-level MainComponent. Instances come only from Builder.build or create, because the
 * constructor is private. Each field holds a provider. Apart from the storage-location alert
 * provider, every field is wrapped in DoubleCheck, so its object is built on the first get() and
 * that same object is returned to every later caller, including all subcomponents.
 */
public final class DaggerMainComponent implements MainComponent {
  private Provider<Environment> environmentProvider;

  private Provider<SettingsProvider> settingsProvider;

  private Provider<ScheduledExecutorService> provideScheduledExecutorServiceProvider;

  private Provider<ExecutorService> provideExecutorServiceProvider;

  /**
   * Raw provider because its element type is not named here. Its only use is to pass it into
   * DriveHolder_Factory.
   */
  private Provider autoLockProvider;

  private Provider<ServerHolder> serverHolderProvider;

  private Provider<Function<Alert.AlertType, Alert>> provideDialogBuilderProvider;

  private Provider<ResourceBundle> provideLocalizationResourceBundleProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the underlying factory rather than
   * returning one cached Alert. DriveHolder receives this provider itself, not an Alert instance.
   */
  private Provider<Alert> provideStorageLocationBecameUnavailableAlertProvider;

  private Provider<DriveHolder> driveHolderProvider;

  private Provider<Image> provideLockedTrayIconImageProvider;

  private Provider<Image> provideUnlockedTrayIconImageProvider;

  private Provider<TrayIcon> provideTrayIconProvider;

  /**
   * One version string shared by three consumers: the update checker, the tray MainViewController
   * and InfoViewController.
   */
  private Provider<String> provideApplicationVersionProvider;

  private Provider<UpdateChecker> updateCheckerProvider;

  private Provider<Registry> registryProvider;

  /**
   * Both modules are non-null here because Builder.build substitutes defaults for any module not
   * supplied. All providers are wired before the constructor returns.
   */
  private DaggerMainComponent(CommonsModule commonsModuleParam, MainModule mainModuleParam) {

    initialize(commonsModuleParam, mainModuleParam);
  }

  /**
   * Use this when a caller wants to supply its own CommonsModule or MainModule instead of the
   * defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component built from a new CommonsModule and a new MainModule.
   */
  public static MainComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CommonsModule commonsModuleParam, MainModule mainModuleParam) {


    // DoubleCheck creates the Environment lazily on the first get() and caches it. env() and every
    // factory that takes environmentProvider therefore see one Environment per
    // DaggerMainComponent.
    this.environmentProvider =
        DoubleCheck.provider((Provider) Environment_Factory.create());


    this.settingsProvider =
        DoubleCheck.provider((Provider) SettingsProvider_Factory.create(environmentProvider));


    // Assigned before the plain executor service because the next factory takes this provider as
    // an argument.
    this.provideScheduledExecutorServiceProvider =
        DoubleCheck.provider((Provider) CommonsModule_ProvideScheduledExecutorServiceFactory.create(commonsModuleParam));


    // The general executor is derived from the module plus the scheduled executor provider, so it
    // comes after it. executorService() and several view controllers share this one memoized
    // instance.
    this.provideExecutorServiceProvider =
        DoubleCheck.provider((Provider) CommonsModule_ProvideExecutorServiceFactory.create(commonsModuleParam, provideScheduledExecutorServiceProvider));


    // Needs settings and the executor, both assigned above. The resulting raw provider is consumed
    // only by DriveHolder.
    this.autoLockProvider =
        DoubleCheck.provider((Provider) AutoLock_Factory.create(settingsProvider, provideExecutorServiceProvider));


    this.serverHolderProvider =
        DoubleCheck.provider((Provider) ServerHolder_Factory.create(environmentProvider));


    // Memoized dialog builder, a function from an Alert type to an Alert. The FX component's alert
    // methods reach it through DaggerMainComponent.this.
    this.provideDialogBuilderProvider =
        DoubleCheck.provider((Provider) CommonsModule_ProvideDialogBuilderFactory.create(commonsModuleParam));


    // Commons-level localization bundle. It feeds only the storage-location alert; each
    // subcomponent below declares its own bundle field.
    this.provideLocalizationResourceBundleProvider =
        DoubleCheck.provider((Provider) CommonsModule_ProvideLocalizationResourceBundleFactory.create(commonsModuleParam));


    this.provideStorageLocationBecameUnavailableAlertProvider =
        (Provider) CommonsModule_ProvideStorageLocationBecameUnavailableAlertFactory.create(commonsModuleParam, provideDialogBuilderProvider, provideLocalizationResourceBundleProvider, environmentProvider);


    // DriveHolder takes the widest set of inputs: environment, settings, auto lock, scheduled
    // executor, server holder and the alert provider. That is why it is wired after all of them.
    this.driveHolderProvider =
        DoubleCheck.provider((Provider) DriveHolder_Factory.create(environmentProvider, settingsProvider, autoLockProvider, provideScheduledExecutorServiceProvider, serverHolderProvider, provideStorageLocationBecameUnavailableAlertProvider));


    // The MainModule factories are already typed Provider<Image>, so no raw cast is needed here,
    // unlike the casts on the lines above.
    this.provideLockedTrayIconImageProvider =
        DoubleCheck.provider(MainModule_ProvideLockedTrayIconImageFactory.create(mainModuleParam));


    this.provideUnlockedTrayIconImageProvider =
        DoubleCheck.provider(MainModule_ProvideUnlockedTrayIconImageFactory.create(mainModuleParam));


    // The tray icon depends on the drive holder and both icon images, so it is wired only after
    // all three exist.
    this.provideTrayIconProvider =
        DoubleCheck.provider(MainModule_ProvideTrayIconFactory.create(mainModuleParam, driveHolderProvider, provideLockedTrayIconImageProvider, provideUnlockedTrayIconImageProvider));


    this.provideApplicationVersionProvider =
        DoubleCheck.provider(MainModule_ProvideApplicationVersionFactory.create(mainModuleParam));


    // Depends on the application version, which is assigned just above. The update checker also
    // feeds the tray MainViewController.
    this.updateCheckerProvider =
        DoubleCheck.provider((Provider) UpdateChecker_Factory.create(environmentProvider, settingsProvider, provideExecutorServiceProvider, provideApplicationVersionProvider));


    // Last in the order because nothing in this method consumes it. Only the tray
    // SettingsViewController takes it.
    this.registryProvider =
        DoubleCheck.provider((Provider) Registry_Factory.create(environmentProvider));
  }

  /**
   * The first call of any accessor builds that object and its memoized dependencies. Later calls
   * return the cached instance.
   */
  @Override
  public Environment env() {
    return environmentProvider.get();
  }

  @Override
  public DriveHolder drive() {
    return driveHolderProvider.get();
  }

  @Override
  public TrayIcon trayIcon() {
    return provideTrayIconProvider.get();
  }

  @Override
  public ServerHolder server() {
    return serverHolderProvider.get();
  }

  @Override
  public ExecutorService executorService() {
    return provideExecutorServiceProvider.get();
  }

  /**
   * Returns a fresh builder on each call. Each FxApplicationComponent it builds has its own stage,
   * Application and bundle, but shares this component's singletons.
   */
  @Override
  public FxApplicationComponent.Builder appComponent() {
    return new FxApplicationComponentBuilder();
  }

  /**
   * Both module setters are optional, and each may be called more than once, with the last value
   * winning. A null module is rejected at once by checkNotNull instead of surfacing later in
   * build.
   */
  public static final class Builder {
    private CommonsModule commonsModule;

    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder commonsModule(CommonsModule commonsModule) {
      this.commonsModule = Preconditions.checkNotNull(commonsModule);
      return this;
    }

    /**
     * A module not supplied is replaced by a default instance. For example,
     * builder().mainModule(m).build() uses m together with a new CommonsModule().
     */
    public MainComponent build() {
      if (commonsModule == null) {
        this.commonsModule = new CommonsModule();
      }
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(commonsModule, mainModule);
    }
  }

  /**
   * Unlike Builder, this one has no default. The FX module must be given through appModule before
   * build.
   */
  private final class FxApplicationComponentBuilder implements FxApplicationComponent.Builder {
    private FxApplicationModule fxApplicationModule;

    @Override
    public FxApplicationComponentBuilder appModule(
        FxApplicationModule module) {
      this.fxApplicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FxApplicationComponent build() {
      // Throws IllegalStateException when appModule was never called, so a component cannot exist
      // without its FX module.
      Preconditions.checkBuilderRequirement(fxApplicationModule, FxApplicationModule.class);
      return new FxApplicationComponentImpl(fxApplicationModule);
    }
  }

  /**
   * Per-application component. It adds the FX-level bundle, main stage and Application to the
   * graph, then creates the three feature subcomponents. Its DoubleCheck providers memoize per
   * instance, so two builds give two stages.
   */
  private final class FxApplicationComponentImpl implements FxApplicationComponent {
    /**
     * Kept as a field because the two alert methods call module methods directly instead of going
     * through a memoized provider.
     */
    private final FxApplicationModule fxApplicationModule;

    /**
     * Shadows the outer field of the same name. Within this class an unqualified reference means
     * this FX-level bundle, and the commons bundle is reachable only as DaggerMainComponent.this.
     */
    private Provider<ResourceBundle> provideLocalizationResourceBundleProvider;

    /**
     * The main stage is shared by several consumers: the migration and onboarding stage factories,
     * the tray show-dialog action, and TrayComponent.mainStage().
     */
    private Provider<Stage> provideMainStageProvider;

    private Provider<Application> provideApplicationProvider;

    @SuppressWarnings("unchecked")
    private FxApplicationComponentImpl(FxApplicationModule fxApplicationModuleParam) {
      this.fxApplicationModule = fxApplicationModuleParam;
      initialize(fxApplicationModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FxApplicationModule fxApplicationModuleParam) {


      this.provideLocalizationResourceBundleProvider =
          DoubleCheck.provider(FxApplicationModule_ProvideLocalizationResourceBundleFactory.create(fxApplicationModuleParam));


      this.provideMainStageProvider =
          DoubleCheck.provider(FxApplicationModule_ProvideMainStageFactory.create(fxApplicationModuleParam));


      this.provideApplicationProvider =
          DoubleCheck.provider(FxApplicationModule_ProvideApplicationFactory.create(fxApplicationModuleParam));
    }

    /**
     * Returns a new builder each time. Every migration component built from it gets fresh memoized
     * objects but shares this component's stage and Application.
     */
    @Override
    public MigrationComponent.Builder migrationComponent() {
      return new MigrationComponentBuilder();
    }

    @Override
    public OnboardingComponent.Builder onboardingComponent() {
      return new OnboardingComponentBuilder();
    }

    @Override
    public TrayComponent.Builder trayComponent() {
      return new TrayComponentBuilder();
    }

    /**
     * Not cached: each call builds a new Alert by calling the module method with the commons
     * dialog builder and this component's bundle, rather than the commons bundle.
     */
    @Override
    public Alert serverAlreadyRunningAlert() {
      return FxApplicationModule_ProvideServerAlreadyRunningAlertFactory.proxyProvideServerAlreadyRunningAlert(fxApplicationModule, (Function<Alert.AlertType, Alert>) DaggerMainComponent.this.provideDialogBuilderProvider.get(), provideLocalizationResourceBundleProvider.get());
    }

    /**
     * Same pattern as serverAlreadyRunningAlert. Each call yields a new Alert from the shared
     * dialog builder and the FX-level bundle.
     */
    @Override
    public Alert selfCheckFailedAlert() {
      return FxApplicationModule_ProvideSelfCheckFailedAlertFactory.proxyProvideSelfCheckFailedAlert(fxApplicationModule, (Function<Alert.AlertType, Alert>) DaggerMainComponent.this.provideDialogBuilderProvider.get(), provideLocalizationResourceBundleProvider.get());
    }

    /**
     * The module field is assigned only inside build, so in the shown code each build uses a new
     * MigrationModule.
     */
    private final class MigrationComponentBuilder implements MigrationComponent.Builder {
      private MigrationModule migrationModule;

      @Override
      public MigrationComponent build() {
        if (migrationModule == null) {
          this.migrationModule = new MigrationModule();
        }
        return new MigrationComponentImpl(migrationModule);
      }
    }

    /**
     * Migration subcomponent. It wires the migration view controllers into a loader and the
     * migration controllers into a Set, and shares one MigrationResult between them.
     */
    private final class MigrationComponentImpl implements MigrationComponent {
      private Provider<ResourceBundle> provideLocalizationResourceBundleProvider;

      private Provider<Stage> provideStageProvider;

      private Provider<MigrationResult> migrationResultProvider;

      private Provider<RenameTo1u1VerschlusselungMigrationViewController> renameTo1u1VerschlusselungMigrationViewControllerProvider;

      private Provider<ViewController> provideRenameTo1u1VerschlusselungMigrationViewControllerProvider;

      private Provider<ViewControllerLoader> provideViewControllerLoaderProvider;

      private Provider<VaultVersionMigrationViewController> vaultVersionMigrationViewControllerProvider;

      private Provider<ViewController> provideVaultVersionMigrationViewControllerProvider;

      private Provider<VaultVersionMigrationSuccessViewController> vaultVersionMigrationSuccessViewControllerProvider;

      private Provider<ViewController> provideVaultVersionMigrationSuccessViewControllerProvider;

      private Provider<VaultVersionMigrationErrorViewController> vaultVersionMigrationErrorViewControllerProvider;

      private Provider<ViewController> provideVaultVersionMigrationErrorViewControllerProvider;

      private Provider<WarnAboutLegacy1u1TresorMigrationViewController> warnAboutLegacy1u1TresorMigrationViewControllerProvider;

      private Provider<ViewController> provideWarnAboutLegacy1u1TresorMigrationViewControllerProvider;

      /**
       * Holds providers, not controllers: the loader looks a class up in this map and calls get()
       * only when that view is requested.
       */
      private Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> mapOfClassOfAndProviderOfViewControllerProvider;

      private Provider<VaultVersionMigrationController> vaultVersionMigrationControllerProvider;

      private Provider<RenameTo1u1VerschlusselungMigrationController> renameTo1u1VerschlusselungMigrationControllerProvider;

      private Provider<WarnAboutLegacy1u1TresorMigrationController> warnAboutLegacy1u1TresorMigrationControllerProvider;

      private Provider<Set<MigrationController>> provideMigrationControllersProvider;

      @SuppressWarnings("unchecked")
      private MigrationComponentImpl(MigrationModule migrationModuleParam) {

        initialize(migrationModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MigrationModule migrationModuleParam) {


        // Unqualified names below resolve to this subcomponent's own fields first. Enclosing
        // fields such as provideMainStageProvider are used where this class has no field of that
        // name.
        this.provideLocalizationResourceBundleProvider =
            DoubleCheck.provider((Provider) MigrationModule_ProvideLocalizationResourceBundleFactory.create(migrationModuleParam));


        // The migration stage comes from the FX main stage together with the migration bundle.
        // Every migration view controller and controller receives this one memoized stage.
        this.provideStageProvider =
            DoubleCheck.provider((Provider) MigrationModule_ProvideStageFactory.create(migrationModuleParam, provideMainStageProvider, provideLocalizationResourceBundleProvider));


        // One MigrationResult per migration component. Some controllers and view controllers
        // receive it, and migrationResult() returns the same instance, so values recorded during
        // migration are visible to the caller.
        this.migrationResultProvider =
            DoubleCheck.provider((Provider) MigrationResult_Factory.create());


        this.renameTo1u1VerschlusselungMigrationViewControllerProvider =
            DoubleCheck.provider((Provider) RenameTo1u1VerschlusselungMigrationViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider, provideStageProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.environmentProvider, migrationResultProvider));


        // The map-facing provider is not memoized, but the concrete view controller it wraps is.
        // Repeated lookups therefore reach the same
        // RenameTo1u1VerschlusselungMigrationViewController.
        this.provideRenameTo1u1VerschlusselungMigrationViewControllerProvider =
            (Provider) MigrationModule_ProvideRenameTo1u1VerschlusselungMigrationViewControllerFactory.create(migrationModuleParam, renameTo1u1VerschlusselungMigrationViewControllerProvider);


        // Placeholder that breaks a cycle: VaultVersionMigrationViewController needs the loader,
        // the loader needs the map, and the map needs that view controller's provider. The real
        // loader is plugged in after the map is built. Calling get() on the placeholder before
        // then throws IllegalStateException.
        this.provideViewControllerLoaderProvider = (Provider) new DelegateFactory<ViewControllerLoader>();


        // Receives the still-empty placeholder. This works because the placeholder is only
        // dereferenced when a view controller is first created, and by then setDelegate has run.
        this.vaultVersionMigrationViewControllerProvider =
            DoubleCheck.provider((Provider) VaultVersionMigrationViewController_Factory.create(provideStageProvider, provideLocalizationResourceBundleProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideVaultVersionMigrationViewControllerProvider =
            (Provider) MigrationModule_ProvideVaultVersionMigrationViewControllerFactory.create(migrationModuleParam, vaultVersionMigrationViewControllerProvider);


        this.vaultVersionMigrationSuccessViewControllerProvider =
            DoubleCheck.provider((Provider) VaultVersionMigrationSuccessViewController_Factory.create(provideStageProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideVaultVersionMigrationSuccessViewControllerProvider =
            (Provider) MigrationModule_ProvideVaultVersionMigrationSuccessViewControllerFactory.create(migrationModuleParam, vaultVersionMigrationSuccessViewControllerProvider);


        this.vaultVersionMigrationErrorViewControllerProvider =
            DoubleCheck.provider((Provider) VaultVersionMigrationErrorViewController_Factory.create(provideStageProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideVaultVersionMigrationErrorViewControllerProvider =
            (Provider) MigrationModule_ProvideVaultVersionMigrationErrorViewControllerFactory.create(migrationModuleParam, vaultVersionMigrationErrorViewControllerProvider);


        this.warnAboutLegacy1u1TresorMigrationViewControllerProvider =
            DoubleCheck.provider((Provider) WarnAboutLegacy1u1TresorMigrationViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider, provideStageProvider, provideLocalizationResourceBundleProvider, migrationResultProvider));


        this.provideWarnAboutLegacy1u1TresorMigrationViewControllerProvider =
            (Provider) MigrationModule_ProvideWarnAboutLegacy1u1TresorMigrationViewControllerFactory.create(migrationModuleParam, warnAboutLegacy1u1TresorMigrationViewControllerProvider);


        // Five entries, one per migration view controller. builder(5) sizes the map to match; a
        // class not listed here cannot be resolved by the loader.
        this.mapOfClassOfAndProviderOfViewControllerProvider =
            (Provider) MapProviderFactory.<Class<? extends ViewController>, ViewController>builder(5)
                .put(RenameTo1u1VerschlusselungMigrationViewController.class, provideRenameTo1u1VerschlusselungMigrationViewControllerProvider)
                .put(VaultVersionMigrationViewController.class, provideVaultVersionMigrationViewControllerProvider)
                .put(VaultVersionMigrationSuccessViewController.class, provideVaultVersionMigrationSuccessViewControllerProvider)
                .put(VaultVersionMigrationErrorViewController.class, provideVaultVersionMigrationErrorViewControllerProvider)
                .put(WarnAboutLegacy1u1TresorMigrationViewController.class, provideWarnAboutLegacy1u1TresorMigrationViewControllerProvider)
                .build();
        // Fills the placeholder exactly once with a memoized loader built from the map and the
        // migration bundle. From here on, every holder of provideViewControllerLoaderProvider
        // reaches this same loader.
        DelegateFactory.setDelegate(provideViewControllerLoaderProvider, (DoubleCheck.provider((Provider) MigrationModule_ProvideViewControllerLoaderFactory.create(migrationModuleParam, mapOfClassOfAndProviderOfViewControllerProvider, provideLocalizationResourceBundleProvider))));


        // The three controllers below also take the placeholder. By now it is already delegated,
        // so no later wiring step depends on it.
        this.vaultVersionMigrationControllerProvider =
            DoubleCheck.provider((Provider) VaultVersionMigrationController_Factory.create(provideStageProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider, migrationResultProvider));


        this.renameTo1u1VerschlusselungMigrationControllerProvider =
            DoubleCheck.provider((Provider) RenameTo1u1VerschlusselungMigrationController_Factory.create(provideStageProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider, migrationResultProvider));


        this.warnAboutLegacy1u1TresorMigrationControllerProvider =
            DoubleCheck.provider((Provider) WarnAboutLegacy1u1TresorMigrationController_Factory.create(provideStageProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        // Gathers the three memoized controllers through the module into one memoized Set.
        // migrationControllers() returns it.
        this.provideMigrationControllersProvider =
            DoubleCheck.provider((Provider) MigrationModule_ProvideMigrationControllersFactory.create(migrationModuleParam, vaultVersionMigrationControllerProvider, renameTo1u1VerschlusselungMigrationControllerProvider, warnAboutLegacy1u1TresorMigrationControllerProvider));
      }

      /**
       * The first call builds each migration controller and, lazily, whatever of its graph it
       * touches. Later calls return the cached Set.
       */
      @Override
      public Set<MigrationController> migrationControllers() {
        return provideMigrationControllersProvider.get();
      }

      @Override
      public MigrationResult migrationResult() {
        return migrationResultProvider.get();
      }
    }

    /**
     * As with migration, the module is only ever assigned in build, so each OnboardingComponent
     * gets a new OnboardingModule.
     */
    private final class OnboardingComponentBuilder implements OnboardingComponent.Builder {
      private OnboardingModule onboardingModule;

      @Override
      public OnboardingComponent build() {
        if (onboardingModule == null) {
          this.onboardingModule = new OnboardingModule();
        }
        return new OnboardingComponentImpl(onboardingModule);
      }
    }

    /**
     * Onboarding subcomponent. Seven view controllers share one stage, one OnboardingData and one
     * loader, which navigates between them by class.
     */
    private final class OnboardingComponentImpl implements OnboardingComponent {
      private Provider<ResourceBundle> provideLocalizationResourceBundleProvider;

      private Provider<Stage> provideStageProvider;

      private Provider<OnboardingData> onboardingDataProvider;

      private Provider<ViewControllerLoader> provideViewControllerLoaderProvider;

      private Provider<WelcomeViewController> welcomeViewControllerProvider;

      private Provider<ViewController> provideWelcomeViewControllerProvider;

      private Provider<ChoosePasswordViewController> choosePasswordViewControllerProvider;

      private Provider<ViewController> provideChoosePasswordViewControllerProvider;

      private Provider<SetupViewController> setupViewControllerProvider;

      private Provider<ViewController> provideSetupViewControllerProvider;

      private Provider<SuccessViewController> successViewControllerProvider;

      private Provider<ViewController> provideSuccessViewControllerProvider;

      private Provider<ErrorViewController> errorViewControllerProvider;

      private Provider<ViewController> provideErrorViewControllerProvider;

      private Provider<MoveReservedDirInstructionsViewController> moveReservedDirInstructionsViewControllerProvider;

      private Provider<ViewController> provideMoveReservedDirInstructionsViewControllerProvider;

      private Provider<FileSystemRootUnavailableViewController> fileSystemRootUnavailableViewControllerProvider;

      private Provider<ViewController> provideFileSystemRootUnavailableViewControllerProvider;

      private Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> mapOfClassOfAndProviderOfViewControllerProvider;

      private Provider<Scene> provideWelcomeSceneProvider;

      @SuppressWarnings("unchecked")
      private OnboardingComponentImpl(OnboardingModule onboardingModuleParam) {

        initialize(onboardingModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OnboardingModule onboardingModuleParam) {


        this.provideLocalizationResourceBundleProvider =
            DoubleCheck.provider((Provider) OnboardingModule_ProvideLocalizationResourceBundleFactory.create(onboardingModuleParam));


        // Same derivation as the migration stage, but with the onboarding bundle. stage() exposes
        // this memoized instance.
        this.provideStageProvider =
            DoubleCheck.provider((Provider) OnboardingModule_ProvideStageFactory.create(onboardingModuleParam, provideMainStageProvider, provideLocalizationResourceBundleProvider));


        // A single OnboardingData per onboarding component, passed to the welcome,
        // choose-password, setup and success controllers and returned by data(). Data stored by
        // one screen is therefore seen by the next.
        this.onboardingDataProvider =
            DoubleCheck.provider((Provider) OnboardingData_Factory.create((Provider) DaggerMainComponent.this.environmentProvider));


        // Same cycle-breaking placeholder as in migration. Here five view controllers (welcome,
        // choose password, setup, move reserved dir, file system root unavailable) take the
        // loader, and the loader needs all of them in its map.
        this.provideViewControllerLoaderProvider = (Provider) new DelegateFactory<ViewControllerLoader>();


        // Pulls providers from all three levels: the Application from the FX component;
        // environment and settings from DaggerMainComponent; and stage, bundle, loader placeholder
        // and data from this component.
        this.welcomeViewControllerProvider =
            DoubleCheck.provider((Provider) WelcomeViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider, provideStageProvider, provideLocalizationResourceBundleProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider, (Provider) DaggerMainComponent.this.settingsProvider, onboardingDataProvider));


        this.provideWelcomeViewControllerProvider =
            (Provider) OnboardingModule_ProvideWelcomeViewControllerFactory.create(onboardingModuleParam, welcomeViewControllerProvider);


        this.choosePasswordViewControllerProvider =
            DoubleCheck.provider((Provider) ChoosePasswordViewController_Factory.create(provideStageProvider, provideViewControllerLoaderProvider, onboardingDataProvider));


        this.provideChoosePasswordViewControllerProvider =
            (Provider) OnboardingModule_ProvideChoosePasswordViewControllerFactory.create(onboardingModuleParam, choosePasswordViewControllerProvider);


        // Setup is the only onboarding controller that gets the top-level executor service and
        // drive holder.
        this.setupViewControllerProvider =
            DoubleCheck.provider((Provider) SetupViewController_Factory.create((Provider) DaggerMainComponent.this.provideExecutorServiceProvider, provideStageProvider, (Provider) DaggerMainComponent.this.driveHolderProvider, provideViewControllerLoaderProvider, provideLocalizationResourceBundleProvider, onboardingDataProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideSetupViewControllerProvider =
            (Provider) OnboardingModule_ProvideSetupViewControllerFactory.create(onboardingModuleParam, setupViewControllerProvider);


        this.successViewControllerProvider =
            DoubleCheck.provider((Provider) SuccessViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider, provideStageProvider, provideLocalizationResourceBundleProvider, onboardingDataProvider, (Provider) DaggerMainComponent.this.settingsProvider));


        this.provideSuccessViewControllerProvider =
            (Provider) OnboardingModule_ProvideSuccessViewControllerFactory.create(onboardingModuleParam, successViewControllerProvider);


        // The error controller depends only on the stage and needs no loader, so it is not part of
        // the cycle.
        this.errorViewControllerProvider =
            DoubleCheck.provider((Provider) ErrorViewController_Factory.create(provideStageProvider));


        this.provideErrorViewControllerProvider =
            (Provider) OnboardingModule_ProvideErrorViewControllerFactory.create(onboardingModuleParam, errorViewControllerProvider);


        this.moveReservedDirInstructionsViewControllerProvider =
            DoubleCheck.provider((Provider) MoveReservedDirInstructionsViewController_Factory.create(provideStageProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideMoveReservedDirInstructionsViewControllerProvider =
            (Provider) OnboardingModule_ProvideMoveReservedDirInstructionsViewControllerFactory.create(onboardingModuleParam, moveReservedDirInstructionsViewControllerProvider);


        this.fileSystemRootUnavailableViewControllerProvider =
            DoubleCheck.provider((Provider) FileSystemRootUnavailableViewController_Factory.create(provideStageProvider, provideLocalizationResourceBundleProvider, provideViewControllerLoaderProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideFileSystemRootUnavailableViewControllerProvider =
            (Provider) OnboardingModule_ProvideFileSystemRootUnavailableViewControllerFactory.create(onboardingModuleParam, fileSystemRootUnavailableViewControllerProvider);


        // Seven entries, matching the seven view controllers wired above. builder(7) sizes the map
        // for exactly these keys.
        this.mapOfClassOfAndProviderOfViewControllerProvider =
            (Provider) MapProviderFactory.<Class<? extends ViewController>, ViewController>builder(7)
                .put(WelcomeViewController.class, provideWelcomeViewControllerProvider)
                .put(ChoosePasswordViewController.class, provideChoosePasswordViewControllerProvider)
                .put(SetupViewController.class, provideSetupViewControllerProvider)
                .put(SuccessViewController.class, provideSuccessViewControllerProvider)
                .put(ErrorViewController.class, provideErrorViewControllerProvider)
                .put(MoveReservedDirInstructionsViewController.class, provideMoveReservedDirInstructionsViewControllerProvider)
                .put(FileSystemRootUnavailableViewController.class, provideFileSystemRootUnavailableViewControllerProvider)
                .build();
        // Resolves the placeholder with a memoized loader over the onboarding map and bundle. It
        // must run before any onboarding controller or the welcome scene calls get() on the
        // loader.
        DelegateFactory.setDelegate(provideViewControllerLoaderProvider, (DoubleCheck.provider((Provider) OnboardingModule_ProvideViewControllerLoaderFactory.create(onboardingModuleParam, mapOfClassOfAndProviderOfViewControllerProvider, provideLocalizationResourceBundleProvider))));


        // Assigned after setDelegate, and it reads the loader only when the scene is first
        // requested. welcomeScene() therefore finds a working loader.
        this.provideWelcomeSceneProvider =
            DoubleCheck.provider((Provider) OnboardingModule_ProvideWelcomeSceneFactory.create(onboardingModuleParam, provideViewControllerLoaderProvider));
      }

      @Override
      public Stage stage() {
        return provideStageProvider.get();
      }

      @Override
      public OnboardingData data() {
        return onboardingDataProvider.get();
      }

      /**
       * The first call builds the welcome scene through the loader, which in turn may create
       * WelcomeViewController and its dependencies. Later calls return the same Scene.
       */
      @Override
      public Scene welcomeScene() {
        return provideWelcomeSceneProvider.get();
      }
    }

    /**
     * Same default-module behaviour as the other feature builders: a new TrayModule per build in
     * the shown code.
     */
    private final class TrayComponentBuilder implements TrayComponent.Builder {
      private TrayModule trayModule;

      @Override
      public TrayComponent build() {
        if (trayModule == null) {
          this.trayModule = new TrayModule();
        }
        return new TrayComponentImpl(trayModule);
      }
    }

    /**
     * Tray subcomponent. It wires the tray menu, the show-dialog action, eight view controllers
     * and a loader that builds the main scene.
     */
    private final class TrayComponentImpl implements TrayComponent {
      private Provider<ResourceBundle> provideLocalizationResourceBundleProvider;

      /**
       * The action is built from the FX main stage. The tray menu and MainViewController both
       * receive this one memoized listener.
       */
      private Provider<ActionListener> provideShowTrayDialogActionProvider;

      private Provider<PopupMenu> provideTrayMenuProvider;

      private Provider<MainViewController> mainViewControllerProvider;

      private Provider<ViewController> provideMainViewControllerProvider;

      private Provider<VaultStateViewController> vaultStateViewControllerProvider;

      private Provider<ViewController> provideVaultStateViewControllerProvider;

      private Provider<UnlockViewController> unlockViewControllerProvider;

      private Provider<ViewController> provideUnlockViewControllerProvider;

      private Provider<UnlockedViewController> unlockedViewControllerProvider;

      private Provider<ViewController> provideUnlockedViewControllerProvider;

      private Provider<InfoViewController> infoViewControllerProvider;

      private Provider<ViewController> provideInfoViewControllerProvider;

      private Provider<SettingsViewController> settingsViewControllerProvider;

      private Provider<ViewController> provideSettingsViewControllerProvider;

      private Provider<ChangePasswordViewController> changePasswordViewControllerProvider;

      private Provider<ViewController> provideChangePasswordViewControllerProvider;

      private Provider<UpdateViewController> updateViewControllerProvider;

      private Provider<ViewController> provideUpdateViewControllerProvider;

      private Provider<Map<Class<? extends ViewController>, Provider<ViewController>>> mapOfClassOfAndProviderOfViewControllerProvider;

      private Provider<ViewControllerLoader> provideViewControllerLoaderProvider;

      private Provider<Scene> provideMainSceneProvider;

      @SuppressWarnings("unchecked")
      private TrayComponentImpl(TrayModule trayModuleParam) {

        initialize(trayModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(TrayModule trayModuleParam) {


        this.provideLocalizationResourceBundleProvider =
            DoubleCheck.provider((Provider) TrayModule_ProvideLocalizationResourceBundleFactory.create(trayModuleParam));


        this.provideShowTrayDialogActionProvider =
            DoubleCheck.provider((Provider) TrayModule_ProvideShowTrayDialogActionFactory.create(trayModuleParam, FxApplicationComponentImpl.this.provideMainStageProvider));


        // The menu needs the bundle and the show action, so it follows both. MainViewController
        // then takes the menu.
        this.provideTrayMenuProvider =
            DoubleCheck.provider((Provider) TrayModule_ProvideTrayMenuFactory.create(trayModuleParam, provideLocalizationResourceBundleProvider, provideShowTrayDialogActionProvider));


        // MainViewController takes the most top-level services in this component: tray icon, drive
        // holder, update checker and application version, along with the tray's own menu, action
        // and bundle.
        this.mainViewControllerProvider =
            DoubleCheck.provider((Provider) MainViewController_Factory.create((Provider) DaggerMainComponent.this.provideTrayIconProvider, provideTrayMenuProvider, provideShowTrayDialogActionProvider, (Provider) DaggerMainComponent.this.driveHolderProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.updateCheckerProvider, (Provider) DaggerMainComponent.this.provideApplicationVersionProvider));


        this.provideMainViewControllerProvider =
            (Provider) TrayModule_ProvideMainViewControllerFactory.create(trayModuleParam, mainViewControllerProvider);


        // The vault state view depends only on the top-level drive holder.
        this.vaultStateViewControllerProvider =
            DoubleCheck.provider((Provider) VaultStateViewController_Factory.create((Provider) DaggerMainComponent.this.driveHolderProvider));


        this.provideVaultStateViewControllerProvider =
            (Provider) TrayModule_ProvideVaultStateViewControllerFactory.create(trayModuleParam, vaultStateViewControllerProvider);


        // Unlock and Unlocked view controllers get the same four inputs: executor, drive holder,
        // tray bundle and settings.
        this.unlockViewControllerProvider =
            DoubleCheck.provider((Provider) UnlockViewController_Factory.create((Provider) DaggerMainComponent.this.provideExecutorServiceProvider, (Provider) DaggerMainComponent.this.driveHolderProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.settingsProvider));


        this.provideUnlockViewControllerProvider =
            (Provider) TrayModule_ProvideUnlockViewControllerFactory.create(trayModuleParam, unlockViewControllerProvider);


        this.unlockedViewControllerProvider =
            DoubleCheck.provider((Provider) UnlockedViewController_Factory.create((Provider) DaggerMainComponent.this.provideExecutorServiceProvider, (Provider) DaggerMainComponent.this.driveHolderProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.settingsProvider));


        this.provideUnlockedViewControllerProvider =
            (Provider) TrayModule_ProvideUnlockedViewControllerFactory.create(trayModuleParam, unlockedViewControllerProvider);


        this.infoViewControllerProvider =
            DoubleCheck.provider((Provider) InfoViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.provideApplicationVersionProvider));


        this.provideInfoViewControllerProvider =
            (Provider) TrayModule_ProvideInfoViewControllerFactory.create(trayModuleParam, infoViewControllerProvider);


        // The settings view is the only consumer of the top-level registryProvider.
        this.settingsViewControllerProvider =
            DoubleCheck.provider((Provider) SettingsViewController_Factory.create((Provider) DaggerMainComponent.this.settingsProvider, provideLocalizationResourceBundleProvider, (Provider) DaggerMainComponent.this.registryProvider, (Provider) DaggerMainComponent.this.provideExecutorServiceProvider));


        this.provideSettingsViewControllerProvider =
            (Provider) TrayModule_ProvideSettingsViewControllerFactory.create(trayModuleParam, settingsViewControllerProvider);


        // Change password takes only the executor and the environment, both from
        // DaggerMainComponent.
        this.changePasswordViewControllerProvider =
            DoubleCheck.provider((Provider) ChangePasswordViewController_Factory.create((Provider) DaggerMainComponent.this.provideExecutorServiceProvider, (Provider) DaggerMainComponent.this.environmentProvider));


        this.provideChangePasswordViewControllerProvider =
            (Provider) TrayModule_ProvideChangePasswordViewControllerFactory.create(trayModuleParam, changePasswordViewControllerProvider);


        this.updateViewControllerProvider =
            DoubleCheck.provider((Provider) UpdateViewController_Factory.create((Provider) FxApplicationComponentImpl.this.provideApplicationProvider));


        this.provideUpdateViewControllerProvider =
            (Provider) TrayModule_ProvideUpdateViewControllerFactory.create(trayModuleParam, updateViewControllerProvider);


        // Eight entries, one per tray view controller wired above. builder(8) matches that count.
        this.mapOfClassOfAndProviderOfViewControllerProvider =
            (Provider) MapProviderFactory.<Class<? extends ViewController>, ViewController>builder(8)
                .put(MainViewController.class, provideMainViewControllerProvider)
                .put(VaultStateViewController.class, provideVaultStateViewControllerProvider)
                .put(UnlockViewController.class, provideUnlockViewControllerProvider)
                .put(UnlockedViewController.class, provideUnlockedViewControllerProvider)
                .put(InfoViewController.class, provideInfoViewControllerProvider)
                .put(SettingsViewController.class, provideSettingsViewControllerProvider)
                .put(ChangePasswordViewController.class, provideChangePasswordViewControllerProvider)
                .put(UpdateViewController.class, provideUpdateViewControllerProvider)
                .build();
        // No placeholder is needed here: none of the tray view controllers takes the loader, so
        // the loader can be built directly once the map exists.
        this.provideViewControllerLoaderProvider =
            DoubleCheck.provider((Provider) TrayModule_ProvideViewControllerLoaderFactory.create(trayModuleParam, mapOfClassOfAndProviderOfViewControllerProvider, provideLocalizationResourceBundleProvider));


        // The main scene is created through the loader on the first get() and cached afterwards.
        // mainScene() returns it.
        this.provideMainSceneProvider =
            DoubleCheck.provider((Provider) TrayModule_ProvideMainSceneFactory.create(trayModuleParam, provideViewControllerLoaderProvider));
      }

      /**
       * Returns the FX component's shared main stage rather than a tray-specific one. It is the
       * same stage behind the show-dialog action.
       */
      @Override
      public Stage mainStage() {
        return FxApplicationComponentImpl.this.provideMainStageProvider.get();
      }

      @Override
      public Scene mainScene() {
        return provideMainSceneProvider.get();
      }

      /**
       * Returns the tray-level bundle, distinct from the FX-level and commons bundles.
       */
      @Override
      public ResourceBundle localization() {
        return provideLocalizationResourceBundleProvider.get();
      }

      /**
       * Returns the memoized concrete controller. It is the same instance that the tray module's
       * provider receives when the loader looks up MainViewController.
       */
      @Override
      public MainViewController mainViewController() {
        return mainViewControllerProvider.get();
      }
    }
  }
}
