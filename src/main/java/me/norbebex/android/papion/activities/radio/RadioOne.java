/*
 * Plays one of three internet radio streams picked from the options menu, with play and stop
 * buttons and a progress bar that tracks buffering. onCreate selects the Radio One stream and
 * builds a MediaPlayer whose data source is fixed when it is created. Play prepares that player
 * asynchronously and PreparedListener starts it, while the buffering and info listeners drive the
 * progress bar. Stop, and every menu choice, stops and releases the player and builds a new one
 * from the current streamUrl, so a new station is heard only after the next play.
 */
package me.norbebex.android.papion.activities.radio;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import java.io.IOException;

import me.norbebex.android.papion.R;

public class RadioOne extends AppCompatActivity {

    String topAlbaniaUrl = "http://tar.stream.dev.al:9078/;";
    String radioOneUrl = "http://degjo.radioone.al:80/;listen.pls";
    String clubFmUrl = "http://109.69.2.44:7500/;listen.pls";

    /**
     * Read only by createMediaPlayer, so assigning it has no effect on a player that already
     * exists.
     */
    String streamUrl = "";

    Toolbar toolbar;
    ProgressBar progressBar;

    MediaPlayer mediaPlayer; // class variable

    private Button playButton;
    private Button stopButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio);
        // Must come before createMediaPlayer, which reads streamUrl only once, when it sets the
        // data source.
        streamUrl = radioOneUrl;
        initViews();
        createMediaPlayer();
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progressBar1); // Declaring Progressbar
        progressBar.setMax(100);
        // Stays hidden until InfoListener reports that buffering has started.
        progressBar.setVisibility(View.INVISIBLE);

        toolbar = (Toolbar) findViewById(R.id.radioToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Radio One");

        playButton = (Button) findViewById(R.id.buttonPlay);
        playButton.setOnClickListener(new PlayClickListener(this));

        stopButton = (Button) findViewById(R.id.buttonStopPlay);
        // Disabled at first so stop can only be pressed after play has started preparing the
        // player.
        stopButton.setEnabled(false);
        stopButton.setOnClickListener(new StopClickListener(this));
    }

    /**
     * Disabling play stops prepareAsync from being called twice on the same player, which only
     * accepts it once after setDataSource.
     */
    final void startPlayback() {
        stopButton.setEnabled(true);
        playButton.setEnabled(false);
        mediaPlayer.prepareAsync(); // prepare async to not block main thread
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
    }

    final void stopPlayback() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Always recreate the player so a changed stream URL takes effect
        mediaPlayer.release();
        this.createMediaPlayer();
        playButton.setEnabled(true);
        stopButton.setEnabled(false);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * If setDataSource throws, the exception is only printed and the listeners are still attached
     * to the new player.
     */
    private void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(streamUrl);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
        mediaPlayer.setOnInfoListener(new InfoListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
        }
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees its native resources once the activity is gone.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.radio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.radioone) {
            streamUrl = radioOneUrl;
            toolbar.setTitle("RADIO ONE");
        }
        else if (item.getItemId() == R.id.topalbania) {
            toolbar.setTitle("TOP ALBANIA RADIO");
            streamUrl = topAlbaniaUrl;
        }
        else if (item.getItemId() == R.id.clubfm) {
            toolbar.setTitle("CLUB FM");
            streamUrl = clubFmUrl;
        }

        // Every menu selection ends here, so the player is rebuilt and the buttons reset even when
        // the item matched none of the stations.
        stopPlayback();
        return super.onOptionsItemSelected(item);
    }
}
