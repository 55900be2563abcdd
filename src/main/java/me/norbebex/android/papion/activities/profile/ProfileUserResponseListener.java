/*
 * Volley success listener for the bottom sheet. It hands the raw body with the sheet's tag to
 * Utils.doNothing, then passes the body to the RequestTracker, which does the parsing.
 */
package me.norbebex.android.papion.activities.profile;

import com.android.volley.Response;

import me.norbebex.android.papion.model.callback.RequestTracker;
import me.norbebex.android.papion.utility.Utils;

/*
 * Listener that forwards the response
 */
class ProfileUserResponseListener implements Response.Listener<String> {
    final ProfileUserBottomSheet sheet;
    final RequestTracker callback;

    ProfileUserResponseListener(ProfileUserBottomSheet sheet, RequestTracker callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        // String.valueOf turns a null body into the text "null" for this call only; the tracker
        // still gets the original value.
        Utils.doNothing(sheet.tag, String.valueOf(response));
        callback.onResponse(response);
    }
}
