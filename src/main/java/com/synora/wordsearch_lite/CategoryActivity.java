package com.synora.wordsearch_lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.db.DatabaseAccessor;
import com.google.android.gms.ads.AdView;
import com.model.Category;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every category with its best score and time. Tapping a row starts a game in that category.
 */
public class CategoryActivity extends Activity{
	
	private ListView listView;
	private List<Category> items;
	private EfficientAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.category_activity);
		
		setIdAndListener();
		
	}

	
	private void setIdAndListener() {
		listView = (ListView)findViewById(R.id.list);
		items = new ArrayList<Category>();
		adapter = new EfficientAdapter(this);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		
		AdView adView = (AdView) this.findViewById(R.id.adMob);
		Utils.showAd(adView, CategoryActivity.this);
		
	}


	/**
	 * Reloads the list on every resume, so scores written while another screen was on top show
	 * when the user returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Utils.initDatabaseIfNotInit(CategoryActivity.this);
		setListItem();
		
	}

	/**
	 * The items field is replaced, not changed in place. The adapter reads the field on each call,
	 * so notifying is enough to show the new list.
	 */
	private void setListItem(){
		items = DatabaseAccessor.getCategory();
		adapter.notifyDataSetChanged();
	}
	
	public class EfficientAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * Holds the child views of the row being bound.
		 */
		ViewHolder holder;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.

			// When convertView is not null, we can reuse it directly, there is
			// no need
			// to reinflate it. We only inflate a new View when the
			// convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.category_row, null);
				// Creates a ViewHolder and store references to the text
				// views and the layout inside the row
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.textName);
				holder.timeView = (TextView) convertView.findViewById(R.id.textTime);
				holder.scoreView = (TextView) convertView.findViewById(R.id.textScore);
				holder.categoryLayout  = (RelativeLayout)convertView.findViewById(R.id.relativeItem);
				// Binds the holder to the tag system
				// so we can retrieve it later.
				convertView.setTag(holder);
			} else {
		
				// Get the ViewHolder back to get fast access to the child views.
				holder = (ViewHolder) convertView.getTag();
			}

			Category item = items.get(position);
			holder.nameView.setText(item.getCategory());
			
			
			// A score of 0 is shown as "-" instead of a number.
			if(item.getScore()!=0){
				holder.scoreView.setText(""+item.getScore());
			}else{
				holder.scoreView.setText("-");
			}
			
			if(item.getTime()!=0){
				// Time is stored in seconds and shown as m:ss. For example, 125 gives "2:05". The
				// abs calls also turn -125 into "2:05".
				int minutes = Math.abs(item.getTime()/60);
				int seconds = Math.abs(item.getTime()%60);
				holder.timeView.setText(""+minutes+":"+String.format("%02d", seconds));
			}else{
				holder.timeView.setText("-");
			}
			
			// setBackground only exists from API 16. Older versions parse the same color string,
			// so getColor must be a form Color.parseColor accepts, such as "#RRGGBB".
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.categoryLayout.setBackground(Utils.getDrawable(item.getColor()));
			} else {
				holder.categoryLayout.setBackgroundColor(Color.parseColor(item.getColor()));
			}

			
			// The listener is set again on every bind because a recycled row still holds the
			// listener for its old position.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					boolean isSound = Utils.getSoundValue(CategoryActivity.this,"key_sound");
					Utils.playButtonSound(CategoryActivity.this, isSound);
					
					Intent intent = new Intent(CategoryActivity.this, WordSearchActivity.class);
					intent.putExtra("key_category", items.get(position).getCategory());
					intent.putExtra("key_color", items.get(position).getColor());
					startActivity(intent);
				}
			});
			
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		class ViewHolder {
			TextView nameView;
			TextView timeView;
			TextView scoreView;
			RelativeLayout categoryLayout;
		}
	}
}
