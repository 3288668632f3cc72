package com.evsadex.perbangan;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.activity.PersonDataManageActivity;
import com.evsadex.perbangan.backend.Lender;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.jrwd.okhttputils.OkHttpUtils;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule of the data-flow tests: TestBackend with a signed-in user whose app holds the config,
 * screens started as a user reaches them (destroyed after the test, so that no screen of one test
 * stays subscribed to the event bus in the next), and the user's moves on lists and dialogs.
 */
public class DataFlow extends TestBackend {
    public static final String MOBILE = "081234567001";
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private Intent request;

    @Override
    protected void before() {
        super.before();
        signIn(MOBILE);
        new IndexPresenter(app, new RecordingView()).getConfigData("");
        await(() -> !SpUtils.getString(app, "contact", "").isEmpty());
    }

    @Override
    protected void after() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        super.after();
    }

    public Lender.User user() {
        return server.user(MOBILE);
    }

    /** The section as the server holds it, an empty one when nothing was saved. */
    public JSONObject held(String section) {
        JSONObject s = user().sections.get(section);
        return s == null ? new JSONObject() : s;
    }

    /** The phone's contacts (name, phone rows). */
    public static class PhoneProvider extends ContentProvider {
        public static final List<String[]> CONTACTS = new ArrayList<>();

        public static void install(String... namesAndPhones) {
            CONTACTS.clear();
            for (int i = 0; i < namesAndPhones.length; i += 2) {
                CONTACTS.add(new String[]{namesAndPhones[i], namesAndPhones[i + 1]});
            }
            Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor rows = new MatrixCursor(projection);
            for (String[] contact : CONTACTS) {
                rows.addRow(contact);
            }
            return rows;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    /** The screen paused and resumed, as when the user looks away and back: a new visible stretch starts now. */
    public void pauseAndResume(Activity screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    /** A photo as the camera or the album leaves it. */
    public static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The data screen at a step, as the overview opens it (contact_count 3). */
    public PersonDataManageActivity step(int position, long minUpTime) {
        return start(PersonDataManageActivity.class, new Intent(app, PersonDataManageActivity.class)
                .putExtra("position", position).putExtra("contact_count", 3).putExtra("min_up_time", minUpTime));
    }

    /** Waits until no request is running and their answers have reached the screens. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            await(() -> calls.runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        } while (calls.runningCallsCount() > 0);
    }

    /** The activity the screen last started for a result (permission requests left out). */
    public static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(screen).getNextStartedActivityForResult();
        } while (next != null && (next.requestCode < 0 || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())));
        if (next == null) {
            throw new AssertionError("no activity was started for a result");
        }
        return next;
    }

    /** Runs the activity the screen last started for a result, with the screen's request. */
    public <T extends Activity> T opened(Activity screen, Class<T> type) {
        request = startedForResult(screen).intent;
        return start(type, request);
    }

    /** Hands the result of the activity last opened from the screen back to the screen. */
    public void handBack(Activity screen, Activity other) {
        shadowOf(screen).receiveResult(request, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        settle();
    }

    /** An opened activity that answers at once (the camera stand-ins), its result handed back. */
    public void answerStarted(Activity screen, Class<? extends Activity> type) {
        handBack(screen, opened(screen, type));
    }

    /** A picker opened from the screen, its rows tapped in turn, its result handed back. */
    public void pick(Activity screen, Class<? extends Activity> type, String... rows) {
        Activity picker = opened(screen, type);
        for (String row : rows) {
            tap(picker, row);
        }
        handBack(screen, picker);
    }

    public static void chooseOption(String label) {
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(label)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Presses the sure button of the dialog fragment shown under tag. */
    public static void confirm(FragmentManager fragments, String tag) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) fragments.findFragmentByTag(tag);
        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The step fragment on show. */
    public static Fragment shown(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    public static String rightText(Activity screen, int id) {
        return ((TextView) ((ViewGroup) screen.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** The item view at position, the list laid out. */
    public static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of a picker's rows. */
    public static List<String> rows(Activity picker) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(list, i)).getText().toString());
        }
        return texts;
    }

    public static void tap(Activity picker, String row) {
        item(picker.findViewById(R.id.recyclerView), rows(picker).indexOf(row)).performClick();
    }
}
