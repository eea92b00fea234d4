/*
 * Exercises the app end to end through Start: each test launches main, drives it with act steps
 * and checks the text screen that act returns, or reads main's static fields and the files in the
 * app's files and cache folders. Most tests reach the search screen through search(), which
 * accepts the first screen and picks the trial; results() then types a word and presses command1.
 * The shows and hides helpers check whole lines of that screen text. A few tests set main's fields
 * and call its subs (_sh, _small_c) directly, to pin the rules behind the screens.
 */
package com.obrilio.Moeen_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's jobs, each acted on as the start does, then the rules that they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Start app = new Start();

    /**
     * Passes only when each line is a whole line of the screen: the leading newline lets the first
     * line match, and the trailing one means shows(screen, "text1: ") holds only while text1 is
     * empty, not for "text1: شب".
     */
    private static void shows(String screen, String... lines) {
        for (String line : lines)
            assertTrue(line + " in\n" + screen, ("\n" + screen).contains("\n" + line + "\n"));
    }

    /**
     * Fails when any screen line starts with the given text followed by a colon or the line's end,
     * so "list_offer" catches both a bare "list_offer" line and "list_offer: شب, شبنم", but not a
     * tag that merely begins with it.
     */
    private static void hides(String screen, String... lines) {
        for (String line : lines)
            assertFalse(line + " in\n" + screen, ("\n" + screen).matches("(?s).*\n" + line + "[:\n].*"));
    }

    /** Installed, rights accepted, trial chosen: the search screen in trial mode. */
    private String search() {
        app.launch();
        app.act("click:panel_ins1", null);
        return app.act("click:panel_tr", null);
    }

    /** The results of searching word on the search screen. */
    private String results(String word) {
        search();
        app.act("type:text1=" + word, null);
        return app.act("click:command1", null);
    }

    @Test
    public void installCopiesTheDatabaseThenOpensTheTrial() {
        String screen = app.launch();
        shows(screen, "label_ins1: می‌پذیرم و ادامه");
        hides(screen, "label_ins:");
        // The install step must leave a non-empty database.db in the files folder, which later
        // tests open and alter.
        assertTrue(new File(app.activity.getFilesDir(), "database.db").length() > 0);
        shows(app.act("click:panel_ins1", null), "panel_trial", "panel_reg", "panel_tr");
    }

    @Test
    public void trialScreenLoadsTrialPageThenLeadsToTheSearchInTrialMode() {
        app.launch();
        // The url keeps its capital F; Start.read strips the scheme case-insensitively, so the
        // asset's text still shows after the bar.
        assertTrue(app.act("click:panel_ins1", null).contains("w3: File:///android_asset/trial.html | نسخه آزمایشی"));
        shows(app.act("click:panel_tr", null), "text1: ", "command1");
        // main's static _trial must be true once the trial is chosen.
        assertTrue(main._trial);
    }

    @Test
    public void activationShowsTheDeviceCodeAndRefusesWrongAndEmptyCodes() {
        app.launch();
        app.act("click:panel_ins1", null);
        // 51102699 is the code that _small_c gives for the android_id Start.launch sets, as
        // smallCodeSumsTheDigitsPastTheEighth checks.
        shows(app.act("click:panel_reg", null), "text_id: 51102699", "panel_madar");
        for (String code : new String[] {"12345", ""}) {
            // Each code goes through the same round: typed, confirmed, then the field must read
            // empty again and the toast must show.
            app.act("type:text_code=" + code, null);
            shows(app.act("click:panel_confirm", null), "text_code: ", "toast: کد فعالسازی نامعتبر است !");
        }
        // No refused code may leave Success-pay.txt behind.
        assertFalse(new File(app.activity.getFilesDir(), "Success-pay.txt").exists());
        String trial = app.act("back", null);
        shows(trial, "panel_reg", "panel_tr");
        hides(trial, "text_id", "panel_madar");
    }

    @Test
    public void buyOpensTheShop() {
        app.launch();
        app.act("click:panel_ins1", null);
        app.act("click:panel_reg", null);
        shows(app.act("click:panel_buy", null), "started: android.intent.action.VIEW http://shop.example/buy/");
    }

    @Test
    public void typingSuggestsWordsAndTappingOneSearchesIt() {
        search();
        shows(app.act("type:text1=شب", null), "image_del", "list_offer: شب, شبنم");
        // click:activity taps main's layout itself, outside the list, which must close the
        // suggestions.
        hides(app.act("click:activity", null), "list_offer");
        String cleared = app.act("click:image_del", null);
        shows(cleared, "text1: ");
        hides(cleared, "image_del");
        app.act("type:text1=شب", null);
        // Items are one-based in Start, so item:2 picks the second suggestion, which must fill
        // text1 and show its entry in w1.
        String screen = app.act("item:2", null);
        shows(screen, "text1: شبنم");
        assertTrue(screen.contains("w1: file:/// | شبنم قطره‌های ریز آب"));
    }

    @Test
    public void trialLocksOtherLettersAndOffersActivation() {
        search();
        // Start presses the dialog button whose text contains the answer; this one must lead to
        // the activation screen with the device code.
        shows(app.act("type:text1=باران", "فعالسازی"), "text_id: 51102699", "panel_confirm");
    }

    @Test
    public void trialLeavesShAndFeOpenAndNotNowKeepsTheSearch() {
        search();
        shows(app.act("type:text1=شب", null), "list_offer: شب, شبنم");
        shows(app.act("type:text1=فر", null), "list_offer: فرهنگ, فردا");
        // The other answer must close the dialog, clear text1 and leave the search screen without
        // suggestions.
        String screen = app.act("type:text1=باران", "فعلا");
        shows(screen, "text1: ", "command1");
        hides(screen, "panel_trial", "list_offer");
    }

    @Test
    public void searchShowsEveryRowOfTheWordTypedWithPersianYe() {
        String screen = results("شیر");
        // The word is typed with Persian ye while the expected rows spell it with Arabic yeh, so
        // the search must treat the two as one, and both rows must show.
        assertTrue(screen, screen.contains("شير مایع سفیدی") && screen.contains("شير جانوری درنده"));
    }

    @Test
    public void firstLetterPicksTheTable() throws Exception {
        search();
        main._item_picked = true; // typing raises nothing: _sh alone
        // Each pair is a typed word and the table _sh must leave in _k: ش gives t17, ف gives t24,
        // ی gives t33, and a Latin first letter gives the empty string.
        String[][] cases = {{"شب", "t17"}, {"فرهنگ", "t24"}, {"یک", "t33"}, {"abc", ""}};
        for (String[] c : cases) {
            main.mostCurrent._text1.setText(c[0]);
            main._sh();
            assertEquals(c[0], c[1], main._k);
        }
        main.mostCurrent._text1.setText("یک");
        main._sh();
        // _p must hold the typed word with its Persian ye turned into Arabic yeh.
        assertEquals("يک", main._p);
    }

    @Test
    public void smallCodeSumsTheDigitsPastTheEighth() throws Exception {
        // The expected 495051 is the character codes 49, 50 and 51 of '1', '2' and '3' written one
        // after another.
        assertEquals("495051", main._small_c("123"));
        // This is the android_id that Start.launch sets, so 51102699 is the code the activation
        // screen shows.
        assertEquals("51102699", main._small_c("3f9a27c41d0b8e65"));
    }

    @Test
    public void longDetailsAreCutClearOfTagsAndWrittenWholeToCachePages() throws Exception {
        search();
        // Three details longer than the cut: one without tags, one whose tag starts at index 240,
        // and one whose tags run from index 238 up to 252.
        String plain = "ا".repeat(320), tagAt240 = "ا".repeat(240) + "<b>" + "ا".repeat(100),
                tagsTo250 = "ا".repeat(238) + "<b>" + "ا".repeat(7) + "</b>" + "ا".repeat(100);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.activity.getFilesDir(), "database.db").getPath(), null, 0);
        // The rows go into t24, the table for words starting with ف, so searching فصل finds all
        // three.
        for (String detail : new String[] {plain, tagAt240, tagsTo250})
            db.execSQL("insert into t24 values (?, ?)", new Object[] {"فصل", detail});
        db.close();
        app.act("type:text1=فصل", null);
        app.act("click:command1", null);
        String cache = app.activity.getCacheDir().getPath();
        // The untagged detail must be cut at 240 characters and linked to cache page 0; the pages
        // are numbered 0, 1 and 2 in the order the rows were inserted.
        assertTrue(main._javab.contains(plain.substring(0, 240) + " ... <a href='file://" + cache + "/0.html'>"));
        // With tags near the cut the expected prefix is longer, 252 and 259 characters, and in
        // both cases it ends after the last tag rather than inside one.
        assertTrue(main._javab.contains(tagAt240.substring(0, 252) + " ... <a href='file://" + cache + "/1.html'>"));
        assertTrue(main._javab.contains(tagsTo250.substring(0, 259) + " ... <a href='file://" + cache + "/2.html'>"));
        // Each cache page must hold the whole detail, tags included, followed by </div>.
        for (int i = 0; i < 3; i++)
            assertTrue(Files.readString(new File(cache, i + ".html").toPath()).contains(new String[] {plain, tagAt240, tagsTo250}[i] + "</div>"));
    }

    @Test
    public void aLinkOpensTheWholeEntryAndBackReturnsToTheResults() {
        results("فرهنگ");
        // link:1 follows the first href in w1's page, which must lead to cache page 0 with the
        // full entry.
        String whole = app.act("link:1", null);
        shows(whole, "panel_madar");
        assertTrue(whole, whole.contains("/cache/0.html | فرهنگ") && whole.contains("از آن بهره‌مند می‌کرد."));
        String results = app.act("back", null);
        // Back must restore the results page, still showing the cut text with its link.
        assertTrue(results, results.contains("w1: file:/// | فرهنگ") && results.contains("... [مطالعه کامل]"));
        hides(results, "panel_madar");
    }

    @Test
    public void aboutOpensAndBackReturnsToTheSearch() {
        search();
        shows(app.act("click:panel_about", null), "label_title: درباره برنامه", "label_ver: نسخه ۱٫۰");
        String screen = app.act("back", null);
        shows(screen, "panel_madar1", "text1: ");
        hides(screen, "panel_about1", "label_title");
    }

    @Test
    public void backOnTheSearchDeletesCachePagesAndFinishes() {
        results("فرهنگ");
        // Searching فرهنگ must leave exactly one file in the cache folder, and back must remove it
        // and finish the activity.
        assertEquals(1, app.activity.getCacheDir().list().length);
        shows(app.act("back", null), "finished");
        assertEquals(0, app.activity.getCacheDir().list().length);
    }

    @Test
    public void aFailedSearchOrTypingShowsTheErrorAndFinishes() throws Exception {
        // Two rounds: the failing step is the search button in one and typing in the other; each
        // round starts again from launch.
        for (String step : new String[] {"click:command1", "type:text1=شبنم"}) {
            search();
            app.act("type:text1=شب", null);
            File db = new File(app.activity.getFilesDir(), "database.db");
            // Overwriting database.db with an empty file leaves no tables, so the query behind the
            // step fails.
            new FileOutputStream(db).close(); // no tables
            // The error dialog is answered with OK, after which the activity must be finishing.
            shows(app.act(step, "OK"), "finished");
            assertEquals("خطا", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
            // Deleted so that the next round's launch finds no database file.
            db.delete();
        }
    }
}
