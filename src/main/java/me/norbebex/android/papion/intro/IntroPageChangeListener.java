/*
 * Marker interface that gives intro page change listeners their own type.
 */
package me.norbebex.android.papion.intro;

import android.support.v4.view.ViewPager;

interface IntroPageChangeListener extends ViewPager.OnPageChangeListener {
}
