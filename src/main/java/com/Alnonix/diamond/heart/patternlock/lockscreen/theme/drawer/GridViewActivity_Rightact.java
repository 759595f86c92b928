/*
 * Shows a fixed grid of ten built-in icons, each with a checkbox, and remembers which grid
 * positions are ticked in the default shared preferences. onCreate loads the saved positions into
 * postions_of_items through getRecord before the adapter is attached, so the first getView calls
 * can restore each box. Ticking or unticking a box calls addItem or remove_item with the position
 * read from the box's view id. On back press the positions are deduplicated, written under the
 * "totalSize" and "position_of_items_right" keys, committed, and then the process exits.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import com.Alnonix.diamond.heart.patternlock.lockscreen.theme.R;

import java.util.ArrayList;

public class GridViewActivity_Rightact extends Activity {

	PackageManager pm;
	ArrayList<String> pkgNameOfAllInstalledApps = new ArrayList<String>();

	private ImageAdapter imageAdapter;

	private boolean[] tickedApps;

	ArrayList<String> selectedItems = new ArrayList<String>();
	SharedPreferences preferences;

	/**
	 * Grid positions that are currently ticked. Each value is an index into images, and a position
	 * key missing from storage reads back as -1.
	 */
	ArrayList<Integer> postions_of_items = new ArrayList<Integer>();
	/**
	 * One drawable per grid cell. Its length sets the adapter count, so positions run from 0 to 9.
	 */
	public static int[] images = new int[] { R.drawable.sms, R.drawable.camerabtn,
			R.drawable.calenderbtn, R.drawable.settingsss,
			R.drawable.gallerybtn, R.drawable.callreciverbtn,
			R.drawable.calculatorbtn, R.drawable.flashlight,
			R.drawable.profilebtn, R.drawable.mediabtn };

	SharedPreferences.Editor prefEditor;
	int size;
	boolean alreadyExits = false;

	ArrayList<Integer> newList = new ArrayList<Integer>();

	ArrayList<String> retrieveItems = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		prefEditor = preferences.edit();
		getRecord();

		GridView gridview = (GridView) findViewById(R.id.gridview);
		imageAdapter = new ImageAdapter();
		gridview.setAdapter(imageAdapter);


	}

	ArrayList<String> newListItems = new ArrayList<String>();

	/**
	 * Adds a position only if it is absent, so adding 3 twice leaves a single 3. The Integer from
	 * the list is unboxed for ==, so values are compared, not objects.
	 */
	public void addItem(int id) {
		alreadyExits = false;
		Log.e("", "" + id);

		for (int i = 0; i < postions_of_items.size(); i++) {
			if (postions_of_items.get(i) == id) {
				alreadyExits = true;
				break;
			}
		}
		if (alreadyExits == false) {
			postions_of_items.add(id);
		}
	}

	/**
	 * Each pass removes the matches it meets. After a removal the next element shifts into index i
	 * and that slot is skipped, so the second pass catches a match that shifted there.
	 */
	public void remove_item(int value) {
		for (int i = 0; i < postions_of_items.size(); i++) {
			if (postions_of_items.get(i).equals(value)) {
				postions_of_items.remove(i);
			}
		}
		for (int i = 0; i < postions_of_items.size(); i++) {
			if (postions_of_items.get(i).equals(value)) {
				postions_of_items.remove(i);
			}
		}
	}

	public void onBackPressed() {
		newListItems.clear();
		// Copies positions into newList without duplicates. newList is never cleared, so it keeps
		// anything it already held.
		for (int i = 0; i < postions_of_items.size(); i++) {
			if (!newList.contains(postions_of_items.get(i))) {
				newList.add(postions_of_items.get(i));
			}
		}
		postions_of_items.clear();

		// From here the field and newList refer to the same list, and the cleared old list is
		// dropped.
		postions_of_items = newList;
		// getRecord reads this count back as the number of position keys to load.
		prefEditor.putInt("totalSize", postions_of_items.size());

		for (int i = 0; i < selectedItems.size(); i++) {
			if (!newListItems.contains(selectedItems.get(i))) {
				newListItems.add(selectedItems.get(i));
			}
		}
		selectedItems.clear();
		selectedItems = newListItems;

		// Store the ticked positions, then terminate the process
		for (int i = 0; i < postions_of_items.size(); i++) {
			prefEditor.putInt("position_of_items_right" + i,
					postions_of_items.get(i));
		}
		// commit writes synchronously, so the values are stored before System.exit ends the
		// process.
		prefEditor.commit();
		System.exit(0);
	}

	public void getRecord() {
		postions_of_items.clear();
		retrieveItems.clear();
		// With nothing saved, size is 0 and the list stays empty, so every box starts unticked.
		size = preferences.getInt("totalSize", 0);
		for (int i = 0; i < size; i++) {
			postions_of_items.add(preferences.getInt("position_of_items_right"
					+ i, -1));
		}
		Log.e("size", "size=" + postions_of_items.size());
		Log.e("pos", "ticked itesms are = " + postions_of_items);
	}

	/**
	 * Returns whether value is in the list. An empty list skips the loop and returns false.
	 */
	public boolean tickItems(int value) {
		for (int i = 0; i < postions_of_items.size(); i++) {
			if (postions_of_items.contains(value)) {
				return true;
			}
		}
		return false;
	}

	public class ImageAdapter extends BaseAdapter {
		ViewHolder holder;
		/**
		 * The inflater comes from the enclosing activity's system services, so the adapter must be
		 * built once the activity exists, as it is in onCreate.
		 */
		private LayoutInflater mInflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		public int getCount() {
			return images.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled cell through the ViewHolder stored in its tag when one is given.
		 * Otherwise it inflates R.layout.grid and stores a new holder on it.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.grid, null);
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.grid_image);
				holder.checkbox = (CheckBox) convertView
						.findViewById(R.id.check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The view ids carry the grid position into the listener
			holder.checkbox.setId(position);
			holder.imageview.setId(position);
			holder.checkbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton v,
								boolean isChecked) {
							int id = v.getId();
							// The selected flag mirrors the new checked state, so the branch
							// follows isChecked. setChecked with an unchanged value does not fire
							// the listener again.
							v.setSelected(v.isChecked());
							if (v.isSelected()) {
								v.setChecked(true);
								addItem(id);
							} else {
								v.setChecked(false);
								remove_item(id);
							}
						}
					});

			holder.imageview.setBackgroundResource(images[position]);

			holder.id = position;

			// A recycled box takes this position's saved state. The listener is already attached, so
			// a change fires it for this position: addItem ignores a duplicate, and remove_item finds
			// nothing to remove.
			if (tickItems(holder.id) == true) {
				holder.checkbox.setChecked(true);
			} else {
				holder.checkbox.setChecked(false);
			}
			return convertView;
		}

	}

	/**
	 * Holds one cell's views so a recycled cell skips findViewById. id records the position the
	 * cell last showed.
	 */
	class ViewHolder {
		ImageView imageview;
		CheckBox checkbox;
		int id;

	}

}
