/*
 * Shows a modal sized to the screen below the status bar and, once its activity exists, wires a
 * close icon and a footer button. The footer switches the main activity's navigation to events,
 * opens FrEvents as a new root fragment for result, and then dismisses the modal.
 */
package com.alrobex.fragments.main.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.activities.AcMain;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.FrModalBase;
import com.alrobex.utils.UiUtils;

public class FrEventsModal extends FrModalBase
{
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fr_events_modal, container, false);

		// For example, a 1920 px screen, a 72 px status bar and a 112 px toolbar give a height of
		// 1920 - 72 - 56 = 1792 px.
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int statusBarHeight = UiUtils.getStatusBarHeight(getActivity());
		int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

		// Fill the screen below the status bar, leaving half a toolbar uncovered
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenHeight - statusBarHeight - toolbarHeight / 2));

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		View view = getView();

		// Listeners are attached only when a view exists.
		if (view != null)
		{
			initClose(view);
			initFooterButton(view);
		}
	}

	private void initClose(View view)
	{
		ImageView imageView = view.findViewById(R.id.close);
		imageView.setOnClickListener(v -> dismissAllowingStateLoss());
	}

	private void initFooterButton(View view)
	{
		Button button = view.findViewById(R.id.footer_button);
		button.setOnClickListener(v ->
		{
			// The modal is dismissed even when it has no activity. The cast assumes the host is
			// AcMain.
			if (getActivity() != null)
			{
				AcMain acMain = (AcMain) getActivity();

				acMain.getNavigation().checkEvents();
				acMain.openFragmentForResultRoot(FrEvents.getInstance(0), 29);
			}

			dismissAllowingStateLoss();
		});
	}
}
