/*
 * Starts the app the way a launcher would, from the package's launch intent, so the activity comes
 * from the manifest instead of being named in code. start() is reused by AppTest, and main()
 * prints the title, then the title and time of each laid-out row.
 */
package com.drarovo.cakerecipeinhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/* Starts the app as a launcher would and prints its screen: `mvn test -Dtest=Launch` */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /* the launcher's activity, started from the package's launch intent */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class is read from the intent's component, and asSubclass throws if that
        // class is not an Activity.
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void main() throws Exception {
        Activity activity = start();
        System.out.println(activity.getTitle());
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.recycler_view);
        // getChildCount counts only the rows that the RecyclerView has laid out, so a long list
        // prints just the visible ones.
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println(((TextView) rows.getChildAt(i).findViewById(R.id.txt_title)).getText()
                    + " | " + ((TextView) rows.getChildAt(i).findViewById(R.id.txt_time)).getText());
        }
    }
}
