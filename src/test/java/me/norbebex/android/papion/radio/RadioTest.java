/*
 * Robolectric tests of the RadioOne screen on the shadow MediaPlayer. setUp registers media info
 * for three stream sources; the tests choose a station from the menu, press play, and read the
 * activity's private mediaPlayer field to check its playing state and data source, that stopping
 * ends the player and puts a fresh one in its place, and that leaving the screen ends it.
 */
package me.norbebex.android.papion.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.activities.radio.RadioOne;

/** The radio on Robolectric's shadow MediaPlayer, which never connects to the stream addresses. */
@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * Used both to register the source and to check the player's data source.
     */
    private static final String TOP_ALBANIA = "http://tar.stream.dev.al:9078/;";

    @Before
    public void setUp() {
        // Media info is registered for each stream source the tests use, before any player is
        // given one of them.
        for (String url : new String[]{"http://degjo.radioone.al:80/;listen.pls", TOP_ALBANIA,
                "http://109.69.2.44:7500/;listen.pls"}) {
            // MediaInfo takes a duration of 600000 ms and a preparation delay of 10 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 10));
        }
    }

    @Test
    public void playsAndStopsTheStreamChosenFromTheMenu() {
        RadioOne radio = Robolectric.buildActivity(RadioOne.class).setup().get();
        shadowOf(radio).clickMenuItem(R.id.topalbania);
        // Choosing the station from the menu also sets the toolbar's title.
        assertEquals("TOP ALBANIA RADIO", ((Toolbar) radio.findViewById(R.id.radioToolbar)).getTitle());

        radio.findViewById(R.id.buttonPlay).performClick();
        // 100 ms on the main looper covers the 10 ms preparation delay, so the player is prepared
        // and playing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        MediaPlayer player = ReflectionHelpers.getField(radio, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(TOP_ALBANIA), shadowOf(player).getDataSource());
        // The play button is disabled while a stream plays.
        assertFalse(radio.findViewById(R.id.buttonPlay).isEnabled());

        // Stop leaves the old player in END and puts a new player, not playing, in the field, then
        // enables play again.
        radio.findViewById(R.id.buttonStopPlay).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        MediaPlayer next = ReflectionHelpers.getField(radio, "mediaPlayer");
        assertNotSame(player, next);
        assertFalse(next.isPlaying());
        assertTrue(radio.findViewById(R.id.buttonPlay).isEnabled());
    }

    @Test
    public void leavingTheScreenReleasesThePlayer() {
        ActivityController<RadioOne> screen = Robolectric.buildActivity(RadioOne.class).setup();
        screen.get().findViewById(R.id.buttonPlay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        MediaPlayer player = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
        assertTrue(player.isPlaying());

        // Pausing, stopping and destroying the screen leaves the player it held in END.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
