/*
 * Callbacks SplashPresenter uses to navigate; SplashScreenActivity implements them.
 */
package com.ixnonix.dmca.splash;

public interface SplashView {
    void handleNoInternet();

    void navigateToHomeScreen();

    void navigateToLoginScreen();
}
