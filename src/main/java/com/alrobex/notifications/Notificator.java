/*
 * Turns a SocketMessage into a system notification. showNotification drops unknown events and
 * stays silent while a purchase or add-card screen is open. It then builds the AcMain intent that
 * opens the target screen, and notify decides whether the sender's photo must load first.
 * sendNotification picks a per-event channel, a plain or custom layout and a heads-up view, then
 * posts under an ID from the event code and the sender. A null event never reaches the switch
 * statements, because showNotification returns first; a switch on a null enum would throw.
 */
package com.alrobex.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrobex.App;
import com.alrobex.activities.AcMain;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Constants.SocketEvents;
import com.alrobex.dating.R;
import com.alrobex.fragments.main.profile.settings.FrAddCard;
import com.alrobex.fragments.main.purchases.FrUpsale;
import com.alrobex.fragments.main.purchases.stripe.FrStripeSubscribe;
import com.alrobex.fragments.main.purchases.subs.FrSubscribe;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.socket.SocketMessage;

import java.util.Random;

public class Notificator {

    /**
     * Used as the fallback channel ID for events without their own channel and before Android O,
     * where channels do not exist.
     */
    private static final String CHANNEL_ID = "com.alrobex.dating";
    private final NotificationManager mNotificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Null when built with the package-private constructor; the screen-based suppression in
     * showNotification is then skipped.
     */
    private AcMain mAcMain;

    Notificator() {}

    public Notificator(AcMain acMain) {
        this();
        mAcMain = acMain;
    }

    public void showNotification(PeopleAroundProfile peopleAroundProfile, SocketMessage socketMessage) {
        if (SocketEvents.value(String.valueOf(socketMessage.e)) == null) return;
        if (mAcMain != null && mAcMain.getCurrentFragment() instanceof FrSubscribe
                || mAcMain != null && mAcMain.getCurrentFragment() instanceof FrStripeSubscribe
                || mAcMain != null && mAcMain.getCurrentFragment() instanceof FrUpsale
                || mAcMain != null && mAcMain.getCurrentFragment() instanceof FrAddCard) return;
        Intent intent = new Intent(App.getContext(), AcMain.class);
        // A random request code gives each notification its own PendingIntent, so the extras of
        // one tap target do not replace another's.
        int intentId = new Random().nextInt(Integer.MAX_VALUE);
        // The labelled block lets the loop stop at the first usable screen and skip the rest of
        // the block.
        backStackEnum:
        {
            // Screens are tried in order: DEFAULT entries are skipped and the first other one
            // fills all the extras. If every entry is DEFAULT, the intent opens AcMain without
            // extras.
            if (socketMessage.screens != null && socketMessage.screens.size() > 0) {
                for (String screen : socketMessage.screens) {
                    Constants.BackStack backStack = Constants.BackStack.value(screen);
                    if (backStack == Constants.BackStack.DEFAULT) continue;
                    // Falls back to the message's sender global ID when the profile has not been
                    // loaded.
                    intent.putExtra("profile_id", peopleAroundProfile == null ? socketMessage.fromGlobalId : peopleAroundProfile.getId());
                    intent.putExtra("back_stack", screen);
                    intent.putExtra("vip_feature", socketMessage.feature);
                    intent.putExtra("token", socketMessage.token);
                    intent.putExtra("event", socketMessage.event);
                    intent.putExtra("owner", socketMessage.owner);
                    intent.putExtra("e", socketMessage.e);
                    intent.putExtra("is_push", socketMessage.isPush);
                    intent.putExtra("intent_id", intentId);
                    break backStackEnum;
                }
            } else if (SocketEvents.value(String.valueOf(socketMessage.e)) == SocketEvents.EVENT_ASHLEY_PUSH) {
                intent.putExtra("back_stack", Constants.BackStack.ASHLEY.toString());
            }
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(App.getContext(), intentId, intent,
                PendingIntent.FLAG_IMMUTABLE);
        notify(peopleAroundProfile, socketMessage, pendingIntent);
    }

    /**
     * Chat, gift and quick-match events with a sender photo wait for Glide, so the post happens
     * later on a Glide callback and not before this method returns.
     */
    private void notify(PeopleAroundProfile peopleAroundProfile, SocketMessage socketMessage, PendingIntent pendingIntent) {
        SocketEvents event = SocketEvents.value(String.valueOf(socketMessage.e));
        // Chat, gift and quick-match notifications show the sender's photo. The photo loads
        // asynchronously, and the notification is posted from onResourceReady, or from onLoadFailed
        // without a bitmap.
        if (event == SocketEvents.EVENT_CHAT_MESSAGE
                || event == SocketEvents.EVENT_GIFT
                || event == SocketEvents.EVENT_QM_PAIR) {
            // The null-photo branch still passes isCustom true, but sendNotification uses the
            // custom layout only when a profile exists, so a missing profile gets the plain
            // big-text style.
            if (peopleAroundProfile == null || peopleAroundProfile.getPhotos().getMainPhotosEdge() == null) {
                sendNotification(peopleAroundProfile, socketMessage, pendingIntent, true, null);
                return;
            }
            Glide.with(App.getContext())
                    .asBitmap()
                    .load(peopleAroundProfile.getPhotos().getMainPhotosEdge().getNode().getPhotoPreview().getUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            sendNotification(peopleAroundProfile, socketMessage, pendingIntent, true, resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            sendNotification(peopleAroundProfile, socketMessage, pendingIntent, true, null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        } else {
            sendNotification(peopleAroundProfile, socketMessage, pendingIntent, false, null);
        }
    }

    private void sendNotification(PeopleAroundProfile peopleAroundProfile,
                                  SocketMessage socketMessage,
                                  PendingIntent pendingIntent,
                                  boolean isCustom,
                                  Bitmap bitmap) {
        // Stays null below Android O, where the builder falls back to CHANNEL_ID.
        String channelID = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelID = createNotificationChannel(socketMessage);
        }
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(App.getContext(), channelID == null ? CHANNEL_ID : channelID);
        // The event code is the base notification ID, so a later notification of the same event
        // with no photo replaces the earlier one.
        int id = socketMessage.e;
        mNotifyBuilder.setContentIntent(pendingIntent);
        mNotifyBuilder.setSmallIcon(R.drawable.ic_notification);
        mNotifyBuilder.setColor(Color.parseColor("#F40202"));
        mNotifyBuilder.setTicker(socketMessage.alert);
        mNotifyBuilder.setAutoCancel(true);
        mNotifyBuilder.setContentTitle(socketMessage.title);
        // A profile with a null bitmap still gets the custom layout, with a placeholder photo
        // chosen by sex.
        if (isCustom && peopleAroundProfile != null) {
            RemoteViews remoteViews = getRemoteViews(peopleAroundProfile, socketMessage, bitmap);
            mNotifyBuilder.setCustomContentView(remoteViews);
        } else {
            mNotifyBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(socketMessage.alert));
        }
        mNotifyBuilder.setContentText(socketMessage.alert);
        // The LED is on for 1000 ms and off for 3000 ms, in the app's base color.
        mNotifyBuilder.setLights(ContextCompat.getColor(App.getContext(), R.color.app_base), 1000, 3000);
        mNotifyBuilder.setDefaults(Notification.DEFAULT_ALL);
        initHeadsUpNotification(peopleAroundProfile, socketMessage, mNotifyBuilder, bitmap);
        Notification notification = mNotifyBuilder.build();
        // With a photo, the sender's ID hash is added so senders do not replace each other: event
        // 5 and hash 100 give ID 105. The int sum wraps on overflow.
        if (peopleAroundProfile == null || peopleAroundProfile.getPhotos().getMainPhotosEdge() == null) {
            mNotificationManager.notify(id, notification);
        } else {
            mNotificationManager.notify(id + peopleAroundProfile.getId().hashCode(), notification);
        }
    }

    /**
     * Called only for chat, gift and quick-match events with a non-null profile; any event other
     * than chat or gift gets the match text.
     */
    private RemoteViews getRemoteViews(PeopleAroundProfile peopleAroundProfile, SocketMessage message, Bitmap bitmap) {
        RemoteViews notificationLayout = new RemoteViews(App.getContext().getPackageName(), R.layout.layout_custom_notification);
        if (bitmap != null) {
            notificationLayout.setImageViewBitmap(R.id.photo, bitmap);
        } else {
            // Any sex value other than "male" gets the female placeholder.
            notificationLayout.setImageViewResource(R.id.photo, peopleAroundProfile.getSex().equals("male") ? R.drawable.ic_empty_photo_male_80dp : R.drawable.ic_empty_photo_female_80dp);
        }
        SocketEvents event = SocketEvents.value(String.valueOf(message.e));
        // Quick-match notifications show the "wow" text as the title instead of the sender's name.
        notificationLayout.setTextViewText(R.id.name, event == SocketEvents.EVENT_QM_PAIR ? App.getContext().getString(R.string.client_text_wow) : peopleAroundProfile.getFirstName());
        int stringId = event == SocketEvents.EVENT_CHAT_MESSAGE ? R.string.client_text_has_sent_you_a_message
                : event == SocketEvents.EVENT_GIFT ? R.string.client_text_has_sent_you_a_gift
                : R.string.client_text_it_s_a_match;
        notificationLayout.setTextViewText(R.id.message, App.getContext().getString(stringId));
        return notificationLayout;
    }

    /**
     * There are two heads-up styles. Events in the first list get a fixed icon with the alert
     * text, and chat, gift and quick-match use that icon only when no profile exists. With a
     * profile they reuse the custom sender layout. Any other event keeps the default heads-up look
     * and priority.
     */
    private void initHeadsUpNotification(PeopleAroundProfile peopleAroundProfile, SocketMessage message, NotificationCompat.Builder builder, Bitmap bitmap) {
        SocketEvents event = SocketEvents.value(String.valueOf(message.e));
        if (event == SocketEvents.EVENT_PROFILE_VIEW ||
                event == SocketEvents.EVENT_WINK ||
                event == SocketEvents.EVENT_ADDED_TO_FAVORITES ||
                event == SocketEvents.EVENT_LIKED_PHOTO ||
                event == SocketEvents.EVENT_WANTS_CHAT ||
                event == SocketEvents.EVENT_CHAT_MESSAGE && peopleAroundProfile == null ||
                event == SocketEvents.EVENT_GIFT && peopleAroundProfile == null ||
                event == SocketEvents.EVENT_QM_PAIR && peopleAroundProfile == null ||
                event == SocketEvents.EVENT_NEW_DAILY_MATCHES ||
                event == SocketEvents.EVENT_VIP_PROMO ||
                event == SocketEvents.EVENT_BOOST_PROMO ||
                event == SocketEvents.EVENT_NEW_USERS) {
            // Every event that passes the condition above has a case, so the 0 default is never
            // used.
            int drawableResource = 0;
            switch (event) {
                case EVENT_PROFILE_VIEW:
                    drawableResource = R.drawable.socket_view_56dp;
                    break;
                case EVENT_WINK:
                    drawableResource = R.drawable.socket_wink_56dp;
                    break;
                case EVENT_ADDED_TO_FAVORITES:
                    drawableResource = R.drawable.socket_added_to_fave_56dp;
                    break;
                case EVENT_LIKED_PHOTO:
                    drawableResource = R.drawable.socket_like_56dp;
                    break;
                case EVENT_WANTS_CHAT:
                    drawableResource = R.drawable.socket_chat_56dp;
                    break;
                case EVENT_CHAT_MESSAGE:
                    drawableResource = R.drawable.socket_message_56dp;
                    break;
                case EVENT_GIFT:
                    drawableResource = R.drawable.socket_gift_56dp;
                    break;
                case EVENT_QM_PAIR:
                    drawableResource = R.drawable.socket_match_56dp;
                    break;
                case EVENT_NEW_DAILY_MATCHES:
                    drawableResource = R.drawable.socket_daily_matches_56dp;
                    break;
                case EVENT_VIP_PROMO:
                    drawableResource = R.drawable.socket_vip_56dp;
                    break;
                case EVENT_BOOST_PROMO:
                    drawableResource = R.drawable.socket_boost_56dp;
                    break;
                case EVENT_NEW_USERS:
                    drawableResource = R.drawable.socket_search_56dp;
                    break;
            }
            // CHANNEL_ID is passed here as the package name argument of RemoteViews.
            RemoteViews remoteView = new RemoteViews(CHANNEL_ID, R.layout.layout_heads_up_notification);
            remoteView.setImageViewResource(R.id.image, drawableResource);
            remoteView.setTextViewText(R.id.text, message.alert);
            builder.setCustomHeadsUpContentView(remoteView);
            // PRIORITY_MAX lets heads-up display work below Android O, where channel importance is
            // not available.
            builder.setPriority(Notification.PRIORITY_MAX);
        } else if (event == SocketEvents.EVENT_CHAT_MESSAGE ||
                event == SocketEvents.EVENT_GIFT ||
                event == SocketEvents.EVENT_QM_PAIR) {
            RemoteViews remoteViews = getRemoteViews(peopleAroundProfile, message, bitmap);
            builder.setCustomHeadsUpContentView(remoteViews);
            builder.setPriority(Notification.PRIORITY_MAX);
        }
    }

    /**
     * Each known event gets its own high-importance channel, so users can mute event types one by
     * one; the rest share the app-named default channel. The system does not change the importance
     * of an existing channel when it is created again, so calling this for every notification
     * keeps the user's choices.
     */
    private String createNotificationChannel(SocketMessage socketMessage) {
        NotificationChannel notificationChannel;
        // The value cannot be null here, because showNotification has already returned for unknown
        // events.
        switch (SocketEvents.value(String.valueOf(socketMessage.e))) {
            case EVENT_PROFILE_VIEW:
                notificationChannel = new NotificationChannel("profile_view", "Profile view", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_WINK:
                notificationChannel = new NotificationChannel("wink", "Wink", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_ADDED_TO_FAVORITES:
                notificationChannel = new NotificationChannel("add_to_favorites", "Add to favorites", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_LIKED_PHOTO:
                notificationChannel = new NotificationChannel("liked_photo", "Like photo", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_WANTS_CHAT:
                notificationChannel = new NotificationChannel("wants_chat", "Wants chat", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_CHAT_MESSAGE:
                notificationChannel = new NotificationChannel("chat_message", "Messages", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_GIFT:
                notificationChannel = new NotificationChannel("gift", "Gifts", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_QM_PAIR:
                notificationChannel = new NotificationChannel("qm_pair", "Quick match pair", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_NEW_DAILY_MATCHES:
                notificationChannel = new NotificationChannel("new_daily_matches", "New Daily matches", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_VIP_PROMO:
                notificationChannel = new NotificationChannel("vip_promo", "Vip promo", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_BOOST_PROMO:
                notificationChannel = new NotificationChannel("boost_promo", "Boost promo", NotificationManager.IMPORTANCE_HIGH);
                break;
            case EVENT_NEW_USERS:
                notificationChannel = new NotificationChannel("new_users", "New users", NotificationManager.IMPORTANCE_HIGH);
                break;
            default:
                notificationChannel = new NotificationChannel(CHANNEL_ID, App.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                break;
        }
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(ContextCompat.getColor(App.getContext(), R.color.app_base));
        mNotificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel.getId();
    }
}
