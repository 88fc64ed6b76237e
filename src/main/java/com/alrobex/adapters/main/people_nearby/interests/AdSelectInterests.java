/*
 * Shows selectable interests, each row a check box and a title, with taps routed to the base
 * adapter's item click listener. The adapter keeps the most recently created holder in a field so
 * getItemViewHeight can report a row's height. That call needs at least one holder to be created
 * and laid out first. fillData tags each row with its interest so the listener can find it.
 */
package com.alrobex.adapters.main.people_nearby.interests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrobex.adapters.AdRecyclerBase;
import com.alrobex.constants.AdapterItemListenerTypes;
import com.alrobex.constants.AdapterItemTypes;
import com.alrobex.dating.R;
import com.alrobex.models.AdapterItem;
import com.alrobex.models.Interest;

import java.util.List;

public class AdSelectInterests extends AdRecyclerBase {

	/**
	 * Replaced each time an ITEM holder is created, so it always refers to the latest one.
	 */
	private ViewHolder mHolder;

	public AdSelectInterests(List<AdapterItem> items) {
		super(items);
	}

	@Override
	protected AdRecyclerBase.ViewHolder generateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == AdapterItemTypes.ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_interests, parent, false);
			view.setOnClickListener(mOnClickListeners.get(AdapterItemListenerTypes.ITEM));
			mHolder = new ItemViewHolder(view);
		}
		return mHolder;
	}

	/**
	 * mHolder is null until the first holder is created, so call this only after rows exist; the
	 * height reads 0 until that row has been laid out.
	 */
	public int getItemViewHeight() {
		return mHolder.itemView.getHeight();
	}

	private class ItemViewHolder extends AdRecyclerBase.ViewHolder<Interest> {

		private CheckBox mCheckBox;
		private TextView mInterest;

		ItemViewHolder(View itemView) {
			super(itemView);

			mCheckBox = itemView.findViewById(R.id.check_box);
			mInterest = itemView.findViewById(R.id.interest);
		}

		@Override
		public void fillData(Interest item, int position) {
			itemView.setTag(item);

			boolean checked = item.isChecked();
			// The check box follows the model's checked flag on every bind, since a recycled row
			// otherwise keeps the state of the interest it showed before.
			mCheckBox.setChecked(checked);

			String interest = item.getTitle();
			mInterest.setText(interest);
		}
	}
}
