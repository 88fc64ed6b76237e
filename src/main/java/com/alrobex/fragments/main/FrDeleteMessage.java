package com.alrobex.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrobex.activities.AcBase;
import com.alrobex.dating.databinding.FrDeleteMessageBinding;
import com.alrobex.models.MessagesEdge;

/**
 * Bottom sheet offered on a long press of the viewer's own photo message. Its one action deletes
 * the message through the chat that is on top of the screen.
 */
public class FrDeleteMessage extends BottomSheetDialogFragment {

    private static final String MESSAGES_EDGE = "messages_edge";

    public static Fragment getInstance(MessagesEdge messagesEdge) {
        FrDeleteMessage fragment = new FrDeleteMessage();
        Bundle data = new Bundle();
        data.putParcelable(MESSAGES_EDGE, messagesEdge);
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrDeleteMessageBinding binding = FrDeleteMessageBinding.inflate(inflater, container, false);

        binding.deleteMessage.setOnClickListener(v -> {
            MessagesEdge messagesEdge = requireArguments().getParcelable(MESSAGES_EDGE);
            AcBase activity = (AcBase) getActivity();
            if (activity != null && messagesEdge != null) {
                // The sheet is shown only over the chat, so the chat is the current fragment.
                Fragment current = activity.getCurrentFragment();
                if (current instanceof FrChat) {
                    ((FrChat) current).deleteMessage(messagesEdge);
                }
            }
            dismissAllowingStateLoss();
        });

        return binding.getRoot();
    }
}
