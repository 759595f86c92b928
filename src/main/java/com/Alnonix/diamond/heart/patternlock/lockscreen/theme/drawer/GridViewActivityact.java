/*
 * Builds a grid of every installed app that has a launch intent, showing its icon with a checkbox,
 * and keeps the ticked apps both as grid positions and as package names. onCreate first restores
 * saved positions and names through getRecord. It then fills pkgNameOfAllInstalledApps and
 * installedAppImages in the same order, so one position indexes both lists and tickedApps. The
 * checkbox listener updates tickedApps, selectedItems and postions together. onBackPressed removes
 * duplicates, writes positions and names to the default shared preferences, commits and exits the
 * process. Saved positions point to the same apps only while the package list comes back in the
 * same order.
 */
package com.Alnonix.diamond.heart.patternlock.lockscreen.theme.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import java.util.List;

public class GridViewActivityact extends Activity {

	PackageManager pm;
	/**
	 * Package names in grid order. Entry i pairs with installedAppImages[i] and tickedApps[i].
	 */
	ArrayList<String> pkgNameOfAllInstalledApps = new ArrayList<String>();

	Drawable[] installedAppImages;

	private ImageAdapter imageAdapter;
	
	/**
	 * Tick flags for the current session. The array is sized after the icons, so it has one entry
	 * per cell.
	 */
	private boolean[] tickedApps;

	ArrayList<String> selectedItems = new ArrayList<String>();
	SharedPreferences preferences;

	/**
	 * Ticked grid positions. They are restored from storage in getRecord and saved back on exit.
	 */
	ArrayList<Integer> postions = new ArrayList<Integer>();
	
	SharedPreferences.Editor prefEditor;
	int size;
	boolean alreadyExits = false;
	
	ArrayList<Integer> newList = new ArrayList<Integer>();

	ArrayList<String> retrieveItems = new ArrayList<String>();

	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		
		preferences = PreferenceManager
				.getDefaultSharedPreferences(GridViewActivityact.this);
		prefEditor = preferences.edit();
		getRecord();

		pm = getPackageManager();

		// i only counts the packages kept, for the log lines below.
		int i = 0;

		// Collect every installed app that has a launcher entry
		final List<ApplicationInfo> packages = pm
				.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo packageInfo : packages) {

			// Packages without a launch intent are skipped and never reach the grid.
			if (pm.getLaunchIntentForPackage(packageInfo.packageName) != null
					&& !pm.getLaunchIntentForPackage(packageInfo.packageName)
							.equals("")) {
				pkgNameOfAllInstalledApps.add(packageInfo.packageName);

				System.out.println("Package Name :" + packageInfo.packageName);
				System.out.println("Launch Intent For Package :"
						+ pm.getLaunchIntentForPackage(packageInfo.packageName));
				// Both blocks only print the icon. A NameNotFoundException is caught and printed,
				// and the package stays in the list.
				try {
					System.out.println("Application Label :"
							+ pm.getApplicationIcon(packageInfo.packageName));
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}

				try {

					System.out.println("Application Label :"
							+ pm.getApplicationIcon(packageInfo.packageName)
									.toString());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				System.out.println("i : " + i);
				i++;

			}
		}

		// Icons are fetched in list order. A package that cannot be found leaves its slot null,
		// and that cell then shows no background.
		installedAppImages = new Drawable[pkgNameOfAllInstalledApps.size()];
		for (int k = 0; k < installedAppImages.length; k++) {
			try {
				installedAppImages[k] = pm.getApplicationIcon(pkgNameOfAllInstalledApps
						.get(k));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		tickedApps = new boolean[installedAppImages.length];
		
		GridView gridview = (GridView) findViewById(R.id.gridview);
		imageAdapter = new ImageAdapter();
		gridview.setAdapter(imageAdapter);
	
		
		
		  // The Handler posts to this thread's looper, so setTicked runs on the main thread about
		  // 4000 ms after onCreate.
		  Handler obj = new Handler();
		  obj.postDelayed(new Runnable()
		        {
		            @Override
		            public void run() {
		               setTicked();
		            }
		        }, 4000);
	
		

	}

	public void setTicked() {
	}
	
	ArrayList<String> newListItems=new ArrayList<String>();
	/**
	 * Adds a position only if it is absent. The list element is unboxed for ==, so values are
	 * compared.
	 */
	public void addItem(int id) {
		alreadyExits = false;
		Log.e("", "" + id);

		for (int i = 0; i < postions.size(); i++) {
			if (postions.get(i) == id) {
				alreadyExits = true;
				break;
			}
		}
		if(alreadyExits==false){
			postions.add(id);
		}		
	}
	
	/**
	 * After a removal the next element shifts into index i and that slot is skipped, so a second
	 * pass catches a match that shifted there.
	 */
	public void remove_item(int value) {
		for (int i = 0; i < postions.size(); i++) {
			if (postions.get(i).equals(value)) {
				postions.remove(i);
			}
		}
		for (int i = 0; i < postions.size(); i++) {
			if (postions.get(i).equals(value)) {
				postions.remove(i);
			}
		}
	}
	
	public void onBackPressed() {
		newListItems.clear();
		// newList is never cleared and, after the assignment below, is the same list as postions.
		for (int i = 0; i < postions.size(); i++) {
			if (!newList.contains(postions.get(i))) {
				newList.add(postions.get(i));
			}
		}
		postions.clear();
		postions = newList;
		
		// "PoSsize" counts the deduplicated positions. getRecord also uses it as the number of
		// names to read.
		prefEditor.putInt("PoSsize", postions.size());
		Log.e("p k n", "s1= " + selectedItems);
		
		for (int i = 0; i < selectedItems.size(); i++) {
			if (!newListItems.contains(selectedItems.get(i))) {
				newListItems.add(selectedItems.get(i));
			}
		}
		selectedItems.clear();
		selectedItems = newListItems;
		// "size" is taken after duplicate names are dropped, so it counts the names written below.
		prefEditor.putInt("size", selectedItems.size());
		Log.e("p k n", "newListItems= " + newListItems);
		Log.e("p k n", "selectedItems= " + selectedItems);

		for (int i = 0; i < selectedItems.size(); i++) {
			// Each name is saved with a leading space. getRecord trims it off when it refills
			// selectedItems.
			prefEditor.putString("list_of_selected_items" + i,
					" " + selectedItems.get(i));
		}
		
		// Preferences do not show editor changes until commit, so this logs the values stored
		// before this call.
		for (int i = 0; i < selectedItems.size(); i++) {
			Log.e("p k n", "pref= " + preferences.getString("list_of_selected_items"+i, "null"));
		
		}
	
		for (int i = 0; i < postions.size(); i++) {
			prefEditor.putInt("position_of_items" + i,
					postions.get(i));
		}
    	// commit writes synchronously, so the values are stored before System.exit ends the
    	// process.
    	prefEditor.commit();
    	System.exit(0);
	}
	
	public void getRecord() {
		postions.clear();
		retrieveItems.clear();
		// "PoSsize" sets how many positions and names are read. A missing name reads as null, and
		// a missing position as -1. Saved names go back without their leading space, so they are
		// saved again even for cells that are never shown.
		size = preferences.getInt("PoSsize", 0);
		for (int i = 0; i < size; i++) {
			postions.add(preferences.getInt("position_of_items" + i, -1));
			retrieveItems.add(preferences.getString("list_of_selected_items" + i,null));
			selectedItems.add(preferences.getString("list_of_selected_items" + i, "").trim());
		}
		Log.e("size", "size=" + postions.size());
		Log.e("pos", "ticked itesms are = " + postions);
	}
	
	/**
	 * Returns whether value is in postions. An empty list skips the loop and returns false.
	 */
	public boolean tickItems(int value) {
		for (int i = 0; i < postions.size(); i++) {
			if (postions.contains(value)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Saves the same keys as onBackPressed, but "size" counts selectedItems without dropping
	 * duplicate names first. It then commits and exits the process.
	 */
	public void savedata(){
		Log.e("p k n", "ssssss= " + postions.size());
		for (int i = 0; i < postions.size(); i++) {
			if (!newList.contains(postions.get(i))) {
				newList.add(postions.get(i));
			}
		}
		postions.clear();
		postions = newList;
		
		prefEditor.putInt("size", selectedItems.size());
		prefEditor.putInt("PoSsize", postions.size());

		for (int i = 0; i < selectedItems.size(); i++) {
			prefEditor.putString("list_of_selected_items" + i,
					" " + selectedItems.get(i));
		}

		for (int i = 0; i < postions.size(); i++) {
			prefEditor.putInt("position_of_items" + i,
					postions.get(i));
		}
    	prefEditor.commit();
    	System.exit(0);
	}

	public class ImageAdapter extends BaseAdapter {
		ViewHolder holder;
		private LayoutInflater mInflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		public int getCount() {
			// One cell for each launchable package found in onCreate.
			return installedAppImages.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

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
							// id is the position set on the box in getView, so it indexes
							// tickedApps and pkgNameOfAllInstalledApps.
							int id = v.getId();
							v.setSelected(v.isChecked());
							if (v.isSelected()) {	
								v.setChecked(true);
								// tickedApps, selectedItems and postions are updated
								// together, all keyed by the same position id.
								tickedApps[id] = true;
								// A name is kept once, so unticking removes it.
								if (!selectedItems.contains(pkgNameOfAllInstalledApps.get(id))) {
									selectedItems.add(pkgNameOfAllInstalledApps.get(id));
								}
								addItem(id);
								Log.e("", " " + postions);
							} else {
								v.setChecked(false);
								tickedApps[id] = false;
								// remove(Object) drops the first matching name. A name is added
								// only once, so this clears it.
								selectedItems.remove(pkgNameOfAllInstalledApps.get(id));
								remove_item(id);
							}
						}
					});

			// A null icon leaves the cell with no background.
			holder.imageview
					.setBackgroundDrawable(installedAppImages[position]);

			// A recycled box is first reset to this position's flag or saved state, so a saved
			// position is never unticked here. The listener is already attached, so any state change
			// here updates the lists for this position.
			holder.checkbox.setChecked(tickedApps[position] || tickItems(position));
			holder.id = position;
			
			if (tickItems(holder.id) == true) {
				holder.checkbox.setChecked(true);
			}
			return convertView;
		}

	}

	class ViewHolder {
		ImageView imageview;
		CheckBox checkbox;
		int id;

	}

}
