/*
 * Static helper methods grouped by topic: reformatting the server's "yyyy-MM-dd HH:mm:ss" date
 * strings, building URLs on the base URL that SettingsManager stores, snackbars, tinting, dialog
 * inflation, reading Uris and streams into bytes or Base64, and opening the local database. No
 * state is kept between calls. Most date helpers build a fresh SimpleDateFormat on each call and
 * return a placeholder such as "---" or "12" instead of throwing when the input can't be read.
 * formatDateString and toServerDateTime work as a pair: the first turns picker values into shown
 * text, and the second turns that text back into the server form.
 */
package me.norbebex.android.papion.utility;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.norbebex.android.papion.R;
import me.norbebex.android.papion.manager.SettingsManager;
import me.norbebex.android.papion.persistenc.DatabaseHelper;

public class Utils  {

    /**
     * Indexed 0 to 11. formatDateString uses it with a zero-based month, and these English
     * abbreviations are what the "MMM" pattern in toServerDateTime reads back.
     */
    public static final String[] monthsEnglish = { "Jan",  "Feb",  "Mar",
            "Apr",  "May",  "Jun",
            "Jul",  "Aug",  "Sep",
            "Oct",  "Nov",  "Dec"};

    public static final String[] monthsAlbanian = {"Janar","Shkurt","Mars","Prill",
            "Maj","Qeshor","Korrik","Gusht","Shtator","Tetor","N\u00ebntor","Dhjetor"};

    /**
     * Ten file names in the same numbered order as the ten patternDrawables. The list mixes .jpg
     * and .png.
     */
    public static final String[] patternFileNames = {"pattern1.jpg","pattern2.jpg","pattern3.jpg", "pattern4.jpg",
            "pattern5.jpg", "pattern6.jpg","pattern7.jpg","pattern8.png","pattern9.png","pattern10.png"};

    /**
     * Unlike the other arrays, this is an instance field, so reading it needs a Utils object.
     */
    public final int[] patternDrawables = {R.drawable.pattern1, R.drawable.pattern2, R.drawable.pattern3, R.drawable.pattern4,
            R.drawable.pattern5, R.drawable.pattern6, R.drawable.pattern7, R.drawable.pattern8, R.drawable.pattern9, R.drawable.pattern10};

    /**
     * @return always false
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Checks whether there is an active network
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns true whenever any active network is reported. Its connection state is not
        // checked.
        return activeNetworkInfo != null;
    }

    /**
     * Does nothing
     */
    public static void doNothing(Object p1, Object p2) {

    }

    public static String getImageBaseUrl(Context context) {
        // The company id from SettingsManager fills the %s. The trailing slash lets a file name be
        // appended directly.
        return String.format("http://www.taskboard.example/storage/data/images/%s/", SettingsManager.getCompanyId(context));
    }

    /**
     * Formats as time if the date is today, else as time and date
     * @return the formatted value, or "---" if it can't be parsed
     */
    public static String formatTimeOrDate(String timeOrDate)
    {
        String date;
        try {
            // Input must be in the server form "yyyy-MM-dd HH:mm:ss". Anything else, including
            // null, throws and gives "---".
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeOrDate);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("HH:mm dd MMM");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Today is decided by comparing calendar dates as "yyyy-MM-dd" strings in the default
            // time zone. A time from today gives only hours and minutes; any other day adds the
            // day and the month name.
            if(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()).equals(dateFormat.format(d))) {
                date = new SimpleDateFormat("HH:mm").format(d);
            }
            else {
                date = dateTimeFormat.format(d);
            }
            return date;
        } catch (Exception ignored) {
            date = "---";
        }
        return date;
    }

    /**
     * @param datePattern - Can be null
     */
    public static String formatDateOrToday(Context context, String date, String datePattern) {
        String formattedDate;
        try {
            // A null pattern falls back to "HH:mm", which is applied only to dates other than
            // today.
            if(datePattern==null)
                datePattern = "HH:mm";
            Date d;
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            if(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()).equals(dateFormat.format(d)))
                formattedDate = context.getResources().getString(R.string.today);
            else
                formattedDate = new SimpleDateFormat(datePattern).format(d);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure or any other exception returns the fixed text "12" instead of
            // throwing.
            formattedDate = "12";
        }
        return formattedDate;
    }

    public static String formatDateTime(String date, String datePattern) {
        String formattedDate;
        try {
            if(datePattern==null)
                datePattern = "HH:mm";
            Date d;
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            // Example: a server timestamp with a null pattern gives only the hour and minute, such
            // as "18:45". Unreadable input gives "---".
            formattedDate = new SimpleDateFormat(datePattern).format(d);
        } catch (Exception ignored) {
            formattedDate = "---";
        }
        return formattedDate;
    }

    public static String toIsoDate(String date) {
        String formattedDate;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sdf.parse(date);
            // Keeps only the date part and drops the time of day. Any failure returns "12".
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(d);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            formattedDate = "12";
        }

        return formattedDate;
    }

    /**
     * Inflate View with Dialog Context
     */
    public static View inflateInDialog(Context context, Dialog dialog, int R) {
        final Rect displayRectangle = new Rect();
        Window window = dialog.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The R parameter is a layout resource id and hides the R class inside this method.
        // Inflating with a null parent drops the root's layout_ attributes.
        return inflater.inflate(R, null);
    }

    /**
     * Add Snackbar to Coordinator Layout with Message and Action
     */
    public static void showSnackbarWithAction(CoordinatorLayout parent, String message, View.OnClickListener clickListener, String mUndoStatus) {
        // Passing -1 makes showSnackbar use Snackbar.LENGTH_LONG. mUndoStatus becomes the action's
        // label.
        showSnackbar(parent, message, clickListener, mUndoStatus, -1);
    }

    /**
     * Add Snackbar to Coordinator Layout with Message
     */
    public static void showSimpleSnackbar(CoordinatorLayout parent, String message) {
        // No listener is given, so no action button is added.
        showSnackbar(parent, message, null, null, -1);
    }

    /**
     * Cuts String if is over a given length
     */
    public static String truncate(String str, int length) {
        String returnStr = str;
        // Example: truncate("abcdef", 3) gives "abc ...". A string of exactly length characters is
        // kept whole. str must not be null.
        if (str.length() > length)
            returnStr = str.substring(0, length) + " ...";
        return returnStr;
    }

    public static String getStringResource(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getLoginUrl(Context context) {
        // Each of these getters appends a fixed path to the base URL from SettingsManager. A base
        // URL that ends in '/' would produce a double slash.
        return SettingsManager.getBaseUrl(context) + "/android/login";
    }

    public static String getProjectsUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/projects";
    }

    public static String getNotificationUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/notification";
    }

    public static String getManageUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/manage";
    }


    public static String getChatUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/chat";
    }
    /**
     * Unlike the other URL getters, this returns a fixed absolute address and ignores the stored
     * base URL.
     */
    public static String getManageApiUrl() {
        return "http://www.taskboard.example/api/v1/android/manage";
    }

    public static String getDashboardUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/dashboard";
    }

    public static String getUserUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/user";
    }

    public static String getTaskUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/projects/task";
    }

    public static String getReportsUrl(Context context) {
        return SettingsManager.getBaseUrl(context) + "/android/reports";
    }

    public static String formatDateString(int selectedYear, int selectedMonth, int selectedDay, int selectedHour, int selectedMinute) {
        // selectedMonth is zero-based, from 0 to 11; the hour and minute are zero-padded, as in 07:05.
        return selectedDay + " " + Utils.monthsEnglish[selectedMonth] + " " + selectedYear + " " + String.format(Locale.US, "%02d:%02d", selectedHour, selectedMinute);
    }

    /**
     * A date as formatDateString writes it, in the form of the server's dates ("yyyy-MM-dd HH:mm:ss");
     * null when it can't be read.
     */
    public static String toServerDateTime(String shownDate) {
        try {
            // The parse pattern "d MMM yyyy H:mm" with Locale.ENGLISH matches what
            // formatDateString writes. Seconds always come out as 00.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("d MMM yyyy H:mm", Locale.ENGLISH).parse(shownDate));
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String currentDateTimeString() {
        String date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        } catch (Exception e){
            e.printStackTrace();
            // Formatting the current time is not expected to fail. The catch still returns a fixed
            // timestamp in the same form.
            date = "1997-01-01 00:00:00";
        }
        return date;
    }

    public static String nullToEmpty(String string) {
        if(string == null)
            return "";
        return string;
    }

    public static void showSnackbar(CoordinatorLayout cl, String message, View.OnClickListener clickListener, String mUndoStatus, int length) {
        Snackbar snackbar;
        // Any length other than -1 is passed to Snackbar unchanged as its duration.
        snackbar = Snackbar.make(cl, message, length == -1 ? Snackbar.LENGTH_LONG : length);
        // The action is added only when a listener is given. mUndoStatus is then its label.
        if(clickListener!=null)
            snackbar.setAction(mUndoStatus, clickListener);

        // Changing message text color
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // Every snackbar shown through this method gets yellow message text.
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }

    public static String formatDate(String date, String pattern) {
        String formattedDate;
        try {
            Date d;
            // parse reads from the start and ignores trailing text, so a full server timestamp is
            // also accepted. A null pattern throws and gives "---".
            d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            formattedDate = new SimpleDateFormat(pattern).format(d);
        } catch (Exception ignored) {
            formattedDate = "---";
        }
        return formattedDate;
    }

    public static String bitmapToBase64(Bitmap img){
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // PNG is lossless, so the quality 75 is ignored. Base64.DEFAULT breaks the output into
        // lines.
        img.compress(Bitmap.CompressFormat.PNG, 75, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public static String formatDateWithToday(Context context, String date) {

        String formattedDate;
        try {
            Date d;
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            // Uses the same today test as formatDateOrToday, but other days always come out as
            // "yyyy-MM-dd".
            if(dateFormat.format(calendar.getTime()).equals(dateFormat.format(d)))
                formattedDate = context.getResources().getString(R.string.today);
            else
                formattedDate = dateFormat.format(d);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
            formattedDate = "12";
        }
        return formattedDate;
    }

    public static void tintBackground(View v, int p, Context context) {
        // p is a color resource id, and the view must have a background. From Lollipop on setTint
        // is used; older versions draw the color over the background with SRC_OVER.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            v.getBackground().setTint(context.getResources().getColor(p));
        } else {
            v.getBackground().setColorFilter(context.getResources().getColor(p), PorterDuff.Mode.SRC_OVER);
        }
    }

    public static void tintImage(ImageView v, int p, Context context) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the one-argument setColorFilter applies SRC_ATOP. Older versions
            // use SRC_OVER.
            v.setColorFilter(context.getResources().getColor(p));
        } else {
            v.setColorFilter(context.getResources().getColor(p), PorterDuff.Mode.SRC_OVER);
        }
    }

    public static String readUriAsBase64(Uri uri) {
        String base64Content = null;
        ByteArrayOutputStream output = null;
        try {
            // uri.getPath() is opened as a plain file path, so only Uris whose path names a file
            // on disk can be read. If opening fails, output is still null.
            InputStream ins = new FileInputStream(uri.getPath());
            byte[] buffer = new byte[8192];
            int bytesRead;
            output = new ByteArrayOutputStream();
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);

            // Each chunk of up to 8192 bytes goes through the Base64 stream. Closing that stream
            // flushes the last padded group, so output is complete only after the close.
            while ((bytesRead = ins.read(buffer)) != -1) {
                output64.write(buffer, 0, bytesRead);
            }
            output64.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns null when the file could not be opened.
        return output != null ? output.toString() : base64Content;
    }

    public static String getMimeType(Uri uri) {
        String mimeType;
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        if (mimeTypeMap.hasExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString())))
            mimeType = mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        else
            mimeType = "*/*";
        return mimeType;
    }

    public static byte[] readAllBytes(InputStream resolveInputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[1024];
        // Reads in 1024-byte chunks until end of stream. The stream is not closed here, so the
        // caller still owns it.
        while ((nRead = resolveInputStream.read(data)) != -1) {
            buffer.write(data, 0, nRead);
        }

        return buffer.toByteArray();
    }

    /**
     * Get the file name from an arbitrary uri (may also be a file path)
     */
    public static String getFileName(Uri uri, Context context) {
        String result = null;
        // Content Uris are asked for their display name. Any query failure is swallowed and falls
        // through to the path fallback.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            // Fallback: keep the text after the last '/'. For example, "/a/b/report.pdf" gives
            // "report.pdf", and a path without '/' is returned whole.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public static SQLiteDatabase getDatabase(Context context) {
        String DATABASE_NAME = "papionpersistence.db";
        // The application context is passed, so no Activity is held by the database helper.
        return DatabaseHelper.openDatabase(context.getApplicationContext(), DATABASE_NAME);
    }
}
