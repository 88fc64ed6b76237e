/*
 * Uploads a batch of local photos for the current profile and keeps an in-memory photo list in
 * step with the server. A start command queues one UploadPhoto task per path on a single worker
 * thread; each task compresses the image, rewrites the matching edge to the compressed path, and
 * posts the file through Retrofit. After a good response the edge gets the server id, the photo is
 * made main over GraphQL if requested, and the stored photo is fetched and swapped into the
 * profile. On rejection or network failure the edge is removed instead. The handlers mark each
 * PhotoPath complete and call onRequestsComplete, which reports to listeners and, once every path
 * in mPhotoPaths is complete, reports duplicate totals, resets the static state and stops the
 * service.
 */
package com.alrobex.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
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
import com.alrobex.dating.R;
import com.alrobex.graphql.GraphqlData;
import com.alrobex.graphql.GraphqlSingleton;
import com.alrobex.graphql.ObserverBase;
import com.alrobex.graphql.RetrofitInterface;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.request.PhotoMutation;
import com.alrobex.models.PageInfo;
import com.alrobex.models.PhotoPath;
import com.alrobex.models.Photos;
import com.alrobex.models.PhotosEdge;
import com.alrobex.models.PhotosNode;
import com.alrobex.models.Profile;
import com.alrobex.models.UploadedPhotoId;
import com.alrobex.utils.BuildTypeUtil;
import com.alrobex.utils.CrashlyticsUtils;
import com.alrobex.utils.PhotoUtils;

import io.reactivex.Completable;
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

public class UploadPhotosService extends Service {

    /**
     * Uploads in the current batch rejected with the error key "photo.duplicate"; reported as a
     * running total and zeroed after the batch-end report.
     */
    private static int sDuplicatedCount;
    /**
     * Same as sDuplicatedCount, for the error key "photo.deleted.by.moderator".
     */
    private static int sDuplicatedModeratedCount;
    /**
     * True from a start command that brings photos until every request completes; onStartCommand
     * reads it to decide whether new paths join the running batch.
     */
    private static boolean sIsPhotosUploading;
    /**
     * Set when a main photo's task starts running, cleared by onRequestsComplete with isMainPhoto
     * true.
     */
    private static boolean sIsMainPhotoUploading;

    /**
     * One thread, so compression and path swaps of queued tasks happen one after another in
     * submission order.
     */
    private ExecutorService mExecutorService;

    /**
     * Set when the main photo fails to upload or cannot be made main, so that the batch end sends
     * main listeners an extra photoUploaded(null, null, true).
     */
    private boolean mIsMainPhotoUploadingFailed;

    /**
     * Built lazily by initService and then reused for every upload of this service instance.
     */
    private RetrofitInterface mRetrofitInterface;
    /**
     * The batch's PhotoPath objects; their request-complete flags decide when the service stops.
     */
    private List<PhotoPath> mPhotoPaths;
    /**
     * Static, so it keeps receiving events with no binding; onRequestsComplete clears it when the
     * batch ends.
     */
    private static UploadStatusListener sUploadPhotoListener;
    /**
     * List used by tasks in place of the profile's photos when it holds more edges; cleared at
     * batch end.
     */
    private static Photos mTempPhotos;
    /**
     * Receive every completion event and the batch-end totals; the list is emptied when the batch
     * ends.
     */
    private static final List<UploadStatusListener> sUploadMainPhotoListeners = new ArrayList<>();

    /**
     * Converts the GraphQL node into a PhotosNode by way of a JSON tree.
     */
    private final Gson gson = new Gson();
    private final UploadBinder mBinder = new UploadBinder();
    /**
     * Set by a bound client; events reach it only while Data.PROFILE is non-null, as
     * isDispatchToListeners checks.
     */
    private UploadStatusListener mUploadStatusListener;

    /**
     * This listener doesn't bind to the lifecycle of the service
     */
    public static void addUploadPhotoMainListener(final UploadStatusListener listener){
        // Listeners pile up until the batch ends; adding the same one twice delivers each event to
        // it twice.
        sUploadMainPhotoListeners.add(listener);
    }

    /**
     * This listener doesn't bind to the lifecycle of the service
     */
    public static void setUploadPhotoListener(final UploadStatusListener listener){
        // Replaces any earlier listener, so only one is held at a time.
        sUploadPhotoListener = listener;
    }

    /**
     * Returns the same object it stores, so edges a caller adds to it are seen by tasks whose
     * constructor prefers it over the profile's list.
     */
    public static Photos generateTempPhotos(){
        mTempPhotos = new Photos();

        mTempPhotos.setTotalCount(0);

        final PageInfo pageInfo = new PageInfo();
        pageInfo.setHasNextPage(false);
        pageInfo.setHasPreviousPage(false);

        mTempPhotos.setPageInfo(pageInfo);
        mTempPhotos.setEdges(new ArrayList<>());

        return mTempPhotos;
    }

    public static boolean isPhotosUploading(){
        return sIsPhotosUploading;
    }

    public static boolean isMainPhotoUploading(){
        return sIsMainPhotoUploading;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A fixed pool of one thread runs queued tasks strictly in turn.
        mExecutorService = Executors.newFixedThreadPool(1);
    }

    @Override
    public void onDestroy() {
        // Queued tasks still run after shutdown, but no new task is accepted.
        mExecutorService.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent,
                              final int flags,
                              final int startId) {
        // A null intent is ignored, and the service keeps whatever state it has.
        if (intent != null){
            mIsMainPhotoUploadingFailed = false;

            final List<PhotoPath> photoPaths = (ArrayList<PhotoPath>) intent.getSerializableExtra("images_url");
            // A start command while a batch is uploading joins that batch, so the service stops
            // only when every photo is done.
            if (photoPaths != null && mPhotoPaths != null && sIsPhotosUploading) {
                mPhotoPaths.addAll(photoPaths);
            } else {
                // Otherwise the new list, possibly null, replaces the old one.
                mPhotoPaths = photoPaths;
            }

            // Uploads need a profile to edit; without photos or a profile the service stops.
            if (photoPaths != null && Data.PROFILE != null){
                initService();
                // Set before tasks are queued, so isPhotosUploading reads true as soon as this
                // returns.
                sIsPhotosUploading = true;
                // Both counters start from zero on each start command that brings photos.
                sDuplicatedCount = 0;
                sDuplicatedModeratedCount = 0;

                // One token is read here and shared by every task of this command.
                final String accessToken = App.getAppComponent().getDefaultPreferences().getAccessToken();
                for (PhotoPath photoPath: photoPaths){
                    // The constructor runs now on the calling thread, so the photo list each task
                    // edits is picked at queue time, not when it runs.
                    final UploadPhoto uploadPhoto = new UploadPhoto(photoPath, accessToken);
                    mExecutorService.execute(uploadPhoto);
                }
            } else {
                stopSelf();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Lets a bound client reach the service and call setUploadStatusListener.
     */
    public class UploadBinder extends Binder {
        public UploadPhotosService getService() {
            return UploadPhotosService.this;
        }
    }

    /**
     * Every event is an empty method, so a listener overrides only the ones it needs.
     */
    public static class UploadStatusListener {
        public void photoUploaded(String uuid,
                                  PhotosNode photosNode,
                                  boolean isMainPhoto){}

        public void photoDuplicated(int count){}

        public void photoDuplicatedModerated(int count){}

        public void photoDeletedByError(){}
    }

    public void setUploadStatusListener(final UploadStatusListener uploadStatusListener){
        mUploadStatusListener = uploadStatusListener;
    }

    /**
     * One task per photo: compress, rewrite the edge's path, post the file, then chain GraphQL
     * calls or clean up on failure.
     */
    private class UploadPhoto implements Runnable {

        /**
         * The list this task edits for its whole life, fixed in the constructor.
         */
        private Photos mPhotos;
        private PhotoPath mPhotoPath;
        private String mAccessToken;

        UploadPhoto(final PhotoPath photoPath,
                    final String accessToken){
            // Temp list wins only with strictly more edges, e.g. temp 5 and profile 3 picks temp,
            // while 3 and 3 picks the profile's list.
            if (mTempPhotos != null && mTempPhotos.getEdges().size() > Data.PROFILE.getPhotos().getEdges().size()){
                mPhotos = mTempPhotos;
            } else {
                mPhotos = Data.PROFILE.getPhotos();
            }
            mPhotoPath = photoPath;
            mAccessToken = accessToken;
        }

        @Override
        public void run() {
            // Set on the worker thread when the task starts, not when it was queued.
            if (mPhotoPath.isMain()){
                sIsMainPhotoUploading = true;
            }
            // A null result means compression failed and the else branch cleans up.
            final String compressedImagePath = PhotoUtils.compressImage(mPhotoPath.getPath());
            if (compressedImagePath != null) {
                final File file = new File(compressedImagePath);
                final String pathFinish = file.getAbsolutePath();
                // The edge now carries the compressed path, so every later lookup in the callbacks
                // must use pathFinish, not the original path. The shared photo list is changed on
                // the main thread, and the upload is sent only once that is done.
                Completable.fromAction(() -> this.replacePath(
                        mPhotoPath.getPath(),
                        pathFinish
                )).subscribeOn(AndroidSchedulers.mainThread()).blockingAwait();

                // The body is the compressed file sent as image/jpeg, with the token as a separate
                // argument.
                final Call<UploadedPhotoId> uploadImageCall = mRetrofitInterface
                        .uploadPhoto(mAccessToken, RequestBody
                                .create(MediaType.parse("image/jpeg"), file)
                        );

                // enqueue returns at once, so the single thread orders only compression and path
                // swaps; several uploads can be in flight together.
                uploadImageCall.enqueue(new Callback<UploadedPhotoId>() {
                    @Override
                    public void onResponse(final Call<UploadedPhotoId> call,
                                           final Response<UploadedPhotoId> response) {
                        // A good response needs a 2xx code and a parsed body.
                        if (response.isSuccessful() && response.body() != null) {
                            // Any non-null coins value counts as accrued and adds the photo upload
                            // reward once.
                            if (response.body().getCoinsAccrued() != null) {
                                Data.PROFILE.incrementCoins(Constants
                                        .CreditsFeature.REPLENISH_PHOTO_UPLOAD
                                );
                            }

                            final String uploadedPhotoId = response.body().getPhotoId();
                            // Looks the edge up by the compressed path, which replacePath stored.
                            changePhotoIdFromProfile(pathFinish, uploadedPhotoId);

                            // A main photo is made main before it is fetched; others are fetched
                            // directly.
                            if (mPhotoPath.isMain()) {
                                makePhotoMain(uploadedPhotoId, mPhotoPath);
                            } else {
                                getPhoto(uploadedPhotoId, mPhotoPath, false);
                            }

                        } else {
                            // The rejected photo's edge is dropped from the list this task edits.
                            deletePhotoFromProfile(pathFinish);

                            /**
                             * If during upload stage the main photo hasn't upload correctly
                             */
                            if (mPhotoPath.isMain()) {
                                mIsMainPhotoUploadingFailed = true;
                            }

                            // Only a 400 with an error body is searched for the duplicate and
                            // moderation keys.
                            if (response.code() == 400 && response.errorBody() != null) {
                                try{
                                    final JsonObject errorJsonRoot = new JsonParser().parse(response.errorBody().string()).getAsJsonObject();

                                    if (errorJsonRoot.has("errors")) {
                                        final JsonArray errorsJsonArray = errorJsonRoot.getAsJsonArray("errors");
                                        // The loop stops at the first error object that has a key,
                                        // matched or not, e.g. [{key:"other"},
                                        // {key:"photo.duplicate"}] counts nothing.
                                        for (int i = 0; i < errorsJsonArray.size(); i++) {
                                            final JsonObject errorJsonObject = errorsJsonArray.get(i).getAsJsonObject();
                                            if (errorJsonObject.has("key")) {
                                                if ("photo.duplicate".equals(errorJsonObject.get("key").getAsString())) {
                                                    // Listeners get the running total, e.g. the third
                                                    // duplicate of a batch sends photoDuplicated(3).
                                                    sDuplicatedCount ++;
                                                    if (isDispatchToListeners()){
                                                        mUploadStatusListener.photoDuplicated(sDuplicatedCount);
                                                    }
                                                    if (sUploadPhotoListener != null){
                                                        sUploadPhotoListener.photoDuplicated(sDuplicatedCount);
                                                    }
                                                }
                                                else if ("photo.deleted.by.moderator".equals(errorJsonObject.get("key").getAsString())) {
                                                    sDuplicatedModeratedCount ++;
                                                    if (isDispatchToListeners()){
                                                        mUploadStatusListener.photoDuplicatedModerated(sDuplicatedModeratedCount);
                                                    }
                                                    if (sUploadPhotoListener != null){
                                                        sUploadPhotoListener.photoDuplicatedModerated(sDuplicatedModeratedCount);
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (IOException e){
                                    e.printStackTrace();
                                    CrashlyticsUtils.logException(e);
                                }
                            }

                            // Marked complete after counting, so the batch check in
                            // onRequestsComplete sees this photo as finished.
                            mPhotoPath.setRequestComplete(true);
                            onRequestsComplete(mPhotoPath.isMain());
                        }

                        // The compressed file is removed once the response is handled, on success
                        // and rejection alike.
                        file.delete();
                    }

                    @Override
                    public void onFailure(Call<UploadedPhotoId> call, Throwable t) {
                        if (mPhotoPath.isMain()) {
                            mIsMainPhotoUploadingFailed = true;
                        }

                        deletePhotoFromProfile(pathFinish);

                        // The bound listener takes precedence; main listeners hear of the error
                        // only when it is absent and this photo is main.
                        if (isDispatchToListeners()) {
                            mUploadStatusListener.photoDeletedByError();
                        } else if (mPhotoPath.isMain()) {
                            for (UploadStatusListener listener : sUploadMainPhotoListeners){
                                listener.photoDeletedByError();
                            }
                        }

                        file.delete();

                        mPhotoPath.setRequestComplete(true);
                        onRequestsComplete(mPhotoPath.isMain());
                    }
                });

            } else {
                // Compression failed, so replacePath never ran and the edge is still keyed by the
                // original path. The shared photo list is changed only on the main thread.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> deletePhotoFromProfile(mPhotoPath.getPath()));
                /**
                 * If the photo failed during compression
                 */
                if(isDispatchToListeners()) {
                    // Listener calls are posted to the main thread, like the edge removal just
                    // above.
                    final Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                    worker.schedule(() -> mUploadStatusListener.photoDeletedByError());
                }
                // Queued after the removal, so the batch check sees the list already changed.
                AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    mPhotoPath.setRequestComplete(true);
                    onRequestsComplete(mPhotoPath.isMain());
                });
            }
        }

        /**
         * Rewrites only the first edge with the old path; with no match nothing changes and later
         * lookups by the new path find nothing.
         */
        private void replacePath(final String pathStart,
                                 final String pathFinish){
            for (PhotosEdge photosEdge: mPhotos.getEdges()){
                if (pathStart.equals(photosEdge.mLocalPath)){
                    photosEdge.mLocalPath = pathFinish;
                    break;
                }
            }
        }

        /**
         * Breaking right after remove keeps the for-each iterator from touching the changed list,
         * which would throw ConcurrentModificationException.
         */
        private void deletePhotoFromProfile(final String pathFrom){
            for (PhotosEdge photosEdge: mPhotos.getEdges()){
                if (pathFrom.equals(photosEdge.mLocalPath)){
                    mPhotos.getEdges().remove(photosEdge);
                    mPhotos.setTotalCount(mPhotos.getTotalCount() - 1);
                    break;
                }
            }
        }

        /**
         * Two passes: the first asks whether any edge already holds the server id, the second
         * updates the edge at pathFrom. E.g. edges [id A, local /x] with server id A removes /x
         * and lowers the total by one; with id B the /x node takes id B.
         */
        private void changePhotoIdFromProfile(final String pathFrom,
                                              final String uploadedPhotoId) {
            int indexIdentical = -1;
            boolean isIdenticalId = false;

            for(PhotosEdge photosEdge : mPhotos.getEdges()){
                if (uploadedPhotoId.equals(photosEdge.getNode().getId())){
                    isIdenticalId = true;
                    break;
                }
            }

            for (int i = 0; i < mPhotos.getEdges().size(); i ++ ){
                final PhotosEdge photosEdge = mPhotos.getEdges().get(i);

                if (pathFrom.equals(photosEdge.mLocalPath)) {
                    if (isIdenticalId) {
                        indexIdentical = i;
                    } else {
                        photosEdge.getNode().setId(uploadedPhotoId);
                    }
                    break;
                }
            }

            // Removal waits until after the index loop, so the list is not changed while it is
            // being scanned.
            if (indexIdentical >= 0) {
                mPhotos.getEdges().remove(indexIdentical);
                mPhotos.setTotalCount(mPhotos.getTotalCount() - 1);
            }
        }
    }

    /**
     * Built once per instance with a 60 second limit on connect, read, write and the whole call;
     * debug interceptors are added only outside production.
     */
    private void initService(){
        if (mRetrofitInterface == null){
            final OkHttpClient.Builder apiClientBuilder = new OkHttpClient.Builder()
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS);
            if (!(BuildTypeUtil.isProduction())) {
                apiClientBuilder.addInterceptor(new ChuckerInterceptor.Builder(App.getContext()).build());
                // The profiler interceptor is added only in dev builds, on top of Chucker.
                if (BuildTypeUtil.isDev()) {
                    apiClientBuilder.addInterceptor(new OkHttpProfilerInterceptor());
                }
            }
            final OkHttpClient client = apiClientBuilder.build();

            mRetrofitInterface = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_API_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitInterface.class);
        }
    }

    /**
     * Called once per finished photo; main listeners get photoUploaded(null, null, isMainPhoto) as
     * a progress signal, and the wrap-up below runs only when the whole batch is done.
     */
    private void onRequestsComplete(final boolean isMainPhoto){
        if (isMainPhoto){
            sIsMainPhotoUploading = false;
        }
        for (UploadStatusListener listener : sUploadMainPhotoListeners){
            listener.photoUploaded(null, null, isMainPhoto);
        }

        if (isAllRequestsComplete()){
            // Tells main listeners a main-photo attempt ended, though it failed.
            if (mIsMainPhotoUploadingFailed){
                for (UploadStatusListener listener : sUploadMainPhotoListeners){
                    listener.photoUploaded(null, null, true);
                }
            }
            // Totals are reported once at batch end and then zeroed.
            if (sDuplicatedCount > 0) {
                for (UploadStatusListener listener : sUploadMainPhotoListeners){
                    listener.photoDuplicated(sDuplicatedCount);
                }
                sDuplicatedCount = 0;
            }
            if (sDuplicatedModeratedCount > 0) {
                for (UploadStatusListener listener : sUploadMainPhotoListeners){
                    listener.photoDuplicatedModerated(sDuplicatedModeratedCount);
                }
                sDuplicatedModeratedCount = 0;
            }

            // All static state is reset, so listeners must register again for the next batch.
            mTempPhotos = null;
            sIsPhotosUploading = false;
            sUploadMainPhotoListeners.clear();
            sUploadPhotoListener = null;
            stopSelf();
        }
    }

    /**
     * ANDs every flag, e.g. true, false, true gives false; an empty list gives true.
     */
    private boolean isAllRequestsComplete(){
        boolean isAllRequestsComplete = true;

        for (PhotoPath photoPath: mPhotoPaths){
            isAllRequestsComplete &= photoPath.isRequestComplete();
        }

        return isAllRequestsComplete;
    }

    /**
     * On success the photo is fetched as main; on error the request completes as a failed main
     * upload.
     */
    private void makePhotoMain(final String id,
                               final PhotoPath photoPath) {
        GraphqlSingleton.mutation(new ObserverBase(null, new PhotoMutation(R.string.make_photo_main, id)) {
            @Override
            public void onSuccess(final GraphqlData data) {
                // The photo is fetched only after the mutation succeeds, and is then reported as
                // main. On error the request is completed as a failed main upload.
                getPhoto(id, photoPath, true);
            }

            @Override
            public void onError(final Exception e) {
                mIsMainPhotoUploadingFailed = true;
                photoPath.setRequestComplete(true);
                onRequestsComplete(true);
            }
        });
    }

    private void getPhoto(final String id,
                          final PhotoPath photoPath,
                          final boolean isMainPhoto) {
        GraphqlSingleton.query(new ObserverBase(null, new GraphqlQuery(R.string.get_photo, new GraphqlQuery.Variables(id))) {
            @Override
            public void onSuccess(final GraphqlData data) {
                // The node is round-tripped through a JSON tree to map it onto PhotosNode.
                final PhotosNode photo = gson.fromJson(gson.toJsonTree(data.node), PhotosNode.class);
                if (photo != null){
                    // Main if the caller asked or the server says so, e.g. false and a server main
                    // of true gives true.
                    final boolean isMain = isMainPhoto | photo.getMain();
                    // The edge's uuid from before it was cleared, or null when no profile edge has
                    // this id.
                    final String uuid = changePhotoNode(photo);
                    if (isMain){
                        setMainPhotoFirst();
                    }
                    if (isDispatchToListeners()) {
                        mUploadStatusListener.photoUploaded(uuid, photo, isMain);
                    }
                    if (sUploadPhotoListener != null){
                        sUploadPhotoListener.photoUploaded(uuid, photo, isMain);
                    }
                    for (UploadStatusListener listener : sUploadMainPhotoListeners){
                        listener.photoUploaded(uuid, photo, isMain);
                    }
                    // For a parsed photo, the request is marked complete only after all listeners
                    // have been told.
                    photoPath.setRequestComplete(true);
                    // Completes with isMain, which can be true when the caller passed false, and
                    // then clears sIsMainPhotoUploading.
                    onRequestsComplete(isMain);
                } else {
                    // Unparsed photo: completes with the caller's flag and tells no listener.
                    photoPath.setRequestComplete(true);
                    onRequestsComplete(isMainPhoto);
                }
            }

            @Override
            public void onError(final Exception e) {
                photoPath.setRequestComplete(true);
                onRequestsComplete(isMainPhoto);
            }
        });
    }

    /**
     * Moves the first main edge found past index 0 to the front, e.g. [B, C, A main] becomes [A,
     * B, C]; with none found, i is reset to 0 and nothing moves. Edits the profile's list, not
     * mTempPhotos.
     */
    private void setMainPhotoFirst(){
        final Photos photos = Data.PROFILE.getPhotos();
        if (photos != null) {
            int i = 0;
            for (; i < photos.getEdges().size(); i++) {
                final PhotosEdge photosEdges = photos.getEdges().get(i);
                // Edges with a null node, id or main flag are skipped.
                if (photosEdges.getNode() != null && photosEdges.getNode().getId() != null && photosEdges.getNode().getMain() != null) {
                    if (photosEdges.getNode().getMain() && i > 0) {
                        break;
                    }
                }
            }
            // No main photo found after the first position
            if (i >= photos.getEdges().size()) {
                i = 0;
            }
            if (i > 0) {
                final PhotosEdge edge = photos.getEdges().remove(i);
                photos.getEdges().add(0, edge);
            }
        }
    }

    /**
     * Matches ids ignoring case across the profile's photos; the matched edge takes the fetched
     * node and loses its local path and uuid, which the caller gets back.
     */
    private String changePhotoNode(final PhotosNode node){
        final Profile profile = Data.PROFILE;
        if (profile != null){
            final Photos photos = profile.getPhotos();
            if (photos != null){
                for (PhotosEdge photosEdge : photos.getEdges()){
                    if (photosEdge.getNode() != null && photosEdge.getNode().getId() != null){
                        if (photosEdge.getNode().getId().equalsIgnoreCase(node.getId())){
                            final String uuid = photosEdge.mUuid;
                            photosEdge.setNode(node);
                            photosEdge.mLocalPath = null;
                            photosEdge.mUuid = null;
                            return uuid;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gates every call to mUploadStatusListener on both the listener and the profile being
     * present.
     */
    private boolean isDispatchToListeners(){
        return mUploadStatusListener != null && Data.PROFILE != null;
    }
}
