package com.alrobex.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrobex.dating.R;
import com.alrobex.dating.databinding.FrChatPhotoFullScreenBinding;
import com.alrobex.fragments.FrBase;
import com.alrobex.models.ChatPhoto;
import com.alrobex.utils.ImageUtils;

/**
 * Shows one photo of the chat over the whole screen. The url is the server's, or a local content
 * uri while the viewer's own photo is still uploading. Back returns to the chat.
 */
public class FrChatPhotoFullScreen extends FrBase {

    private static final String CHAT_PHOTO = "chat_photo";

    public static FrBase getInstance(ChatPhoto chatPhoto) {
        FrChatPhotoFullScreen fragment = new FrChatPhotoFullScreen();
        Bundle data = new Bundle();
        data.putParcelable(CHAT_PHOTO, chatPhoto);
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, R.layout.fr_chat_photo_full_screen);
        FrChatPhotoFullScreenBinding binding = FrChatPhotoFullScreenBinding.bind(view);

        ChatPhoto chatPhoto = requireArguments().getParcelable(CHAT_PHOTO);
        if (chatPhoto != null) {
            ImageUtils.setImageByUrl(chatPhoto.getUrl(), binding.chatPhoto);
        }

        return view;
    }
}
