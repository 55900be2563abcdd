/*
 * Full-text screen: a toolbar title from extra_title, a body from extra_content, and Up behaving
 * like back.
 */
package me.norbebex.android.papion.activities.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import me.norbebex.android.papion.R;

/**
 * Shows a whole text that another screen only shows cut short: extra_title in the toolbar and
 * extra_content below it.
 */
public class ViewDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra gives a null title, so the toolbar shows no text.
        getSupportActionBar().setTitle(getIntent().getStringExtra("extra_title"));
        ((TextView) findViewById(R.id.txt_details_content)).setText(getIntent().getStringExtra("extra_content"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as back, which returns to whichever screen started this one.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
