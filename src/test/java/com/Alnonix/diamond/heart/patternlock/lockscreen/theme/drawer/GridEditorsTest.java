/*
 * Robolectric tests for the two grid editors, GridViewActivityact for apps and
 * GridViewActivity_Rightact for shortcuts, and for how their picks appear on the lock screen.
 * Before each test, installApps registers two launchable packages and one without a launcher
 * activity. Picks travel through the default shared preferences: an editor writes them when back
 * is pressed and reads them when reopened, and VerifyLockPatternActivityact reads the same keys to
 * build its icon rows. Each grid cell is treated as a view group whose second child is the check
 * box.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.FlashkightActivity;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.Setting;
import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.lockpattern.VerifyLockPatternActivityact;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridEditorsTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences picks = PreferenceManager.getDefaultSharedPreferences(app);

	@Before
	public void installApps() {
		for (String name : new String[] { "com.example.notes", "com.example.maps" }) {
			// Each package gets a MAIN and LAUNCHER activity so getLaunchIntentForPackage finds
			// it, plus its own icon drawable.
			ComponentName main = new ComponentName(name, name + ".Main");
			shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
			shadowOf(app.getPackageManager()).setApplicationIcon(name, new ColorDrawable(name.length()));
		}
		// Installed without any activity, so it has no launch intent and must not appear in the
		// apps editor.
		PackageInfo service = new PackageInfo();
		service.packageName = "com.example.service";
		shadowOf(app.getPackageManager()).installPackage(service);
	}

	/** Presses back, which saves and then ends the process; the exit is caught here. */
	static void back(Activity editor) {
		// The manager turns System.exit into a SecurityException so the test process keeps
		// running. checkPermission is left empty so that installing the manager and every other
		// check are allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			editor.onBackPressed();
		} catch (SecurityException exited) {
		} finally {
			// Removed in finally, so later code runs without it even if onBackPressed throws
			// something else.
			System.setSecurityManager(null);
		}
	}

	/** The check box of a grid cell. */
	static CheckBox box(View cell) {
		// Relies on the check box being child 1 of each cell view.
		return (CheckBox) ((ViewGroup) cell).getChildAt(1);
	}

	static CheckBox box(Activity editor, int position) {
		// getChildAt sees only laid-out cells, so this needs a fully set-up activity and a
		// position that is on screen.
		return box(((GridView) editor.findViewById(R.id.gridview)).getChildAt(position));
	}

	<T extends Activity> T openFromSettings(Class<T> type, int row) {
		// Clicks a Setting row, checks that it opens the expected editor, then builds that editor
		// from the very intent Setting sent.
		Setting setting = Robolectric.setupActivity(Setting.class);
		setting.findViewById(row).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(type, opened).setup().get();
	}

	@Test
	public void appsEditorSavesTickedAppsAndTicksThemAgain() throws Exception {
		GridViewActivityact editor = Robolectric.setupActivity(GridViewActivityact.class);
		// The two launchable apps and this app; the service has no launch intent.
		assertEquals(3, editor.pkgNameOfAllInstalledApps.size());
		assertFalse(editor.pkgNameOfAllInstalledApps.contains("com.example.service"));
		int maps = editor.pkgNameOfAllInstalledApps.indexOf("com.example.maps");
		// The icon at an app's index is the one the package manager reports, so names and images
		// share indexes.
		assertEquals(app.getPackageManager().getApplicationIcon("com.example.maps"), editor.installedAppImages[maps]);
		box(editor, maps).performClick();
		back(editor);
		assertEquals(1, picks.getInt("size", 0));
		// Names are stored with a leading space, and each position is stored under the same index
		// as its name.
		assertEquals(" com.example.maps", picks.getString("list_of_selected_items0", null));
		assertEquals(maps, picks.getInt("position_of_items0", -1));

		GridViewActivityact again = Robolectric.setupActivity(GridViewActivityact.class);
		assertTrue(box(again, maps).isChecked());
		// (maps + 1) % 3 is another app's index among the three; for example, it is 2 when maps is
		// 1.
		assertFalse(box(again, (maps + 1) % 3).isChecked());
	}

	@Test
	public void appsEditorKeepsSavedAppsItHasNotShown() {
		GridViewActivityact editor = Robolectric.setupActivity(GridViewActivityact.class);
		int notes = editor.pkgNameOfAllInstalledApps.indexOf("com.example.notes");
		int maps = editor.pkgNameOfAllInstalledApps.indexOf("com.example.maps");
		box(editor, notes).performClick();
		box(editor, maps).performClick();
		back(editor);

		// Created but not laid out, so the grid has shown no cell yet.
		GridViewActivityact again = Robolectric.buildActivity(GridViewActivityact.class).create().get();
		Adapter cells = ((GridView) again.findViewById(R.id.gridview)).getAdapter();
		// Maps is ticked from the saved picks even though the grid never showed it, here drawn
		// into the recycled notes cell.
		assertTrue(box(cells.getView(maps, cells.getView(notes, null, null), null)).isChecked());
		// Unticking notes and saving must keep maps, which this editor never displayed, and drop
		// notes.
		box(cells.getView(notes, null, null)).performClick();
		back(again);
		assertEquals(1, picks.getInt("size", 0));
		assertEquals(" com.example.maps", picks.getString("list_of_selected_items0", null));
		// PoSsize counts the saved positions and stays equal to size.
		assertEquals(1, picks.getInt("PoSsize", 0));
		assertEquals(maps, picks.getInt("position_of_items0", -1));
	}

	@Test
	public void appsEditorCountsOnlyTheNamesItWrites() {
		GridViewActivityact editor = Robolectric.setupActivity(GridViewActivityact.class);
		// The duplicate name is written once, and size counts the written names, not the list
		// entries.
		editor.selectedItems.add("com.example.notes");
		editor.selectedItems.add("com.example.notes");
		back(editor);
		assertEquals(1, picks.getInt("size", 0));
	}

	@Test
	public void shortcutsEditorSavesTickedIconsAndTicksThemAgain() {
		GridViewActivity_Rightact editor = Robolectric.setupActivity(GridViewActivity_Rightact.class);
		// Ten shortcut cells, matching the ten images and targets the lock screen indexes by
		// position.
		assertEquals(10, ((GridView) editor.findViewById(R.id.gridview)).getAdapter().getCount());
		box(editor, 2).performClick();
		box(editor, 7).performClick();
		back(editor);
		// Positions are saved in ascending grid order under position_of_items_right0, then 1, and
		// so on.
		assertEquals(2, picks.getInt("totalSize", 0));
		assertEquals(2, picks.getInt("position_of_items_right0", -1));
		assertEquals(7, picks.getInt("position_of_items_right1", -1));

		GridViewActivity_Rightact again = Robolectric.setupActivity(GridViewActivity_Rightact.class);
		assertTrue(box(again, 7).isChecked());
		assertFalse(box(again, 8).isChecked());
		// A box recycled from a ticked cell for an unticked one is cleared.
		Adapter cells = ((GridView) again.findViewById(R.id.gridview)).getAdapter();
		assertFalse(box(cells.getView(8, cells.getView(7, null, null), null)).isChecked());
	}

	VerifyLockPatternActivityact lockScreen() {
		// A saved pattern keeps the lock screen from finishing in onCreate.
		app.getSharedPreferences("SettingPreference", 0).edit().putString("pattern", "012").commit();
		return Robolectric.setupActivity(VerifyLockPatternActivityact.class);
	}

	@Test
	public void tickedAppsShowOnLockScreenAndLaunch() throws Exception {
		GridViewActivityact editor = openFromSettings(GridViewActivityact.class, R.id.apps);
		// Ticks notes in the editor opened from Setting, so Setting's row wiring is covered as
		// well.
		box(editor, editor.pkgNameOfAllInstalledApps.indexOf("com.example.notes")).performClick();
		back(editor);

		LinearLayout apps = (LinearLayout) lockScreen().findViewById(R.id.applist);
		assertEquals(1, apps.getChildCount());
		assertEquals(app.getPackageManager().getApplicationIcon("com.example.notes"),
				((ImageView) apps.getChildAt(0)).getDrawable());
		apps.getChildAt(0).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		// The icon starts the launch intent for notes, whose component is the activity registered
		// in installApps.
		assertEquals("com.example.notes.Main", started.getComponent().getClassName());
	}

	@Test
	public void tickedShortcutsShowOnLockScreenAndOpenTheirTargets() {
		GridViewActivity_Rightact editor = openFromSettings(GridViewActivity_Rightact.class, R.id.shortcuts);
		// Ticks all ten, so every position appears on the lock screen in grid order.
		for (int i = 0; i < 10; i++) {
			box(editor, i).performClick();
		}
		back(editor);

		String[] targets = { Intent.CATEGORY_APP_MESSAGING, "android.media.action.STILL_IMAGE_CAMERA",
				Intent.CATEGORY_APP_CALENDAR, "android.settings.SETTINGS", Intent.CATEGORY_APP_GALLERY,
				Intent.ACTION_DIAL, Intent.CATEGORY_APP_CALCULATOR, FlashkightActivity.class.getName(),
				Intent.CATEGORY_APP_CONTACTS, Intent.CATEGORY_APP_MUSIC };
		LinearLayout shortcuts = (LinearLayout) lockScreen().findViewById(R.id.shortcutlist);
		assertEquals(10, shortcuts.getChildCount());
		for (int i = 0; i < 10; i++) {
			shortcuts.getChildAt(i).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			// Reduces each started intent to one string: the selector's category for
			// makeMainSelectorActivity intents, otherwise the component class, otherwise the
			// action. For example, the dial shortcut yields ACTION_DIAL.
			String target = started.getSelector() != null ? started.getSelector().getCategories().iterator().next()
					: started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
			assertEquals(targets[i], target);
		}
	}

}
