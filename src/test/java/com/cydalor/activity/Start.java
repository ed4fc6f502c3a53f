/*
 * Launches an activity under Robolectric and prints what it shows. The activity is named by the
 * "activity" system property, with GameActivity as the default, and the main looper runs for about
 * three seconds first. For a GameActivity it prints the current SceneManager scene's class, then
 * walks the engine's scene and the camera HUD as entity trees; for any other activity it walks the
 * window's view tree. It ends with the title, message and visible buttons of the latest alert
 * dialog, if one is still showing. Both print overloads recurse, adding two spaces of indent per
 * level.
 */
package com.cydalor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.manager.SceneManager;


import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start: `mvn -q test -Dtest=Start [-Dactivity=class]` launches the activity and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The cast checks nothing itself, so a property naming a class that is not an Activity
        // gets through this line.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("activity", GameActivity.class.getName()));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Thirty rounds of a 100 ms real sleep plus 100 ms of looper time give background work
        // about three seconds of wall clock, and the main thread the same span of posted tasks.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100); // lets a status fetch off the main thread answer
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (activity instanceof GameActivity) {
            System.out.println("scene: " + SceneManager.getInstance().getCurrentScene().getClass().getSimpleName());
            print(((GameActivity) activity).getEngine().getScene(), "");
            System.out.println("HUD:");
            print(((GameActivity) activity).getEngine().getCamera().getHUD(), "");
        } else {
            print(activity.getWindow().getDecorView(), "");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
            System.out.println("dialog: " + shadow.getTitle() + " / " + shadow.getMessage());
            for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL })
                if (dialog.getButton(button).getVisibility() == View.VISIBLE) System.out.println("  button: " + dialog.getButton(button).getText());
        }
    }

    private static void print(IEntity entity, String indent) {
        // An anonymous subclass has an empty simple name, so its superclass names the line
        // instead.
        Class<?> type = entity.getClass().isAnonymousClass() ? entity.getClass().getSuperclass() : entity.getClass();
        // Position and size print rounded to whole pixels; " hidden" marks an invisible entity,
        // and a Text adds its string in quotes.
        System.out.printf("%s%s at (%.0f, %.0f) %.0fx%.0f%s%s%n", indent, type.getSimpleName(), entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(),
                entity.isVisible() ? "" : " hidden", entity instanceof Text ? " \"" + ((Text) entity).getText() + "\"" : "");
        for (int i = 0; i < entity.getChildCount(); i++) print(entity.getChildByIndex(i), indent + "  ");
    }

    private static void print(View view, String indent) {
        // Only views with a positive id get a resource entry name, so getResourceEntryName is
        // never asked about a view without an id.
        System.out.println(indent + view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : ""));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
