/*
 * Runs as a started Android service that uploads chat photos for one chat partner and then posts a
 * photo message for each of them. Each start intent supplies a batch of photo paths and a profile
 * id. Every photo becomes a task on a one-thread executor: the task compresses the image, uploads
 * it with Retrofit, then sends a GraphQL message carrying the returned photo id. Results update
 * the partner's local message list and a static listener. Per-photo completion flags and a batch
 * counter decide when the service stops.
 */
package com.alrobex.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor;
import com.alrobex.App;
import com.alrobex.constants.Constants;
import com.alrobex.constants.Data;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.RetrofitInterface;
import com.alrobex.graphql.request.AddMessageMutation;
import com.alrobex.managers.pageable_lists.People;
import com.alrobex.models.MessagesEdge;
import com.alrobex.models.PeopleAroundProfile;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.ProfileViewerRelated;
import com.alrobex.models.UploadedPhotoId;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.utils.PhotoUtils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Only started, never bound; the static listener and uploading flag are how other code observes
 * progress.
 */
public class SendChatPhotosService extends Service {
    private PeopleAroundProfile mPeopleAroundProfile;
    private List<PhotoPath> mPhotoPaths;
    private ExecutorService mExecutorService;
    /**
     * Counts start commands whose photos are not all finished; only when it drops to zero does the
     * service stop.
     */
    private int mPendingBatches;

    private RetrofitInterface mRetrofitInterface;

    /**
     * Static and cleared when the last batch finishes, so callers must set it again before each
     * new upload.
     */
    private static UploadPhotoListener sUploadPhotoListener;
    private static boolean sIsPhotosUploading;

    public SendChatPhotosService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A single thread means photos are compressed one at a time, in the order they were
        // queued.
        mExecutorService = Executors.newFixedThreadPool(1);
    }

    @Override
    public void onDestroy() {
        mExecutorService.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The extra must be an ArrayList of PhotoPath; if it is absent the null check below
            // stops the service.
            mPhotoPaths = (ArrayList<PhotoPath>) intent.getSerializableExtra("images_url");
            mPeopleAroundProfile = People.get(intent.getStringExtra("people_around_profile_id"));

            // Data.PROFILE is required because sending a message debits and updates the profile's
            // coins.
            if (mPhotoPaths == null || mPeopleAroundProfile == null || Data.PROFILE == null) {
                stopSelf();
            } else {
                // Builds the Retrofit client once per service instance; later start commands reuse
                // it.
                initService();

                sIsPhotosUploading = true;
                // For example, one start with 3 photos sets this to 1; a second start before those
                // finish makes it 2.
                mPendingBatches++;

                for (PhotoPath path : mPhotoPaths) {
                    SendChatPhotosService.SendChatPhoto photo = new SendChatPhotosService.SendChatPhoto(path);
                    mExecutorService.execute(photo);
                }
            }
        }
        // The default sticky result can let the system restart the service with a null intent,
        // which the null check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    public static void setUploadPhotoListener(UploadPhotoListener listener) {
        SendChatPhotosService.sUploadPhotoListener = listener;
    }

    public static boolean isPhotosUploading() {
        return sIsPhotosUploading;
    }

    private void initService() {
        if (mRetrofitInterface == null) {

            // The 60-second call timeout bounds the whole upload, not only the connect or read
            // phases.
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);

            // Non-production builds log traffic through Chucker; only dev builds add the profiler
            // too.
            if (!BuildTypeUtil.isProduction()) {
                okHttpClientBuilder.addInterceptor(new ChuckerInterceptor.Builder(App.getContext()).build());
                if (BuildTypeUtil.isDev()) {
                    okHttpClientBuilder.addInterceptor(new OkHttpProfilerInterceptor());
                }
            }
            OkHttpClient okHttpClient = okHttpClientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            mRetrofitInterface = retrofit.create(RetrofitInterface.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class SendChatPhoto implements Runnable {
        PhotoPath mPhotoPath;
        // Taken when the task is created, so a later start command does not change this task's batch.
        List<PhotoPath> mPhotoPaths = SendChatPhotosService.this.mPhotoPaths;
        /**
         * Also captured at creation, so this task keeps its own chat partner even if a new start
         * command replaces the service field.
         */
        PeopleAroundProfile mPeopleAroundProfile = SendChatPhotosService.this.mPeopleAroundProfile;

        SendChatPhoto(PhotoPath mPhotoPath) {
            this.mPhotoPath = mPhotoPath;
        }

        @Override
        public void run() {
            // The original path doubles as the key for finding this photo's placeholder message,
            // by comparing it with the message photo's URL.
            String path = mPhotoPath.getPath();

            // When compression returns null, the placeholder is removed and completion is posted
            // to the main thread with no file to delete.
            String compressedPath = PhotoUtils.compressImage(path);
            if (compressedPath == null) {
                removePhoto(path);
                AndroidSchedulers.mainThread().scheduleDirect(() -> onRequestsComplete(mPhotoPath, null));
                return;
            }

            File file = new File(compressedPath);

            // The token is read when the upload starts, not when the task is queued.
            String accessToken = App.getAppComponent().getDefaultPreferences().getAccessToken();

            Call<UploadedPhotoId> call = mRetrofitInterface.chatPhotoUpload(accessToken,
                    RequestBody.create(MediaType.parse("image/jpeg"), file));


            call.enqueue(new Callback<UploadedPhotoId>() {
                @Override
                public void onResponse(Call<UploadedPhotoId> call, Response<UploadedPhotoId> response) {
                    // On success, completion waits for the GraphQL message to finish; the upload
                    // alone does not mark the photo done.
                    if (response.isSuccessful() && response.body() != null) {
                        String photoId = response.body().getPhotoId();
                        setPhotoId(path, photoId);

                        sendPhotoMessage(photoId, mPeopleAroundProfile, file);
                    } else {
                        // Only a 400 response with an errors array is inspected, and only the
                        // first entry that has a key counts; the placeholder is removed only for
                        // "chat.load.image.error", while other failures leave it in the list.
                        if (response.code() == 400) {
                            if (response.errorBody() != null) {
                                JsonObject errorResponse = null;
                                try {
                                    errorResponse = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
                                    if (errorResponse.has("errors")) {
                                        JsonArray errorMessages = errorResponse.getAsJsonArray("errors");
                                        for (int i = 0; i < errorMessages.size(); i++) {
                                            JsonObject errors = errorMessages.get(i).getAsJsonObject();
                                            if (errors.has("key")) {
                                                String key = errors.get("key").getAsString();
                                                if (key.equals("chat.load.image.error")) {
                                                    removePhoto(path);
                                                }
                                                break;
                                            }
                                        }
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    CrashlyticsUtils.logException(e);
                                }
                            }
                        }
                        // Every unsuccessful response marks the photo complete, whether or not the
                        // placeholder was removed.
                        onRequestsComplete(mPhotoPath, file);
                    }
                }

                @Override
                public void onFailure(Call<UploadedPhotoId> call, Throwable t) {
                    // A transport failure always removes the placeholder.
                    removePhoto(path);
                    onRequestsComplete(mPhotoPath, file);
                }
            });
        }


        private void sendPhotoMessage(String photoId, PeopleAroundProfile peopleAroundProfile, File file) {
            // Coins are debited before the mutation; onError refunds them and onSuccess replaces
            // them with the server's count.
            Data.PROFILE.decrementCoins(Constants.CreditsFeature.MESSAGE);
            GraphqlSingleton.mutation(new ObserverBase(null,
                    new AddMessageMutation(peopleAroundProfile.getId(), photoId, Constants.MessageTypeEnum.PHOTO.toString())) {

                @Override
                public void onError(Exception e) {
                    Data.PROFILE.incrementCoins(Constants.CreditsFeature.MESSAGE);
                    if (isDispatchToListeners())
                        sUploadPhotoListener.photoUploaded(false, mPeopleAroundProfile);
                    onRequestsComplete(mPhotoPath, file);
                }

                @Override
                public void onSuccess(GraphqlData data) {
                    Data.PROFILE.setCoins(data.addChatMessage.viewer.getProfile().getCoins());
                    Gson gson = new Gson();
                    // The returned node is converted through a Gson tree into a
                    // PeopleAroundProfile only to read its viewer-related flags.
                    ProfileViewerRelated viewerRelated = gson.fromJson(gson.toJsonTree(data.addChatMessage.node), PeopleAroundProfile.class).getViewerRelated();

                    // Copies the server's messaging permissions onto the local partner profile so
                    // the chat screen reflects them.
                    peopleAroundProfile.getViewerRelated().setCanSendMessage(viewerRelated.getCanSendMessage());
                    peopleAroundProfile.getViewerRelated().setFreeMessage(viewerRelated.getFreeMessage());
                    // Finds the message by the photo id that setPhotoId stored after the upload.
                    setMessageId(photoId, data.addChatMessage.message.id);
                    if (isDispatchToListeners())
                        sUploadPhotoListener.photoUploaded(true, mPeopleAroundProfile);
                    onRequestsComplete(mPhotoPath, file);
                }
            });
        }

        /**
         * Listener calls also need Data.PROFILE, so nothing is dispatched once it is cleared.
         */
        private boolean isDispatchToListeners() {
            return sUploadPhotoListener != null && Data.PROFILE != null;
        }


        private void removePhoto(String photoUrl) {
            // The list is fetched now but changed later on the main thread worker.
            List<MessagesEdge> list = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges();
            // The removal and the listener are posted to the main thread because removePhoto is
            // called from the executor thread or from a Retrofit callback.
            Scheduler.Worker mainThread = AndroidSchedulers.mainThread().createWorker();
            mainThread.schedule(() -> {
                for (MessagesEdge messageItem : list) {
                    // Stops after the first match; breaking right after the remove avoids
                    // continuing a for-each loop over a list that was just changed.
                    if (messageItem.getNode().getPhoto() != null && messageItem.getNode().getPhoto().getUrl().equals(photoUrl)) {
                        list.remove(messageItem);
                        break;
                    }
                }
                if (isDispatchToListeners())
                    sUploadPhotoListener.photoDeletedByError();
            });
        }

        private void setPhotoId(String photoUrl, String photoId) {
            List<MessagesEdge> list = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges();
            for (MessagesEdge messageItem : list) {
                // Only the first message whose photo URL equals the original path gets the id.
                if (messageItem.getNode().getPhoto() != null && messageItem.getNode().getPhoto().getUrl().equals(photoUrl)) {
                    messageItem.getNode().getPhoto().setId(photoId);
                    break;
                }
            }
        }

        private void setMessageId(String photoId, String messageId) {
            List<MessagesEdge> list = mPeopleAroundProfile.getViewerRelated().getMessages().getEdges();
            for (MessagesEdge messageItem : list) {
                // The id null check skips placeholders whose upload has not yet returned an id.
                if (messageItem.getNode().getPhoto() != null && messageItem.getNode().getPhoto().getId() != null && messageItem.getNode().getPhoto().getId().equals(photoId)) {
                    messageItem.getNode().setId(messageId);
                    break;
                }
            }
        }

        private void onRequestsComplete(PhotoPath photoPath, File file) {
            // Marks this photo done and deletes the compressed file that was uploaded, if any.
            photoPath.setRequestComplete(true);
            if (file != null) file.delete();

            // The decrement runs only when every flag in this task's batch is set; with counter 2,
            // finishing the first batch leaves 1 and the service keeps running.
            if (isAllRequestsComplete() && --mPendingBatches == 0) {

                sIsPhotosUploading = false;

                // Cleared so a finished service stops holding the caller's listener.
                sUploadPhotoListener = null;

                stopSelf();

            }
        }

        private boolean isAllRequestsComplete() {
            boolean isAllComplete = true;
            // Checks only this task's batch snapshot, not photos from later start commands.
            for (PhotoPath p : mPhotoPaths) {
                isAllComplete &= p.isRequestComplete();
            }
            return isAllComplete;
        }
    }

    /**
     * Both callbacks do nothing by default; callers override the ones they need.
     */
    public static class UploadPhotoListener {
        public void photoUploaded(boolean isUploadSuccessful, PeopleAroundProfile peopleAroundProfile) {

        }

        public void photoDeletedByError() {

        }
    }
}
