/*
 * The three routes the splash screen can take after its animation.
 */
package me.norbebex.android.papion.intro.splash;

public enum SplashState {
    FIRST_TIME, IS_LOGGED, SHOULD_LOGIN
}
