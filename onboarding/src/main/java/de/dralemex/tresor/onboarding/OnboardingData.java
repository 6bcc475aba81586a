/*
 * Holds the state of one onboarding run, which its screens share through the per-process scope. It
 * starts with empty passwords and unset flags, and takes its drive letter from the environment.
 */
package de.dralemex.tresor.onboarding;

import de.dralemex.tresor.commons.Environment;

import javax.inject.Inject;

/**
 * Mutable data model of the onboarding process.
 */
@OnboardingModule.PerOnboardingProcess
public class OnboardingData {

	private boolean acceptedLicenseAgreement = false;
	/**
	 * Empty strings rather than null, so password fields restored from these values start out
	 * blank.
	 */
	private String password = "";
	private String passwordConfirmation = "";
	private boolean confirmedDontForgetPassword = false;
	private boolean onboardingCompleted = false;
	/**
	 * Seeded from Environment in the constructor and can be replaced later through setDriveLetter.
	 */
	private String driveLetter;

	@Inject
	OnboardingData(Environment env) {
		this.driveLetter = env.getPreferredDriveLetter();
	}

	boolean isAcceptedLicenseAgreement() {
		return acceptedLicenseAgreement;
	}

	void setAcceptedLicenseAgreement(boolean acceptedLicenseAgreement) {
		this.acceptedLicenseAgreement = acceptedLicenseAgreement;
	}

	String getPassword() {
		return password;
	}

	void setPassword(String password) {
		this.password = password;
	}

	String getPasswordConfirmation() {
		return passwordConfirmation;
	}

	void setPasswordConfirmation(String passwordConfirmation) {
		this.passwordConfirmation = passwordConfirmation;
	}

	boolean isConfirmedDontForgetPassword() {
		return confirmedDontForgetPassword;
	}

	void setConfirmedDontForgetPassword(boolean confirmedDontForgetPassword) {
		this.confirmedDontForgetPassword = confirmedDontForgetPassword;
	}

	/**
	 * OnboardingComponent.showAndWait() reads this after the stage closes to report the result of
	 * the run.
	 */
	public boolean isOnboardingCompleted() {
		return onboardingCompleted;
	}

	public void setOnboardingCompleted(boolean onboardingCompleted) {
		this.onboardingCompleted = onboardingCompleted;
	}

	public String getDriveLetter() {
		return driveLetter;
	}

	public void setDriveLetter(String driveLetter) {
		this.driveLetter = driveLetter;
	}
	
}
