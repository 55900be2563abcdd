package me.norbebex.android.papion.intro;

import android.support.v4.view.el;

interface IntroPageChangeListener extends el {
}
