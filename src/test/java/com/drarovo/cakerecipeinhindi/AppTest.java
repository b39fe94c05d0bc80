/*
 * Robolectric tests that drive the recipe list through real row clicks and check where each tap
 * leads: straight to the recipe screen, through an interstitial first, or to the rating dialog.
 * SubItemListActivity.count_ads is static, so launch() sets it before each screen is built, and
 * its value decides the path. The helpers idle the main looper before reading rows, so that posted
 * layout work has run. tap() returns the recipe screen built from the Intent that the list
 * started, or null when nothing was started.
 */
package com.drarovo.cakerecipeinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarovo.cakerecipeinhindi.adapter.RecyclerAdapter;
import com.drarovo.cakerecipeinhindi.database.SQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<SubItemListActivity> controller;

    private SubItemListActivity launch(int countAds) {
        SubItemListActivity.count_ads = countAds;
        controller = Robolectric.buildActivity(SubItemListActivity.class).setup();
        return controller.get();
    }

    private static View row(Activity list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recyclerView = (RecyclerView) list.findViewById(R.id.recycler_view);
        // findViewByPosition gives null for a position that is not laid out, so the helpers assume
        // that all four rows fit on screen.
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /* taps the row; the recipe screen that opens, or null */
    private static DescriptionActivity tap(Activity list, int position) {
        row(list, position).findViewById(R.id.frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the Intent it returns, so each started screen is
        // seen only once.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
    }

    /* positions whose rate icon shows */
    private static String rateIcons(Activity list) {
        // Builds a string of the positions whose icon is visible; for example, rows 0, 2 and 3
        // give "023", and the string is empty when no icon shows.
        String positions = "";
        for (int position = 0; position < 4; position++) {
            if (row(list, position).findViewById(R.id.iv_rate).getVisibility() == View.VISIBLE) {
                positions += position;
            }
        }
        return positions;
    }

    @Test
    public void launchListsShippedRecipes() throws Exception {
        Activity list = Launch.start();
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("सूजी केक", ((TextView) row(list, 3).findViewById(R.id.txt_title)).getText());
        assertEquals("35 मिनट", ((TextView) row(list, 3).findViewById(R.id.txt_time)).getText());
    }

    @Test
    public void oddOnlineTapOpensRecipeAtOnce() {
        // count_ads goes from 0 to 1, an odd count, so with a network the recipe opens with no ad.
        DescriptionActivity recipe = tap(launch(0), 2);
        assertEquals(1, SubItemListActivity.count_ads);
        assertEquals(1, RecyclerAdapter.flag);
        assertEquals(2, recipe.getIntent().getIntExtra("position", -1));
        assertEquals("एगलेस केला केक", recipe.getTitle());
        assertNotNull(((ImageView) recipe.findViewById(R.id.image)).getDrawable());
        assertEquals("50 मिनट", text(recipe, R.id.txt_time));
        assertTrue(text(recipe, R.id.txt_content).startsWith("2 पके केले"));
        assertTrue(text(recipe, R.id.txt_method).startsWith("केले मसलकर"));
    }

    @Test
    public void evenOnlineTapShowsAdThenOpensTappedRecipe() {
        SubItemListActivity list = launch(1);
        // count_ads goes from 1 to 2, so the ad is shown. The InterstitialAd class used here runs
        // onAdClosed inside show(), so the recipe still opens in the same tap, and it is the only
        // screen started.
        assertEquals(3, tap(list, 3).getIntent().getIntExtra("position", -1));
        assertEquals(2, SubItemListActivity.count_ads);
        assertEquals(0, RecyclerAdapter.flag);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void offlineTapOpensRecipeAtOnce() {
        SubItemListActivity list = launch(1);
        // With no active network, isCheckInternetcon is false; the count staying at 1 shows that
        // an offline tap is not counted.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(0, tap(list, 0).getIntent().getIntExtra("position", -1));
        assertEquals(1, SubItemListActivity.count_ads);
    }

    @Test
    public void highRatingGoesToStoreAndHidesEveryIcon() {
        SubItemListActivity list = launch(2);
        // With a count of 2, the tap raises the rating dialog instead of opening a recipe.
        assertNull(tap(list, 0));
        // The RateMeDialog layout sits under android.R.id.custom, and its children are the header,
        // the rating bar and the Rate button, in that order.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        ((RatingBar) dialog.getChildAt(1)).setRating(5);
        // Five stars is at least 4, so the button starts the store page for the package and
        // reports a high rating.
        dialog.getChildAt(2).performClick();
        assertEquals("market://details?id=com.drarovo.cakerecipeinhindi", shadowOf(list).getNextStartedActivity().getDataString());
        assertTrue(PrefUtils.loadBoolean(list));
        assertEquals("", rateIcons(list));
    }

    @Test
    public void closingRatingDialogSavesLaterAndHidesEveryIcon() {
        SubItemListActivity list = launch(2);
        tap(list, 2);
        // Cancelling dismisses the fragment's dialog, so it reports a close without a rating.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals("", rateIcons(list));
        assertTrue(PrefUtils.loadBooleanLater(list));
    }

    /* a saved answer hides the icons: see the two rating tests */
    @Test
    public void rateIconRules() {
        SubItemListActivity list = launch(0);
        assertEquals("", rateIcons(list));
        tap(list, 1);
        // Pausing and resuming makes the list rebind its rows for the new count; after one tap, no
        // icon shows.
        assertEquals("", rateIcons(controller.pause().resume().get()));
        tap(list, 1);
        // After the second tap, rows 0, 2 and 3 show the icon, and the tapped row 1 does not.
        assertEquals("023", rateIcons(controller.pause().resume().get()));
    }

    /* the favourites list is a second launch of the screen: a new SQLiteHelper keeps the copy */
    @Test
    public void favoriteMarkedOnRecipeListsAndOpensAtOnceUntilUnmarked() {
        SubItemListActivity list = launch(0);
        // Marks the recipe of row 1 as a favourite on its own screen.
        tap(list, 1).findViewById(R.id.favorite).performClick();
        RoboMenu menu = new RoboMenu(list);
        list.onCreateOptionsMenu(menu);
        list.onOptionsItemSelected(menu.getItem(0));
        ActivityController<SubItemListActivity> favorites = Robolectric.buildActivity(SubItemListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        assertEquals("पसंदीदा", favorites.get().getTitle());
        assertEquals(1, SubItemListActivity.flag_ad);
        DescriptionActivity recipe = tap(favorites.get(), 0);
        assertEquals("वनीला स्पंज केक", recipe.getTitle());
        // The tap on the favourites list left count_ads at 1, so it was not counted.
        assertEquals(1, SubItemListActivity.count_ads);
        View favorite = recipe.findViewById(R.id.favorite);
        assertTrue(favorite.isSelected());
        favorite.performClick();
        // onResume reloads the favourites, so the recipe just unmarked drops out of the list.
        favorites.pause().resume();
        assertEquals(0, ((RecyclerView) favorites.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void unknownIdIsNoFavorite() {
        assertFalse(new SQLiteHelper(launch(0)).checkExists("99"));
    }
}
