/*
 * Drives the app by hand under Robolectric: main runs this class through JUnitCore, so the host's
 * database link is set up around the single test. A stack of activity controllers holds the
 * screens, its top being the one in use; each command read from standard input acts on that
 * screen, then follow opens started activities of the app, prints other intents, drops finished
 * screens and reports a new toast, and show prints the top screen's texts.
 */
package com.belvetix.VitaminsWellness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TreeSet;

/**
 * The start: opens the manifest's launcher activity under Robolectric, prints each screen and
 * takes taps as commands from standard input.
 */
public class Start extends RobolectricHost {
    private static final String HELP = "Commands: tab N | row N | heart N | tap VIEW_ID | home | back | restart | quit\n"
            + "  rows and tabs count from 0; VIEW_ID is a view's id, e.g. imageView3, btnNext, moreapps, imageView2";

    /**
     * Used as a stack: push, peek and pop all work on the front, which is the screen shown.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Compared by reference, so each new toast is printed once.
     */
    private Object lastToast;

    public static void main(String[] args) {
        // JUnitCore applies the Robolectric runner and the host's before and after steps, which a
        // plain call to run would skip.
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        screens.push(launch());
        System.out.println(HELP);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line splits to one empty word, which falls to the default case and prints
            // the help.
            String[] words = line.trim().split("\\s+");
            Activity screen = screens.peek().get();
            System.out.println("> " + line.trim());
            // Bad numbers, missing words, absent rows and a tab command on a screen that is not a
            // TabActivity all throw runtime exceptions; they are printed and the loop goes on,
            // still following whatever the command started.
            try {
                switch (words[0]) {
                    case "tab":
                        selectTab((TabActivity) screen, Integer.parseInt(words[1]));
                        break;
                    case "row":
                        shownList((TabActivity) screen).getChildAt(Integer.parseInt(words[1])).performClick();
                        break;
                    case "heart":
                        tapHeart(shownList((TabActivity) screen).getChildAt(Integer.parseInt(words[1])));
                        break;
                    case "tap":
                        // Turns the typed id name into the app's resource id; getIdentifier
                        // returns 0 for a name it doesn't know.
                        screen.findViewById(screen.getResources().getIdentifier(words[1], "id", screen.getPackageName())).performClick();
                        break;
                    case "home":
                        clickHome(screen);
                        break;
                    case "back":
                        screen.onBackPressed();
                        break;
                    case "restart":
                        // Destroys every screen, top first, then launches afresh; the database
                        // file stays, so favourites come back.
                        while (!screens.isEmpty()) {
                            screens.pop().pause().stop().destroy();
                        }
                        screens.push(launch());
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println(HELP);
                        // Skips follow and show, since nothing was done.
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("Not possible here: " + e);
            }
            follow();
            if (screens.isEmpty()) {
                System.out.println("The app is closed.");
                return;
            }
            show();
        }
    }

    /** Opens the app's activities that were started, prints other intents, drops finished screens. */
    private void follow() throws ClassNotFoundException {
        // Drains every started intent: those naming a component of this package are opened and
        // pushed, the rest, such as the settings entries' view and chooser intents, are only
        // printed.
        for (Intent intent; (intent = nextStarted()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                screens.push(open(intent));
            } else {
                System.out.println("Started: " + describe(intent, "\n    "));
            }
        }
        // Only the top is checked each time, so a finishing screen under one still running stays
        // until it reaches the top.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
        }
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String describe(Intent intent, String indent) {
        StringBuilder text = new StringBuilder(intent.getAction());
        if (intent.getData() != null) text.append(' ').append(intent.getData());
        if (intent.getType() != null) text.append(" (").append(intent.getType()).append(')');
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Sorted keys keep the printout stable; an Intent extra, as in a chooser, is described
            // inside with a deeper indent.
            for (String key : new TreeSet<>(extras.keySet())) {
                Object value = extras.get(key);
                text.append(indent).append(key).append(": ").append(value instanceof Intent ? describe((Intent) value, indent + "    ") : value);
            }
        }
        return text.toString();
    }

    private void show() {
        Activity screen = screens.peek().get();
        System.out.println("---- " + screen.getClass().getSimpleName() + " ----");
        List<String> lines = new ArrayList<>();
        collect(screen.findViewById(android.R.id.content), lines, null);
        lines.forEach(System.out::println);
        System.out.println("----");
    }

    /**
     * Prints what is shown, one line per text; a clickable group (a row, a tab) gathers its texts
     * on one line, marked "*" when selected. Of a pager only the page shown is printed.
     */
    private static void collect(View view, List<String> lines, StringBuilder row) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // Only the shown page's fragment view is walked, so other pages print nothing.
            view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A clickable group starts its own line only outside any row; one nested in a row adds
            // to the outer line.
            StringBuilder own = row == null && group.isClickable() ? new StringBuilder(group.isSelected() ? "* " : "") : row;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines, own);
            }
            // own != row means this group opened the line; an empty one adds nothing.
            if (own != row && own.length() > 0) lines.add(own.toString().trim());
            return;
        }
        String text = "";
        if (view instanceof TextView) {
            text = ((TextView) view).getText().toString().trim();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            // Only the favourite heart prints, as its drawable's entry name in brackets; other
            // images count as no text.
            text = image > 0 && view.getId() == R.id.ivFavorite ? "[" + view.getResources().getResourceEntryName(image) + "]" : "";
        }
        if (text.isEmpty()) return;
        if (row == null) lines.add(text);
        else row.append(text).append(' ');
    }
}
