/*
 * Finishes the switch back to the sign-in tab once its fade-in ends. It shows the form and
 * divider, swaps the tab colours, expands the header, hides the sign-up form and toggles both tab
 * flags.
 */
package me.norbebex.android.papion.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginAnimatorListener extends AnimatorListenerAdapter {
    final LoginActivity activity;

    LoginAnimatorListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);

        activity.view_signin.setVisibility(View.VISIBLE);
        // The active tab gets the dark primary colour and the other tab gets the normal primary
        // colour.
        activity.signin_tab.setBackgroundColor(activity.primaryDark);
        activity.signup_tab.setBackgroundColor(activity.primary);
        activity.view_devider.setVisibility(View.VISIBLE);
        activity.expandHeader();

        activity.view_signup.setVisibility(View.GONE);

        // Both flags are negated rather than set, so their meaning depends on them starting
        // opposite.
        activity.signInActive = !activity.signInActive;
        activity.signUpActive = !activity.signUpActive;

    }
}
