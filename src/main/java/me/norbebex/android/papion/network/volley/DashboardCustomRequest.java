package me.norbebex.android.papion.network.volley;

import com.android.volley.toolbox.w;

public class DashboardCustomRequest extends w {
}
