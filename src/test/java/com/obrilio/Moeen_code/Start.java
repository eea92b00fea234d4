/*
 * Runs main under Robolectric as a user would and turns what it shows into text. launch starts the
 * activity from its launcher intent after setting android_id; act performs one step (click, type,
 * item, link, back or shot) and then calls settle, which advances the fake clock while draining
 * the main looper, reports each WebView load as finished and lets guard press the awaited dialog
 * button. screen walks the view tree and prints each visible tagged view, then any dialog, toast,
 * started activity and finishing state. The fields answer, acting and pages carry state between
 * these calls, and launch must run before act, since act reads activity.
 */
package com.obrilio.Moeen_code;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: launches main from its launcher intent under Robolectric and plays the host's part
 * (the clock, the WebView engine's page loads, the device's android_id, the user's dialog buttons),
 * then performs the user's actions given in -Dsteps, printing the screen after each.
 * Run: mvn test -Dtest=Start -Dsteps="click:panel_ins1 click:panel_tr type:text1=شب click:command1"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // for shot:
public class Start {
    /** A dialog that no answer: meets: the run ends there. */
    static class Unanswered extends Error {
        /**
         * An Error rather than an exception: BA.raiseEvent2 rethrows Errors thrown by a sub
         * unchanged but wraps anything else in a RuntimeException.
         */
        Unanswered(String message) {
            super(message);
        }
    }

    main activity;
    /**
     * Posts to the main looper, whose queue Common.Msgbox2 keeps reading while its dialog is open,
     * so guard can run even while act is blocked in that loop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak keys let an entry go once its WebView is no longer referenced; each value is the url
     * and html of the last page reported for it.
     */
    private final Map<WebView, String[]> pages = new WeakHashMap<>(); // url and html of the page each shows
    /**
     * Serves one dialog only: guard clears it after pressing, so a second dialog in the same step
     * ends the run.
     */
    private String answer;
    private boolean acting;

    // Presses the answer's button on a dialog that shows; while an action runs it waits on the queue for one.
    private final Runnable guard = new Runnable() {
        public void run() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // A dialog with no answer for it ends the run, with the screen at that moment in
                // the message.
                if (answer == null)
                    throw new Unanswered(screen("a dialog that no answer: meets"));
                press((AlertDialog) dialog, answer);
                answer = null;
            }
            // Reposts itself only while an action runs; settle posts it once per pass on its own.
            if (acting)
                handler.post(this);
        }
    };

    @Test
    public void start() {
        // An unset property splits to one empty step, which the loop skips.
        String[] steps = System.getProperty("steps", "").trim().split("\\s+");
        try {
            System.out.print(launch());
            // An answer:X step is no action of its own but gives X to the step just before it:
            // "type:text1=باران answer:فعلا" calls act with the answer فعلا, and substring(7)
            // drops the seven letters of "answer:".
            for (int i = 0; i < steps.length; i++)
                if (!steps[i].isEmpty() && !steps[i].startsWith("answer:"))
                    System.out.print(act(steps[i], i + 1 < steps.length && steps[i + 1].startsWith("answer:") ? steps[i + 1].substring(7) : null));
        } catch (Throwable t) {
            // Looks through the whole cause chain, so an Unanswered wrapped by another throwable
            // still ends the run with its message instead of a failure.
            for (Throwable c = t; c != null; c = c.getCause())
                if (c instanceof Unanswered) {
                    System.out.print(c.getMessage() + "the run ends\n");
                    return;
                }
            throw t;
        }
    }

    /** Starts main the way the launcher does, on a device whose android_id is set. */
    String launch() {
        main.isFirst = true; // a new process for main's statics
        Context app = RuntimeEnvironment.getApplication();
        // Set before the activity starts so that main reads this id; MainTest expects the device
        // code 51102699 from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a27c41d0b8e65");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume before it is returned.
        activity = Robolectric.buildActivity(main.class, launcher).setup().get();
        // Lets startup work and the first page loads finish before the screen is read.
        settle();
        return screen("start");
    }

    /** Performs one user action; answer, if given, is the word on the button to press in the dialog it opens. */
    String act(String step, String answer) {
        // Split at the first colon only, so a typed text may itself hold colons; a step without
        // one, such as back, gets an empty argument.
        String[] verb = step.split(":", 2);
        String arg = verb.length > 1 ? verb[1] : "";
        // The answer and guard are set up before the action because the action may open a modal
        // dialog and block inside Msgbox2's loop, where only posted messages still run.
        this.answer = answer;
        acting = true;
        handler.post(guard);
        try {
            switch (verb[0]) {
                case "click": view(arg).performClick(); break;
                case "type": ((EditText) view(arg.split("=", 2)[0])).setText(arg.split("=", 2)[1]); break;
                // Items are one-based in steps: item:2 clicks list position 1.
                case "item": ((ListView) view("list_offer")).performItemClick(null, Integer.parseInt(arg) - 1, 0); break;
                case "link": followLink(Integer.parseInt(arg)); break;
                case "back":
                    // Both key events are sent, as a real key press gives down then up.
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "shot": shot(arg); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
        } finally {
            // Cleared even when the action throws, so guard stops reposting itself.
            acting = false;
        }
        settle();
        return screen(step);
    }

    /** Lets time pass: due work runs, each page load finishes, and dialogs meet their answer. */
    private void settle() {
        // ms takes 16 values, 0 through 1500, and each round advances the clock by 100 ms, so
        // every step is followed by 1.6 s of simulated time; work posted with a longer delay runs
        // in a later settle.
        for (int ms = 0; ms <= 1500; ms += 100) {
            do {
                handler.post(guard);
                // Runs every message due now; the loop repeats while a page was just reported,
                // since onPageFinished may post more work or load another page.
                shadowOf(Looper.getMainLooper()).idle();
            } while (pageFinished());
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
    }

    /** The engine's part: reports onPageFinished for the page last loaded by a WebView, if it has not yet. */
    private boolean pageFinished() {
        // Reports at most one load per call and returns true, so settle idles between loads.
        for (WebView web : webViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            ShadowWebView shadow = shadowOf(web);
            String url = shadow.getLastLoadedUrl();
            ShadowWebView.LoadDataWithBaseURL data = shadow.getLastLoadDataWithBaseURL();
            // Nothing has loaded in this view since its last report.
            if (url == null && data == null)
                continue;
            // A loadUrl page is read from its file or asset; a loadDataWithBaseURL page keeps its
            // base url and the html passed in.
            pages.put(web, url != null ? new String[] {url, read(url)} : new String[] {data.baseUrl, data.data});
            // Clears the shadow's record of the last load by reflection, so the same load is not
            // reported twice.
            ReflectionHelpers.setField(shadow, "lastUrl", null);
            ReflectionHelpers.setField(shadow, "lastLoadDataWithBaseURL", null);
            shadow.getWebViewClient().onPageFinished(web, pages.get(web)[0]);
            return true;
        }
        return false;
    }

    private static ArrayList<WebView> webViews(View v, ArrayList<WebView> found) {
        if (v instanceof WebView)
            found.add((WebView) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                webViews(((ViewGroup) v).getChildAt(i), found);
        return found;
    }

    private String read(String url) {
        String path = url.replaceFirst("(?i)^file://", "");
        try (InputStream in = path.startsWith("/android_asset/") ? activity.getAssets().open(path.substring(15)) : new FileInputStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // An unreadable page is recorded as empty, so the screen shows only its url.
            return "";
        }
    }

    private void followLink(int n) {
        WebView w1 = (WebView) view("w1");
        // Searches the html last reported for w1, for hrefs in single or double quotes.
        Matcher link = Pattern.compile("<a href=['\"]([^'\"]*)['\"]").matcher(pages.get(w1)[1]);
        // Calls find n times, so link:1 opens the first link; the new load is reported at the next
        // settle.
        for (int i = 0; i < n; i++)
            link.find();
        w1.loadUrl(link.group(1));
    }

    /** The view tagged tag, which the user can tap only while it shows. */
    private View view(String tag) {
        // The name activity stands for main's layout field instead of a tag.
        View v = "activity".equals(tag) ? activity.layout : activity.getWindow().getDecorView().findViewWithTag(tag);
        // A hidden view is refused, as the user could not tap it.
        if (v == null || !v.isShown())
            throw new IllegalArgumentException(tag + " is not on the screen");
        return v;
    }

    private static void press(AlertDialog dialog, String word) {
        // Matching is by containment, so an answer need be only part of the button's text; the
        // first match in positive, neutral, negative order wins.
        for (Button button : buttons(dialog))
            if (button.getText().toString().contains(word)) {
                button.performClick();
                return;
            }
        throw new Unanswered("no button " + word + "\n");
    }

    private static ArrayList<Button> buttons(AlertDialog dialog) {
        ArrayList<Button> shown = new ArrayList<>();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE})
            if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE)
                shown.add(dialog.getButton(which));
        return shown;
    }

    private void shot(String file) {
        View window = activity.getWindow().getDecorView();
        // Drawing real pixels needs the native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** What the screen shows: visible tagged views with their text, pages, a dialog, a toast, a started activity. */
    String screen(String after) {
        StringBuilder out = new StringBuilder("== after " + after + "\n");
        describe(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog: ").append(shadowOf((AlertDialog) dialog).getTitle()).append(" | ")
                    .append(shadowOf((AlertDialog) dialog).getMessage());
            for (Button button : buttons((AlertDialog) dialog))
                out.append(" [").append(button.getText()).append(']');
            out.append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null)
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        // Reset after each screen, so a toast is reported once, after the step that raised it.
        ShadowToast.reset();
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // reported once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null)
            out.append("started: ").append(started.getAction()).append(' ').append(started.getDataString()).append('\n');
        if (activity.isFinishing())
            out.append("finished\n");
        return out.toString();
    }

    private void describe(View v, StringBuilder out) {
        // A hidden view is skipped along with all its children.
        if (!v.isShown())
            return;
        // Only views with a String tag get a line; untagged groups are still walked for their
        // children.
        if (v.getTag() instanceof String) {
            out.append(v.getTag());
            if (v instanceof TextView)
                out.append(": ").append(((TextView) v).getText());
            for (int i = 0; v instanceof ListView && i < ((ListView) v).getCount(); i++)
                out.append(i == 0 ? ": " : ", ").append(((ListView) v).getItemAtPosition(i));
            // A WebView's line shows its url and the page text with each tag replaced by a space
            // and runs of whitespace collapsed: "<b>a</b>  b" gives "a b".
            if (pages.containsKey(v))
                out.append(": ").append(pages.get(v)[0]).append(" | ")
                        .append(pages.get(v)[1].replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
            out.append('\n');
        }
        // A WebView's own children are not walked.
        if (v instanceof ViewGroup && !(v instanceof WebView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                describe(((ViewGroup) v).getChildAt(i), out);
    }
}
